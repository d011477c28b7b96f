package com.lorrovik.dl.stockmanagement.domain;

/**
 * Kind of branch; a ServicePoint holds no collection of its own and is left out of branch pickers
 * that filter service points. Stored by name on BranchEntity.
 */
public enum BranchType {
    /**
     * The mixed-case names are stored as they are, so renaming a constant breaks existing rows.
     */
    Branch,
    ServicePoint
}
