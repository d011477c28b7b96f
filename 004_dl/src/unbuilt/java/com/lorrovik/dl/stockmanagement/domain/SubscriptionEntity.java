/*
 * Maps one subscription row to a JPA entity and registers the named JPQL and native queries that
 * callers look up by the string constants declared here. Bean Validation checks the field
 * annotations together with three @AssertTrue methods, which tie state to
 * lastExpectedDeliveryDate, require at least one next-edition field, and require a supplier
 * agreement when automatic receiving is on. The setters for the edition fields store blank input
 * as null. Placements belong to the subscription and are cascaded with it. The record id is read
 * through the linked basic data.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordCacheEntityListener;
import com.lorrovik.dl.bibliographicrecord.domain.HasRecordId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.PaymentType;
import com.lorrovik.dl.order.domain.SubscriptionState;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.OneToMany;
import javax.validation.Valid;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * The JPQL queries below use the entity name "Subscription", not the class name, so renaming it
 * means editing every query string. Each query's name attribute must equal the constant with the
 * same role further down, or the lookup fails at run time.
 */
@Entity(name = "Subscription")
@NamedQueries({
    // Annotation attributes accept only compile-time constants, which is why the queries use the
    // String constants and not the NamedQuery enum values.
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_ALL,
        query = "SELECT n FROM Subscription n WHERE n.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_BY_IDS,
        query = "SELECT s FROM Subscription s WHERE s.id IN :ids"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_ID,
        query = "SELECT s FROM Subscription s WHERE s.id = :id"
            + " AND s.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId"
            + " AND s.subscriptionBasicData = :subscriptionBasicData"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID,
        query = "SELECT count(s) FROM Subscription s WHERE s.agencyId = :agencyId"
            + " AND s.subscriptionBasicData = :subscriptionBasicData"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTIONS_BY_AGENCY_SUPPLIER_TITLE,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId"
            + "  AND (:title is null OR s.subscriptionBasicData.name LIKE :title) "
            + " AND (:supplierId is null OR s.supplierId = :supplierId)"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER,
        query = "SELECT s.id FROM Subscription s"
            + " WHERE s.supplierSubscriptionNumber"
            + " = :supplierSubscriptionNumber"
            + " AND s.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_AGENCY,
        query = "SELECT s.id FROM Subscription s"
            + " WHERE s.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AUTORECEIVE,
        query = "SELECT s FROM Subscription s"
           + " WHERE s.supplierSubscriptionNumber"
           + " = :supplierSubscriptionNumber"
           + " AND s.agencyId = :agencyId"
           + " AND s.receivePeriodicalsAutomatically = true"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUPPLIER_ID_AND_AGENCY,
        query = "SELECT count(s) FROM Subscription s"
            + " WHERE s.supplierId = :supplierId"
            + " AND s.state NOT IN("
            + "com.lorrovik.dl.order.domain.SubscriptionState.CANCELLED,"
            + "com.lorrovik.dl.order.domain.SubscriptionState.TERMINATED)"
            + " AND (:includeAllAgencies = 1"
            + " OR s.agencyId = :agencyId)"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_AGENCY_AND_FLOAT_GROUP_ID,
        query = "SELECT s FROM Subscription s"
            + " WHERE s.agencyId = :agencyId"
            + " AND s.floatGroupId = :floatGroupId"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.COUNT_SUBSCRIPTION_BY_AGENCY_AND_MATERIAL_GROUP_ID,
        query = "SELECT COUNT(s)"
            + " FROM Subscription s"
            + " WHERE s.agencyId = :agencyId"
            + " AND (s.materialGroupIdNewestEdition = :materialGroupIdNewestEdition"
            + " OR s.materialGroupIdOther = :materialGroupIdOther)"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUPPLIER_AGREEMENT_ID,
        query = "SELECT COUNT(s)"
            + " FROM Subscription s"
            + " WHERE s.supplierAgreementId = :supplierAgreementId"
            + " AND s.state NOT IN("
            + "com.lorrovik.dl.order.domain.SubscriptionState.CANCELLED,"
            + "com.lorrovik.dl.order.domain.SubscriptionState.TERMINATED)"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AND_AUTO_RECEIVE_PERIODICALS,
        query = "SELECT s.id"
            + " FROM Subscription s"
            + " WHERE s.supplierSubscriptionNumber"
            + " = :supplierSubscriptionNumber"
            + " AND s.agencyId = :agencyId"
            + " AND s.receivePeriodicalsAutomatically"
            + " = :receivePeriodicalsAutomatically"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.FETCH_NOT_RECEIVED_PERIODICALS_FOR_SUBSCRIPTION,
        query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.LatePeriodical(m, s)"
            + " FROM Material m LEFT JOIN Subscription s ON m.subscriptionId"
            + " = s.id"
            + " WHERE m.agencyId"
            + " = :agencyId"
            + " AND s.id = :id"
            + " AND (   (s.nextExpectedDeliveryDate < :today"
            + " AND m.state"
            + " IN ("
            + "       com.lorrovik.dl.stockmanagement.domain.MaterialState.ORDERED,"
            + "        com.lorrovik.dl.stockmanagement.domain.MaterialState.SENT_FROM_SUPPLIER,"
            + "        com.lorrovik.dl.stockmanagement.domain.MaterialState.NOT_DELIVERED"
            + "    ))"
            + " )"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.NamedQuery.Names.UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH,
        query = "UPDATE Subscription"
            + " SET deliveryBranchId = :newBranchISIL,"
            + "    version = version + 1,"
            + "    auditTrail.modifiedBy = :modifiedBy,"
            + "    auditTrail.modifiedTime = :modifiedTime"
            + " WHERE deliveryBranchId = :oldBranchISIL"
            + " AND deleted = false"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS,
        query = "SELECT p FROM SubscriptionPlacement p"
            + " WHERE p.id IN (:ids)"
            + " AND p.deleted = false"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTIONS_BY_RECORD_ID,
        query = "SELECT s FROM Subscription s"
            + " WHERE s.agencyId"
            + " = :agencyId"
            + " AND s.subscriptionBasicData"
            + ".recordId = :recordId"
            + " AND s.deleted = false"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE,
        query = "SELECT s FROM Subscription s"
            + " WHERE s.agencyId"
            + " = :agencyId"
            + " AND s.numberOfEditionsToKeep"
            + " IS NOT NULL AND s.deleted = false"),
    @javax.persistence.NamedQuery(name = SubscriptionEntity.NamedQuery.Names.FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY,
        query = "SELECT DISTINCT s."
            + "recordId"
            + " FROM SubscriptionBasicData s"
            + " WHERE s.agencyId"
            + " = :agencyId"
            + " AND s.deleted = false "
    )
})
@NamedNativeQuery(name = SubscriptionEntity.NamedQuery.Names.UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT,
    query = "UPDATE SubscriptionPlacements SET "
        + "PlacementId = :replacementId, "
        + "version = version + 1, "
        + "modifiedTime = :currentDateTime, "
        + "modifiedBy = :modifiedBy "
        + "WHERE PlacementId = :oldPlacementId")
@EntityListeners({AgencyIdVerifier.class, BibliographicRecordCacheEntityListener.class})
public class SubscriptionEntity extends AbstractGenIdtEntity implements IsAgencyResource, HasRecordId {

  // Returns every subscription of the agency bound to agencyId, with no deleted filter.
  public static final String FETCH_ALL = "SubscriptionEntity.fetchAllSubscriptions";
  // Binds a collection to ids and applies no agency filter, so the caller must restrict the ids
  // itself.
  public static final String FETCH_BY_IDS = "SubscriptionEntity.fetchSubscriptionsByIds";
  // Matches on both id and agencyId, so an id that belongs to another agency gives an empty result
  // instead of a row.
  public static final String FETCH_SUBSCRIPTION_BY_ID = "SubscriptionEntity.fetchSubscriptionById";
  // Despite the name, the subscriptionBasicData parameter is compared to the association, so it
  // takes a SubscriptionBasicDataEntity and not an id.
  public static final String FETCH_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID =
      "SubscriptionEntity.fetchSubscriptionBySubscrriptionBasicDataId";
  // Uses the same filter as the fetch above but returns a single count.
  public static final String COUNT_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID =
      "SubscriptionEntity.countSubscriptionBySubscrriptionBasicDataId";
  // Returns only ids, matching the supplier's subscription number within one agency.
  public static final String FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER =
      "SubscriptionEntity.fetchSubscriptionIdsBySupplierSubscriptionNumber";
  // Binding null to title or supplierId turns that filter off. The title is matched with LIKE
  // against the basic data name, so the caller supplies any wildcards: "Nat%" matches names that
  // start with Nat.
  public static final String FETCH_SUBSCRIPTIONS_BY_AGENCY_SUPPLIER_TITLE =
      "SubscriptionEntity.fetchSubscriptionsByAgencySupplierTitle";
  // Returns the ids of all subscriptions of one agency.
  public static final String FETCH_SUBSCRIPTION_IDS_BY_AGENCY =
      "SubscriptionEntity.fetchSubscriptionIdsByAgency";
  // Counts only subscriptions that are not CANCELLED or TERMINATED. includeAllAgencies is compared
  // with the number 1: binding 1 drops the agency filter, while 0 with agency A counts only A's
  // open subscriptions for that supplier.
  public static final String COUNT_SUBSCRIPTIONS_BY_SUPPLIER_ID_AND_AGENCY =
      "SubscriptionEntity.countSubscriptionsBySupplierIdAndAgency";
  // Returns the subscriptions of one agency that share the given float group.
  public static final String FETCH_SUBSCRIPTION_BY_AGENCY_AND_FLOAT_GROUP_ID =
      "SubscriptionEntity.fetchSubscriptionByAgencyAndFloatGroupId";
  // A row counts when either material group column matches its own parameter, and it counts once
  // even when both match.
  public static final String COUNT_SUBSCRIPTION_BY_AGENCY_AND_MATERIAL_GROUP_ID =
      "SubscriptionEntity.countSubscriptionByAgencyAndMaterialGroupId";
  // Counts open subscriptions (neither CANCELLED nor TERMINATED) under one supplier agreement
  // across all agencies.
  public static final String COUNT_SUBSCRIPTIONS_BY_SUPPLIER_AGREEMENT_ID =
      "SubscriptionEntity.countSubscriptionsBySupplierAgreementId";
  // Unlike the query named last in this list, this one binds the automatic-receive flag, so either
  // value can be selected.
  public static final String FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AND_AUTO_RECEIVE_PERIODICALS =
      "SubscriptionEntity.fetchSubscriptionIdsBySupplierSubscriptionNumberAndAutoReceive";
  // Builds LatePeriodical objects from each material and its subscription. The WHERE clause on
  // s.id keeps only materials linked to that subscription. A material is late only when the
  // subscription's nextExpectedDeliveryDate is strictly before today and the material is ORDERED,
  // SENT_FROM_SUPPLIER or NOT_DELIVERED, so a date equal to today is not late yet.
  public static final String FETCH_NOT_RECEIVED_PERIODICALS_FOR_SUBSCRIPTION =
      "SubscriptionEntity.fetchNotReceivedPeriodicalsForSubscription";
  // Fixes the automatic-receive flag to true and returns whole entities rather than ids.
  public static final String FETCH_SUBSCRIPTION_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AUTORECEIVE =
      "SubscriptionEntity.fetchSubscriptionBySupplierSubscriptionNumberAndAutoReceive";
  // These values are the placeholder names inside the query strings, so they must match the text
  // after the colon exactly.
  public static final String PARAM_ID = "id";
  public static final String PARAM_IDS = "ids";
  public static final String PARAM_AGENCYID = "agencyId";
  public static final String PARAM_SUPPLIER_SUBSCRIPTION_NUMBER = "supplierSubscriptionNumber";
  public static final String PARAM_STATE = "state";
  public static final String PARAM_SUPPLIER_ID = "supplierId";
  public static final String PARAM_ACCOUNT_ID = "accountId";
  public static final String PARAM_NEXT_EXPECTED_DELIVERY_DATE = "nextExpectedDeliveryDate";
  public static final String PARAM_TITLE = "title";
  public static final String PARAM_USE_EXPECTED_DELIVERY_DATE = "useExpectedDeliveryDate";
  public static final String PARAM_SUBSCRIPTIONBASICDATA = "subscriptionBasicData";
  public static final String PARAM_FLOAT_GROUP_ID = "floatGroupId";
  public static final String PARAM_MATERIAL_GROUP_ID_NEWEST = "materialGroupIdNewestEdition";
  public static final String PARAM_MATERIAL_GROUP_ID_OTHER = "materialGroupIdOther";
  public static final String PARAM_SUPPLIER_AGREEMENT_ID = "supplierAgreementId";
  // Matches the placeholder in the query that binds the automatic-receive flag and also equals the
  // entity attribute name.
  public static final String PARAM_AUTORECEIVE_PERIODICALS =
      "receivePeriodicalsAutomatically";
  // Bound as a number: 1 means count across all agencies.
  public static final String PARAM_INCLUDE_ALL_AGENCIES = "includeAllAgencies";

    // Required association. getRecordId, the title filter and the record id query all navigate
    // through it.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "SubscriptionBasicDataId")
    private SubscriptionBasicDataEntity subscriptionBasicData;

    // @Valid makes validation descend into the AgencyId value itself. Most queries scope by this
    // column.
    @Valid
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // The bulk branch update below rewrites this column directly in the database.
    @NotNull
    @Column(name = "DeliveryBranchISIL")
    private BranchId deliveryBranchId;

    // Must contain non-whitespace text and at most 50 characters. It is the lookup key for the
    // supplier-number queries.
    @NotBlank
    @Size(max = 50)
    @Column
    private String supplierSubscriptionNumber;

    // Stored as a decimal with two fractional digits, so amounts keep cent precision.
    @Column(columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatIncl;

    @Enumerated(EnumType.STRING)
    @Column(name = "PaymentType")
    private PaymentType paymentType;

    // Stored as the enum constant's name. Renaming a constant breaks existing rows, the CANCELLED
    // and TERMINATED references in the queries, and hasLastExpectedDeliveryDate.
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "State")
    private SubscriptionState state;

    @NotNull
    @Column
    private LocalDate orderedDate;

    // Compared with today in the late-periodicals query.
    @NotNull
    @Column
    private LocalDate nextExpectedDeliveryDate;

    // Optional in general, but required once the state is TERMINATED or CANCELLED.
    @Column
    private LocalDate lastExpectedDeliveryDate;

    // @NullOrNotBlank permits null but not whitespace. The setter turns blank input into null so
    // that check passes, and isNextEditionValid needs at least one of the three edition fields.
    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String yearNextEdition;

    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String volumeNextEdition;

    @Column
    @NullOrNotBlank
    @Size(max = 255)
    private String numberNextEdition;

    // Required, and limited to 0 through 999 inclusive.
    @NotNull
    @Column
    @Min(0)
    @Max(999)
    private Integer numberOfOrderedMaterials;

    // This column and materialGroupIdOther are both matched by the material-group count query.
    @NotNull
    @Column
    private Long materialGroupIdNewestEdition;

    @NotNull
    @Column
    private Long materialGroupIdOther;

    @NotNull
    @Column
    private Long supplierId;

    // May be null unless receivePeriodicalsAutomatically is true.
    @Column
    private Long supplierAgreementId;

    @Column
    private String supplierNote;

    @Size(max = 255)
    @Column
    private String responsibleUsername;

    @Column
    private LocalDate lastReminderSent;

    @NotNull
    @Column
    private Long accountId;

    // Defaults to true only for objects created in code. Loaded rows take the stored value.
    @Column
    private boolean createMaterialsAutomatically = true;

    // A primitive, so it defaults to false and is never null.
    @Column
    private boolean receivePeriodicalsAutomatically;

    @Column
    private String note;

    // The placement side holds the join because of mappedBy, so each placement must reference this
    // subscription itself. Persist and remove cascade to placements, and a placement removed from
    // the set is deleted at flush.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "subscription", orphanRemoval = true)
    private Set<SubscriptionPlacementEntity> placements = new HashSet<>();

    @Column
    private Long floatGroupId;

  // Static accessor for the FETCH_ALL query name.
  public static String getFetchAll() {
        return FETCH_ALL;
    }

  public SubscriptionBasicDataEntity getSubscriptionBasicData() {
    return subscriptionBasicData;
  }

  public void setSubscriptionBasicData(SubscriptionBasicDataEntity subscriptionBasicData) {
    this.subscriptionBasicData = subscriptionBasicData;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public BranchId getDeliveryBranchId() {
    return deliveryBranchId;
  }

  public void setDeliveryBranchId(BranchId deliveryBranchId) {
    this.deliveryBranchId = deliveryBranchId;
  }

  public String getSupplierSubscriptionNumber() {
    return supplierSubscriptionNumber;
  }

  public void setSupplierSubscriptionNumber(String supplierSubscriptionNumber) {
    this.supplierSubscriptionNumber = supplierSubscriptionNumber;
  }

  public Money getPriceVatIncl() {
    return priceVatIncl;
  }

  public void setPriceVatIncl(Money priceVatIncl) {
    this.priceVatIncl = priceVatIncl;
  }

  public PaymentType getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(PaymentType paymentType) {
    this.paymentType = paymentType;
  }

  public SubscriptionState getState() {
    return state;
  }

  public void setState(SubscriptionState state) {
    this.state = state;
  }

  public LocalDate getOrderedDate() {
    return orderedDate;
  }

  public void setOrderedDate(LocalDate orderedDate) {
    this.orderedDate = orderedDate;
  }

  public LocalDate getNextExpectedDeliveryDate() {
    return nextExpectedDeliveryDate;
  }

  public void setNextExpectedDeliveryDate(LocalDate nextExpectedDeliveryDate) {
    this.nextExpectedDeliveryDate = nextExpectedDeliveryDate;
  }

  public LocalDate getLastExpectedDeliveryDate() {
    return lastExpectedDeliveryDate;
  }

  public void setLastExpectedDeliveryDate(LocalDate lastExpectedDeliveryDate) {
    this.lastExpectedDeliveryDate = lastExpectedDeliveryDate;
  }

  public String getYearNextEdition() {
    return yearNextEdition;
  }

  public void setYearNextEdition(String yearNextEdition) {
    // Stores null for null, empty or whitespace-only input, so "  " becomes null. Other text is
    // kept unchanged.
    this.yearNextEdition = StringUtils.isBlank(yearNextEdition) ? null : yearNextEdition;
  }

  public String getVolumeNextEdition() {
    return volumeNextEdition;
  }

  public void setVolumeNextEdition(String volumeNextEdition) {
    // Blank input becomes null here too, for the same validation reason.
    this.volumeNextEdition = StringUtils.isBlank(volumeNextEdition) ? null : volumeNextEdition;
  }

  public String getNumberNextEdition() {
    return numberNextEdition;
  }

  public void setNumberNextEdition(String numberNextEdition) {
    // Blank input becomes null, like the other two edition setters.
    this.numberNextEdition = StringUtils.isBlank(numberNextEdition) ? null : numberNextEdition;
  }

  public Integer getNumberOfOrderedMaterials() {
    return numberOfOrderedMaterials;
  }

  public void setNumberOfOrderedMaterials(Integer numberOfOrderedMaterials) {
    this.numberOfOrderedMaterials = numberOfOrderedMaterials;
  }

  public Long getMaterialGroupIdNewestEdition() {
    return materialGroupIdNewestEdition;
  }

  public void setMaterialGroupIdNewestEdition(Long materialGroupIdNewestEdition) {
    this.materialGroupIdNewestEdition = materialGroupIdNewestEdition;
  }

  public Long getMaterialGroupIdOther() {
    return materialGroupIdOther;
  }

  public void setMaterialGroupIdOther(Long materialGroupIdOther) {
    this.materialGroupIdOther = materialGroupIdOther;
  }

  public Long getSupplierId() {
    return supplierId;
  }

  public void setSupplierId(Long supplierId) {
    this.supplierId = supplierId;
  }

    public String getSupplierNote() {
        return supplierNote;
    }

    public void setSupplierNote(String supplierNote) {
        this.supplierNote = supplierNote;
    }

  public String getResponsibleUsername() {
    return responsibleUsername;
  }

  public void setResponsibleUsername(String responsibleUsername) {
    this.responsibleUsername = responsibleUsername;
  }

  public LocalDate getLastReminderSent() {
    return lastReminderSent;
  }

  public void setLastReminderSent(LocalDate lastReminderSent) {
    this.lastReminderSent = lastReminderSent;
  }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

  // Uses the get prefix even though the value is a primitive boolean.
  public boolean getCreateMaterialsAutomatically() {
    return createMaterialsAutomatically;
  }

  public void setCreateMaterialsAutomatically(boolean createMaterialsAutomatically) {
    this.createMaterialsAutomatically = createMaterialsAutomatically;
  }

  public boolean getReceivePeriodicalsAutomatically() {
    return receivePeriodicalsAutomatically;
  }

  public void setReceivePeriodicalsAutomatically(boolean autoReceivePeriodicals) {
    this.receivePeriodicalsAutomatically = autoReceivePeriodicals;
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

  public Set<SubscriptionPlacementEntity> getPlacements() {
    return placements;
  }

  // Replaces the collection reference. The placements inside still need their own back-reference
  // set, because the mapping is read from their side.
  public void setPlacements(Set<SubscriptionPlacementEntity> subscriptionPlacements) {
    this.placements = subscriptionPlacements;
  }

  // Runs during Bean Validation and reports the message key when it returns false.
  @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.lastexpecteddeliverydate}")
  public boolean hasLastExpectedDeliveryDate() {
    // A null state passes here and is left to the @NotNull check on the state field.
    if (state == null) {
      return true;
    }
    // For example, state TERMINATED with no last expected date fails, while ACTIVE-like states
    // pass whatever that date holds.
    if (SubscriptionState.TERMINATED.equals(state) || SubscriptionState.CANCELLED.equals(state)) {
      return getLastExpectedDeliveryDate() != null;
    }

    return true;
  }

  // Fails only when all three edition fields are null or blank. Any one of them with text, such as
  // the year alone, is enough.
  @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.nextEditionValid}")
  public boolean isNextEditionValid() {
    return (StringUtils.isNotBlank(numberNextEdition) || StringUtils.isNotBlank(yearNextEdition)
        || StringUtils.isNotBlank(volumeNextEdition));
  }

  // Fails only when the flag is true and supplierAgreementId is null. With the flag false it
  // passes whatever the agreement id is.
  @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.supplieragreementifreceiveperiodicialsautomatically}")
  public boolean hasSupplierAgreementIfReceivePeriodicialsAutomatically() {
    return (!receivePeriodicalsAutomatically || (receivePeriodicalsAutomatically
        && supplierAgreementId != null));
  }

  public Long getFloatGroupId() {
    return floatGroupId;
  }

  public void setFloatGroupId(Long floatGroupId) {
    this.floatGroupId = floatGroupId;
  }

  // Delegates to the basic data, so a null subscriptionBasicData throws NullPointerException.
  @Override
  public Long getRecordId() {

    return subscriptionBasicData.getRecordId();
  }

  // A non-null value is what places a subscription in the discard-rule query.
  @Column
  private Integer numberOfEditionsToKeep;

  public Integer getNumberOfEditionsToKeep() {
    return numberOfEditionsToKeep;
  }

  public void setNumberOfEditionsToKeep(Integer numberOfEditionsToKeep) {
    this.numberOfEditionsToKeep = numberOfEditionsToKeep;
  }

  // Exposes the query names through AbstractEntity.NamedQuery. getQueryName returns the string
  // that the annotations registered.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    /**
     * Native SQL against the SubscriptionPlacements table. It bypasses loaded entities, so it
     * bumps version and sets the modification fields itself.
     */
    UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT(Names.UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT),
    /**
     * A bulk JPQL update also skips the persistence context, so it increments version and fills
     * the audit trail by hand, and it touches only non-deleted rows.
     */
    UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH(Names.UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH),
    /**
     * Takes a collection of ids and leaves out deleted placements.
     */
    FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS(Names.FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS),
    /**
     * Reaches the record id through the basic data association, within one agency, and excludes
     * deleted subscriptions.
     */
    FETCH_SUBSCRIPTIONS_BY_RECORD_ID(Names.FETCH_SUBSCRIPTIONS_BY_RECORD_ID),
    UPDATE_SUBSCRIPTION_PLACEMENT(Names.UPDATE_SUBSCRIPTION_PLACEMENT),
    /**
     * Returns subscriptions of the agency that have numberOfEditionsToKeep set and are not
     * deleted.
     */
    FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE(Names.FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE),
    /**
     * Reads SubscriptionBasicData rather than Subscription, so it returns distinct record ids of
     * non-deleted basic data.
     */
    FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY(Names.FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY);

    private final String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Holds the names as compile-time constants, so the annotations at the top of the class can
     * reference them.
     */
    public static class Names {
      public static final String UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT =
          "SubscriptionEntity.updateSubscriptionPlacementsWithNewPlacement";
      public static final String UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH =
          "SubscriptionEntity.updateSubscriptionsWithNewBranch";
      public static final String FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS =
          "SubscriptionEntity.fetchSubscriptionPlacementsByIds";
      public static final String FETCH_SUBSCRIPTIONS_BY_RECORD_ID =
          "SubscriptionEntity.fetchSubscriptionsByRecordId";
      public static final String UPDATE_SUBSCRIPTION_PLACEMENT =
          "SubscriptionServiceImpl.updateSubscriptionPlacement";
      public static final String FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE =
          "SubscriptionEntity.fetchSubscriptionsWithDiscardRule";
      public static final String FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY =
          "SubscriptionEntity.fetchDistinctRecordIdsForSubscriptionsOnAgency";

      /**
       * Private so that this holder of constants is never instantiated.
       */
      private Names() {

      }
    }

  }

}
