package com.zenratra.auth.archive;

/**
 * Archive settings: the least time between two syncs of a legacy IndexedArchive, in minutes (0: no
 * wait, as ArchiveStore.timeSpaceIsAble).
 */
public abstract class ArchiveConfig {
    public static int syncIntervalMinutes = 0;
}
