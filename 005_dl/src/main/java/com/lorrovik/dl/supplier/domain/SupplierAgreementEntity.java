/*
 * A JPA entity for one agency's agreement with a supplier: customer number, discount, reminder and
 * delivery periods, billing and delivery addresses, and contact details. Bean Validation
 * annotations bound field lengths and ranges, and AgencyIdVerifier is registered to hear this
 * entity's lifecycle events. The named queries find agreements by agency, supplier, customer
 * number or code, and all but the id query skip rows whose deleted flag is set. Callers pass the
 * query-name constants to the entity manager and bind parameters under the PARAM_ and Params
 * names.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Basic;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * JPQL refers to this entity as SupplierAgreement, not by its class name, so every query below
 * must use that name.
 */
@Entity(name = "SupplierAgreement")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({@NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementBySupplierIdAndAgency",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId AND sa.supplier.id = :supplierId and sa.deleted = false"),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementBySupplierAndAgencyAndCustomernumber",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId AND sa.supplier.id = :supplierId and sa.customerNumber = :customerNumber and sa.deleted = false"),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementByAgency",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId and sa.deleted = false"),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementIdsByAgency",
        query = "SELECT sa.id FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId"),
    @NamedQuery(
        name = "SupplierAgreementEntity.countAgreementsBySupplierIdAndAgency",
        query = "SELECT count(sa) FROM SupplierAgreement sa WHERE sa.supplier.id = :supplierId AND sa.deleted = false AND (:includeAllAgencies = 1 OR sa.agencyId = :agencyId)" ),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementByCustomerNumber",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.customerNumber = :customerNumber and sa.deleted = false"),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchAgreementByAgencyAndCustomerNumber",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId and sa.customerNumber = :customerNumber and sa.deleted = false"),
    @NamedQuery(
        name = "SupplierAgreementEntity.fetchSupplierAgreementByCode",
        query = "SELECT sa FROM SupplierAgreement sa WHERE sa.agencyId = :agencyId AND sa.supplierAgreementCode = :supplierAgreementCode AND sa.deleted = false"),
})

public class SupplierAgreementEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  // Parameter names for the code lookup; AGENCY_ID holds the same text as PARAM_AGENCYID, so
  // either binds :agencyId.
  public static class Params {
    public static final String AGENCY_ID = "agencyId";
    public static final String SUPPLIER_AGREEMENT_CODE = "supplierAgreementCode";

    /**
     * The private constructor stops the holder from being instantiated.
     */
    private Params() {
    }
  }

  // Each constant must match a @NamedQuery name exactly, or creating the named query fails at
  // runtime with IllegalArgumentException.
  public static final String FETCH_AGREEMENT_BY_SUPPLIER_ID_AND_AGENCY = "SupplierAgreementEntity.fetchAgreementBySupplierIdAndAgency";
  public static final String FETCH_AGREEMENT_BY_AGENCY = "SupplierAgreementEntity.fetchAgreementByAgency";
  // This query has no deleted filter, so it also returns the ids of soft-deleted agreements.
  public static final String FETCH_AGREEMENT_IDS_BY_AGENCY = "SupplierAgreementEntity.fetchAgreementIdsByAgency";
  // The count compares includeAllAgencies with 1. Binding 1 counts a supplier's non-deleted
  // agreements across every agency, and binding 0 with agency X counts only X's. :agencyId appears
  // in the query either way, so it must always be bound.
  public static final String COUNT_AGREEMENTS_BY_SUPPLIER_ID_AND_AGENCY = "SupplierAgreementEntity.countAgreementsBySupplierIdAndAgency";

  public static final String FETCH_AGREEMENT_BY_CUSTOMER_NUMBER = "SupplierAgreementEntity.fetchAgreementByCustomerNumber";
  public static final String FETCH_AGREEMENT_BY_AGENCY_AND_CUSTOMER_NUMBER = "SupplierAgreementEntity.fetchAgreementByAgencyAndCustomerNumber";
  public static final String FETCH_AGREEMENT_BY_CODE = "SupplierAgreementEntity.fetchSupplierAgreementByCode";
  // This query needs agencyId, supplierId and customerNumber, all three bound.
  public static final String FETCH_AGREEMENT_BY_SUPPLIER_AND_AGENCY_AND_CUSTOMERNUMBER = "SupplierAgreementEntity.fetchAgreementBySupplierAndAgencyAndCustomernumber";

  // These names match the :placeholders in the queries above; renaming one breaks every query that
  // uses it.
  public static final String PARAM_AGENCYID = "agencyId";
  public static final String PARAM_SUPPLIERID = "supplierId";
  public static final String PARAM_CUSTOMER_NUMBER = "customerNumber";
  public static final String PARAM_INCLUDE_ALL_AGENCIES = "includeAllAgencies";

  // Every entity operation except removal is carried from the agreement to its supplier, since
  // many agreements can share one supplier.
  @NotNull
  @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
  @JoinColumn(name = "SupplierId", nullable = false)
  private SupplierEntity supplier;

  // Optional, and at most 16 characters; the validation limit and the column length agree.
  @Size(max = 16)
  @Column(length = 16)
  private String fallbackBranchIsil;

  // @NotBlank rejects null, empty and whitespace-only values, but the column itself allows null,
  // so only validation guards it. Several queries match on this value.
  @NotBlank
  @Size(max = 100)
  @Basic
  @Column(name = "CustomerNumber")
  private String customerNumber;

  // Scopes the agreement to an agency; getAgencyId returns it for IsAgencyResource, and every
  // named query except the two customer-number-only and supplier-count cases filters on it.
  @NotNull
  @Basic
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Required both by validation and by the schema (nullable = false), at most 255 characters.
  @NotBlank
  @Size(max = 255)
  @Column(nullable = false)
  private String description;

  @Size(max = 100)
  @Column(name = "DefaultAccount")
  private String defaultAccount;

  @Size(max = 100)
  @Column()
  private String materialType;

  // Null passes @Min and @Max; a set value must lie from 0 to 100 inclusive, so 100 is accepted
  // and 101 rejected.
  @Max(100)
  @Min(0)
  @Column
  private Integer discountPercentage;

  /**
   * in days
   */
  @Column
  private Integer reminderPeriodeInDays;

  /**
   * in days
   */
  @Column
  private Integer agreedDeliveryTimeInDays;

  // The billing address fields are each optional; streets, cities and countries allow 100
  // characters and zip codes 10.
  @Size(max = 100)
  @Column
  private String billingAddressStreet;

  @Size(max = 10)
  @Column
  private String billingAddressZip;

  @Size(max = 100)
  @Column
  private String billingAddressCity;

  @Size(max = 100)
  @Column
  private String billingAddressCountry;

  // The delivery address fields use the same limits as the billing address.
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
  @Column()
  private String contactPersonName;

  @Size(max = 255)
  @Column()
  private String contactPersonPhoneNumber;

  // The explicit column name keeps the mapping fixed even if the field is renamed; at most 50
  // characters.
  @Column(name = "ContactFaxNumber")
  @Size(max = 50)
  private String contactFaxNumber;

  // @Email checks only the format and accepts null; 254 characters is the upper bound.
  @Email
  @Size(max = 254)
  @Column()
  private String contactPersonEmail;

  // With no @Size here, only the column length limits notes, and JPA defaults that length to 255
  // when it generates the schema.
  @Column
  private String notes;

  // Neither reminder count field has a range constraint, so null, zero or negative values pass
  // validation.
  @Basic
  @Column
  private Integer daysToFirstReminder;

  @Basic
  @Column
  private Integer maxNumberOfReminders;

  // Looked up with agencyId by FETCH_AGREEMENT_BY_CODE; this mapping declares no uniqueness, so
  // that lookup may match more than one row.
  @Size(max = 255)
  @Column()
  private String supplierAgreementCode;

  public String getSupplierAgreementCode() {
    return this.supplierAgreementCode;
  }

  public void setSupplierAgreementCode(String supplierAgreementCode) {
    this.supplierAgreementCode = supplierAgreementCode;
  }

  public SupplierEntity getSupplier() {
    return supplier;
  }

  // Because persist and merge cascade to the supplier, an unsaved supplier set here is saved
  // together with the agreement.
  public void setSupplier(SupplierEntity supplier) {
    this.supplier = supplier;
  }

  public String getCustomerNumber() {
    return customerNumber;
  }

  public void setCustomerNumber(String customerNumber) {
    this.customerNumber = customerNumber;
  }

  // Implements IsAgencyResource, exposing the agency that scopes this agreement.
  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  // Changing the agency moves the agreement into other agencies' query results.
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

  public Integer getDiscountPercentage() {
    return discountPercentage;
  }

  // No range check happens here; a value outside 0 to 100 is rejected only when validation runs on
  // the entity.
  public void setDiscountPercentage(Integer discountPercentage) {
    this.discountPercentage = discountPercentage;
  }

  public Integer getReminderPeriodeInDays() {
    return reminderPeriodeInDays;
  }

  // The value is a number of days and is stored without any range check.
  public void setReminderPeriodeInDays(Integer reminderPeriodeInDays) {
    this.reminderPeriodeInDays = reminderPeriodeInDays;
  }

  public Integer getAgreedDeliveryTimeInDays() {
    return agreedDeliveryTimeInDays;
  }

  // Also a count of days; null means no delivery time was agreed.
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

  public Integer getDaysToFirstReminder() {
    return daysToFirstReminder;
  }

  // Stored as given; no check ties it to the reminder period.
  public void setDaysToFirstReminder(Integer daysToFirstReminder) {
    this.daysToFirstReminder = daysToFirstReminder;
  }

  public Integer getMaxNumberOfReminders() {
    return maxNumberOfReminders;
  }

  // Stored as given, with no upper limit enforced.
  public void setMaxNumberOfReminders(Integer maxNumberOfReminders) {
    this.maxNumberOfReminders = maxNumberOfReminders;
  }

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

  public String getFallbackBranchIsil() {
    return fallbackBranchIsil;
  }

  // The 16-character limit is enforced only by validation, not by this setter.
  public void setFallbackBranchIsil(String fallbackBranchIsil) {
    this.fallbackBranchIsil = fallbackBranchIsil;
  }

}
