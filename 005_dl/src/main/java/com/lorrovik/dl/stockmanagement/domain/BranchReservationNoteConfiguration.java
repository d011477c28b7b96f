package com.lorrovik.dl.stockmanagement.domain;

/**
 * Where a branch prints its reservation notes: when the material is scanned in the library system
 * (the default for a new branch) or in the material logistics system (IMS).
 */
public enum BranchReservationNoteConfiguration {
    /**
     * Renaming a constant changes its name() and so any stored or sent text form.
     */
    SCANNING_IN_LMS,
    SCANNING_IN_IMS
}
