/*
 * Maps one closing date for a branch, and the database allows at most one row per branch and date.
 * The JPQL queries do four jobs: collect row ids for a set of branches, bulk-delete a branch's
 * rows, and list the rows that are not soft-deleted, either for one branch or for all branches. A
 * native T-SQL query builds one checksum string per branch. Its rows are mapped through the
 * constructor result into BranchChecksum. The nested enum exposes every query name through
 * AbstractEntity.NamedQuery, so generic callers can resolve the queries without string literals.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.cachereloader.checksums.BranchChecksum;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;

/**
 * The unique key on BranchId plus closingDate makes a second row for the same branch and day fail
 * at the database, not in validation.
 */
@Table(name="ClosingDate",
       uniqueConstraints = { @UniqueConstraint(name = "UK_ClosingDate",
    		                                   columnNames = { "BranchId", "closingDate" }) } )
@NamedQueries({
	// The id fetch and the delete both bind the branch's primary key (ownerBranch.id).
	// FETCH_CLOSING_DATES_BY_BRANCH instead binds ownerBranch.branchId and skips rows whose branch
	// or closing date is flagged deleted.
	@jakarta.persistence.NamedQuery(
			name = ClosingDateEntity.FETCH_CLOSINGDATE_IDS_FOR_BRANCHES,
			query = "SELECT cd.id FROM ClosingDate cd " + 
					"WHERE cd.ownerBranch.id IN (:branchIds)"),	
	@jakarta.persistence.NamedQuery(
			name = ClosingDateEntity.DELETE_CLOSINGDATES_FOR_BRANCH,
			query = "DELETE FROM ClosingDate WHERE ownerBranch.id = :branchId"),
	@jakarta.persistence.NamedQuery(
			name = ClosingDateEntity.FETCH_CLOSING_DATES_BY_BRANCH,
			query = "SELECT cd FROM ClosingDate cd " + 
					"WHERE cd.ownerBranch.branchId = :branchId " + 
					"  AND cd.ownerBranch.deleted = false " +
		            "  AND cd.deleted = false"),                                       	   
	@jakarta.persistence.NamedQuery(
			name = ClosingDateEntity.FETCH_ALL_CLOSING_DATES,
			query = "SELECT cd FROM ClosingDate cd " + 
					"WHERE cd.ownerBranch.deleted = false " +
		            "  AND cd.deleted = false")	
})
@NamedNativeQuery(
		name = ClosingDateEntity.FETCH_CHECKSUMS_BY_BRANCH,
		query = "SELECT b.BranchISIL, " + 
				"CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(cd.Id, cd.ModifiedTime)),0) AS NVARCHAR) + N',' + CAST(COUNT(cd.Id) AS NVARCHAR) AS Checksum "  + 
				"FROM ClosingDate cd " + 
				"INNER JOIN Branch b ON b.Id = cd.BranchId " + 
				"GROUP BY b.BranchISIL",
		resultClass = BranchChecksum.class,
		resultSetMapping = "ClosingDateEntity.BranchChecksum")
@SqlResultSetMapping(
		name = "ClosingDateEntity.BranchChecksum",
		classes = {
			    @ConstructorResult(
			            targetClass = BranchChecksum.class,
			            columns = {
			                    @ColumnResult(name = "BranchISIL"),
			                    @ColumnResult(name = "Checksum")
			            }
			    )
			})	
@Entity(name = "ClosingDate")
public class ClosingDateEntity extends AbstractGenIdtEntity {
	
	// Each constant is both the name in the query annotation above and the argument of the
	// matching enum constant, so renaming one requires renaming the other.
	public static final String DELETE_CLOSINGDATES_FOR_BRANCH = "ClosingDateEntity.deleteClosingDatesForBranch";
	public static final String FETCH_CLOSINGDATE_IDS_FOR_BRANCHES = "ClosingDateEntity.fetchClosingDateIdsForBranches";
	// The native query yields, per BranchISIL, the aggregate of CHECKSUM(Id, ModifiedTime)
	// followed by a comma and the row count. For example, an aggregate of 5012 over 3 rows gives
	// "5012,3", and COALESCE turns a null aggregate into 0. An edit that touches ModifiedTime, an
	// insert or a delete therefore changes the string.
	public static final String FETCH_CHECKSUMS_BY_BRANCH = "ClosingDateEntity.fetchChecksumsByBranch";
	public static final String FETCH_CLOSING_DATES_BY_BRANCH = "ClosingDateEntity.fetchClosingDatesByBranch";
	public static final String FETCH_ALL_CLOSING_DATES = "ClosingDateEntity.fetchAllClosingDates";
	
	// Required, and stored in BranchId as a reference to Branch.Id.
	@NotNull
	@ManyToOne
	@JoinColumn(name = "BranchId", referencedColumnName = "Id")
	BranchEntity ownerBranch;

	@NotNull
	@Column(nullable = false)
	LocalDate closingDate;
	
	// Optional free text, validated to at most 255 characters.
	@Column
	@Size(max=255)
	String description;
	
	public ClosingDateEntity() {
		
	}
	
	// Copies only these three fields; nothing inherited from AbstractGenIdtEntity is set, and the
	// copy shares the same BranchEntity instance as the source.
	public ClosingDateEntity(ClosingDateEntity source) {
		this.ownerBranch = source.getOwnerBranch();
		this.closingDate = source.getClosingDate();
		this.description = source.description;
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
	
	// Wraps each query-name constant so that code typed against AbstractEntity.NamedQuery can
	// obtain the name through getQueryName.
	public static enum NamedQuery implements AbstractEntity.NamedQuery {
		DELETE_CLOSINGDATES_FOR_BRANCH(ClosingDateEntity.DELETE_CLOSINGDATES_FOR_BRANCH),
		FETCH_CLOSINGDATE_IDS_FOR_BRANCHES(ClosingDateEntity.FETCH_CLOSINGDATE_IDS_FOR_BRANCHES),
		FETCH_CHECKSUMS_BY_BRANCH(ClosingDateEntity.FETCH_CHECKSUMS_BY_BRANCH),
		FETCH_CLOSING_DATES_BY_BRANCH(ClosingDateEntity.FETCH_CLOSING_DATES_BY_BRANCH),
		FETCH_ALL_CLOSING_DATES(ClosingDateEntity.FETCH_ALL_CLOSING_DATES);
		
		
		private String queryName;

		NamedQuery(String queryName) {
			this.queryName = queryName;
		}
		
		public String getQueryName() {
			return this.queryName;
		}
		
	}

	
	
}
