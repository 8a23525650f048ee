package com.zenratra.auth.archive;

/**
 * Cloud-save settings. The minimum minutes between two syncs of an IndexedArchive; nothing sets
 * it, so as in ArchiveStore saving is never held back by time.
 */
public class ArchiveConfig {
    public static long syncIntervalMinutes;
}
