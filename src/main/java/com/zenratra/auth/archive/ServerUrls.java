package com.zenratra.auth.archive;

/**
 * Cloud-archive endpoints. The host is a placeholder; HttpUtils puts the ZENRATRA_SERVER setting in
 * its place when that is set.
 */
public abstract class ServerUrls {

    public static String getUrl(Endpoint point) {
        return "https://archive.storage-service.example" + point.getName();
    }

    /**
     * The protocol version HttpUtils.post sends with each request.
     */
    public static String getRequestConfig() {
        return "2.0";
    }

    public enum Endpoint {
        DELETE_V("/v2/archive/delete"),
        GETVER("/v2/archive/version"),
        UPDATE("/v2/archive/update"),
        SETLABEL("/v2/archive/label"),
        FETCH_V("/v2/archive/fetch"),
        ARCBYSID("/v2/archive/existbysid"),
        FETCH_Cross("/v2/archive/crossfetch");

        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
