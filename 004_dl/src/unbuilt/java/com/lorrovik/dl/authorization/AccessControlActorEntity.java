/*
 * Maps one user of an agency together with everything that decides what that user may do. That
 * covers roles held directly, group memberships, branches whose loaner data the user may access,
 * and permissions limited to chosen branches. The branch and permission assignments live in child
 * entities that this class owns through cascade ALL and orphan removal. Editing those lists
 * through the setters here therefore inserts and deletes their rows. The aggregate getters join
 * direct and group-inherited roles and branches into the effective rights that callers check.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.FBSPrincipal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * GET_BY_NAME binds the user id under T_ID and the agency under T_LIBRARY_ID. The two agency-wide
 * queries use the literal name agencyId, which is the same string. FIND_ACTORS_WITH_ROLES uses
 * DISTINCT so that an actor holding several of the requested roles appears only once.
 */
@NamedQueries(
        {
            @NamedQuery(name = AccessControlActorEntity.GET_ROLES_BY_GUID,
                    query = "SELECT actor.roleList"
                            + " FROM AccessControlActorEntity actor"
                            + " WHERE actor.accessControlActorGUID = :" + AccessControlActorEntity.T_ID),
            @NamedQuery(name = AccessControlActorEntity.GET_GROUPS_BY_GUID,
                    query = "SELECT actor.groupList"
                            + " FROM AccessControlActorEntity actor"
                            + " WHERE actor.accessControlActorGUID = :" + AccessControlActorEntity.T_ID),
            @NamedQuery(name = AccessControlActorEntity.GET_BY_NAME,
                    query = "SELECT a FROM AccessControlActorEntity a"
                            + " WHERE a.userId = :" + AccessControlActorEntity.T_ID
                            + " AND a.agencyId = :" + AccessControlActorEntity.T_LIBRARY_ID),
            @NamedQuery(name = AccessControlActorEntity.GET_ALL_BY_AGENCY,
                    query = "SELECT actor FROM AccessControlActorEntity actor"
                            + " WHERE actor.agencyId = :agencyId"),
            @NamedQuery(name = AccessControlActorEntity.GET_IDS_BY_AGENCY,
                    query = "SELECT a.id FROM AccessControlActorEntity a"
                            + " WHERE a.agencyId = :agencyId"),
            @NamedQuery(name = AccessControlActorEntity.GET_BY_GUID,
                    query = "SELECT a FROM AccessControlActorEntity a"
                            + " WHERE a.accessControlActorGUID = :" + AccessControlActorEntity.T_ID),
            @NamedQuery(name = AccessControlActorEntity.GET_BY_GUIDS,
                    query = "SELECT a FROM AccessControlActorEntity a"
                            + " WHERE a.accessControlActorGUID IN (:" + AccessControlActorEntity.T_IDS + ")"),
            @NamedQuery(name = AccessControlActorEntity.GET_ID_BY_GUID,
                    query = "SELECT a.id FROM AccessControlActorEntity a"
                            + " WHERE a.accessControlActorGUID = :" + AccessControlActorEntity.T_ID),
            @NamedQuery(name = AccessControlActorEntity.FIND_ACTORS_WITH_ROLES,
                    query = "SELECT DISTINCT actor"
                            + " FROM AccessControlActorEntity actor"
                            + " JOIN actor.roleList role"
                            + " WHERE role.id IN (:roleIds)")
        }
)
@Entity
@Table(name = "AccessControlActor")
@EntityListeners(AgencyIdVerifier.class)
public class AccessControlActorEntity extends AbstractGenIdtEntity implements FBSPrincipal, IsAgencyResource {
    public static final String GET_BY_NAME = "GET_ACCESS_CONTROL_ACTOR_BY_NAME";
    public static final String GET_ALL_BY_AGENCY = "GET_ALL_ACCESS_CONTROL_ACTOR_BY_AGENCY";
    public static final String GET_BY_GUID = "GET_ACCESS_CONTROL_ACTOR_BY_GUID";
    public static final String GET_BY_GUIDS = "GET_ACCESS_CONTROL_ACTORS_BY_GUIDS";
    public static final String GET_ROLES_BY_GUID = "GET_ROLES_BY_GUID";
    public static final String GET_GROUPS_BY_GUID = "GET_GROUPS_BY_GUID";
    public static final String GET_ID_BY_GUID = "GET_ID_BY_GUID";
    public static final String GET_IDS_BY_AGENCY = "GET_IDS_BY_AGENCY";
    public static final String FIND_ACTORS_WITH_ROLES = "FIND_ACTORS_WITH_ROLES";
    // The same key binds a GUID in the GUID queries and a user id in GET_BY_NAME.
    public static final String T_ID = "Id";
    public static final String T_IDS = "Ids";
    public static final String T_LIBRARY_ID = "agencyId";

    // Left out of every INSERT, so a GUID set on a new actor before it is persisted is not written
    // with the row. The field also isn't filled in by the insert itself.
    @Column(name = "AccessControlActorGUID", insertable = false, columnDefinition = "uniqueidentifier")
    private String accessControlActorGUID;
    // Required, at most 100 characters, and paired with agencyId when an actor is looked up by
    // name.
    @NotNull
    @Size(max = 100)
    private String userId;

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // No cascade is declared, so roles must already be persistent. Removing a role from this list
    // deletes only the assignment row.
    @ManyToMany
    @JoinTable(
            name = "AccessControlActorRoleAssignment",
            joinColumns =
                    {
                        @JoinColumn(name = "AccessControlActor_Id", nullable = false, updatable = false)
                    },
            inverseJoinColumns =
                    {
                        @JoinColumn(name = "Role_Id", nullable = false, updatable = false)
                    })
    private List<RoleEntity> roleList = new ArrayList<>();

    // Group links behave the same way as role links: no cascade, and only the join rows change.
    @ManyToMany
    @JoinTable(
            name = "AccessControlActorGroupAssignment",
            joinColumns =
                    {
                        @JoinColumn(name = "AccessControlActor_Id", nullable = false, updatable = false)
                    },
            inverseJoinColumns =
                    {
                        @JoinColumn(name = "Group_Id", nullable = false, updatable = false)
                    })
    private List<GroupEntity> groupList = new ArrayList<>();

    // The child's accessControlActorEntity field owns the foreign key. Removing an element deletes
    // its row, and saving or deleting the actor cascades to the children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accessControlActorEntity", orphanRemoval = true)
    private List<AccessControlActorPickupBranchAssignmentEntity> accessControlActorPickupBranchAssignmentEntities
            = new ArrayList<>();

    // Holds at most one entry per PermissionWithBranch as long as entries are added only through
    // setPermissionWithBranch.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "accessControlActorEntity", orphanRemoval = true)
    private List<AccessControlActorPermissionWithBranchAssignmentEntity>
            accessControlActorPermissionWithBranchAssignmentEntities = new ArrayList<>();

    public AccessControlActorEntity() {
    }

    // Sets user and agency, which are the two fields validation requires.
    public AccessControlActorEntity(String uId, AgencyId libId) {
        setUserId(uId);
        setAgencyId(libId);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String name) {
        userId = name;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId libraryId) {
        agencyId = libraryId;
    }

    public void setAccessControlActorGUID(String accessControlActorGUID) {
        this.accessControlActorGUID = accessControlActorGUID;
    }

    public String getAccessControlActorGUID() {
        return accessControlActorGUID;
    }

    public List<RoleEntity> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RoleEntity> roleList) {
        this.roleList = roleList;
    }

    public void addRole(RoleEntity role) {
        if (roleList == null) {
            roleList = new ArrayList<>();
        }
        roleList.add(role);
    }

    public List<GroupEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupEntity> groupList) {
        this.groupList = groupList;
    }

    public void addGroup(GroupEntity group) {
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        groupList.add(group);
    }

    // Builds a new list from the child rows on every call, so changes to the returned list are not
    // saved. Use setLoanerDataAccessBranchIds instead.
    public List<BranchId> getLoanerDataAccessBranchIds() {
        return accessControlActorPickupBranchAssignmentEntities.stream()
                .map(AccessControlActorPickupBranchAssignmentEntity::getBranchId).collect(Collectors.toList());
    }

    // A read-only view; permission branches change only through setPermissionWithBranch.
    public List<AccessControlActorPermissionWithBranchAssignmentEntity> getPermissionsWithBranchesAssignmentEntities() {
        return Collections.unmodifiableList(accessControlActorPermissionWithBranchAssignmentEntities);
    }

    // Clears and refills the managed collection instead of swapping it, so that orphan removal
    // deletes the old rows. Example: with [A, B] stored, setting [B, C] removes both old rows and
    // inserts new rows for B and C. Passing null removes them all.
    public void setLoanerDataAccessBranchIds(List<BranchId> loanerDataAccessBranchIds) {
        if (loanerDataAccessBranchIds != null) {
            accessControlActorPickupBranchAssignmentEntities.clear();
            accessControlActorPickupBranchAssignmentEntities.addAll(
                    loanerDataAccessBranchIds.stream()
                            .map(branch -> new AccessControlActorPickupBranchAssignmentEntity(this, branch))
                            .collect(Collectors.toList()));
        } else {
            accessControlActorPickupBranchAssignmentEntities.clear();
        }
    }

    // Matches on the enum constant. It updates the branch list of an existing assignment for that
    // permission, or otherwise adds a new assignment owned by this actor. On the new-assignment
    // path the constructor wraps the list, so null branch ids throw NullPointerException there.
    public void setPermissionWithBranch(List<BranchId> permissionBranchIds,
                                        PermissionWithBranch permissionWithBranch) {
        AccessControlActorPermissionWithBranchAssignmentEntity permissionWithBranchAssignment
                = accessControlActorPermissionWithBranchAssignmentEntities.stream()
                .filter(p -> p.getPermission() == permissionWithBranch)
                .findFirst()
                .orElse(null);

        if (permissionWithBranchAssignment != null) {
            permissionWithBranchAssignment.setBranchIds(permissionBranchIds);
        } else {
            accessControlActorPermissionWithBranchAssignmentEntities.add(
                    new AccessControlActorPermissionWithBranchAssignmentEntity(this,
                            permissionBranchIds, permissionWithBranch));
        }

    }

    // Returns only the actor's own branches when the group list is null. Otherwise it returns
    // group branches first, then the actor's, with duplicates dropped through BranchId.equals.
    // Example: groups give [A, B] and the actor has [B, C], so the result is [A, B, C].
    public List<BranchId> getActorAndUserGroupsLoanerAccessBranchIds() {
        if (getGroupList() == null) {
            return this.getLoanerDataAccessBranchIds();
        }

        Stream<BranchId> userGroupBranchesAccess = getGroupList().stream()
                .map(GroupEntity::getLoanerDataAccessBranchIds)
                .flatMap(Collection::stream);
        if (this.getLoanerDataAccessBranchIds() == null) {
            return userGroupBranchesAccess.collect(Collectors.toList());
        }

        return Stream.concat(
                        userGroupBranchesAccess,
                        this.getLoanerDataAccessBranchIds().stream())
                .distinct()
                .collect(Collectors.toList());
    }

    // Removes duplicate roles before expanding them, so a role held both directly and through a
    // group counts once. Permissions are not deduplicated afterwards: two different roles sharing
    // a permission put it in the list twice. Each stored permission name is turned back into an
    // FBSPermission through valueOf.
    public List<FBSPermission> getAllPermissionsForActor() {
        return Stream.concat(getRoleList().stream(), getGroupList().stream()
                        .map(GroupEntity::getRoleList)
                        .flatMap(Collection::stream))
                .distinct()
                .map(RoleEntity::getPermissions)
                .flatMap(Collection::stream)
                .map(PermissionEntity::getPermissionName)
                .map(FBSPermission::valueOf)
                .collect(Collectors.toList());
    }

    // Uses the same role merging as getAllPermissionsForActor but collects each role's
    // access-right enum values, with duplicates kept.
    public List<FBSAccessRights> getAllAccessRightsForActor() {
        return Stream.concat(getRoleList().stream(), getGroupList().stream()
                        .map(GroupEntity::getRoleList)
                        .flatMap(Collection::stream))
                .distinct()
                .map(RoleEntity::getAccessRights)
                .flatMap(Collection::stream)
                .map(AccessRightEntity::getRightsName)
                .collect(Collectors.toList());
    }
}
