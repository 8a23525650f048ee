/*
 * Supplies the URL and version values that ModerationServiceImpl uses. buildUrl joins a host
 * constant to an Endpoint path, and getApiVersion's "2.0" is sent with each post.
 */
package com.zenratra.auth.moderation;

public class ApiConfig {
    private static final String LOCAL_HOST = "http://203.0.113.5:57355";
    private static final String CN_HOST = "https://ops.cn-host.example";
    private static final String GLOBAL_HOST = "https://ops.global-host.example";
    private static final String BACKUP_HOST = "https://ops.cn-host.example";

    public static int getVersionCode(){
        return 1;
    }

    public static String getApiVersion(){
        return "2.0";
    }

    public enum Endpoint {
        SENSITIVE_CHECK("/utils/sensitive/check"),
        NICK_NAME_CREATE("/utils/nickName/create");

        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * Always uses CN_HOST; for example, NICK_NAME_CREATE yields CN_HOST followed by
     * /utils/nickName/create.
     */
    protected static String buildUrl(Endpoint endpoint) {
        return CN_HOST + endpoint.getName();
    }

}
