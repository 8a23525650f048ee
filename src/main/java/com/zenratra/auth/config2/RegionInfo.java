package com.zenratra.auth.config2;

/**
 * One "appinfo" entry of the app config: name, package name, uri and web url.
 */
public class RegionInfo {
    public String country;
    public String areaCode;
    public String region;
    public String ip;
}
