package com.lorrovik.dl.materiallogistics.domain;

/**
 * Why or how a material was discarded, as sent to the material logistics system.
 */
public enum MaterialLogisticsDiscardCode {
    WORN_OUT,
    OUTDATED,
    LOST,
    /**
     * The catch-all for any reason the three codes above do not cover.
     */
    OTHER
}
