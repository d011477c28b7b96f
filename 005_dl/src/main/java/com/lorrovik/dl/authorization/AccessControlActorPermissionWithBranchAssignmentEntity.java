/*
 * Persists one permission granted to an access-control actor together with the branches it applies
 * to. The permission is one row in AccessControlActorPermissionWithBranchAssignment, and each
 * branch is one row in PermissionWithBranchToBranchAssignment. Two named queries look records up
 * by actor: one loads whole entities for a single actor, the other returns only ids for many
 * actors. Lifecycle events for the entity go to AuditTrailEntityListener.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AuditTrailEntityListener;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Collections;
import java.util.List;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@NamedQueries({
    // Both queries match on the id of the linked actor. The first binds a single value to the
    // parameter Id and the second binds a collection to ids, so callers must use these exact
    // parameter names.
    @NamedQuery(name = AccessControlActorPermissionWithBranchAssignmentEntity.FIND_BY_ACCESS_CONTROL_ACTOR_ID, query = "SELECT permission FROM AccessControlActorPermissionWithBranchAssignmentEntity permission WHERE permission.accessControlActorEntity.id = :Id"),
    @NamedQuery(name = AccessControlActorPermissionWithBranchAssignmentEntity.FIND_IDS_BY_ACTOR_IDS, query = "SELECT permission.id FROM AccessControlActorPermissionWithBranchAssignmentEntity permission WHERE permission.accessControlActorEntity.id IN (:ids)")
})
@Entity
@Table(name = "AccessControlActorPermissionWithBranchAssignment")
@EntityListeners(AuditTrailEntityListener.class)
public class AccessControlActorPermissionWithBranchAssignmentEntity extends AbstractGenIdtEntity {
    public static final String FIND_BY_ACCESS_CONTROL_ACTOR_ID = "AccessControlActorPermissionWithBranchAssignmentEntity.findByAccessControlActorId";
    public static final String FIND_IDS_BY_ACTOR_IDS = "AccessControlActorPermissionWithBranchAssignmentEntity.findIdsByActorIds";

    // Branch ids are loaded lazily by a separate select when the list is first touched, so reading
    // them outside an open persistence context can fail.
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "PermissionWithBranchToBranchAssignment", joinColumns = @JoinColumn(name = "AccessControlActorPermissionWithBranchAssignmentId"))
    @Column(name = "BranchISIL")
    @Fetch(FetchMode.SELECT)
    private List<BranchId> branchIds;

    // Stored by enum constant name, so renaming a PermissionWithBranch constant stops rows saved
    // under the old name from being read.
    @Enumerated(EnumType.STRING)
    @Column(name = "Permission")
    @NotNull
    private PermissionWithBranch permission;

    @ManyToOne
    @JoinColumn(name = "AccessControlActorId", referencedColumnName = "Id")
    private AccessControlActorEntity accessControlActorEntity;

    public AccessControlActorPermissionWithBranchAssignmentEntity(
            AccessControlActorEntity accessControlActorEntity,
            List<BranchId> branchIds,
            PermissionWithBranch permission) {
        this.accessControlActorEntity = accessControlActorEntity;
        // The caller's list is wrapped as a read-only view and must not be null, because
        // Collections.unmodifiableList rejects null.
        this.branchIds = Collections.unmodifiableList(branchIds);
        this.permission = permission;
    }

    public AccessControlActorPermissionWithBranchAssignmentEntity() {
        // No args constructor
    }

    public AccessControlActorEntity getAccessControlActorEntity() {
        return accessControlActorEntity;
    }

    public void setAccessControlActorEntity(AccessControlActorEntity accessControlActorEntity) {
        this.accessControlActorEntity = accessControlActorEntity;
    }

    public List<BranchId> getBranchIds() {
        // Returns a read-only view over the stored list, so callers cannot add or remove branches
        // through this getter.
        return Collections.unmodifiableList(branchIds);
    }

    public void setBranchIds(List<BranchId> branchIds) {
        // Stores the given list itself without wrapping it, so later changes to that list are seen
        // by the entity.
        this.branchIds = branchIds;
    }

    public PermissionWithBranch getPermission() {
        return permission;
    }

    public void setPermission(PermissionWithBranch permission) {
        this.permission = permission;
    }
}
