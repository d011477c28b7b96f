package com.lorrovik.dl.domain;

/**
 * Contains the name of the stock management persistence unit.
 */
public final class StockManagementPU {
    /**
     * Persistence code that binds to the stock management unit refers to this constant, so
     * renaming it means changing every such reference along with the persistence configuration.
     */
    public static final String NAME = "stockManagementPU";
}
