/*
 * Carries the values of one entry that AdsPosIdParams keeps in its adUnit list: seven strings
 * (adPlat, content, opt, rule, type, unitId, title) and an int weight. It is a mutable bean with a
 * getter and setter per field.
 */
package com.zenratra.ads.impl.api.entity;

public class AdsSourceIdParams {
    private String adPlat;
    private String content;
    private String opt;
    private String rule;
    private String type;
    private String unitId;
    private String title;
    /**
     * Primitive, so it reads 0 rather than null when never set. No range is enforced, so zero and
     * negative values are stored as given.
     */
    private int weight;

    public String getAdPlat() {
        return adPlat;
    }

    public String getContent() {
        return content;
    }

    public String getOpt() {
        return opt;
    }

    public String getRule() {
        return rule;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getWeight() {
        return weight;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The order differs from the declaration order: content comes second to last and weight comes
     * last, printed unquoted as a number.
     */
    @Override
    public String toString() {
        return "AdsSourceIdParams{" +
                "adPlat='" + adPlat + '\'' +
                ", opt='" + opt + '\'' +
                ", rule='" + rule + '\'' +
                ", type='" + type + '\'' +
                ", unitId='" + unitId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", weight=" + weight +
                '}';
    }
}
