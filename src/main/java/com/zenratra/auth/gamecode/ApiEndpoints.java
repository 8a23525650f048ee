package com.zenratra.auth.gamecode;

import com.zenratra.auth.api4.AuthApi;

/**
 * api 接口 请求地址类
 *
 */

public abstract class ApiEndpoints {

    /**
     * The first check that passes picks the host: isRuFlag wins over isInLand, and the third
     * host is used when neither holds. The path is appended as is; for example, QUERY adds
     * /api/client/query.
     */
    public static String buildUrl(Endpoint point) {
        if (AuthApi.isRuFlag()) {
            return "https://backend-a.example" + point.getName();
        } else if (AuthApi.isInLand()) {
            return "https://backend-b.example" + point.getName();
        }
        return "https://backend-c.example" + point.getName();
    }


    public static String getVersion() {
        return "2.0";
    }

    public enum Endpoint {
        QUERY_NOTIFY("/api/notify/query"),
        CLAIM_NOTIFY("/api/notify/claim"),
        QUERY("/api/client/query"),
        QUERYREAW("/api/reissueReward/query"),
        ACTIVATE("/api/client/use"),
        ACTIVATERWAW("/api/reissueReward/use"),
        ;
        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public static Endpoint[] allEndpoints() {
            return new Endpoint[]{QUERY_NOTIFY, CLAIM_NOTIFY, QUERY, QUERYREAW, ACTIVATE, ACTIVATERWAW};
        }

        public String getName() {
            return name;
        }
    }
}
