/*
 * Carries revenue figures for an ad (price, its precision label, currency, actual publisher
 * revenue and country) as a mutable bean with no checks on any value.
 */
package com.zenratra.ads.impl.adinfo;

public class YFAdInfo {
  //价格
  private double ecpm;
  //价格精度
  private String ecpmPrecision;
  //币种
  private String currency;
  //实际收益
  private double publisherRevenue;
  //国家
  private String country;

  public String getCountry() {
    return country;
  }

  public String getCurrency() {
    return currency;
  }

  /**
   * Numeric fields read 0.0 and string fields null until set, so an unset price cannot be told
   * apart from a zero one.
   */
  public double getEcpm() {
    return ecpm;
  }

  public String getEcpmPrecision() {
    return ecpmPrecision;
  }

  public double getPublisherRevenue() {
    return publisherRevenue;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setEcpm(double ecpm) {
    this.ecpm = ecpm;
  }

  public void setEcpmPrecision(String ecpmPrecision) {
    this.ecpmPrecision = ecpmPrecision;
  }

  public void setPublisherRevenue(double publisherRevenue) {
    this.publisherRevenue = publisherRevenue;
  }

  @Override
  public String toString() {
    // Lists all five fields and wraps the string ones in quotes, so a null string prints as
    // 'null'.
    return "YFAdInfo{"
        + "ecpm="
        + ecpm
        + ", ecpmPrecision='"
        + ecpmPrecision
        + '\''
        + ", currency='"
        + currency
        + '\''
        + ", publisherRevenue="
        + publisherRevenue
        + ", country='"
        + country
        + '\''
        + '}';
  }
}
