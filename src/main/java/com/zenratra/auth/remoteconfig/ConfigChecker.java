package com.zenratra.auth.remoteconfig;

/**
 * How fetched remote config is taken in: activated at once, or left to the fetch listener.
 */
public class ConfigChecker {
    private final boolean autoActivate;

    private ConfigChecker(Builder builder) {
        autoActivate = builder.autoActivate;
    }

    public boolean isAutoActivate() {
        return autoActivate;
    }

    public static class Builder {
        private boolean autoActivate;

        public Builder setAutoActivate(boolean autoActivate) {
            this.autoActivate = autoActivate;
            return this;
        }

        public ConfigChecker build() {
            return new ConfigChecker(this);
        }
    }
}
