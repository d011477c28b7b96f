/*
 * Maps one link between an actor and one branch whose loaner data that actor may access.
 * AccessControlActorEntity.setLoanerDataAccessBranchIds builds these rows, and orphan removal on
 * the actor's collection deletes them. The named queries read branches or row ids by actor. They
 * can also delete every link to a branch in one statement, with parameter names given by the
 * constants below.
 */
package com.lorrovik.dl.authorization;

import com.lorrovik.dl.api.identifiers.BranchId;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@NamedQueries(
        {
            @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.GET_BRANCHES_BY_ACTOR_ID,
                    query = "SELECT access.branchId"
                            + " FROM AccessControlActorPickupBranchAssignmentEntity access"
                            + " WHERE access.accessControlActorEntity.id = :Id"),
            @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.GET_IDS_BY_ACTOR_IDS,
                    query = "SELECT access.id"
                            + " FROM AccessControlActorPickupBranchAssignmentEntity access"
                            + " WHERE access.accessControlActorEntity.id IN (:ids)"),
            @NamedQuery(name = AccessControlActorPickupBranchAssignmentEntity.DELETE_ACCESS_TO_BRANCH,
                    query = "DELETE FROM AccessControlActorPickupBranchAssignmentEntity WHERE branchId = :branchISIL")
        }
)
@Entity
@Table(name = "AccessControlActorPickupBranchAssignment")
public class AccessControlActorPickupBranchAssignmentEntity {
    public static final String GET_BRANCHES_BY_ACTOR_ID = "GET_BRANCHES_BY_ACTOR_ID";
    public static final String GET_IDS_BY_ACTOR_IDS = "GET_IDS_BY_ACTOR_IDS";
    // Runs as a bulk DELETE, so actors already loaded in the persistence context still hold the
    // removed children until they are refreshed or reloaded.
    public static final String DELETE_ACCESS_TO_BRANCH =
            "AccessControlActorPickupBranchAssignmentEntity.DELETE_ACCESS_TO_BRANCH";
    public static final String ID_PARAM = "Id";
    public static final String IDS_PARAM = "ids";
    public static final String BRANCH_ID_PARAM = "branchISIL";

    // The database assigns the id on insert, because this class declares its own identity column
    // instead of extending AbstractGenIdtEntity.
    @Id
    @Column(name = "Id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne
    @JoinColumn(name = "AccessControlActorId", referencedColumnName = "Id")
    private AccessControlActorEntity accessControlActorEntity;
    // Duplicate branches for one actor are not rejected here: each entry passed to the actor's
    // setter becomes its own row.
    @Column(name = "BranchISIL")
    private BranchId branchId;

    public AccessControlActorPickupBranchAssignmentEntity(AccessControlActorEntity accessControlActor,
                                                          BranchId branchId) {
        this.accessControlActorEntity = accessControlActor;
        this.branchId = branchId;
    }

    public AccessControlActorPickupBranchAssignmentEntity() {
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

    // Writes the identifier directly. Outside the identity column this is the only place that
    // assigns it.
    public void forceId(Long id) {
        this.id = id;
    }
}
