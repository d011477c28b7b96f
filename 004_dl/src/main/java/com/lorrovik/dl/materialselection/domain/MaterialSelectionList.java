/*
 * Persists a named material selection list that belongs to an agency, with its items, an optional
 * supplier agreement, a deadline, a branch, an order proposal number and an account id. Items are
 * linked from both sides: addMaterialSelectionListItem sets the item's back-reference before
 * appending it, and the cascade-ALL mapping carries the list's persistence operations on to its
 * items. The named queries work within one agency, finding lists by name, by name and branch, or
 * by a state other than CLOSED, and counting lists that share an order proposal number.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Two lists of the same agency cannot share a name, while lists of different agencies may.
 */
@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"AgencyISIL", "name"}))
@NamedQueries({
		// LIKE lets the caller pass a pattern with wildcards, and a name without wildcards matches
		// exactly.
		@NamedQuery(name = MaterialSelectionList.FETCH_BY_NAME,
				query = "SELECT m FROM MaterialSelectionList m WHERE m.agencyId = :agencyId AND m.name LIKE :name"),
		@NamedQuery(name = MaterialSelectionList.FETCH_BY_NAME_AND_BRANCH_ID,
				query = "SELECT m FROM MaterialSelectionList m "
						+ "WHERE m.agencyId = :agencyId "
						+ "AND m.name = :name "
						+ "AND ((:branchId is null and m.branchId is null) or m.branchId = :branchId)"),
		@NamedQuery(name = MaterialSelectionList.FETCH_OPEN_LISTS,
				query = "SELECT m FROM MaterialSelectionList m WHERE m.state <> " +
						"com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.CLOSED " +
						"AND m.agencyId = :agencyId ORDER BY m.auditTrail.createdTime DESC"),
		@NamedQuery(name = MaterialSelectionList.FETCH_ALL_LIST_NAMES,
				query = "SELECT m.name FROM MaterialSelectionList m WHERE m.agencyId = :agencyId"),
		@NamedQuery(name = MaterialSelectionList.FETCH_ALL_LIST_IDS_FOR_AGENCY,
				query = "SELECT m.id FROM MaterialSelectionList m WHERE m.agencyId = :agencyId"),
		@NamedQuery(name = MaterialSelectionList.COUNT_ORDER_PROPOSAL_NUMBER,
				query = "SELECT COUNT(m) "
						+ "FROM MaterialSelectionList m "
						+ "WHERE m.agencyId = :agencyId "
						+ "AND m.orderProposalNumber = :orderProposalNumber"),
		@NamedQuery(name = MaterialSelectionList.FETCH_ITEMS,
				query = "SELECT mi FROM MaterialSelectionListItem mi WHERE mi.id IN (:itemIds)")
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialSelectionList extends AbstractGenIdtEntity implements IsAgencyResource {

	public static final String FETCH_BY_NAME = "MaterialSelectionList.byName";

	public static final String FETCH_BY_NAME_AND_BRANCH_ID = "MaterialSelectionList.byNameAndBranchId";

	public static final String FETCH_OPEN_LISTS = "MaterialSelectionList.fetchOpenLists";

	public static final String FETCH_ALL_LIST_NAMES = "FETCH_ALL_LIST_NAMES";

	public static final String FETCH_ALL_LIST_IDS_FOR_AGENCY = "FETCH_ALL_LIST_IDS_FOR_AGENCY";

	public static final String FETCH_ITEMS = "FETCH_ITEMS";

	public static final String COUNT_ORDER_PROPOSAL_NUMBER = "COUNT_ORDER_PROPOSAL_NUMBER";

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@NotBlank
	@Column(nullable = false)
	@Size(max = 255, message = "Name should be of maximum {max} characters.")
	private String name;

	@NotNull
	@Column(nullable = false)
	@Enumerated(EnumType.STRING)
	private MaterialSelectionListState state;

	// The items' materialSelectionList field owns the foreign key, so an item is stored against
	// this list only when that field is set.
	@OneToMany(mappedBy = "materialSelectionList", cascade = CascadeType.ALL)
	private List<MaterialSelectionListItem> materialSelectionListItems = new ArrayList<>();

	@OneToOne
	@JoinColumn(name = "SupplierAgreementId")
	private SupplierAgreementEntity supplierAgreement;

	@Column
	private LocalDate deadline;

	@Column(name = "BranchISIL")
	private BranchId branchId;

	@Column
	@Size(max = 50)
	private String orderProposalNumber;

	@Column(name = "AccountId")
	private Long accountId;

	// Leaves the agency and name null with state OPEN, so both must be set before the @NotNull and
	// @NotBlank checks will pass.
	public MaterialSelectionList() {
		this(null, null);
	}

	// New lists always start in state OPEN, and the name is stored as given, without the trimming
	// that setName applies.
	public MaterialSelectionList(AgencyId agencyId, String name) {
		this(agencyId, name, MaterialSelectionListState.OPEN);
	}

	private MaterialSelectionList(AgencyId agencyId, String name, MaterialSelectionListState state) {
		this.agencyId = agencyId;
		this.name = name;
		this.state = state;
	}

	// The creation and modification times are written to the inherited audit trail after the
	// fields are set.
	public MaterialSelectionList(AgencyId agencyId, String name, MaterialSelectionListState state,
								 LocalDateTime createdTime, LocalDateTime modifiedTime) {
		this(agencyId, name, state);
		getAuditTrail().setCreatedTime(createdTime);
		getAuditTrail().setModifiedTime(modifiedTime);
	}

	// The back-reference is set first because the item side writes the join column; without it the
	// cascaded item would have no list. Adding goes through the getter, so a null collection is
	// recreated first.
	public void addMaterialSelectionListItem(MaterialSelectionListItem materialSelectionListItem) {
		materialSelectionListItem.setMaterialSelectionList(this);
		getMaterialSelectionListItems().add(materialSelectionListItem);
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	// Returns the live collection, so changes made by callers alter the entity directly. A null
	// field is replaced by an empty list on first access.
	public List<MaterialSelectionListItem> getMaterialSelectionListItems() {
		if (materialSelectionListItems == null) {
			materialSelectionListItems = new LinkedList<>();
		}
		return materialSelectionListItems;
	}

	public String getName() {
		return this.name;
	}

	public MaterialSelectionListState getState() {
		return this.state;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	// Removes leading and trailing whitespace, so " Spring " is stored as "Spring", and null stays
	// null.
	public void setName(String name) {
		this.name = StringUtils.trim(name);
	}

	public void setState(MaterialSelectionListState state) {
		this.state = state;
	}

	public SupplierAgreementEntity getSupplierAgreement() {
		return supplierAgreement;
	}

	public void setSupplierAgreement(SupplierAgreementEntity supplierAgreement) {
		this.supplierAgreement = supplierAgreement;
	}

	public LocalDate getDeadline() {
		return deadline;
	}

	public void setDeadline(LocalDate deadline) {
		this.deadline = deadline;
	}

	public BranchId getBranchId() {
		return branchId;
	}

	public void setBranchId(BranchId branchId) {
		this.branchId = branchId;
	}

	public String getOrderProposalNumber() {
		return orderProposalNumber;
	}

	public void setOrderProposalNumber(String orderProposalNumber) {
		this.orderProposalNumber = orderProposalNumber;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	// Only the agency, name and state are printed; items and the other fields are left out.
	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return super.toString(ts, true)
				.append("agencyId", agencyId)
				.append("name", name)
				.append("state", state);
	}
}
