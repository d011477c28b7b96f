/*
 * JPA entity for one purchase line: a number of copies of a material selection list item, bought
 * under a supplier agreement and booked to an account number and material group, with optional
 * placement, float group and theme ids. An embedded MaterialPrice gives the price per copy, and
 * getPriceSum multiplies it by the copy count. Named queries fetch purchases by list, item or item
 * ids, count them per material group split on whether the owning list is CLOSED, and bulk-update
 * material group or placement ids. Validation requires a placementId unless the owning list is
 * CLOSED.
 */
package com.lorrovik.dl.purchase.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@NamedQueries({
        // The first query joins purchase to item to list and filters on the list's id, so it
        // returns the purchases of every item in that list; the second filters on a single item
        // id.
        @NamedQuery(name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ID, query = "SELECT p FROM Purchase p, IN(p.materialSelectionListItem) AS m, IN(m.materialSelectionList) AS n WHERE n.id = :id"),
        @NamedQuery(name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID, query = "SELECT p FROM Purchase p, IN(p.materialSelectionListItem) AS m WHERE m.id = :id"),
        @NamedQuery(name = Purchase.FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS, query = "SELECT p FROM Purchase p WHERE p.materialSelectionListItem.id IN (:ids)"),
        @NamedQuery(name = Purchase.FETCH_PURCHASES_BY_AGENCY_AND_ID, query = "SELECT p FROM Purchase p WHERE p." + Purchase.T_ID + " = :" + Purchase.T_ID +
                " AND p.materialSelectionListItem.agencyId = :" + Purchase.T_AGENCY + " "),
        @NamedQuery(name = Purchase.FETCH_PURCHASES_BY_AGENCY_AND_FLOAT_GROUP_ID, query = "SELECT p FROM Purchase p WHERE p." + Purchase.PARAM_FLOAT_GROUP_ID +
                " = :" + Purchase.PARAM_FLOAT_GROUP_ID + " AND p.materialSelectionListItem.agencyId = :" + Purchase.T_AGENCY + " "),
        @NamedQuery(name = Purchase.COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID,query = "SELECT COUNT(p) FROM Purchase p WHERE p." + Purchase.PARAM_MATERIAL_GROUP_ID +
                " = :" + Purchase.PARAM_MATERIAL_GROUP_ID + " AND p.materialSelectionListItem.agencyId = :" + Purchase.T_AGENCY + " " +
                "AND p.materialSelectionListItem.materialSelectionList.state <> com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.CLOSED "),
        @NamedQuery(name = Purchase.COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID,query = "SELECT COUNT(p) FROM Purchase p WHERE p." + Purchase.PARAM_MATERIAL_GROUP_ID +
                " = :" + Purchase.PARAM_MATERIAL_GROUP_ID + " AND p.materialSelectionListItem.agencyId = :" + Purchase.T_AGENCY + " " +
                "AND p.materialSelectionListItem.materialSelectionList.state = com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.CLOSED "),
        @NamedQuery(name = Purchase.UPDATE_MATERIALGROUP_ON_PURCHASE,query = "UPDATE Purchase p SET p." + Purchase.PARAM_MATERIAL_GROUP_ID + " = :" +
                Purchase.PARAM_MATERIAL_GROUP_ID_NEW + " WHERE p." + Purchase.PARAM_MATERIAL_GROUP_ID + " = :" + Purchase.PARAM_MATERIAL_GROUP_ID),
        @NamedQuery(name = Purchase.UPDATE_PURCHASE_WITH_NEW_PLACEMENT,query = "UPDATE Purchase SET placementId = :" + Purchase.PARAM_NEW_PLACEMENT_ID +
                ",version = version + 1, auditTrail.modifiedTime = :" + Purchase.PARAM_MODIFIED_TIME + ", auditTrail.modifiedBy = :" + Purchase.PARAM_MODIFIED_BY +
                 " WHERE PlacementId = :" + Purchase.PARAM_OLD_PLACEMENT_ID)
})

public class Purchase extends AbstractGenIdtEntity {
    public static final String FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ID = "fetchAllPurchasesByMaterialSelectionId";

    public static final String FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_ID = "fetchAllPurchasesByMaterialSelectionItemId";

    public static final String FETCH_ALL_PURCHASES_BY_MATERIAL_SELECTION_ITEM_IDS = "fetchAllPurchasesByMaterialSelectionItemIds";

    public static final String FETCH_PURCHASES_BY_AGENCY_AND_ID = "fetchPurchasesByAgencyAndId";

    public static final String FETCH_PURCHASES_BY_AGENCY_AND_FLOAT_GROUP_ID = "fetchPurchasesByAgencyAndFloatGroupId";

    public static final String COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID = "COUNT_OPEN_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID";

    public static final String COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID = "COUNT_CLOSED_PURCHASES_BY_AGENCY_AND_MATERIAL_GROUP_ID";

    public static final String UPDATE_MATERIALGROUP_ON_PURCHASE = "UPDATE_MATERIALGROUP_ON_PURCHASE";

    public static final String UPDATE_PURCHASE_WITH_NEW_PLACEMENT = "UPDATE_PURCHASE_WITH_NEW_PLACEMENT";

    // T_AGENCY only names the bound parameter, while the path materialSelectionListItem.agencyId
    // is written literally; T_ID serves as both the property in p.id and its parameter name.
    public static final String T_AGENCY = "agencyId";

    public static final String T_ID = "id";

    // Equals the literal :ids in the item-ids query, which does not splice this constant in, so
    // the two must change together.
    public static final String PARAM_MATERIAL_SELECTION_ITEMS = "ids";

    // Spliced in as both the entity property and the parameter name, so it must stay equal to the
    // floatGroupId field name; PARAM_MATERIAL_GROUP_ID is used the same way.
    public static final String PARAM_FLOAT_GROUP_ID = "floatGroupId";

    public static final String PARAM_MATERIAL_GROUP_ID = "materialGroupId";

    // The material group bulk update sets the new id on every purchase that holds the old one, and
    // since it has no agency condition it changes matching rows of any agency.
    public static final String PARAM_MATERIAL_GROUP_ID_NEW = "newMaterialGroupId";

    // The placement bulk update also adds one to version and writes auditTrail.modifiedTime and
    // modifiedBy, so callers must bind all four parameters. Because both updates are JPQL bulk
    // statements, entities that are already loaded do not reflect the change.
    public static final String PARAM_NEW_PLACEMENT_ID = "newPlacementId";

    public static final String PARAM_OLD_PLACEMENT_ID = "oldPlacementId";

    public static final String PARAM_MODIFIED_TIME = "modifiedTime";

    public static final String PARAM_MODIFIED_BY = "modifiedBy";

    @NotNull
    @Column(nullable = false)
    @Min(0)
    private Integer numberOfCopies;

    // Nullable at the column level; isPlacementIdValid requires it while the owning list is not
    // CLOSED.
    @Column
    private Long placementId;

    @NotNull
    @Column(name = "MaterialGroupId", nullable = false)
    private Long materialGroupId;

    // Must be 1 to 20 characters. @Size does not check null, so @NotNull is what rejects a missing
    // value.
    @NotNull
    @Column(name = "AccountNumber", nullable = false)
    @Size(min = 1, max = 20)
    private String accountNumber;

    // Optional; the float group fetch query matches on it together with the agency.
    @Column
    private Long floatGroupId;

    @Column
    private Long themeId;

    // Only bean validation requires an agreement, because the join column itself allows null.
    @ManyToOne
    @JoinColumn(nullable = true,name = "SupplierAgreementId", referencedColumnName = "Id")
    @NotNull
    private SupplierAgreementEntity supplierAgreement;

    // Every named query filters or groups through this item, and isPlacementIdValid reads the list
    // state from it.
    @ManyToOne(optional = false)
    @NotNull
    @JoinColumn(nullable = false, name = "MaterialSelectionListItemId", referencedColumnName = "Id")
    private MaterialSelectionListItem materialSelectionListItem;

    @Column
    private String note;

    // May be null, in which case getPriceSum returns zero.
    @Embedded
    private MaterialPrice materialPrice;

    /**
     * Default constructor for JPA
     */
    public Purchase() {
    }

    // Sets every field except floatGroupId, themeId and materialPrice, which stay null until their
    // setters run.
    public Purchase(
        @NotNull int numberOfCopies,
        @NotNull Long placementId,
        Long materialGroupId,
        String accountNumber,
        @NotNull SupplierAgreementEntity supplierAgreement,
        @NotNull MaterialSelectionListItem materialSelectionListItemId,
        String note) {
        this.numberOfCopies = numberOfCopies;
        this.placementId = placementId;
        this.materialGroupId = materialGroupId;
        this.accountNumber = accountNumber;
        this.supplierAgreement = supplierAgreement;
        this.materialSelectionListItem = materialSelectionListItemId;
        this.note = note;
    }

    public Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    public void setNumberOfCopies(final Integer numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(final Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(final String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }

    public void setSupplierAgreement(final SupplierAgreementEntity supplierAgreement) {
        this.supplierAgreement = supplierAgreement;
    }

    public MaterialSelectionListItem getMaterialSelectionListItem() {
        return materialSelectionListItem;
    }

    public void setMaterialSelectionListItem(final MaterialSelectionListItem materialSelectionListItem) {
        this.materialSelectionListItem = materialSelectionListItem;
    }

    public String getNote() {
        return note;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    // Bean validation calls this as a property. For a CLOSED list any placementId passes;
    // otherwise one must be set. Example: a purchase on an open list with placementId null fails
    // with the musthaveplacementid message, and the same purchase passes once its list is CLOSED.
    // It dereferences the item and its list, so both must be set.
    @AssertTrue(message = "{com.lorrovik.dl.validation.purchase.musthaveplacementid.message}")
    public boolean isPlacementIdValid() {
        final MaterialSelectionListState state = materialSelectionListItem.getMaterialSelectionList().getState();
        if (state == MaterialSelectionListState.CLOSED) {
            return true;
        }
        return placementId != null;
    }

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(final Long placementId) {
        this.placementId = placementId;
    }

    public MaterialPrice getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(MaterialPrice materialPrice) {
        this.materialPrice = materialPrice;
    }

    // Multiplies the VAT-inclusive price per copy by numberOfCopies. It returns Money.ZERO when
    // materialPrice, its price or the copy count is null. Example: 12.50 per copy and 4 copies
    // gives 50.00, and 0 copies gives zero.
    public Money getPriceSum() {
        if (materialPrice != null && materialPrice.getPriceVatIncl()!=null && numberOfCopies != null) {
            return materialPrice.getPriceVatIncl().multiply(numberOfCopies);
        }
        return Money.ZERO;
    }

    public Long getFloatGroupId() {
        return floatGroupId;
    }

    public void setFloatGroupId(final Long floatGroupId) {
        this.floatGroupId = floatGroupId;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(final Long themeId) {
        this.themeId = themeId;
    }
}
