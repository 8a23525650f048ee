/*
 * An immutable value: the three fields are set once in the constructor and read through getters,
 * and toString prints all three.
 */
package com.zenratra.auth.identity;

/**
 * One archive of one user: whose archives a batch fetch asks for.
 */
public class ArchiveIdentity {
    private final int archiveId;
    private final String userId;
    private final String bundleId;

    /**
     * No argument is checked, so null ids and bundle ids are kept as given.
     */
    public ArchiveIdentity(int archiveId, String userId, String bundleId) {
        this.archiveId = archiveId;
        this.userId = userId;
        this.bundleId = bundleId;
    }

    public int getArchiveId() {
        return archiveId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBundleId() {
        return bundleId;
    }

    @Override
    public String toString() {
        return "ArchiveIdentity{archiveId=" + archiveId + ", userId=" + userId + ", bundleId=" + bundleId + "}";
    }
}
