/*
 * Maps the PseudoPurchase table. Each row records a number of copies planned for one material
 * selection list item under a supplier agreement, with the branch and sub-location kept only as
 * free-text names. Three named JPQL queries find rows by a whole selection list, by one item, or
 * by a batch of item ids. The public constants hold the query names for callers that look them up
 * by string. Bean validation and the non-null column settings both require every mapped field.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@NamedQueries(

{
		// This query goes through the item to its list, so :id here is a material selection list
		// id. The other two queries use the same parameter name for item ids.
		@NamedQuery(name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ID,
					query = "SELECT p FROM PseudoPurchaseEntity p WHERE "
								+ "p.materialSelectionListItem.materialSelectionList.id = :id"),
		@NamedQuery(
					name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID,
					query = "SELECT p FROM PseudoPurchaseEntity p WHERE p.materialSelectionListItem.id = :id"),
		@NamedQuery(
					name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS,
					query = "SELECT p FROM PseudoPurchaseEntity p WHERE p.materialSelectionListItem.id IN ( :ids )")

})
@Entity
@Table(name = "PseudoPurchase")
public class PseudoPurchaseEntity extends AbstractGenIdtEntity
{
	// These names are looked up by string, so each must match its @NamedQuery name exactly. Unlike
	// Purchase's names, they are prefixed with the entity name.
	public static final String		FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ID	= "PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionId";
	public static final String		FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID =
			"PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionItemId";
	// Names the IN query, whose :ids parameter is bound to a collection of item ids.
	public static final String		FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS =
			"PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionItemIds";
	
	// Zero copies is allowed; null or a negative count fails validation.
	@NotNull
	@Column(nullable = false)
	@Min(0)
	private Integer						numberOfCopies;
	
	// Every pseudo purchase belongs to exactly one list item, and all three named queries filter
	// through this association.
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(nullable = false, name = "MaterialSelectionListItemId", referencedColumnName = "Id")
	private MaterialSelectionListItem	materialSelectionListItem;
	
	// The name must hold at least one non-whitespace character and at most 200 characters, and the
	// column rejects null.
	@NotBlank
	@Column(nullable = false)
	@Size(max = 200)
	private String						branchPseudoName;
	
	// Same limits as the branch name: not blank and at most 200 characters.
	@NotBlank
	@Column(nullable = false)
	@Size(max = 200)
	private String						subLocationPseudoName;
	// Required both by validation and by the schema here, whereas Purchase declares its matching
	// join column nullable.
	@NotNull
	@ManyToOne(optional = false)
	@JoinColumn(nullable = false, name = "SupplierAgreementId", referencedColumnName = "Id")
	private SupplierAgreementEntity		supplierAgreement;
	
	public Integer getNumberOfCopies()
	{
		return this.numberOfCopies;
	}
	
	public void setNumberOfCopies(final Integer numberOfCopies)
	{
		this.numberOfCopies = numberOfCopies;
	}
	
	public MaterialSelectionListItem getMaterialSelectionListItem()
	{
		return this.materialSelectionListItem;
	}
	
	public void setMaterialSelectionListItem(
				final MaterialSelectionListItem materialSelectionListItem)
	{
		this.materialSelectionListItem = materialSelectionListItem;
	}
	
	public String getBranchPseudoName()
	{
		return this.branchPseudoName;
	}
	
	public void setBranchPseudoName(final String branchPseudoName)
	{
		this.branchPseudoName = branchPseudoName;
	}
	
	public String getSubLocationPseudoName()
	{
		return this.subLocationPseudoName;
	}
	
	public void setSubLocationPseudoName(final String subLocationPseudoName)
	{
		this.subLocationPseudoName = subLocationPseudoName;
	}
	
	/**
	 * @return the supplierAgreement
	 */
	public SupplierAgreementEntity getSupplierAgreement()
	{
		return this.supplierAgreement;
	}
	
	/**
	 * @param supplierAgreement
	 *        the supplierAgreement to set
	 */
	public void setSupplierAgreement(final SupplierAgreementEntity supplierAgreement)
	{
		this.supplierAgreement = supplierAgreement;
	}
	
}
