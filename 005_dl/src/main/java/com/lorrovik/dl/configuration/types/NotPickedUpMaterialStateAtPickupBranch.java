/*
 * Two constants, AVAILABLE and IN_TRANSIT, with no fields or methods.
 */
package com.lorrovik.dl.configuration.types;

public enum NotPickedUpMaterialStateAtPickupBranch {
    AVAILABLE, IN_TRANSIT
}
