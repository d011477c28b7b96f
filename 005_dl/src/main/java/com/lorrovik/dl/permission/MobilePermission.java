/*
 * Enumerates the fine-grained permissions that
 * KeycloakEmployeeAuthenticatedResourceRequireMobilePerm takes as values, many of them split into
 * READ_ and WRITE_ pairs per area. Each constant's Keycloak name comes from the
 * KeycloakRepresented default getNameInKeycloak, which joins PREFIX_IN_KEYCLOAK with name().
 * getUsedByClients ties every constant to the single cicero-cloud client.
 */
package com.lorrovik.dl.permission;

import java.util.Collections;
import java.util.List;

public enum MobilePermission implements KeycloakRepresentedPermission {
    /**
     * Shares its name with an FBSPermission constant, but the prefix makes its Keycloak name
     * permission.OVERRIDE_BUSINESS_RULES rather than legacyPermission.OVERRIDE_BUSINESS_RULES.
     */
    OVERRIDE_BUSINESS_RULES,
    WRITE_BIBLIOGRAPHIC_RECORD,
    CREATE_MATERIAL,
    UPDATE_MATERIAL,
    DELETE_MATERIAL,
    READ_PATRON,
    CREATE_PATRON,
    UPDATE_PATRON,
    DELETE_PATRON,
    READ_BALANCE,
    WRITE_BALANCE,
    READ_RESERVATION,
    WRITE_RESERVATION,
    WRITE_LOAN,
    READ_INTERLIBRARY_LOAN,
    WRITE_INTERLIBRARY_LOAN,
    READ_MATERIAL_SELECTION_LIST,
    WRITE_MATERIAL_SELECTION_LIST,
    WRITE_SUPPLIER_SELECTION,
    READ_ORDER,
    WRITE_ORDER,
    RECEIVE_MATERIAL,
    READ_BOOKING,
    WRITE_BOOKING,
    READ_WRITE_PICKUP_LIST,
    READ_PLACEMENT,
    WRITE_PLACEMENT,
    READ_PLACEMENT_RULE,
    WRITE_PLACEMENT_RULE,
    READ_SHELF,
    WRITE_SHELF,
    READ_SORTING_PROFILE,
    WRITE_SORTING_PROFILE,
    READ_MATERIAL_GROUP,
    WRITE_MATERIAL_GROUP,
    READ_PATRON_GROUP,
    WRITE_PATRON_GROUP,
    PATRON_IMPORT,
    READ_BRANCH,
    WRITE_BRANCH,
    READ_THEME,
    WRITE_THEME,
    READ_CONFIGURATION,
    WRITE_CONFIGURATION,
    READ_USER,
    WRITE_USER,
    READ_ROLE,
    WRITE_ROLE,
    READ_USER_GROUP,
    WRITE_USER_GROUP,
    READ_FAILED_MESSAGES,
    WRITE_FAILED_MESSAGES,
    WRITE_SERVICE_MESSAGES,
    READ_STANDARD_PRICES,
    WRITE_STANDARD_PRICES,
    READ_MARK_DISCARD_RULES,
    WRITE_MARK_DISCARD_RULES,
    READ_PERIODICA,
    WRITE_PERIODICA,
    READ_SUBSCRIPTION,
    WRITE_SUBSCRIPTION,
    READ_TASK,
    WRITE_TASK,
    READ_WORK_AREA,
    WRITE_WORK_AREA,
    READ_SUPPLIERS,
    WRITE_SUPPLIERS,
    READ_FLOAT_GROUP,
    WRITE_FLOAT_GROUP,
    READ_ACCOUNT_ADMINISTRATION,
    WRITE_ACCOUNT_ADMINISTRATION,
    READ_TRANSACTION,
    WRITE_TRANSACTION,
    READ_MEMBERSHIP_CATEGORY,
    WRITE_MEMBERSHIP_CATEGORY,
    READ_MEMBERS,
    WRITE_MEMBERS,
    READ_WRITE_HOMEBOUND_DELIVERY,
    READ_MEMBERSHIP_REPORTS,
    READ_STATISTICS_GENERATION,
    READ_PATRON_CHANGE_HISTORY,
    READ_ROUTE,
    WRITE_ROUTE;

    /**
     * Prefix joined to each constant name, so READ_ROUTE becomes permission.READ_ROUTE in
     * Keycloak.
     */
    public static final String PREFIX_IN_KEYCLOAK = "permission.";

    @Override
    public String getName() {
        // Returns the constant name, so renaming a constant changes its Keycloak name.
        return name();
    }

    @Override
    public String getPrefixInKeycloak() {
        return PREFIX_IN_KEYCLOAK;
    }

    @Override
    public List<String> getUsedByClients() {
        // Returns an immutable one-element list, and every constant reports the same client.
        return Collections.singletonList("cicero-cloud");
    }
}
