/*
 * JPA entity for one supplier agreement, tying an agency (AgencyId) to a supplier
 * (SupplierEntity). It stores the agency's customer number with that supplier, a description,
 * billing and delivery addresses, contact details, and delivery, discount and reminder settings.
 * Callers load agreements through the named queries declared on the class, passing the query-name
 * constants together with the parameter-name constants. Most of these queries only match rows
 * whose deleted column is 0. Bean Validation annotations constrain field values, and
 * AgencyIdVerifier is registered as the entity's listener.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.Email;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entity for JPA.
 */
@Entity(name = "SupplierAgreement")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
    // Each :name placeholder below has to be bound under exactly that name, using the PARAM_ or
    // Params constants. The count query skips the agency filter when includeAllAgencies is 1, but
    // :agencyId must still be bound. For example, includeAllAgencies = 1 counts a supplier's
    // non-deleted agreements across all agencies, while 0 counts only those belonging to
    // :agencyId.
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_SUPPLIER_ID_AND_AGENCY,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId AND sa.supplier.id = :supplierId and sa.deleted = 0"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_SUPPLIER_AND_AGENCY_AND_CUSTOMERNUMBER,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId AND sa.supplier.id = :supplierId and sa.customerNumber = :customerNumber and sa.deleted = 0"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_AGENCY,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId and sa.deleted = 0"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_IDS_BY_AGENCY,
        query = "SELECT sa.id FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.COUNT_AGREEMENTS_BY_SUPPLIER_ID_AND_AGENCY,
        query = "SELECT count(sa) FROM SupplierAgreement sa "
            + "WHERE sa.supplier.id = :supplierId AND sa.deleted = 0 "
            + "AND (:includeAllAgencies = 1 OR sa.agencyId = :agencyId)"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_CUSTOMER_NUMBER,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.customerNumber = :customerNumber and sa.deleted = 0"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_AGENCY_AND_CUSTOMER_NUMBER,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId and sa.customerNumber = :customerNumber and sa.deleted = 0"
    ),
    @NamedQuery(
        name = SupplierAgreementEntity.FETCH_AGREEMENT_BY_CODE,
        query = "SELECT sa FROM SupplierAgreement sa "
            + "WHERE sa.agencyId = :agencyId AND sa.supplierAgreementCode = :supplierAgreementCode AND sa.deleted = 0"
    )
})
public class SupplierAgreementEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // The values of these constants are the registered query names, and the @NamedQuery
    // declarations above refer to them. Renaming a value therefore changes the annotation and
    // every createNamedQuery call together. Each value must stay unique within the persistence
    // unit.
    public static final String FETCH_AGREEMENT_BY_SUPPLIER_ID_AND_AGENCY =
        "SupplierAgreementEntity.fetchAgreementBySupplierIdAndAgency";
    public static final String FETCH_AGREEMENT_BY_AGENCY =
        "SupplierAgreementEntity.fetchAgreementByAgency";
    // This is the one query without the deleted = 0 condition, so it also returns the ids of
    // agreements marked as deleted for the agency.
    public static final String FETCH_AGREEMENT_IDS_BY_AGENCY =
        "SupplierAgreementEntity.fetchAgreementIdsByAgency";
    // Binds supplierId, agencyId and includeAllAgencies, and returns a count rather than entities.
    public static final String COUNT_AGREEMENTS_BY_SUPPLIER_ID_AND_AGENCY =
        "SupplierAgreementEntity.countAgreementsBySupplierIdAndAgency";
    public static final String FETCH_AGREEMENT_BY_CUSTOMER_NUMBER =
        "SupplierAgreementEntity.fetchAgreementByCustomerNumber";
    public static final String FETCH_AGREEMENT_BY_AGENCY_AND_CUSTOMER_NUMBER =
        "SupplierAgreementEntity.fetchAgreementByAgencyAndCustomerNumber";
    public static final String FETCH_AGREEMENT_BY_CODE =
        "SupplierAgreementEntity.fetchSupplierAgreementByCode";
    public static final String FETCH_AGREEMENT_BY_SUPPLIER_AND_AGENCY_AND_CUSTOMERNUMBER =
        "SupplierAgreementEntity.fetchAgreementBySupplierAndAgencyAndCustomernumber";

    // Parameter names grouped in a nested holder. AGENCY_ID has the same value as PARAM_AGENCYID,
    // so either constant binds :agencyId. The private constructor prevents instances.
    public static class Params {
        public static final String AGENCY_ID = "agencyId";
        public static final String SUPPLIER_AGREEMENT_CODE = "supplierAgreementCode";

        private Params() {
        }
    }

    // These values must equal the placeholders in the query strings; a mismatch fails only when
    // the parameter is bound.
    public static final String PARAM_AGENCYID = "agencyId";
    public static final String PARAM_SUPPLIERID = "supplierId";
    public static final String PARAM_CUSTOMER_NUMBER = "customerNumber";
    // The count query compares this parameter with the literal 1, so an integer is bound here
    // rather than a boolean.
    public static final String PARAM_INCLUDE_ALL_AGENCIES = "includeAllAgencies";

    // Every cascade type except REMOVE is propagated to the supplier, so persisting or merging an
    // agreement also persists or merges its supplier, while removing an agreement through the
    // entity manager leaves the shared SupplierEntity in place for other agreements.
    @NotNull
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinColumn(name = "SupplierId", nullable = false)
    private SupplierEntity supplier;

    // Both validation and the column limit this value to 16 characters.
    @Size(max = 16)
    @Column(length = 16)
    private String fallbackBranchIsil;

    // Required: null, empty or whitespace-only values fail validation, and 100 characters is the
    // maximum.
    @NotBlank
    @Size(max = 100)
    @Basic
    @Column(name = "CustomerNumber")
    private String customerNumber;

    // Stored in the AgencyISIL column. The named queries compare it with :agencyId, so callers
    // bind an AgencyId value.
    @NotNull
    @Basic
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotBlank
    @Size(max = 255)
    @Column(nullable = false)
    private String description;

    @Size(max = 100)
    @Column(name = "DefaultAccount")
    private String defaultAccount;

    @Size(max = 100)
    @Column
    private String materialType;

    // Accepts 0 to 100 inclusive, so 100 passes and 101 fails. A null value passes because @Min
    // and @Max do not check null.
    @Max(100)
    @Min(0)
    @Column
    private Integer discountPercentage;

    // No range is enforced here, so null, zero or negative values all reach the database
    // unchecked.
    @Column
    private Integer reminderPeriodeInDays;

    @Column
    private Integer agreedDeliveryTimeInDays;

    @Size(max = 100)
    @Column
    private String billingAddressStreet;

    // Postal codes are limited to 10 characters, unlike the 100 allowed for street, city and
    // country.
    @Size(max = 10)
    @Column
    private String billingAddressZip;

    @Size(max = 100)
    @Column
    private String billingAddressCity;

    @Size(max = 100)
    @Column
    private String billingAddressCountry;

    @Size(max = 100)
    @Column
    private String deliveryAddressStreet;

    @Size(max = 10)
    @Column
    private String deliveryAddressZip;

    @Size(max = 100)
    @Column
    private String deliveryAddressCity;

    @Size(max = 100)
    @Column
    private String deliveryAddressCountry;

    @Size(max = 255)
    @Column
    private String contactPersonName;

    @Size(max = 255)
    @Column
    private String contactPersonPhoneNumber;

    @Column(name = "ContactFaxNumber")
    @Size(max = 50)
    private String contactFaxNumber;

    // Null passes validation. A non-null value must look like an email address and be at most 254
    // characters.
    @Email
    @Size(max = 254)
    @Column
    private String contactPersonEmail;

    // No @Size is set, so validation does not limit the length. The column uses the JPA default
    // length when the schema is generated.
    @Column
    private String notes;

    @Basic
    @Column
    private Integer daysToFirstReminder;

    @Basic
    @Column
    private Integer maxNumberOfReminders;

    // Optional and limited to 255 characters. FETCH_AGREEMENT_BY_CODE looks it up together with
    // agencyId, and nothing here makes a code unique within an agency.
    @Size(max = 255)
    @Column
    private String supplierAgreementCode;

    public String getSupplierAgreementCode() {
        return supplierAgreementCode;
    }

    public void setSupplierAgreementCode(String supplierAgreementCode) {
        this.supplierAgreementCode = supplierAgreementCode;
    }

    // Because the association is many-to-one, the returned supplier may be shared with other
    // agreements.
    public SupplierEntity getSupplier() {
        return supplier;
    }

    // The supplier association cascades PERSIST and MERGE, so a supplier that has not been saved
    // yet is persisted along with this agreement. A null value fails @NotNull at validation, and
    // the join column is non-nullable.
    public void setSupplier(SupplierEntity supplier) {
        this.supplier = supplier;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    // Decides which agency's queries return this agreement, since all agency-scoped queries filter
    // on this value.
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    // May return null when no discount has been recorded, so callers must unbox with care.
    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Integer getReminderPeriodeInDays() {
        return reminderPeriodeInDays;
    }

    public void setReminderPeriodeInDays(Integer reminderPeriodeInDays) {
        this.reminderPeriodeInDays = reminderPeriodeInDays;
    }

    public Integer getAgreedDeliveryTimeInDays() {
        return agreedDeliveryTimeInDays;
    }

    public void setAgreedDeliveryTimeInDays(Integer agreedDeliveryTimeInDays) {
        this.agreedDeliveryTimeInDays = agreedDeliveryTimeInDays;
    }

    public String getBillingAddressStreet() {
        return billingAddressStreet;
    }

    public void setBillingAddressStreet(String billingAddressStreet) {
        this.billingAddressStreet = billingAddressStreet;
    }

    public String getBillingAddressZip() {
        return billingAddressZip;
    }

    public void setBillingAddressZip(String billingAddressZip) {
        this.billingAddressZip = billingAddressZip;
    }

    public String getBillingAddressCity() {
        return billingAddressCity;
    }

    public void setBillingAddressCity(String billingAddressCity) {
        this.billingAddressCity = billingAddressCity;
    }

    public String getBillingAddressCountry() {
        return billingAddressCountry;
    }

    public void setBillingAddressCountry(String billingAddressCountry) {
        this.billingAddressCountry = billingAddressCountry;
    }

    public String getDeliveryAddressStreet() {
        return deliveryAddressStreet;
    }

    public void setDeliveryAddressStreet(String deliveryAddressStreet) {
        this.deliveryAddressStreet = deliveryAddressStreet;
    }

    public String getDeliveryAddressZip() {
        return deliveryAddressZip;
    }

    public void setDeliveryAddressZip(String deliveryAddressZip) {
        this.deliveryAddressZip = deliveryAddressZip;
    }

    public String getDeliveryAddressCity() {
        return deliveryAddressCity;
    }

    public void setDeliveryAddressCity(String deliveryAddressCity) {
        this.deliveryAddressCity = deliveryAddressCity;
    }

    public String getDeliveryAddressCountry() {
        return deliveryAddressCountry;
    }

    public void setDeliveryAddressCountry(String deliveryAddressCountry) {
        this.deliveryAddressCountry = deliveryAddressCountry;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactPersonPhoneNumber() {
        return contactPersonPhoneNumber;
    }

    public void setContactPersonPhoneNumber(String contactPersonPhoneNumber) {
        this.contactPersonPhoneNumber = contactPersonPhoneNumber;
    }

    public String getContactPersonEmail() {
        return contactPersonEmail;
    }

    public void setContactPersonEmail(String contactPersonEmail) {
        this.contactPersonEmail = contactPersonEmail;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    // Nullable and unbounded, like the other reminder settings.
    public Integer getDaysToFirstReminder() {
        return daysToFirstReminder;
    }

    public void setDaysToFirstReminder(Integer daysToFirstReminder) {
        this.daysToFirstReminder = daysToFirstReminder;
    }

    public Integer getMaxNumberOfReminders() {
        return maxNumberOfReminders;
    }

    public void setMaxNumberOfReminders(Integer maxNumberOfReminders) {
        this.maxNumberOfReminders = maxNumberOfReminders;
    }

    // The account value is limited to 100 characters when validated.
    public String getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public String getContactFaxNumber() {
        return contactFaxNumber;
    }

    public void setContactFaxNumber(String contactFaxNumber) {
        this.contactFaxNumber = contactFaxNumber;
    }

    /**
     * @return the fallbackBranchIsil
     */
    public String getFallbackBranchIsil() {
        // Returns the stored value unchanged, which may be null because the field is optional.
        return fallbackBranchIsil;
    }

    /**
     * @param fallbackBranchIsil the fallbackBranchIsil to set
     */
    public void setFallbackBranchIsil(String fallbackBranchIsil) {
        // No length check happens here; values longer than 16 characters are rejected only when
        // the entity is validated.
        this.fallbackBranchIsil = fallbackBranchIsil;
    }
}
