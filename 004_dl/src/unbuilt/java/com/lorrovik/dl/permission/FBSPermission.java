/*
 * Lists legacy permissions as enum constants and exposes each one through the
 * KeycloakRepresentedPermission methods, which report its constant name, a shared prefix and the
 * clients that use it. Every constant returns the same prefix and the same two-client list, so
 * only the name tells permissions apart.
 */
package com.lorrovik.dl.permission;

import java.util.Arrays;
import java.util.List;

public enum FBSPermission implements KeycloakRepresentedPermission {
    OVERRIDE_BUSINESS_RULES,
    CREATE_EDIT_ACCOUNT,
    CREATE_EDIT_BALANCE,
    CREATE_EDIT_BIBLIOGRAPHIC_RECORD,
    CREATE_EDIT_CONFIGURATION,
    CREATE_EDIT_GROUPS,
    CREATE_EDIT_LOAN,
    CREATE_EDIT_LOANER,
    CREATE_EDIT_LOANER_GROUP,
    CREATE_EDIT_MATERIAL,
    CREATE_EDIT_MATERIAL_GROUP,
    CREATE_EDIT_MATERIAL_LIST,
    CREATE_EDIT_MATERIAL_LIST_TEMPLATE,
    CREATE_EDIT_ORDER,
    CREATE_EDIT_REMINDER,
    CREATE_EDIT_RESERVATIONS,
    CREATE_EDIT_BOOKING,
    CREATE_EDIT_ROLE,
    CREATE_EDIT_SUPPLIER,
    CREATE_EDIT_SUPPLIER_AGREEMENT,
    CREATE_EDIT_USER,
    CREATE_EDIT_HOMEBOUNDDELIVERY,
    CREATE_EDIT_DELETE_NAMING_TEMPLATES,
    CREATE_EDIT_DELETE_SUBSCRIPTION_BASIC_DATA,
    CREATE_EDIT_DELETE_SUBSCRIPTION,
    CREATE_EDIT_DELETE_THEMES,
    CREATE_EDIT_CQLSEARCH,
    CREATE_EDIT_STANDARD_PRICE,
    CREATE_EDIT_DELETE_FLOAT_GROUPS,
    CREATE_EDIT_DELETE_MARK_DISCARD_RULE,
    CREATE_EDIT_ROUTE,
    CREATE_EDIT_DELETE_SORTINGPROFILE,
    CREATE_EDIT_DELETE_TASK_SYSTEM,
    SYS_ADMIN,
    HOMEBOUNDDELIVERYLOANER_RESPONSIBLE,
    SEND_ORDER,
    SIP2_MESSAGES,
    APPROVE_DISAPPROVE_INVOICE,
    EXTERNAL_GET_LOAN,
    EXTERNAL_CREATE_EDIT_LOAN,
    EXTERNAL_GET_LOANER,
    EXTERNAL_CREATE_EDIT_LOANER,
    EXTERNAL_CREATE_EDIT_RESERVATIONS,
    EXTERNAL_GET_RESERVATIONS,
    EXTERNAL_CREATE_EDIT_BOOKINGS,
    EXTERNAL_GET_BOOKINGS,
    EXTERNAL_GET_MATERIAL,
    EXTERNAL_GET_CONFIGURATION,
    EXTERNAL_GET_FEES,
    EXTERNAL_PAY_FEES,
    EXTERNAL_CREATE_FEES,
    EXTERNAL_GET_NEWSLETTER,
    EXTERNAL_UPDATE_NEWSLETTER_SUBSCRIPTION,
    EXTERNAL_GET_MEMBERSHIP,
    EXTERNAL_PAY_MEMBERSHIP,
    CREATE_EDIT_INTERLIBRARYLOAN,
    CREATE_EDIT_DELETE_BRANCH;

    /**
     * Shared by every constant through getPrefixInKeycloak, so changing it changes the prefix
     * reported for all permissions at once.
     */
    public static final String PREFIX_IN_KEYCLOAK = "legacyPermission.";

    @Override
    public String getName() {
        // Uses the enum constant's name, so renaming a constant changes its reported name;
        // SYS_ADMIN, for example, yields "SYS_ADMIN".
        return name();
    }

    @Override
    public String getPrefixInKeycloak() {
        return FBSPermission.PREFIX_IN_KEYCLOAK;
    }

    @Override
    public List<String> getUsedByClients() {
        // Builds a new fixed-size list on each call, and the same two client names apply to every
        // constant.
        return Arrays.asList("cicero-fx", "cicero-slide");
    }
}
