/*
 * Enumerates the legacy permissions that RequirePerm,
 * KeycloakEmployeeAuthenticatedResourceRequirePerm and
 * EmployeeSessionAuthenticatedResourceRequirePerm take as their values, and maps each one to a
 * Keycloak name. Through the KeycloakRepresented default getNameInKeycloak, a constant's Keycloak
 * name is PREFIX_IN_KEYCLOAK followed by its name(). getUsedByClients ties every constant to the
 * same two clients. OVERRIDE_BUSINESS_RULES also exists in MobilePermission, but the two enums use
 * different prefixes, so their Keycloak names stay apart.
 */
package com.lorrovik.dl.permission;

import java.util.Arrays;
import java.util.List;

public enum FBSPermission implements KeycloakRepresentedPermission {

    OVERRIDE_BUSINESS_RULES,
    // ACCOUNT
    CREATE_EDIT_ACCOUNT,
    // BALANCE
    CREATE_EDIT_BALANCE,
    // BIBLIOGRAPHICRECORD
    CREATE_EDIT_BIBLIOGRAPHIC_RECORD,
    // CONFIGURATION
    CREATE_EDIT_CONFIGURATION,
    // GROUPS
    CREATE_EDIT_GROUPS,
    // LOAN
    CREATE_EDIT_LOAN,
    // LOANER
    CREATE_EDIT_LOANER,
    // LOANERGROUP
    CREATE_EDIT_LOANER_GROUP,
    // MATERIAL
    CREATE_EDIT_MATERIAL,
    // MATERIALGROUP
    CREATE_EDIT_MATERIAL_GROUP,
    // MATERIALLIST
    CREATE_EDIT_MATERIAL_LIST,
    // MATERIALLISTTEMPLATE
    CREATE_EDIT_MATERIAL_LIST_TEMPLATE,
    // ORDER
    CREATE_EDIT_ORDER,
    // REMINDER
    CREATE_EDIT_REMINDER,
    // RESERVATIONS
    CREATE_EDIT_RESERVATIONS,
    // BOOKING
    CREATE_EDIT_BOOKING,
    // ROLE
    CREATE_EDIT_ROLE,
    // SUPPLIER
    CREATE_EDIT_SUPPLIER,
    // SUPPLIERAGREEMENT
    CREATE_EDIT_SUPPLIER_AGREEMENT,
    // USER
    CREATE_EDIT_USER,
    // HOMEBOUNDDELIVERY
    CREATE_EDIT_HOMEBOUNDDELIVERY,
    // NAMINGTEMPLATE
    CREATE_EDIT_DELETE_NAMING_TEMPLATES,
    // SUBSCRIPTIONBASICDATA
    CREATE_EDIT_DELETE_SUBSCRIPTION_BASIC_DATA,
    // SUBSCRIPTION
    CREATE_EDIT_DELETE_SUBSCRIPTION,
    // THEME
    CREATE_EDIT_DELETE_THEMES,
    // CQLSEARCH
    CREATE_EDIT_CQLSEARCH,
    // STANDARDPRICE
    CREATE_EDIT_STANDARD_PRICE,
    // FLOATGROUP
    CREATE_EDIT_DELETE_FLOAT_GROUPS,
    // MARKDISCARDRULE
    CREATE_EDIT_DELETE_MARK_DISCARD_RULE,
    // ROUTE
    CREATE_EDIT_ROUTE,
    // SORTINGPROFILE
    CREATE_EDIT_DELETE_SORTINGPROFILE,
    // TASK
    CREATE_EDIT_DELETE_TASK_SYSTEM,
    // SYSADMIN
    SYS_ADMIN,
    // IS_HOMEBOUND_DELIVERY_LOANER_RESPONSIBLE
    HOMEBOUNDDELIVERYLOANER_RESPONSIBLE,
    //SEND ORDERS
    SEND_ORDER,
    //SIP2 MESSAGES
	SIP2_MESSAGES,
    /**
     * Approve or disapprove invoice
     */
    APPROVE_DISAPPROVE_INVOICE,

    /**
     * EXTERNAL_ constants follow the same prefix rule; for example, EXTERNAL_PAY_FEES maps to
     * legacyPermission.EXTERNAL_PAY_FEES.
     */
    EXTERNAL_GET_LOAN,

    EXTERNAL_CREATE_EDIT_LOAN,

    EXTERNAL_GET_LOANER,

    EXTERNAL_CREATE_EDIT_LOANER,

    EXTERNAL_CREATE_EDIT_RESERVATIONS,

    EXTERNAL_GET_RESERVATIONS,

    EXTERNAL_CREATE_EDIT_BOOKINGS,

    EXTERNAL_GET_BOOKINGS,

    EXTERNAL_GET_MESSAGES,

    EXTERNAL_GET_MATERIAL,

    EXTERNAL_GET_CONFIGURATION,

    EXTERNAL_GET_FEES,

    EXTERNAL_PAY_FEES,

    EXTERNAL_CREATE_FEES,

    EXTERNAL_GET_NEWSLETTER,

    EXTERNAL_UPDATE_NEWSLETTER_SUBSCRIPTION,

    EXTERNAL_GET_MEMBERSHIP,

    EXTERNAL_PAY_MEMBERSHIP,
    // INTERLIBRARYLOAN
    CREATE_EDIT_INTERLIBRARYLOAN,

    CREATE_EDIT_DELETE_BRANCH;

    /**
     * Prefix joined to each constant name, so CREATE_EDIT_LOAN becomes
     * legacyPermission.CREATE_EDIT_LOAN in Keycloak.
     */
    public static final String PREFIX_IN_KEYCLOAK = "legacyPermission.";

    @Override
    public String getName() {
        // Uses the enum constant name itself, so renaming a constant also changes its Keycloak
        // name.
        return name();
    }

    @Override
    public String getPrefixInKeycloak() {
        return PREFIX_IN_KEYCLOAK;
    }

    @Override
    public List<String> getUsedByClients() {
        // Builds a new fixed-size list of the two clients on each call, and the list is the same
        // for every constant; entries cannot be added or removed.
        return Arrays.asList(
                "cicero-fx",
                "cicero-slide"
        );
    }
}
