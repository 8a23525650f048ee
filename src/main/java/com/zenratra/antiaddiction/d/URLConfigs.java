/*
 * Builds the server endpoint for each request action by appending the action's path name to HOST,
 * and supplies fixed sign-version and adult-code values. For example, getUrlAction(Action.LOGIN)
 * returns HOST followed by "login".
 */
package com.zenratra.antiaddiction.d;

public class URLConfigs {
    private static final String HOST_RELEASE = "https://service.example/v2/";
    private static final String HOST_DEBUG = "http://192.168.10.5:41555/v2/";

    /**
     * Bound to the release host when the class loads; sending requests elsewhere means changing
     * this assignment.
     */
    public static final String HOST =  HOST_RELEASE;

    protected  static String getSignVersion() {
        return "1.0";
    }
    protected static String getUrlAction(Action action) {
        return HOST + action.getName();
    }
    protected static int getAdultCode() {
        return 0;
    }
    public enum Action {
        //获取年龄接口
        GETAGE("age"),
        //注册接口
        REGISTER("register"),
        //登录获取Token信息
        LOGIN("login"),
        //在线时间检测接口
        HEART("heart"),
        //支付接口
        PAY("pay"),

        ACTIVE("active"),
        SWITCH("switch");



        private final String name;

        Action(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }
}
