/*
 * Holds the old user's profile in a Serializable bean, so it can be cached and read back until it
 * is moved to the current account system. Its fields are plain getter and setter pairs, except
 * that the alive time is stamped from the clock rather than passed in. toString leaves out icon,
 * name and alive time.
 */
package com.zenratra.auth.m;

import java.io.Serializable;

/** The old (1.x) user, cached until it is moved to the current account system. */
public class YFUser implements Serializable {
    /**
     * Follows the same rule as the current user's class: changing this number makes earlier cached
     * copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String userid;
    private String bundleid;
    private String countryCode;
    private String userIcon;
    private String userName;
    private long lastAliveTime;
    private SType stype;
    private String saccount;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getBundleid() { return bundleid; }
    public void setBundleid(String bundleid) { this.bundleid = bundleid; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public long getLastAliveTime() { return lastAliveTime; }
    /**
     * Takes no argument and stamps the current wall-clock time in milliseconds since the epoch, so
     * callers can only mark the user as alive now; the field stays 0 until this is first called.
     */
    public void setLastAliveTime() { this.lastAliveTime = System.currentTimeMillis(); }
    public SType getStype() { return stype; }
    public void setStype(SType stype) { this.stype = stype; }
    public String getSaccount() { return saccount; }
    public void setSaccount(String saccount) { this.saccount = saccount; }

    @Override
    public String toString() {
        return "YFUser{userid=" + userid + ", stype=" + stype + ", saccount=" + saccount
                + ", bundleid=" + bundleid + ", countryCode=" + countryCode + "}";
    }
}
