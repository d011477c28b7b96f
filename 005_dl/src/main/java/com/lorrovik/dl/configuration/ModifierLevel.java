/*
 * Levels allowed to set a key, from global alone up to branch, agency and global.
 */
package com.lorrovik.dl.configuration;

public enum ModifierLevel
{
    GLOBAL,
    AGENCY_AND_GLOBAL,
    BRANCH_AGENCY_AND_GLOBAL
}
