/*
 * JPA entity, stored in table PseudoPurchase, that records a number of copies for one material
 * selection list item under one supplier agreement. The branch and sub-location are kept as text
 * names of up to 200 characters each. Three named queries fetch these rows by the owning list's
 * id, by one item id, or by a collection of item ids, and the public name constants let callers
 * look those queries up. Both bean validation and column constraints require every field.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Callers bind the parameter as id or ids. The first query walks from the item to its
 * materialSelectionList, so it returns the pseudo purchases of every item in that list.
 */
@NamedQueries({
    @NamedQuery(
        name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ID,
        query = "SELECT p FROM PseudoPurchaseEntity p WHERE p.materialSelectionListItem" +
                ".materialSelectionList.id = :id"),
    @NamedQuery(
        name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID,
        query = "SELECT p FROM PseudoPurchaseEntity p WHERE p.materialSelectionListItem.id = :id"),
    @NamedQuery(
        name = PseudoPurchaseEntity.FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS,
        query = "SELECT p FROM PseudoPurchaseEntity p WHERE p.materialSelectionListItem.id IN ( :ids )")
})
@Entity
@Table(name = "PseudoPurchase")
public class PseudoPurchaseEntity extends AbstractGenIdtEntity {

    public static final String FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ID =
        "PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionId";

    public static final String FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID =
        "PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionItemId";

    // The entity-name prefix keeps each query name unique across the persistence unit, where named
    // query names are global.
    public static final String FETCH_ALL_PSEUDO_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS =
        "PseudoPurchaseEntity.fetchAllPseudoPurchasesByMaterialSelectionItemIds";

    // @Min(0) allows zero copies, so only negative counts fail validation; the column itself
    // rejects null.
    @NotNull
    @Column(nullable = false)
    @Min(0)
    private Integer numberOfCopies;

    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(nullable = false, name = "MaterialSelectionListItemId", referencedColumnName = "Id")
    private MaterialSelectionListItem materialSelectionListItem;

    // @NotBlank rejects null, empty and whitespace-only names, and @Size caps them at 200
    // characters; the sub-location name below follows the same rules.
    @NotBlank
    @Column(nullable = false)
    @Size(max = 200)
    private String branchPseudoName;

    @NotBlank
    @Column(nullable = false)
    @Size(max = 200)
    private String subLocationPseudoName;

    // Required at both the validation and column level, unlike Purchase, whose agreement join
    // column allows null.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(nullable = false, name = "SupplierAgreementId", referencedColumnName = "Id")
    private SupplierAgreementEntity supplierAgreement;

    public Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    public void setNumberOfCopies(final Integer numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

    public MaterialSelectionListItem getMaterialSelectionListItem() {
        return materialSelectionListItem;
    }

    public void setMaterialSelectionListItem(final MaterialSelectionListItem materialSelectionListItem) {
        this.materialSelectionListItem = materialSelectionListItem;
    }

    public String getBranchPseudoName() {
        return branchPseudoName;
    }

    public void setBranchPseudoName(final String branchPseudoName) {
        this.branchPseudoName = branchPseudoName;
    }

    public String getSubLocationPseudoName() {
        return subLocationPseudoName;
    }

    public void setSubLocationPseudoName(final String subLocationPseudoName) {
        this.subLocationPseudoName = subLocationPseudoName;
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }

    public void setSupplierAgreement(final SupplierAgreementEntity supplierAgreement) {
        this.supplierAgreement = supplierAgreement;
    }
}
