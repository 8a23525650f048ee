/*
 * Holds the signed-in user's fields in a plain Serializable bean, so the whole object can be
 * written out and read back between runs. Every field is read and written through its own getter
 * and setter, with no checks and no defaults beyond Java's (null, false, 0). toString prints only
 * the ids, archive, account type, account, token and isNew flag. It leaves out icon, name, device,
 * country and bundle fields.
 */
package com.zenratra.auth.m;

import java.io.Serializable;

/** The signed-in user of the current account system, cached across restarts. */
public class YFAutoUser implements Serializable {
    /**
     * Fixed at 1 so a cached copy still reads back after compatible changes such as added fields;
     * changing the number makes every earlier cached copy fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String saccount;
    private boolean isNew;
    private int user_stats;
    private String s_user_id;
    private String userid;
    private int archive_id;
    private String userIcon;
    private String userName;
    /**
     * Kept as the enum itself, and Java serializes an enum constant by its name, so renaming or
     * removing a SType constant makes older cached users fail to read back.
     */
    private SType stype;
    private String device_id;
    private String countryCode;
    private String d_user_id;
    /**
     * Unlike the id fields, the token is an int, so it is 0 until set rather than null.
     */
    private int user_token;
    private String bundleid;
    private String bid;

    public String getSaccount() { return saccount; }
    public void setSaccount(String saccount) { this.saccount = saccount; }
    public boolean isNew() { return isNew; }
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public int getUser_stats() { return user_stats; }
    public void setUser_stats(int user_stats) { this.user_stats = user_stats; }
    public String getS_user_id() { return s_user_id; }
    public void setS_user_id(String s_user_id) { this.s_user_id = s_user_id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public int getArchive_id() { return archive_id; }
    public void setArchive_id(int archive_id) { this.archive_id = archive_id; }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public SType getStype() { return stype; }
    public void setStype(SType stype) { this.stype = stype; }
    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getD_user_id() { return d_user_id; }
    public void setD_user_id(String d_user_id) { this.d_user_id = d_user_id; }
    public int getUser_token() { return user_token; }
    public void setUser_token(int user_token) { this.user_token = user_token; }
    public String getBundleid() { return bundleid; }
    public void setBundleid(String bundleid) { this.bundleid = bundleid; }
    public String getBid() { return bid; }
    public void setBid(String bid) { this.bid = bid; }

    @Override
    public String toString() {
        return "YFAutoUser{userid=" + userid + ", archive_id=" + archive_id + ", stype=" + stype
                + ", saccount=" + saccount + ", d_user_id=" + d_user_id + ", s_user_id=" + s_user_id
                + ", user_token=" + user_token + ", isNew=" + isNew + "}";
    }
}
