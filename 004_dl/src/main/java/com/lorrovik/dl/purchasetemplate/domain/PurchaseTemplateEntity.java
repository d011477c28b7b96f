/*
 * JPA entity for a reusable purchase template stored in table PurchaseTemplate, owned by one
 * agency and holding default purchase values such as copies, account, supplier and branch list. It
 * also declares the JPQL named queries used to look up template ids by agency or by department,
 * section, location or sub-location, and to read favorite rows. The query names appear as string
 * constants, which the annotations need, and are also exposed through the
 * PurchaseTemplateNamedQuery enum. AgencyIdVerifier is registered as an entity listener, and
 * getAgencyId supplies the agency through IsAgencyResource.
 */
package com.lorrovik.dl.purchasetemplate.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The favorite queries select PurchaseTemplateUserFavoriteEntity rows even though they are
 * declared here. The one keyed by template returns whole favorite entities, not ids. The
 * department, section, location and sub-location queries all bind the same parameter,
 * descriptorId, so a caller sets one name whichever column is filtered.
 */
@NamedQueries({
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_AGENCY,
                query = "SELECT p.id FROM PurchaseTemplateEntity p WHERE p.agencyId = :agencyId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_FAVORITE_PURCHASE_TEMPLATES_BY_AGENCY_AND_USER,
                query = "SELECT p FROM PurchaseTemplateUserFavoriteEntity p WHERE p.agencyId = :agencyId AND p.userId = :userId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_FAVORITE_PURCHASE_TEMPLATES_IDS_BY_AGENCY_USER_AND_PURCHASE_TEMPLATE,
                query = "SELECT p FROM PurchaseTemplateUserFavoriteEntity p WHERE p.agencyId = :agencyId AND p.userId = :userId AND p.purchaseTemplateEntity.id = :templateId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_DEPARTMENT,
                query = "SELECT p.id FROM PurchaseTemplateEntity p WHERE p.departmentId = :descriptorId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_SECTION,
                query = "SELECT p.id FROM PurchaseTemplateEntity p WHERE p.sectionId = :descriptorId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_LOCATION,
                query = "SELECT p.id FROM PurchaseTemplateEntity p WHERE p.locationId = :descriptorId"),
        @NamedQuery(
                name = PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_SUBLOCATION,
                query = "SELECT p.id FROM PurchaseTemplateEntity p WHERE p.subLocationId = :descriptorId")
})
@Entity
@Table(name="PurchaseTemplate")
@EntityListeners({AgencyIdVerifier.class})
public class PurchaseTemplateEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Named query names must be compile-time constants to be used in the annotations above. Each
    // constant is referenced there and by the enum, so renaming a constant keeps both in step.
    public static final String FETCH_PURCHASE_TEMPLATE_IDS_BY_AGENCY = "PurchaseTemplateEntity.fetchPurchaseTemplateIdsByAgency";
    public static final String FETCH_FAVORITE_PURCHASE_TEMPLATES_BY_AGENCY_AND_USER = "PurchaseTemplateEntity.fetchFavoritePurchaseTemplatesByAgencyAndUser";
    public static final String FETCH_FAVORITE_PURCHASE_TEMPLATES_IDS_BY_AGENCY_USER_AND_PURCHASE_TEMPLATE = "PurchaseTemplateEntity.fetchFavoritePurchaseTemplatesIdsByAgencyUserAndPurchaseTemplate";
    public static final String FETCH_PURCHASE_TEMPLATE_IDS_BY_DEPARTMENT = "PurchaseTemplateEntity.fetchPurchaseTemplateIdsByDepartment";
    public static final String FETCH_PURCHASE_TEMPLATE_IDS_BY_SECTION = "PurchaseTemplateEntity.fetchPurchaseTemplateIdsBySection";
    public static final String FETCH_PURCHASE_TEMPLATE_IDS_BY_LOCATION = "PurchaseTemplateEntity.fetchPurchaseTemplateIdsByLocation";
    public static final String FETCH_PURCHASE_TEMPLATE_IDS_BY_SUBLOCATION = "PurchaseTemplateEntity.fetchPurchaseTemplateIdsBySublocation";

    // Required at both database and validation level; names longer than 255 characters fail bean
    // validation.
    @Column(name = "TemplateName", nullable = false) @Size(max = 255) @NotNull
    private String templateName;

    // @NotNull is enforced only by bean validation; the column mapping itself does not declare
    // nullable=false.
    @Column(name = "AgencyISIL") @NotNull
    private AgencyId agencyId;

    // Zero is allowed. @Min treats null as valid, so a null count is rejected only by the non-null
    // column.
    @Column(nullable = false) @Min(0)
    private Integer numberOfCopies;

    // Branch ids live in the separate table PurchaseTemplate_Branch, one BranchISIL row per
    // element, linked back through PurchaseTemplateId. They start as an empty list so a new
    // template has no branches rather than null.
    @ElementCollection @CollectionTable(name = "PurchaseTemplate_Branch", joinColumns = @JoinColumn(name = "PurchaseTemplateId"))
    @Column(name = "BranchISIL")
    private List<BranchId> branchIds = new ArrayList<>();
    @Column(name = "MaterialGroupId")
    private Long materialGroupId;
    // Null passes validation, but an empty string fails min = 1, and so does any value longer than
    // 20 characters.
    @Column(name = "AccountNumber") @Size(min = 1, max = 20)
    private String accountNumber;
    // Columns without a name use the JPA default, which is the field name.
    @Column
    private Long floatGroupId;
    @Column(name = "SupplierId")
    private Long supplierId;
    @Column(name = "SupplierAgreementId")
    private Long supplierAgreementId;
    @Column @Size(max = 255)
    private String note;
    @Column
    private Long departmentId;
    @Column
    private Long locationId;
    @Column
    private Long subLocationId;
    @Column
    private Long sectionId;
    @Column
    private Long themeId;

    // JPA requires this no-argument constructor to instantiate the entity when loading rows.
    public PurchaseTemplateEntity() {
        super();
    }

    // Assigns every business field as given, without validation. The branchIds list is stored
    // itself, so later changes by the caller appear in the entity, and null replaces the default
    // empty list.
    public PurchaseTemplateEntity(String templateName, AgencyId agencyId, Integer numberOfCopies,
                                  List<BranchId> branchIds, Long materialGroupId, String accountNumber, Long floatGroupId,
                                  Long supplierId, Long supplierAgreementId, String note, Long departmentId,
                                  Long locationId, Long subLocationId, Long sectionId, Long themeId) {
        this.templateName = templateName;
        this.agencyId = agencyId;
        this.numberOfCopies = numberOfCopies;
        this.branchIds = branchIds;
        this.materialGroupId = materialGroupId;
        this.accountNumber = accountNumber;
        this.floatGroupId = floatGroupId;
        this.supplierId = supplierId;
        this.supplierAgreementId = supplierAgreementId;
        this.note = note;
        this.departmentId = departmentId;
        this.locationId = locationId;
        this.subLocationId = subLocationId;
        this.sectionId = sectionId;
        this.themeId = themeId;
    }

    @NotNull
    public String getTemplateName() {
        return templateName;
    }

    // The annotation does not stop a null assignment here; a null name is caught only when
    // validation or the insert runs.
    public void setTemplateName(@NotNull String templateName) {
        this.templateName = templateName;
    }

    @NotNull
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(@NotNull AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Min(0L)
    public Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    // Negative values are accepted by the setter itself and rejected only when the entity is
    // validated.
    public void setNumberOfCopies(@Min(0L) Integer numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

    public List<BranchId> getBranchIds() {
        return branchIds;
    }

    // Replaces the whole collection with the given list, so a null argument leaves the getter
    // returning null.
    public void setBranchIds(List<BranchId> branchIds) {
        this.branchIds = branchIds;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    @Size(min = 1, max = 20)
    public String getAccountNumber() {
        return accountNumber;
    }

    // As with the field, null is valid but an empty or over-long number fails validation later.
    public void setAccountNumber(@Size(min = 1, max = 20) String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getFloatGroupId() {
        return floatGroupId;
    }

    public void setFloatGroupId(Long floatGroupId) {
        this.floatGroupId = floatGroupId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getSupplierAgreementId() {
        return supplierAgreementId;
    }

    public void setSupplierAgreementId(Long supplierAgreementId) {
        this.supplierAgreementId = supplierAgreementId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getSubLocationId() {
        return subLocationId;
    }

    public void setSubLocationId(Long subLocationId) {
        this.subLocationId = subLocationId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    // Each constant wraps the name of one named query above, so callers can pass a typed
    // AbstractEntity.NamedQuery instead of a raw string.
    public enum PurchaseTemplateNamedQuery implements AbstractEntity.NamedQuery {

        PURCHASE_TEMPLATE_NAMED_QUERY(PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_AGENCY),
        FAVORITE_PURCHASE_TEMPLATES_NAMED_QUERY(PurchaseTemplateEntity.FETCH_FAVORITE_PURCHASE_TEMPLATES_BY_AGENCY_AND_USER),
        FAVORITE_PURCHASE_TEMPLATE_ID_NAMED_QUERY(PurchaseTemplateEntity.FETCH_FAVORITE_PURCHASE_TEMPLATES_IDS_BY_AGENCY_USER_AND_PURCHASE_TEMPLATE),
        PURCHASE_TEMPLATE_BY_DEPARTMENT_NAMED_QUERY(PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_DEPARTMENT),
        PURCHASE_TEMPLATE_BY_SECTION_NAMED_QUERY(PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_SECTION),
        PURCHASE_TEMPLATE_BY_LOCATION_NAMED_QUERY(PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_LOCATION),
        PURCHASE_TEMPLATE_BY_SUBLOCATION_NAMED_QUERY(PurchaseTemplateEntity.FETCH_PURCHASE_TEMPLATE_IDS_BY_SUBLOCATION);

        private final String queryName;

        PurchaseTemplateNamedQuery(String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return queryName;
        }
    }
}
