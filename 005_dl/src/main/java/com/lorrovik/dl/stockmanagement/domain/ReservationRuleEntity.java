/*
 * Maps a reservation rule to the ReservationRule table, with one required owning branch and a set
 * of further branches linked through the ReservationRule_Branch join table. The annotations also
 * carry the rule's JPQL and native queries, and the static string constants tie each query's name
 * to its parameter names. The checksum query returns one string per branch ISIL, built into
 * BranchChecksum objects through the SqlResultSetMapping declared here. The nested enum lists
 * three of the query names so they can be looked up through the shared AbstractEntity.NamedQuery
 * interface.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.cachereloader.checksums.BranchChecksum;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Set;

/**
 * Entität für eine Reservierungsregel
 */
@NamedQueries({
        // Soft-deleted rules are left out here. The parameter is named by the BRANCH_ID constant,
        // so callers bind "BRANCH_ID", not "branchId".
        @jakarta.persistence.NamedQuery(name = ReservationRuleEntity.FIND_RESERVATIONRULES_BY_BRANCHID, query = "SELECT rre FROM ReservationRule rre WHERE rre.ownerBranch.branchId=:" + ReservationRuleEntity.BRANCH_ID + " AND rre.deleted = false"),
        @jakarta.persistence.NamedQuery(name = ReservationRuleEntity.FIND_RESERVATIONRULE_IDS_BY_BRANCH_IDS, query = "SELECT rre.id FROM ReservationRule rre WHERE rre.ownerBranch.branchId IN (:"
                + ReservationRuleEntity.BRANCH_IDS + ")"),
        @jakarta.persistence.NamedQuery(name = ReservationRuleEntity.DELETE_RESERVATION_RULES_FOR_BRANCH, query = "DELETE FROM ReservationRule WHERE ownerBranch.id=:" + ReservationRuleEntity.BRANCH_ID),
        @jakarta.persistence.NamedQuery(name = ReservationRuleEntity.FETCH_RESERVATION_RULES_BY_BRANCH, query =
                "SELECT rr FROM ReservationRule rr WHERE rr.ownerBranch.branchId = :branchId "
                + "  AND rr.ownerBranch.deleted = false "
                + "  AND rr.deleted = false"),
        @jakarta.persistence.NamedQuery(name = ReservationRuleEntity.FETCH_ALL_RESERVATION_RULES, query =
                "SELECT rr FROM ReservationRule rr WHERE rr.ownerBranch.deleted = false "
                + "  AND rr.deleted = false")
})
@NamedNativeQueries({
        // Removes the join rows that point at the branch as a linked branch, and also those
        // belonging to rules the branch owns. Running it before
        // DELETE_RESERVATION_RULES_FOR_BRANCH means no join row keeps a ReservationRuleId whose
        // rule has been removed.
        @NamedNativeQuery(name = ReservationRuleEntity.DELETE_ALL_BRANCH_CONNECTIONS_FOR_BRANCH, query = "DELETE FROM ReservationRule_Branch WHERE BranchId = :" + ReservationRuleEntity.BRANCH_ID
                + " OR ReservationRuleId IN ( SELECT res.Id FROM ReservationRule res WHERE res.BranchId = :" + ReservationRuleEntity.BRANCH_ID + " )"),
        @NamedNativeQuery(name = ReservationRuleEntity.FETCH_CHECKSUMS_BY_BRANCH, query =
                "SELECT b.BranchISIL, "
                + "CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(cd.Id, cd.ModifiedTime)),0) AS NVARCHAR) + N',' + "
                + "CAST(COUNT(cd.Id) AS NVARCHAR) AS Checksum "
                + "FROM ReservationRule cd "
                + "INNER JOIN Branch b ON b.Id = cd.BranchId "
                + "GROUP BY b.BranchISIL",
                resultClass = BranchChecksum.class, resultSetMapping = ReservationRuleEntity.BRANCH_CHECKSUM_MAPPING_NAME),
})
@SqlResultSetMapping(name = ReservationRuleEntity.BRANCH_CHECKSUM_MAPPING_NAME,
        classes = {
                @ConstructorResult(targetClass = BranchChecksum.class,
                        columns = {
                                @ColumnResult(name = "BranchISIL"),
                                @ColumnResult(name = "Checksum")
                        })
        }
)
@Entity(name = "ReservationRule")
@Table(name = "ReservationRule")
public class ReservationRuleEntity extends AbstractGenIdtEntity {

    // These constants are referenced inside the annotations, so they must stay compile-time
    // constant strings.
    public static final String FIND_RESERVATIONRULES_BY_BRANCHID = "ReservationRuleEntity.findReservationrulesByBranchid";
    public static final String FIND_RESERVATIONRULE_IDS_BY_BRANCH_IDS = "ReservationRuleEntity.findReservationruleIdsByBranchIds";

    public static final String DELETE_ALL_BRANCH_CONNECTIONS_FOR_BRANCH = "ReservationRuleEntity.deleteAllBranchConnectionsForBranch";
    public static final String DELETE_RESERVATION_RULES_FOR_BRANCH = "ReservationRuleEntity.deleteReservationRulesForBranch";
    // This is the parameter name shared by the branch-id queries and the native branch-connection
    // delete.
    public static final String BRANCH_ID = "BRANCH_ID";
    public static final String BRANCH_IDS = "branchIds";
    public static final String FETCH_CHECKSUMS_BY_BRANCH = "ReservationRuleEntity.fetchChecksumsByBranch";
    public static final String FETCH_RESERVATION_RULES_BY_BRANCH = "ReservationRuleEntity.fetchReservationRulesByBranch";
    public static final String FETCH_ALL_RESERVATION_RULES = "ReservationRuleEntity.fetchAllReservationRules";
    public static final String BRANCH_CHECKSUM_MAPPING_NAME = "ReservationRuleCache.BranchChecksum";
    // Only REFRESH cascades to the linked branches, so persisting or removing a rule never
    // persists or removes a BranchEntity. Only the join-table rows change.
    @ManyToMany(cascade = CascadeType.REFRESH)
    @JoinTable(name = "ReservationRule_Branch",
            joinColumns =
            @JoinColumn(name = "ReservationRuleId", referencedColumnName = "id"),
            inverseJoinColumns =
            @JoinColumn(name = "BranchId", referencedColumnName = "id"))
    private Set<BranchEntity> reservationBranches;
    // The owning branch is required in both validation and mapping, and it is loaded together with
    // the rule. Its column BranchId is the one the native queries read as res.BranchId and
    // cd.BranchId.
    @NotNull
    @ManyToOne(optional = false, fetch = FetchType.EAGER)
    @JoinColumn(name = "BranchId", referencedColumnName = "Id")
    private BranchEntity ownerBranch;

    public BranchEntity getOwnerBranch() {
        return ownerBranch;
    }

    public void setOwnerBranch(BranchEntity ownerBranch) {
        this.ownerBranch = ownerBranch;
    }

    // Returns the stored set as it is, which is null on a new instance until it is set or loaded.
    public Set<BranchEntity> getReservationBranches() {
        return reservationBranches;
    }

    public void setReservationBranches(Set<BranchEntity> reservationBranches) {
        this.reservationBranches = reservationBranches;
    }

    // Lists three of the query names. The other named queries are reached through the string
    // constants only.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_CHECKSUMS_BY_BRANCH(ReservationRuleEntity.FETCH_CHECKSUMS_BY_BRANCH),
        FETCH_RESERVATION_RULES_BY_BRANCH(ReservationRuleEntity.FETCH_RESERVATION_RULES_BY_BRANCH),
        FETCH_ALL_RESERVATION_RULES(ReservationRuleEntity.FETCH_ALL_RESERVATION_RULES),

        ;

        /**
         * Holds the JPA query name that the enum constant was built with.
         */
        private String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

}
