package com.lorrovik.dl.offline.domain;

/**
 * Offline action types
 */
public enum OfflineActionType {
    /**
     * Only these two actions exist; OfflineSyncError copies the value from its operation.
     */
    CHECKIN, CHECKOUT
}
