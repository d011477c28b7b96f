package com.lorrovik.dl.permission;

import java.util.List;

/**
 * Lists the client identifiers for which a permission applies.
 */
public interface KeycloakRepresentedPermission extends KeycloakRepresented {
    /**
     * among the Cicero Clients, specifies in which the permission is effective.
     */
    List<String> getUsedByClients();
}
