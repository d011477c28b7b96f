package com.lorrovik.dl.configuration.types;

/**
 * Describes how material is marked after being revived.
 */
public enum MaterialStateAfterRevival {
    /**
     * The material should be marked as available.
     */
    AVAILABLE,
    /**
     * The material should be marked as lost.
     */
    LOST
}
