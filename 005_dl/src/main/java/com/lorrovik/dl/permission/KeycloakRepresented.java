package com.lorrovik.dl.permission;

/**
 * Something represented in Keycloak by a prefix followed by its name.
 */
public interface KeycloakRepresented {
    String getName();
    String getPrefixInKeycloak();

    default String getNameInKeycloak() {
        // Plain concatenation with no separator, so the prefix must end with its own separator,
        // e.g. "permission." + "READ_SHELF".
        return getPrefixInKeycloak() + getName();
    }
}
