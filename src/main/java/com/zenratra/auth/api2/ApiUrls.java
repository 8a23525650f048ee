package com.zenratra.auth.api2;

import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.config2.SdkConfig;

/**
 * The account server's addresses: the China or the global host (AuthFacade.setInLand) under the
 * SDK host name, followed by the endpoint's path. HttpUtils puts the ZENRATRA_SERVER setting in
 * place of the host when it is set.
 */
public class ApiUrls {

    public enum Endpoint {
        LOGIN_V("/v2/user/login"),
        MOVE("/v2/user/move"),
        REG("/v2/user/reg"),
        SREG("/v2/user/social_reg"),
        ACREG("/v2/account/reg"),
        ACVERIFY("/v2/account/verify"),
        ACQUERY("/v2/account/query"),
        ABNORMAL("/v2/user/abnormal"),
        CANCELACTION("/v2/user/cancel_action"),
        CODE("/v2/user/verify_code"),
        CHECK_CODE("/v2/user/check_code"),
        GET_USER_KEY("/v2/user/user_key"),
        DESTROY_VTWO("/v2/user/destroy");

        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static String getUrl(Endpoint endpoint) {
        return "https://" + (AuthFacade.isInLand() ? "account-cn." : "account.") + SdkConfig.hostName + endpoint.getName();
    }

    /**
     * The API version sent with every account request.
     */
    public static String httpOptions() {
        return "2.0";
    }
}
