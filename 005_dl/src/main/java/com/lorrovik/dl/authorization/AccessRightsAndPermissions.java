package com.lorrovik.dl.authorization;

import com.lorrovik.dl.permission.FBSPermission;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Pairs access right names with permissions; the getters hand out copies, not the stored sets.
 */
public class AccessRightsAndPermissions {
    private final Set<String> accessRights;
    private final Set<FBSPermission> permissions;

    public AccessRightsAndPermissions(Set<String> accessRights, Set<FBSPermission> permissions) {
        this.accessRights = accessRights;
        this.permissions = permissions;
    }

    public Set<String> getAccessRights() {
        return new HashSet<>(accessRights);
    }

    public Set<FBSPermission> getPermissions() {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, because it cannot
        // infer the enum type, hence the emptySet branch.
        return permissions.isEmpty() ? Collections.emptySet() : EnumSet.copyOf(permissions);
    }
}
