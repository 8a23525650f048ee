/*
 * Holds the settings of the auth module as a mutable bean: charset, app id, plugins, account
 * store, session policy, login strategy, allowed login types, providers and an enabled flag. The
 * constructor fills in defaults for most of them, and each getter returns the stored reference
 * itself. setAdapters is the one setter with a side effect: it registers each adapter with the
 * login strategy that is current when it runs. So setLoginStrategy must be called before
 * setAdapters if the chosen strategy is to receive those adapters.
 */
package com.zenratra.auth.config;

import com.zenratra.auth.core.Plugin;
import com.zenratra.auth.core.SessionPolicy;
import com.zenratra.auth.store.AccountStore;
import com.zenratra.auth.login.LoginStrategy;
import com.zenratra.auth.provider.LoginProvider;
import com.zenratra.auth.login.LoginType;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AuthConfig {
    // 配置属性
    private Charset charset = StandardCharsets.UTF_8;
    /**
     * No default value, so this stays null until setAppId is called.
     */
    private String appId;
    private Plugin[] plugins;

    /**
     * Stays null until setAdapters gets a non-null map, so getAdapters can return null.
     */
    private Map<Class<?>, LoginProvider> adapters;


    /**
     * Has no default, unlike the session policy and login strategy, so it is null until set.
     */
    private AccountStore accountStore;
    private SessionPolicy sessionPolicy;
    private LoginStrategy loginStrategy;

    private LoginType[] loginTypes;
    private LoginProvider[] providers;

    private boolean enabled;

    public AuthConfig() {
        // 默认配置
        sessionPolicy = SessionPolicy.getInstance();
        // This is the strategy that setAdapters registers into unless it is replaced first.
        loginStrategy = LoginStrategy.getDefault();

        // 默认支持的登录类型
        loginTypes = new LoginType[]{LoginType.BrowserSecure};
        // 默认空提供者列表
        providers = new LoginProvider[0];
        plugins = new Plugin[0];

        // 默认启用配置
        enabled = true;
    }

    // Getters
    public Charset getCharset() {
        return charset;
    }

    public Map<Class<?>, LoginProvider> getAdapters() {
        return adapters;
    }


    public String getAppId() {
        return appId;
    }

    public Plugin[] getPlugins() {
        return plugins;
    }

    public AccountStore getAccountStore() {
        return accountStore;
    }

    public SessionPolicy getSessionPolicy() {
        return sessionPolicy;
    }

    public LoginStrategy getLoginStrategy() {
        return loginStrategy;
    }

    public LoginProvider[] getProviders() {
        return providers;
    }

    public LoginType[] getLoginTypes() {
        return loginTypes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Setters
    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    /**
     * A null map returns at once and leaves both the field and the strategy untouched. Otherwise
     * every entry is passed to the current strategy before the map itself is stored.
     */
    public void setAdapters(Map<Class<?>, LoginProvider> adapters) {
        if (adapters == null) {
            return;
        }
        for (Map.Entry<Class<?>, LoginProvider> item : adapters.entrySet()) {
            loginStrategy.register(item.getKey(), item.getValue());
        }
        this.adapters = adapters;
    }



    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlugins(Plugin... plugins) {
        this.plugins = plugins;
    }

    public void setAccountStore(AccountStore accountStore) {
        this.accountStore = accountStore;
    }

    public void setSessionPolicy(SessionPolicy sessionPolicy) {
        this.sessionPolicy = sessionPolicy;
    }

    /**
     * Replacing the strategy after setAdapters leaves the earlier registrations on the old
     * strategy; this class passes none to the new one.
     */
    public void setLoginStrategy(LoginStrategy loginStrategy) {
        this.loginStrategy = loginStrategy;
    }

    /**
     * Calling with no arguments stores an empty array, while passing an explicit null stores null
     * and replaces the empty default; setPlugins and setLoginTypes behave the same way.
     */
    public void setProviders(LoginProvider... providers) {
        this.providers = providers;
    }

    public void setLoginTypes(LoginType... loginTypes) {
        this.loginTypes = loginTypes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
