/*
 * Kinds of change a sync status row records, stored by name in its Action column.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum NationalRegistrySynchronizationActionType {
    GENERAL_UPDATE,
    DELETE_PATRON,
    ADDING_CONSENT
}
