package com.lorrovik.dl.client.administrationclient.accounts;

/**
 * What an economy account may be used for; an account may have several usages.
 */
public enum AccountUsage {
    /**
     * Adding a constant gives every switch over this enum another case to handle.
     */
    MATERIAL_ACCOUNT,
    PREPARATION_ACCOUNT,
    FEE_ACCOUNT,
    COMPENSATION_ACCOUNT
}
