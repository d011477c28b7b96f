/*
 * Models a signed-in user as an agency, a permission set, access-right strings, loaner branch ids,
 * a self-service flag, a username and an optional Keycloak id. The public constructors chain down
 * to the six-argument one, which copies permissions and branch ids into fresh sets. Callers then
 * ask hasPermission, hasAccessRight and hasAccessToLoanerWithPickupBranch. After construction,
 * grantOverrideBusinessRulesPermission is the only method that changes the permissions.
 */
package com.lorrovik.dl.user;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPermission;

import jakarta.enterprise.inject.Vetoed;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Vetoed keeps CDI from managing this class as a bean, so instances come only from these
 * constructors.
 */
@Vetoed
public class User
{
    private final AgencyId      agencyId;
    private final EnumSet<FBSPermission> permissions;
    private final Set<String> accessRights;
    private Set<BranchId> loanerAccessBranchIds;
    private final boolean selfServiceUser;

    private String username;
    /**
     * Only the seven-argument constructor sets this, so it is null for every other constructor.
     */
    private String keycloakUserId;

    public User(final String userId,
                final AgencyId ai,
                final Collection<FBSPermission> perms,
                final Collection<BranchId> loanerAccessBranchIds)
    {
        // Delegates with the self-service flag set to false.
        this(userId, ai, perms, loanerAccessBranchIds, false);
    }

    public User(final String userId,
                final AgencyId ai,
                final Collection<FBSPermission> perms,
                final Collection<BranchId> loanerAccessBranchIds,
                final boolean selfServiceUser)
    {
        // Supplies a new, empty access-right set, so hasAccessRight is false for every right.
        this(userId, ai, perms, loanerAccessBranchIds, selfServiceUser, new HashSet<>());
    }

    public User(final String userId,
                final AgencyId ai,
                final Collection<FBSPermission> perms,
                final Collection<BranchId> loanerAccessBranchIds,
                final boolean autologinUser,
                final Set<String> accessRights)
    {
        this.username = userId;

        this.agencyId = ai;
        // The autologinUser argument is what sets the self-service flag.
        this.selfServiceUser = autologinUser;
        // The access-right set is stored as passed, not copied.
        this.accessRights = accessRights;

        // EnumSet.copyOf throws IllegalArgumentException on an empty collection that is not an
        // EnumSet, because it cannot find the element type, so null or empty input falls back to
        // noneOf.
        if(perms != null && !perms.isEmpty())
        {
            this.permissions = EnumSet.copyOf(perms);
        }
        else
        {
            this.permissions = EnumSet.noneOf(FBSPermission.class);
        }

        // Copies the branch ids so that later changes to the caller's collection do not reach this
        // user, and treats null as no branches.
        if(loanerAccessBranchIds != null) {
            this.loanerAccessBranchIds = new HashSet<>(loanerAccessBranchIds);
        } else {
            this.loanerAccessBranchIds = new HashSet<>();
        }
    }

    public User(String username, AgencyId agencyId, Collection<FBSPermission> permissions,
                final Collection<BranchId> loanerAccessBranchIds, boolean selfServiceUser, Set<String> accessRights,
                String keycloakUserId) {
        this(username, agencyId, permissions, loanerAccessBranchIds, selfServiceUser, accessRights);
        this.keycloakUserId = keycloakUserId;
    }

    public boolean isSelfServiceUser() {
        return selfServiceUser;
    }

    /**
     * The no-argument user holds every permission, with empty access rights and an empty loaner
     * branch set.
     */
    public User() {
        // Username and keycloakUserId stay null here.
        this.permissions = EnumSet.allOf(FBSPermission.class);
        this.agencyId = null;
        this.selfServiceUser = false;
        this.accessRights = new HashSet<>();
        this.loanerAccessBranchIds = new HashSet<>();
    }

    public AgencyId getAgencyId()
    {
        return this.agencyId;
    }

    public String getUsername() {
        return username;
    }

    public String getKeycloakUserId() {
        return keycloakUserId;
    }

    public boolean hasAccessRight(final String accessRight)
    {
        return accessRights.contains(accessRight);
    }

    public Set<String> getAccessRights() {
        // Returns a copy, so callers cannot change the user's rights through it.
        return new HashSet<>(accessRights);
    }

    public boolean hasPermission(final FBSPermission... requiredPermissions)
    {
        // With no arguments the list is empty and the result is true.
        return hasPermission(Arrays.asList(requiredPermissions));
    }

    public Set<FBSPermission> getPermissions()
    {
        // The EnumSet overload of copyOf accepts an empty set, unlike the Collection overload used
        // in the constructor.
        return EnumSet.copyOf(this.permissions);
    }

    public void grantOverrideBusinessRulesPermission()
    {
        this.permissions.add(FBSPermission.OVERRIDE_BUSINESS_RULES);
    }

    public boolean hasPermission(final Collection<FBSPermission> requiredPermissions)
    {
        // True only if every required permission is held; an empty requirement gives true.
        return permissions.containsAll(requiredPermissions);
    }

    public boolean hasAccessToLoanerWithPickupBranch(final BranchId pickupBranchId)
    {
        // A null branch always passes; for example, with branches {A}, A gives true and B gives
        // false.
        return (pickupBranchId == null || loanerAccessBranchIds.contains(pickupBranchId));
    }

    public Set<BranchId> getLoanerAccessBranchIds()
    {
        // Returns the live internal set, so a caller's edits change later branch checks.
        return this.loanerAccessBranchIds;
    }

    @Override
    public String toString() {
        // Leaves out keycloakUserId and the self-service flag.
        return "User{" +
                "agencyId=" + agencyId +
                ", username='" + username + '\'' +
                ", permissions=" + permissions +
                ", accessRights=" + accessRights +
                ", loanerAccessBranchIds=" + loanerAccessBranchIds +
                '}';
    }
}
