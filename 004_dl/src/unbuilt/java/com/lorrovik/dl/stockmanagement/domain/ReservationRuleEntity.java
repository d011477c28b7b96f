/*
 * Maps a reservation rule owned by one branch and linked to a set of further branches through the
 * ReservationRule_Branch join table. Named JPQL queries find and delete rules by owner branch, and
 * native SQL queries clear join-table rows and build per-branch checksums. The checksum query
 * fills BranchChecksum objects through the SqlResultSetMapping declared on the class. The nested
 * NamedQuery enum exposes three of these queries by name to code that takes an
 * AbstractEntity.NamedQuery.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.cachereloader.checksums.BranchChecksum;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Table(name = "ReservationRule")
@Entity(name = "ReservationRule")
@NamedQueries({
        // Matches on the owner's branchId and compares deleted with 0, while the two fetch queries
        // below compare it with false.
        @javax.persistence.NamedQuery(
                name = ReservationRuleEntity.FIND_RESERVATIONRULES_BY_BRANCHID,
                query = "SELECT rre FROM ReservationRule rre WHERE rre.ownerBranch.branchId=:" + ReservationRuleEntity.BRANCH_ID + " AND rre.deleted = 0"),
        @javax.persistence.NamedQuery(
                name = ReservationRuleEntity.FIND_RESERVATIONRULE_IDS_BY_BRANCH_IDS,
                query = "SELECT rre.id FROM ReservationRule rre WHERE rre.ownerBranch.branchId IN (:" + ReservationRuleEntity.BRANCH_IDS + ")"),
        @javax.persistence.NamedQuery(
                name = ReservationRuleEntity.DELETE_RESERVATION_RULES_FOR_BRANCH,
                query = "DELETE FROM ReservationRule WHERE ownerBranch.id=:" + ReservationRuleEntity.BRANCH_ID),
        @javax.persistence.NamedQuery(
                name = ReservationRuleEntity.FETCH_RESERVATION_RULES_BY_BRANCH,
                query = "SELECT rr FROM ReservationRule rr "
                        + "WHERE rr.ownerBranch.branchId = :branchId "
                        + "  AND rr.ownerBranch.deleted = false "
                        + "  AND rr.deleted = false"),
        @javax.persistence.NamedQuery(
                name = ReservationRuleEntity.FETCH_ALL_RESERVATION_RULES,
                query = "SELECT rr FROM ReservationRule rr "
                        + "WHERE rr.ownerBranch.deleted = false "
                        + "  AND rr.deleted = false")
})
@NamedNativeQueries({
        // Removes join rows where the given branch is a linked branch, and also every link of
        // rules that branch owns. Running it before DELETE_RESERVATION_RULES_FOR_BRANCH clears the
        // links of the rules that delete then removes.
        @NamedNativeQuery(
                name = ReservationRuleEntity.DELETE_ALL_BRANCH_CONNECTIONS_FOR_BRANCH,
                query = "DELETE FROM ReservationRule_Branch "
                        + "WHERE BranchId = :" + ReservationRuleEntity.BRANCH_ID + " "
                        + "OR ReservationRuleId IN ( "
                        + "SELECT res.Id FROM ReservationRule res "
                        + "WHERE res.BranchId = :" + ReservationRuleEntity.BRANCH_ID + " "
                        + ")"),
        @NamedNativeQuery(
                name = ReservationRuleEntity.FETCH_CHECKSUMS_BY_BRANCH,
                query = "SELECT b.BranchISIL, " +
                        "CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(cd.Id, cd.ModifiedTime)),0) AS NVARCHAR) + N',' " +
                        "+ CAST(COUNT(cd.Id) AS NVARCHAR) AS Checksum " +
                        "FROM ReservationRule cd " +
                        "INNER JOIN Branch b ON b.Id = cd.BranchId " +
                        "GROUP BY b.BranchISIL",
                resultClass = BranchChecksum.class,
                resultSetMapping = ReservationRuleEntity.BRANCH_CHECKSUM_MAPPING_NAME)
})
@SqlResultSetMapping(
        name = ReservationRuleEntity.BRANCH_CHECKSUM_MAPPING_NAME,
        classes = @ConstructorResult(
                targetClass = BranchChecksum.class,
                columns = {
                        @ColumnResult(name = "BranchISIL"),
                        @ColumnResult(name = "Checksum")
                }
        )
)
public class ReservationRuleEntity extends AbstractGenIdtEntity {
    public static final String FIND_RESERVATIONRULES_BY_BRANCHID =
            "ReservationRuleEntity.findReservationrulesByBranchid";

    public static final String FIND_RESERVATIONRULE_IDS_BY_BRANCH_IDS =
            "ReservationRuleEntity.findReservationruleIdsByBranchIds";

    public static final String DELETE_ALL_BRANCH_CONNECTIONS_FOR_BRANCH =
            "ReservationRuleEntity.deleteAllBranchConnectionsForBranch";

    public static final String DELETE_RESERVATION_RULES_FOR_BRANCH =
            "ReservationRuleEntity.deleteReservationRulesForBranch";

    // Parameter name for the owner-branch queries. The two fetch queries bind a literal branchId
    // instead.
    public static final String BRANCH_ID = "BRANCH_ID";
    public static final String BRANCH_IDS = "branchIds";

    public static final String FETCH_CHECKSUMS_BY_BRANCH =
            "ReservationRuleEntity.fetchChecksumsByBranch";

    public static final String FETCH_RESERVATION_RULES_BY_BRANCH =
            "ReservationRuleEntity.fetchReservationRulesByBranch";

    public static final String FETCH_ALL_RESERVATION_RULES =
            "ReservationRuleEntity.fetchAllReservationRules";

    public static final String BRANCH_CHECKSUM_MAPPING_NAME =
            "ReservationRuleCache.BranchChecksum";

    // Lists the queries reachable through the shared NamedQuery interface; the find and delete
    // queries are used through their string constants.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_CHECKSUMS_BY_BRANCH(ReservationRuleEntity.FETCH_CHECKSUMS_BY_BRANCH),
        FETCH_RESERVATION_RULES_BY_BRANCH(ReservationRuleEntity.FETCH_RESERVATION_RULES_BY_BRANCH),
        FETCH_ALL_RESERVATION_RULES(ReservationRuleEntity.FETCH_ALL_RESERVATION_RULES);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return this.queryName;
        }
    }

    // Branches linked to this rule. Only refresh cascades to them, so saving or removing the rule
    // never saves or removes a branch.
    @ManyToMany(cascade = CascadeType.REFRESH)
    @JoinTable(name = "ReservationRule_Branch",
            joinColumns = //
            @JoinColumn(name = "ReservationRuleId",
                    referencedColumnName = "id"),
            inverseJoinColumns = //
            @JoinColumn(name = "BranchId",
                    referencedColumnName = "id"))
    private Set<BranchEntity> reservationBranches;

    // The branch that owns the rule. It is required and loaded with the rule, and the owner-branch
    // queries match on it.
    @NotNull
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "BranchId", referencedColumnName = "Id")
    private BranchEntity ownerBranch;

    /**
     * @return the ownerBranch
     */
    public BranchEntity getOwnerBranch() {
        return ownerBranch;
    }

    /**
     * @param ownerBranch the ownerBranch to set
     */
    public void setOwnerBranch(BranchEntity ownerBranch) {
        this.ownerBranch = ownerBranch;
    }

    /**
     * @return the reservationBranches
     */
    public Set<BranchEntity> getReservationBranches() {
        // Returns the field itself, not a copy. It is null on a new entity until the setter is
        // called.
        return reservationBranches;
    }

    /**
     * @param reservationBranches the reservationBranches to set
     */
    public void setReservationBranches(Set<BranchEntity> reservationBranches) {
        this.reservationBranches = reservationBranches;
    }
}
