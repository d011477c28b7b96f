package com.lorrovik.dl.ill.domain;

/**
 * Configuration for Persistence Unit
 */
public final class InterLibraryLoanPU {
    /**
     * Persistence unit name; must match the configured unit name.
     */
    public static final String NAME = "illPU";

    private InterLibraryLoanPU() {
    }
}
