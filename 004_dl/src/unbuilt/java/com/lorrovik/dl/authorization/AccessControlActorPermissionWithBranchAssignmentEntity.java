/*
 * Maps one permission given to one actor, together with the branches it covers. The branch ids are
 * stored in PermissionWithBranchToBranchAssignment and the permission by its enum name.
 * AccessControlActorEntity creates and updates these rows through setPermissionWithBranch and owns
 * them through cascade and orphan removal. AuditTrailEntityListener is registered as the entity
 * listener.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AuditTrailEntityListener;

import java.util.Collections;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Both queries bind their parameters under the literal names Id and ids, since no constants are
 * declared for them.
 */
@NamedQueries(
        {
            @NamedQuery(name = AccessControlActorPermissionWithBranchAssignmentEntity.FIND_BY_ACCESS_CONTROL_ACTOR_ID,
                    query = "SELECT permission"
                            + " FROM AccessControlActorPermissionWithBranchAssignmentEntity permission"
                            + " WHERE permission.accessControlActorEntity.id = :Id"),
            @NamedQuery(name = AccessControlActorPermissionWithBranchAssignmentEntity.FIND_IDS_BY_ACTOR_IDS,
                    query = "SELECT permission.id"
                            + " FROM AccessControlActorPermissionWithBranchAssignmentEntity permission"
                            + " WHERE permission.accessControlActorEntity.id IN (:ids)")
        }
)
@Entity
@Table(name = "AccessControlActorPermissionWithBranchAssignment")
@EntityListeners(AuditTrailEntityListener.class)
public class AccessControlActorPermissionWithBranchAssignmentEntity extends AbstractGenIdtEntity {
    public static final String FIND_BY_ACCESS_CONTROL_ACTOR_ID =
            "AccessControlActorPermissionWithBranchAssignmentEntity.findByAccessControlActorId";
    public static final String FIND_IDS_BY_ACTOR_IDS =
            "AccessControlActorPermissionWithBranchAssignmentEntity.findIdsByActorIds";

    // Loaded with its own SELECT the first time it is accessed, not together with the assignment.
    @ElementCollection(fetch = FetchType.LAZY)
    @CollectionTable(name = "PermissionWithBranchToBranchAssignment",
    joinColumns = @JoinColumn(name = "AccessControlActorPermissionWithBranchAssignmentId"))
    @Column(name = "BranchISIL")
    @Fetch(FetchMode.SELECT)
    private List<BranchId> branchIds;

    // Stored as the constant's name, so renaming a PermissionWithBranch constant leaves existing
    // rows unreadable.
    @Enumerated(EnumType.STRING)
    @Column(name = "Permission")
    @NotNull
    private PermissionWithBranch permission;

    // The owning side of the actor's mappedBy collection; this field decides the
    // AccessControlActorId value that is written.
    @ManyToOne
    @JoinColumn(name = "AccessControlActorId", referencedColumnName = "Id")
    private AccessControlActorEntity accessControlActorEntity;

    // Keeps a read-only view of the caller's list rather than a copy, so later changes to that
    // list show through. Null branch ids throw NullPointerException.
    public AccessControlActorPermissionWithBranchAssignmentEntity(AccessControlActorEntity accessControlActorEntity,
                                                                  List<BranchId> branchIds,
                                                                  PermissionWithBranch permission) {
        this.accessControlActorEntity = accessControlActorEntity;
        this.branchIds = Collections.unmodifiableList(branchIds);
        this.permission = permission;
    }

    public AccessControlActorPermissionWithBranchAssignmentEntity() {
    }

    public AccessControlActorEntity getAccessControlActorEntity() {
        return accessControlActorEntity;
    }

    public void setAccessControlActorEntity(AccessControlActorEntity accessControlActorEntity) {
        this.accessControlActorEntity = accessControlActorEntity;
    }

    // Wraps the list again on every read; throws NullPointerException while branchIds is null, as
    // it is after the no-argument constructor.
    public List<BranchId> getBranchIds() {
        return Collections.unmodifiableList(branchIds);
    }

    // Stores the caller's list as given, unlike the constructor, so it stays changeable through
    // the caller's reference.
    public void setBranchIds(List<BranchId> branchIds) {
        this.branchIds = branchIds;
    }

    public PermissionWithBranch getPermission() {
        return permission;
    }

    public void setPermission(PermissionWithBranch permission) {
        this.permission = permission;
    }
}
