/*
 * Holds only string constants. The private constructor prevents creating instances, so the values
 * are read statically.
 */
package com.lorrovik.dl.authorization;

/**
 * Names and attribute keys used for authorization data in Keycloak.
 */
public class AuthorizationKeycloakConstants {
    public static final String USER_DEFINED_GROUPS_NAME = "user-defined-groups";
    public static final String USER_DEFINED_ROLES_NAME = "user-defined-roles";
    public static final String AGENCY_ISIL_ATTRIBUTE_KEY = "agencyIsil";
    public static final String NAME_PREFIX_ATTRIBUTE_KEY = "namePrefix";
    public static final String DESCRIPTION_ATTRIBUTE_KEY = "description";
    public static final String LMS_VERSION_ATTRIBUTE_KEY = "lmsVersion";
    public static final String PATRON_ACCESS_BRANCH_IDS_ATTRIBUTE_KEY = "patronAccessBranchIds";
    public static final String ALL_PERMISSIONS_AND_ACCESS_RIGHTS = "all-permissions-and-access-rights";

    private AuthorizationKeycloakConstants() {
        // Do nothing
    }
}
