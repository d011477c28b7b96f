/*
 * Enumerates permissions for the cicero-slide client, here only CIRCULATION, whose Keycloak name,
 * built by the KeycloakRepresented default, is slidePermission.CIRCULATION.
 */
package com.lorrovik.dl.permission;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;

@SuppressFBWarnings(value = "ENMI_ONE_ENUM_VALUE", justification = "more Slide permissions are expected")
public enum SlidePermission implements KeycloakRepresentedPermission {

    CIRCULATION;

    public static final String PREFIX_IN_KEYCLOAK = "slidePermission.";

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getPrefixInKeycloak() {
        return PREFIX_IN_KEYCLOAK;
    }

    @Override
    public List<String> getUsedByClients() {
        // Immutable one-element list; FBSPermission also lists cicero-slide among its clients.
        return Collections.singletonList("cicero-slide");
    }
}
