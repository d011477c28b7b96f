package com.lorrovik.dl.authorization;

/**
 * Permissions that are granted per branch: a user holding one may use it only on the branches
 * assigned to the user for that permission.
 */
public enum PermissionWithBranch {
    /**
     * Every constant added here is granted per branch.
     */
    LOANER_DATA_ACCESS
}
