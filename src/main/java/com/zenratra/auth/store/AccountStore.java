package com.zenratra.auth.store;

/**
 * Where an AuthConfig keeps its accounts (AuthConfig.setAccountStore).
 */
public interface AccountStore {
}
