package com.zenratra.auth.login;

import com.zenratra.auth.provider.LoginProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login providers registered by type (AuthConfig.setAdapters); getDefault is the shared one.
 */
public class LoginStrategy {
    private static final LoginStrategy DEFAULT = new LoginStrategy();
    private final Map<Class<?>, LoginProvider> providers = new ConcurrentHashMap<>();

    public static LoginStrategy getDefault() {
        return DEFAULT;
    }

    public void register(Class<?> type, LoginProvider provider) {
        providers.put(type, provider);
    }
}
