/*
 * Maps a purchase: a number of copies bought for one material selection list item, charged to an
 * account number, tied to a supplier agreement and a material group, and optionally to a
 * placement, float group and theme, with an embedded price. Named JPQL queries look purchases up
 * by selection list, by item, by agency with id, or by agency with float group. Others count them
 * per material group, split on whether the owning list is closed, or bulk-update the material
 * group or placement. The string constants hold the query names and their parameter names.
 * Validation adds a cross-field rule that lists which are not closed need a placement, and
 * getPriceSum derives the line total from the embedded price.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The agency is not a field of Purchase, so every agency-scoped query filters through
 * materialSelectionListItem.agencyId. The first two queries join explicitly while the rest use
 * path navigation; both forms follow the same required item association.
 */
@Entity
@NamedQueries(

{ @NamedQuery(
			name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ID,
			query = "SELECT p FROM Purchase p "
						+ "JOIN p.materialSelectionListItem m "
						+ "JOIN m.materialSelectionList n "
						+ "WHERE n.id = :id"),
			@NamedQuery(
						name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID,
						query = "SELECT p FROM Purchase p "
									+ "JOIN p.materialSelectionListItem m "
									+ "WHERE m.id = :id"),
			@NamedQuery(name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS,
						query = "SELECT p FROM Purchase p WHERE p.materialSelectionListItem.id IN (:ids)"),
			@NamedQuery(name = Purchase.FETCH_PURCHASES_BY_AGENCY_AND_ID,
						query = "SELECT p FROM Purchase p WHERE p.id = :id "
									+ "AND p.materialSelectionListItem.agencyId = :agencyId "),
			@NamedQuery(name = Purchase.FETCH_PURCHASES_BY_AGENCY_AND_FLOAT_GROUP_ID,
						query = "SELECT p FROM Purchase p WHERE p.floatGroupId = :floatGroupId "
									+ "AND p.materialSelectionListItem.agencyId = :agencyId "),
			@NamedQuery(name = Purchase.COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID,
						query =
								"SELECT COUNT(p) FROM Purchase p WHERE p.materialGroupId = :materialGroupId "
											+ "AND p.materialSelectionListItem.agencyId = :agencyId "
											+ "AND p.materialSelectionListItem.materialSelectionList.state <> com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.CLOSED "),
			@NamedQuery(name = Purchase.COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID,
						query =
								"SELECT COUNT(p) FROM Purchase p WHERE p.materialGroupId = :materialGroupId "
											+ "AND p.materialSelectionListItem.agencyId = :agencyId "
											+ "AND p.materialSelectionListItem.materialSelectionList.state = com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.CLOSED "),
										
			@NamedQuery(
						name = Purchase.UPDATE_MATERIALGROUP_ON_PURCHASE,
						query = "UPDATE Purchase p SET p.materialGroupId = :newMaterialGroupId WHERE p.materialGroupId = :materialGroupId"),
			@NamedQuery(name = Purchase.UPDATE_PURCHASE_WITH_NEW_PLACEMENT,
						query =
								"UPDATE Purchase "
											+ "SET placementId = :newPlacementId,"
											+ "version = version + 1, "
											+ "auditTrail.modifiedTime = :modifiedTime, "
											+ "auditTrail.modifiedBy = :modifiedBy "
											+ "WHERE placementId = :oldPlacementId") })
public class Purchase extends AbstractGenIdtEntity
{
	// These names carry no entity prefix. JPA keeps named query names in one namespace per
	// persistence unit, so they must not collide with names declared on other entities.
	public static final String		FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ID	= "fetchAllPurchasesByMaterialSelectionId";
	public static final String		FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID =
			"fetchAllPurchasesByMaterialSelectionItemId";
			// Names the IN query, which is bound through PARAM_MATERIAL_SELECTION_ITEMS to a
			// collection of item ids.
			public static final String		FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS =
					"fetchAllPurchasesByMaterialSelectionItemIds";
					// Bound with T_ID and T_AGENCY. A purchase whose item belongs to another
					// agency is not returned, even when the id matches.
					public static final String		FETCH_PURCHASES_BY_AGENCY_AND_ID	= "fetchPurchasesByAgencyAndId";
					
					// Bound with PARAM_FLOAT_GROUP_ID and T_AGENCY, and can return several
					// purchases of one agency.
					public static final String		FETCH_PURCHASES_BY_AGENCY_AND_FLOAT_GROUP_ID =
							"fetchPurchasesByAgencyAndFloatGroupId";
							// A list counts as open when its state is anything but CLOSED, so this
							// query and the closed one split one group's purchases. For example, 3
							// open plus 2 closed is 5 purchases with a state set. A row whose list
							// state is null matches neither query, because a comparison with null
							// is never true.
							public static final String		COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID =
									"COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID";
									// Matches only lists whose state is exactly CLOSED, the
									// complement of the open count for rows with a state.
									public static final String		COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID =
											"COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID";
											// Moves every purchase in one material group to
											// another, with no agency filter. As a bulk JPQL
											// update it skips the persistence context, so Purchase
											// instances already loaded keep the old group until
											// they are refreshed. Unlike the placement update, it
											// leaves version untouched.
											public static final String		UPDATE_MATERIALGROUP_ON_PURCHASE =
													"UPDATE_MATERIALGROUP_ON_PURCHASE";
													// Re-points all purchases from the old placement to
													// the new one. Bulk updates skip entity callbacks
													// and optimistic locking, so the query increments
													// version and writes the audit trail fields itself.
													// Callers bind the new and old placement ids, the
													// modified time and the modified by value.
													public static final String		UPDATE_PURCHASE_WITH_NEW_PLACEMENT =
															"UPDATE_PURCHASE_WITH_NEW_PLACEMENT";
															// Each parameter constant must equal the :name in
															// the query text; for example T_AGENCY binds
															// :agencyId and T_ID binds :id.
															public static final String		T_AGENCY	= "agencyId";
															public static final String		T_ID		= "id";
															// Binds :ids in the IN query, which takes a
															// collection.
															public static final String		PARAM_MATERIAL_SELECTION_ITEMS =
																	"ids";
																	public static final String		PARAM_FLOAT_GROUP_ID =
																			"floatGroupId";
																			public static final String		PARAM_MATERIAL_GROUP_ID =
																					"materialGroupId";
																					// Binds :newMaterialGroupId, the target group of the
																					// bulk update, while PARAM_MATERIAL_GROUP_ID binds
																					// the source group.
																					public static final String		PARAM_MATERIAL_GROUP_ID_NEW =
																							"newMaterialGroupId";
																							public static final String		PARAM_NEW_PLACEMENT_ID =
																									"newPlacementId";
																									public static final String		PARAM_OLD_PLACEMENT_ID =
																											"oldPlacementId";
																											// PARAM_MODIFIED_TIME and PARAM_MODIFIED_BY feed the
																											// audit trail columns that the placement update sets
																											// by hand.
																											public static final String		PARAM_MODIFIED_TIME =
																													"modifiedTime";
																													public static final String		PARAM_MODIFIED_BY =
																															"modifiedBy";
																															// Zero copies passes validation, but null or a
																															// negative count fails it. getPriceSum multiplies
																															// the unit price by this value.
																															@NotNull
																															@Column(nullable = false)
																															@Min(0)
																															private Integer						numberOfCopies;
																															// The column allows null. isPlacementIdValid
																															// requires a value only while the owning list is not
																															// CLOSED.
																															@Column
																															private Long						placementId;
																															// Required, and matched exactly by the count queries
																															// and by the material group update.
																															@NotNull
																															@Column(name = "MaterialGroupId", nullable = false)
																															private Long						materialGroupId;
																															
																															// Validation rejects null and any value outside 1 to
																															// 20 characters, so an empty string fails as too
																															// short.
																															@NotNull
																															@Column(name = "AccountNumber", nullable = false)
																															@Size(min = 1, max = 20)
																															private String						accountNumber;
																															// floatGroupId and themeId are optional plain ids,
																															// not associations. Only floatGroupId appears in a
																															// named query.
																															@Column
																															private Long						floatGroupId;
																															@Column
																															private Long						themeId;
																															// Validation requires an agreement even though the
																															// join column allows null, so a null can reach the
																															// row only through writes that bypass bean
																															// validation.
																															@ManyToOne
																															@JoinColumn(nullable = true, name = "SupplierAgreementId",
																																	referencedColumnName = "Id")
																															@NotNull
																															private SupplierAgreementEntity		supplierAgreement;
																															// isPlacementIdValid reads the list state through
																															// this association, so the item and its list must
																															// both be set before validation runs.
																															@ManyToOne(optional = false)
																															@NotNull
																															@JoinColumn(nullable = false,
																																	name = "MaterialSelectionListItemId",
																																	referencedColumnName = "Id")
																															private MaterialSelectionListItem	materialSelectionListItem;
																															// Free text with no size constraint in the mapping.
																															@Column
																															private String						note;
																															// The price's columns live in the purchase row. This
																															// field may be null, which getPriceSum treats as no
																															// price.
																															@Embedded
																															private MaterialPrice				materialPrice;
																															
																															// JPA needs this no-argument constructor. Every
																															// field stays null, so the entity fails validation
																															// until copies, group, account, agreement and item
																															// are set.
																															public Purchase()
																															{
																																super();
																															}
																															
																															// The int count is boxed into numberOfCopies.
																															// floatGroupId, themeId and materialPrice are not
																															// set here and stay null until their setters run. A
																															// null placementId passes validation only if the
																															// item's list is CLOSED.
																															public Purchase(final @NotNull int numberOfCopies,
																																	final @NotNull Long placementId,
																																	final Long materialGroupId,
																																	final String accountNumber,
																																	final @NotNull SupplierAgreementEntity supplierAgreement,
																																	final @NotNull MaterialSelectionListItem materialSelectionListItemId,
																																	final String note)
																															{
																																super();
																																this.numberOfCopies = numberOfCopies;
																																this.placementId = placementId;
																																this.materialGroupId = materialGroupId;
																																this.accountNumber = accountNumber;
																																this.supplierAgreement = supplierAgreement;
																																this.materialSelectionListItem =
																																		materialSelectionListItemId;
																																this.note = note;
																															}
																															
																															public Integer getNumberOfCopies()
																															{
																																return this.numberOfCopies;
																															}
																															
																															public void setNumberOfCopies(
																																	final Integer numberOfCopies)
																															{
																																this.numberOfCopies = numberOfCopies;
																															}
																															
																															public Long getMaterialGroupId()
																															{
																																return this.materialGroupId;
																															}
																															
																															public void setMaterialGroupId(
																																	final Long materialGroupId)
																															{
																																this.materialGroupId = materialGroupId;
																															}
																															
																															public String getAccountNumber()
																															{
																																return this.accountNumber;
																															}
																															
																															public void setAccountNumber(
																																	final String accountNumber)
																															{
																																this.accountNumber = accountNumber;
																															}
																															
																															public SupplierAgreementEntity getSupplierAgreement()
																															{
																																return this.supplierAgreement;
																															}
																															
																															public void setSupplierAgreement(
																																	final SupplierAgreementEntity supplierAgreement)
																															{
																																this.supplierAgreement = supplierAgreement;
																															}
																															
																															public MaterialSelectionListItem
																																	getMaterialSelectionListItem()
																															{
																																return this.materialSelectionListItem;
																															}
																															
																															public void setMaterialSelectionListItem(
																																	final MaterialSelectionListItem materialSelectionListItem)
																															{
																																this.materialSelectionListItem =
																																		materialSelectionListItem;
																															}
																															
																															public String getNote()
																															{
																																return this.note;
																															}
																															
																															public void setNote(final String note)
																															{
																																this.note = note;
																															}
																															
																															// Bean validation treats this method as a boolean
																															// property because of its is prefix, and the message
																															// key resolves through the validation message
																															// bundle. Traced cases: a CLOSED list with a null
																															// placementId passes, any other state with
																															// placementId 42 passes, and any other state with a
																															// null placementId fails.
																															@AssertTrue(message =
																																	"{com.lorrovik.dl.validation.purchase.musthaveplacementid.message}")
																															public boolean isPlacementIdValid()
																															{
																																// Reads through the item and its list, and throws
																																// NullPointerException if either is null.
																																final MaterialSelectionListState state =
																																		this.materialSelectionListItem
																																		.getMaterialSelectionList()
																																		.getState();
																																if (state == MaterialSelectionListState.CLOSED)
																																{
																																	return true;
																																}
																																// Any state other than CLOSED, including a null
																																// state, requires a placement.
																																return this.placementId != null;
																															}
																															
																															public Long getPlacementId()
																															{
																																return this.placementId;
																															}
																															
																															public void setPlacementId(
																																	final Long placementId)
																															{
																																this.placementId = placementId;
																															}
																															
																															public MaterialPrice getMaterialPrice()
																															{
																																return this.materialPrice;
																															}
																															
																															public void setMaterialPrice(
																																	final MaterialPrice materialPrice)
																															{
																																this.materialPrice = materialPrice;
																															}
																															
																															// Returns the line total including VAT, the unit
																															// price times the number of copies, for example
																															// 12.50 times 4. A missing price, a missing unit
																															// price or a missing count all give Money.ZERO
																															// instead of throwing, so summing over many
																															// purchases needs no null checks.
																															public Money getPriceSum()
																															{
																																if (this.materialPrice == null
																																			|| this.materialPrice.getPriceVatIncl() == null
																																			|| this.numberOfCopies == null)
																																{
																																	return Money.ZERO;
																																}
																																
																																// intValue unboxes the count already checked for
																																// null above, and zero copies pass through as a
																																// multiplier of zero.
																																return this.materialPrice.getPriceVatIncl()
																																			.multiply(this.numberOfCopies.intValue());
																															}
																															
																															public Long getFloatGroupId()
																															{
																																return this.floatGroupId;
																															}
																															
																															public void setFloatGroupId(
																																	final Long floatGroupId)
																															{
																																this.floatGroupId = floatGroupId;
																															}
																															
																															public Long getThemeId()
																															{
																																return this.themeId;
																															}
																															
																															// themeId is used by no named query and is only read
																															// and written through these accessors.
																															public void setThemeId(final Long themeId)
																															{
																																this.themeId = themeId;
																															}
																															
}
