/*
 * Holds one caller's authorization data: agency, permissions, access-right strings and the
 * branches whose loaners it may reach. Checks are plain set lookups. Permission and access-right
 * getters return copies, but the branch-id set is returned as stored. Shorter constructors chain
 * to the six-argument one with defaults (not self-service, empty access rights), which normalizes
 * null inputs. The no-argument constructor grants every permission, and Vetoed keeps CDI from
 * managing the class as a bean.
 */
package com.lorrovik.dl.user;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPermission;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import javax.enterprise.inject.Vetoed;

@Vetoed
public class User {

    private final AgencyId agencyId;
    private final EnumSet<FBSPermission> permissions;
    private final Set<String> accessRights;
    private Set<BranchId> loanerAccessBranchIds;
    private final boolean selfServiceUser;
    private String username;
    private String keycloakUserId;

    public User(
            String userId,
            AgencyId agencyId,
            Collection<FBSPermission> perms,
            Collection<BranchId> loanerAccessbrancIds) {
        this(userId, agencyId, perms, loanerAccessbrancIds, false);
    }

    public User(
            String userId,
            AgencyId agencyId,
            Collection<FBSPermission> perms,
            Collection<BranchId> loanerAccessbrancIds,
            boolean selfServiceUser) {
        this(userId, agencyId, perms, loanerAccessbrancIds, selfServiceUser, new HashSet<>());
    }

    public User(
            String userId,
            AgencyId agencyId,
            Collection<FBSPermission> perms,
            Collection<BranchId> loanerAccessbrancIds,
            boolean selfServiceUser,
            Set<String> accessRights) {
        this.username = userId;
        this.agencyId = agencyId;
        this.selfServiceUser = selfServiceUser;
        // Kept by reference; the four- and five-argument constructors pass a new empty HashSet.
        this.accessRights = accessRights;
        // EnumSet.copyOf on an empty non-EnumSet Collection throws IllegalArgumentException
        // because it cannot infer the enum type, so both null and empty take the noneOf branch.
        if(perms == null || perms.isEmpty()) {
            this.permissions = EnumSet.noneOf(FBSPermission.class);
        } else {
            this.permissions = EnumSet.copyOf(perms);
        }
        // A null collection becomes an empty set, so every non-null pickup branch is then denied
        // rather than causing a failure.
        if (loanerAccessbrancIds != null) {
            this.loanerAccessBranchIds = new HashSet<>(loanerAccessbrancIds);
        } else {
            this.loanerAccessBranchIds = new HashSet<>();
        }
    }

    public User(
            String userId,
            AgencyId agencyId,
            Collection<FBSPermission> perms,
            Collection<BranchId> loanerAccessbrancIds,
            boolean selfServiceUser,
            Set<String> accessRights,
            String keycloakUserId) {
        this(userId, agencyId, perms, loanerAccessbrancIds, selfServiceUser, accessRights);
        // This is set after delegating, so only this overload records a Keycloak id; the others
        // leave it null.
        this.keycloakUserId = keycloakUserId;
    }

    public boolean isSelfServiceUser() { return selfServiceUser; }

    /**
     * A trusted user with all permissions granted
     */
    public User() {
        // The username, the Keycloak id and the agency all stay null here.
        this.permissions = EnumSet.allOf(FBSPermission.class);
        this.agencyId = null;
        this.selfServiceUser = false;
        this.accessRights = new HashSet<>();
        this.loanerAccessBranchIds = new HashSet<>();
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }
    public String getUsername() { return username; }
    public String getKeycloakUserId() { return keycloakUserId; }

    public boolean hasAccessRight(String accessRight) {
        return accessRights.contains(accessRight);
    }
    public Set<String> getAccessRights() {
        return new HashSet<>(accessRights);
    }
    public boolean hasPermission(FBSPermission ... requiredPermissions) {
        return hasPermission(Arrays.asList(requiredPermissions));
    }

    public Set<FBSPermission> getPermissions() {
        // The EnumSet form of copyOf works even when the set is empty, unlike the Collection form.
        return EnumSet.copyOf(permissions);
    }

    public void grantOverrideBusinessRulesPermission() {
        // This changes the internal set in place, so later hasPermission calls see the new
        // permission.
        permissions.add(FBSPermission.OVERRIDE_BUSINESS_RULES);
    }

    public boolean hasPermission(Collection<FBSPermission> requiredPermissions) {
        // Every required permission must be held, and an empty requirement returns true; e.g. a
        // user holding only OVERRIDE_BUSINESS_RULES fails a request for it plus any other
        // permission.
        return permissions.containsAll(requiredPermissions);
    }

    public boolean hasAccessToLoanerWithPickupBranch(BranchId pickupBranchId) {
        // A null pickup branch counts as unrestricted.
        if (null == pickupBranchId)
            return true;

        return loanerAccessBranchIds.contains(pickupBranchId);
    }

    public Set<BranchId> getLoanerAccessBranchIds() {
        // This returns the stored set itself, so a caller's edits change later access checks.
        return loanerAccessBranchIds;
    }

    @Override
    public String toString() {
        return "User{" +
                "agencyId=" + agencyId +
                ", username='" + username + '\'' +
                ", permissions=" + permissions +
                ", accessRights=" + accessRights +
                ", loanerAccessBranchIds=" + loanerAccessBranchIds +
                '}';
    }
}
