/*
 * Persists one pickup branch linked to an access-control actor, as one row per actor and branch in
 * AccessControlActorPickupBranchAssignment. Its named queries read the branch ids for one actor,
 * read assignment ids for many actors, and bulk-delete every assignment for a given branch. The
 * parameter-name constants below are the names those queries bind. This entity declares its own
 * identity-generated id rather than extending a base entity class.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.BranchId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@NamedQueries({
        // This query returns BranchId values rather than entities, so its result list holds only
        // the branch column.
        @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.GET_BRANCHES_BY_ACTOR_ID, query = "SELECT access.branchId FROM AccessControlActorPickupBranchAssignmentEntity access WHERE access.accessControlActorEntity.id = :Id"),
        @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.GET_IDS_BY_ACTOR_IDS, query = "SELECT access.id FROM AccessControlActorPickupBranchAssignmentEntity access WHERE access.accessControlActorEntity.id IN (:ids)"),
        @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.DELETE_ACCESS_TO_BRANCH, query = "DELETE FROM AccessControlActorPickupBranchAssignmentEntity WHERE branchId = :branchISIL")
})

@Entity
@Table(name = "AccessControlActorPickupBranchAssignment")
public class AccessControlActorPickupBranchAssignmentEntity {
    public static final String GET_BRANCHES_BY_ACTOR_ID = "GET_BRANCHES_BY_ACTOR_ID";
    public static final String GET_IDS_BY_ACTOR_IDS = "GET_IDS_BY_ACTOR_IDS";
    public static final String DELETE_ACCESS_TO_BRANCH = "AccessControlActorPickupBranchAssignmentEntity.DELETE_ACCESS_TO_BRANCH";

    // These values must stay equal to the Id, ids and branchISIL placeholders written in the
    // queries above.
    public static final String ID_PARAM = "Id";
    public static final String IDS_PARAM = "ids";
    public static final String BRANCH_ID_PARAM = "branchISIL";

    @Id
    @Column(name = "Id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne
    @JoinColumn(name = "AccessControlActorId", referencedColumnName = "Id")
    private AccessControlActorEntity accessControlActorEntity;

    @Column(name = "BranchISIL")
    private BranchId branchId;

    public AccessControlActorPickupBranchAssignmentEntity(AccessControlActorEntity accessControlActorEntity, BranchId branchId) {
        this.accessControlActorEntity = accessControlActorEntity;
        this.branchId = branchId;
    }

    public AccessControlActorPickupBranchAssignmentEntity() {
        // no args.
    }

    public AccessControlActorEntity getAccessControlActorEntity() {
        return accessControlActorEntity;
    }

    public void setAccessControlActorEntity(AccessControlActorEntity accessControlActorEntity) {
        this.accessControlActorEntity = accessControlActorEntity;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public Long getId() {
        return id;
    }

    // Assigns the id directly, bypassing the database identity generation otherwise used on
    // insert.
    public void forceId(Long id) {
        this.id = id;
    }
}
