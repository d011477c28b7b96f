package com.lorrovik.dl.stockmanagement.domain;

/**
 * Lifecycle state of a branch; stored by name on BranchEntity.
 */
public enum BranchState {
    /**
     * Stored by name, so renaming a constant breaks reading existing rows.
     */
    ACTIVE,
    INACTIVE,
    CLOSED
}
