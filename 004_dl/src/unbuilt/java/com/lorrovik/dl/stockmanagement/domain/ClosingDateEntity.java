/*
 * Persistent closing date for a branch: each row ties one calendar day to an owning BranchEntity,
 * with an optional description. A unique constraint allows each day only once per branch. The
 * class declares the JPQL lookups and bulk delete for these rows, plus a native checksum query
 * whose rows are mapped onto BranchChecksum through a constructor result. The string constants
 * name those queries, and the nested enum wraps the same strings for callers that take an
 * AbstractEntity.NamedQuery.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.cachereloader.checksums.BranchChecksum;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The two list queries skip rows whose own deleted flag or whose branch's deleted flag is true;
 * the id lookup and the bulk delete ignore both flags. As in standard JPA, the bulk delete runs in
 * the database without touching loaded entities or lifecycle listeners.
 */
@Table(name = "ClosingDate",
       uniqueConstraints = @UniqueConstraint(name = "UK_ClosingDate",
                                             columnNames = {"BranchId", "closingDate"}))
@NamedQueries({@javax.persistence.NamedQuery(name = ClosingDateEntity.FETCH_CLOSINGDATE_IDS_FOR_BRANCHES, query = "SELECT cd.id "
                                                                               + "FROM ClosingDate cd "
                                                                               + "WHERE cd.ownerBranch.id IN (:branchIds)"),
               @javax.persistence.NamedQuery(name = ClosingDateEntity.DELETE_CLOSINGDATES_FOR_BRANCH, query = "DELETE "
                                                                          + "FROM ClosingDate "
                                                                          + "WHERE ownerBranch.id = :branchId"),
               @javax.persistence.NamedQuery(name = ClosingDateEntity.FETCH_CLOSING_DATES_BY_BRANCH, query = "SELECT cd "
                                                                         + "FROM ClosingDate cd "
                                                                         + "WHERE cd.ownerBranch.branchId = :branchId "
                                                                         + "  AND cd.ownerBranch.deleted = false "
                                                                         + "  AND cd.deleted = false"),
               @javax.persistence.NamedQuery(name = ClosingDateEntity.FETCH_ALL_CLOSING_DATES, query = "SELECT cd "
                                                                   + "FROM ClosingDate cd "
                                                                   + "WHERE cd.ownerBranch.deleted = false "
                                                                   + "  AND cd.deleted = false")})
@NamedNativeQuery(name = ClosingDateEntity.FETCH_CHECKSUMS_BY_BRANCH,
        query = "SELECT b.BranchISIL, "
                + "CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(cd.Id, cd.ModifiedTime)),0) AS NVARCHAR) + N',' + "
                + "CAST(COUNT(cd.Id) AS NVARCHAR) AS Checksum "
                + "FROM ClosingDate cd "
                + "INNER JOIN Branch b ON b.Id = cd.BranchId "
                + "GROUP BY b.BranchISIL",
        resultClass = BranchChecksum.class, resultSetMapping = "ClosingDateEntity.BranchChecksum")
@SqlResultSetMapping(name = "ClosingDateEntity.BranchChecksum",
        classes = @ConstructorResult(targetClass = BranchChecksum.class,
                columns = {@ColumnResult(name = "BranchISIL"), @ColumnResult(name = "Checksum")}))
@Entity(name = "ClosingDate")
public class ClosingDateEntity extends AbstractGenIdtEntity {

    // Each constant must equal the name used in its annotation and in the enum below, because
    // named queries are looked up by that string.
    public static final String DELETE_CLOSINGDATES_FOR_BRANCH = "ClosingDateEntity.deleteClosingDatesForBranch";
    public static final String FETCH_CLOSINGDATE_IDS_FOR_BRANCHES = "ClosingDateEntity.fetchClosingDateIdsForBranches";
    // The checksum query yields one row per branch ISIL that has closing dates, because of the
    // inner join, and includes deleted rows. Its Checksum column is the aggregated checksum of Id
    // and ModifiedTime, a comma, then the row count; for example, a branch with three rows gives
    // text ending in ",3".
    public static final String FETCH_CHECKSUMS_BY_BRANCH = "ClosingDateEntity.fetchChecksumsByBranch";
    public static final String FETCH_CLOSING_DATES_BY_BRANCH = "ClosingDateEntity.fetchClosingDatesByBranch";
    public static final String FETCH_ALL_CLOSING_DATES = "ClosingDateEntity.fetchAllClosingDates";

    // Required owning branch; its BranchId column is half of the unique key.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "BranchId", referencedColumnName = "Id")
    BranchEntity ownerBranch;

    // Day without time; with the same branch, a second row for this day is rejected by the unique
    // key.
    @Column(nullable = false)
    @NotNull
    LocalDate closingDate;

    @Column
    @Size(max = 255)
    String description;

    public ClosingDateEntity() {
    }

    // Copies the branch reference, the date and the description only; inherited fields are not
    // touched. A copy kept on the same branch and day clashes with the original under the unique
    // key.
    public ClosingDateEntity(ClosingDateEntity closingDateEntity) {
        this.ownerBranch = closingDateEntity.getOwnerBranch();
        this.closingDate = closingDateEntity.getClosingDate();
        this.description = closingDateEntity.description;
    }

    public BranchEntity getOwnerBranch() {
        return ownerBranch;
    }

    public void setOwnerBranch(BranchEntity ownerBranch) {
        this.ownerBranch = ownerBranch;
    }

    public LocalDate getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(LocalDate closingDate) {
        this.closingDate = closingDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Each constant returns the matching query-name string from getQueryName.
    public enum NamedQuery implements AbstractEntity.NamedQuery {


        DELETE_CLOSINGDATES_FOR_BRANCH(ClosingDateEntity.DELETE_CLOSINGDATES_FOR_BRANCH),
        FETCH_CLOSINGDATE_IDS_FOR_BRANCHES(ClosingDateEntity.FETCH_CLOSINGDATE_IDS_FOR_BRANCHES),
        FETCH_CHECKSUMS_BY_BRANCH(ClosingDateEntity.FETCH_CHECKSUMS_BY_BRANCH),
        FETCH_CLOSING_DATES_BY_BRANCH(ClosingDateEntity.FETCH_CLOSING_DATES_BY_BRANCH),
        FETCH_ALL_CLOSING_DATES(ClosingDateEntity.FETCH_ALL_CLOSING_DATES);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
