/*
 * Pairs each TopOn network firm id with the short name reported for it;
 * TopOnAdUtils.getNetWorkName reads these constants.
 */
package com.zenratra.ads.topon.utils;

public interface TopOnNetwork {
    String NAME_MINTEGRAL = "mintegral";
    int CODE_MINTEGRAL = 6;

    String NAME_GDT = "ylh";
    int CODE_GDT = 8;

    String NAME_VUNGLE = "vungle";
    int CODE_VUNGLE = 13;

    String NAME_TT = "csj";
    int CODE_TT = 15;

    String NAME_ONEWAY = "oneway";
    int CODE_ONEWAY = 17;

    String NAME_BAIDU = "baidu";
    int CODE_BAIDU = 22;

    String NAME_KS = "ks";
    int CODE_KS = 28;

    String NAME_SIGMOB = "sigmob";
    int CODE_SIGMOB = 29;

    String NAME_GROMORE = "gromore";
    int CODE_GROMORE = 46;

    /**
     * Second gromore id with no name of its own; getNetWorkName maps it to NAME_GROMORE, as it
     * does CODE_TAPADN_CUSTOM to NAME_TAPADN.
     */
    int CODE_GROMORE_CUSTOM = 101409;

    String NAME_KLEIN = "klein";
    int CODE_KLEIN = 51;

    String NAME_ADX = "TopOnAdx";
    int CODE_ADX = 66;

    String NAME_TAPADN = "TapADN";
    int CODE_TAPADN = 69;
    int CODE_TAPADN_CUSTOM = 100705;
}
