/*
 * Maps a subscription row to JPA and declares the named JPQL and native queries that read, count
 * and bulk-update subscriptions, their placements and the materials delivered under them. Bean
 * Validation checks the field constraints and three cross-field @AssertTrue rules. The edition
 * setters turn blank text into null so those rules see a consistent shape. Callers run the queries
 * by the name constants on the class or in the nested NamedQuery enum, and bind parameters with
 * the PARAM_ constants, whose text must match the colon names inside the query strings. Most
 * lookups are scoped by agency, and several also skip rows whose deleted flag is set.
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

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Every JPQL string below selects FROM Subscription, the entity name given here, not the class
 * name, so changing this name means rewriting all of those queries.
 */
@Entity(name = "Subscription")
@NamedQueries({
    // Each query is registered under a constant string so the annotation and the calling code
    // share one exact name; a typo on either side only shows up when the query is looked up.
    @jakarta.persistence.NamedQuery(name = SubscriptionEntity.FETCH_ALL, query = "SELECT n FROM Subscription n WHERE n.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_BY_IDS,
        query = "SELECT s FROM Subscription s WHERE s.id IN :ids"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_ID,
        query = "SELECT s FROM Subscription s WHERE s.id = :id AND s.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId AND s.subscriptionBasicData = :subscriptionBasicData"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID,
        query = "SELECT count(s) FROM Subscription s WHERE s.agencyId = :agencyId AND s.subscriptionBasicData = :subscriptionBasicData"),
    @jakarta.persistence.NamedQuery(name = SubscriptionEntity.FETCH_SUBSCRIPTIONS_BY_AGENCY_SUPPLIER_TITLE,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId " +
            " AND (:title is null OR s.subscriptionBasicData.name LIKE :title) " +
            " AND (:supplierId is null OR s.supplierId = :supplierId)"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER,
        query = "SELECT s.id FROM Subscription s WHERE s.supplierSubscriptionNumber = :supplierSubscriptionNumber AND s.agencyId = :agencyId"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_AGENCY,
        query = "SELECT s.id FROM Subscription s WHERE s.agencyId = :agencyId"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AUTORECEIVE,
        query = "SELECT s FROM Subscription s WHERE s.supplierSubscriptionNumber = :supplierSubscriptionNumber " +
            "AND s.agencyId = :agencyId AND s.receivePeriodicalsAutomatically = true"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUPPLIER_ID_AND_AGENCY,
        query = "SELECT count(s) FROM Subscription s " +
            "WHERE s.supplierId = :supplierId " +
            "AND s.state NOT IN(com.lorrovik.dl.order.domain.SubscriptionState.CANCELLED,com.lorrovik.dl.order.domain.SubscriptionState.TERMINATED) " +
            "AND (:includeAllAgencies = 1 OR s.agencyId = :agencyId)"),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_BY_AGENCY_AND_FLOAT_GROUP_ID,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId AND s.floatGroupId = :floatGroupId"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.COUNT_SUBSCRIPTION_BY_AGENCY_AND_MATERIAL_GROUP_ID,
        query = "SELECT COUNT(s) FROM Subscription s WHERE s.agencyId = :agencyId AND "
            + "(s.materialGroupIdNewestEdition = :materialGroupIdNewestEdition OR s.materialGroupIdOther = :materialGroupIdOther)"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.COUNT_SUBSCRIPTIONS_BY_SUPPLIER_AGREEMENT_ID,
        query = "SELECT COUNT(s) FROM Subscription s WHERE s.supplierAgreementId = :supplierAgreementId "
            + "AND s.state NOT IN(com.lorrovik.dl.order.domain.SubscriptionState.CANCELLED,com.lorrovik.dl.order.domain.SubscriptionState.TERMINATED)"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AND_AUTO_RECEIVE_PERIODICALS,
        query = "SELECT s.id FROM Subscription s WHERE s.supplierSubscriptionNumber = :supplierSubscriptionNumber "
            + "AND s.agencyId = :agencyId AND s.receivePeriodicalsAutomatically = :receivePeriodicalsAutomatically"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.FETCH_NOT_RECEIVED_PERIODICALS_FOR_SUBSCRIPTION,
        query = "SELECT NEW com.lorrovik.dl.stockmanagement.domain.LatePeriodical(m, s) "
                + "FROM Material m "
                + "LEFT JOIN Subscription s ON m.subscriptionId = s.id "
                + "WHERE m.agencyId = :agencyId AND s.id = :id AND ("
                + "   (s.nextExpectedDeliveryDate < :today AND m.state IN ("
                + "       com.lorrovik.dl.stockmanagement.domain.MaterialState.ORDERED,"
                + "        com.lorrovik.dl.stockmanagement.domain.MaterialState.SENT_FROM_SUPPLIER,"
                + "        com.lorrovik.dl.stockmanagement.domain.MaterialState.NOT_DELIVERED"
                + "    )) "
                + ")"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.NamedQuery.Names.UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH,
        query = "UPDATE Subscription SET "
            + "deliveryBranchId = :newBranchISIL, "
            + "   version = version + 1, "
            + "   auditTrail.modifiedBy = :modifiedBy, "
            + "   auditTrail.modifiedTime = :modifiedTime "
            + "WHERE deliveryBranchId = :oldBranchISIL AND deleted = false"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS,
        query = "SELECT p FROM SubscriptionPlacement p WHERE p.id IN (:ids) AND p.deleted = false"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTIONS_BY_RECORD_ID,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId " +
            "AND s.subscriptionBasicData.recordId = :recordId AND s.deleted = false"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.NamedQuery.Names.FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE,
        query = "SELECT s FROM Subscription s WHERE s.agencyId = :agencyId " +
            "AND s.numberOfEditionsToKeep IS NOT NULL AND s.deleted = false"
    ),
    @jakarta.persistence.NamedQuery(
        name = SubscriptionEntity.NamedQuery.Names.FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY,
        query = "SELECT DISTINCT s.recordId FROM SubscriptionBasicData s " +
            "WHERE s.agencyId = :agencyId AND s.deleted = false "
    )
})
@NamedNativeQuery(
    name = SubscriptionEntity.NamedQuery.Names.UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT,
    query = "UPDATE SubscriptionPlacements "
        + "SET PlacementId = :replacementId, "
        + "version = version + 1, "
        + "modifiedTime = :currentDateTime, "
        + "modifiedBy = :modifiedBy "
        + "WHERE PlacementId = :oldPlacementId")
@EntityListeners({AgencyIdVerifier.class, BibliographicRecordCacheEntityListener.class})
public class SubscriptionEntity extends AbstractGenIdtEntity implements IsAgencyResource, HasRecordId {

    // Despite its name, FETCH_ALL filters on the bound agency only, returning that agency's
    // subscriptions in every state and without a deleted check.
    public static final String FETCH_ALL = "SubscriptionEntity.fetchAllSubscriptions";
    // Takes a collection under PARAM_IDS and has no agency condition, so ids belonging to other
    // agencies are returned too.
    public static final String FETCH_BY_IDS = "SubscriptionEntity.fetchSubscriptionsByIds";
    // Needs both id and agency bound; an id that exists but belongs to another agency yields no
    // row.
    public static final String FETCH_SUBSCRIPTION_BY_ID = "SubscriptionEntity.fetchSubscriptionById";
    // The query compares the association itself with the parameter, so the value bound under
    // PARAM_SUBSCRIPTIONBASICDATA is a SubscriptionBasicDataEntity, not a numeric id.
    public static final String FETCH_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID =
        "SubscriptionEntity.fetchSubscriptionBySubscrriptionBasicDataId";
    // Same filter as the fetch above, but JPQL count returns a single Long instead of the
    // entities.
    public static final String COUNT_SUBSCRIPTIONS_BY_SUBSCIPTIONBASICDATAID =
        "SubscriptionEntity.countSubscriptionBySubscrriptionBasicDataId";

    // Returns only the ids. Nothing in this entity makes a supplier subscription number unique
    // within an agency, so callers may receive several.
    public static final String FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER =
        "SubscriptionEntity.fetchSubscriptionIdsBySupplierSubscriptionNumber";
    // A null title or supplierId disables that condition through the IS NULL branch. The title is
    // matched with LIKE, so the caller supplies any wildcards. For example, title "%Times%" with
    // supplierId null returns the agency's subscriptions whose basic-data name contains Times,
    // from any supplier.
    public static final String FETCH_SUBSCRIPTIONS_BY_AGENCY_SUPPLIER_TITLE = "SubscriptionEntity.fetchSubscriptionsByAgencySupplierTitle";
    // Returns the ids of every subscription of the agency, with no state or deleted filter.
    public static final String FETCH_SUBSCRIPTION_IDS_BY_AGENCY = "SubscriptionEntity.fetchSubscriptionIdsByAgency";
    // Counts a supplier's subscriptions, ignoring CANCELLED and TERMINATED ones.
    // includeAllAgencies is compared with the number 1, so it is bound as an integer: 1 counts
    // across all agencies, while any other value, such as 0, restricts the count to agencyId.
    // agencyId appears in the query either way, so it still has to be bound.
    public static final String COUNT_SUBSCRIPTIONS_BY_SUPPLIER_ID_AND_AGENCY = "SubscriptionEntity.countSubscriptionsBySupplierIdAndAgency";
    // Matches on agency and float group.
    public static final String FETCH_SUBSCRIPTION_BY_AGENCY_AND_FLOAT_GROUP_ID =
        "SubscriptionEntity.fetchSubscriptionByAgencyAndFloatGroupId";
    // The OR counts a subscription once whether the group is used as its newest-edition group, its
    // other group, or both. Binding the same id, say 5, to both parameters counts every
    // subscription of the agency that uses group 5 in either role.
    public static final String COUNT_SUBSCRIPTION_BY_AGENCY_AND_MATERIAL_GROUP_ID =
        "SubscriptionEntity.countSubscriptionByAgencyAndMaterialGroupId";
    // Not scoped by agency; counts live subscriptions (not CANCELLED or TERMINATED) that reference
    // the supplier agreement.
    public static final String COUNT_SUBSCRIPTIONS_BY_SUPPLIER_AGREEMENT_ID =
        "SubscriptionEntity.countSubscriptionsBySupplierAgreementId";
    // Unlike the AUTORECEIVE query below, the flag is a bound boolean here, so the caller can also
    // ask for subscriptions that are not received automatically, and only ids come back.
    public static final String FETCH_SUBSCRIPTION_IDS_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AND_AUTO_RECEIVE_PERIODICALS =
        "SubscriptionEntity.fetchSubscriptionIdsBySupplierSubscriptionNumberAndAutoReceive";
    // Builds one LatePeriodical from each matching material and its subscription. A material
    // counts as late when its subscription's next expected delivery date is before the bound today
    // and the material is still ORDERED, SENT_FROM_SUPPLIER or NOT_DELIVERED. If the subscription
    // expected its next delivery yesterday, a material in SENT_FROM_SUPPLIER is returned, but one
    // in any other state is not.
    public static final String FETCH_NOT_RECEIVED_PERIODICALS_FOR_SUBSCRIPTION =
        "SubscriptionEntity.fetchNotReceivedPeriodicalsForSubscription";
    // Returns whole entities, with receivePeriodicalsAutomatically fixed to true in the query
    // text.
    public static final String FETCH_SUBSCRIPTION_BY_SUPPLIER_SUBSCRIPTION_NUMBER_AUTORECEIVE =
        "SubscriptionEntity.fetchSubscriptionBySupplierSubscriptionNumberAndAutoReceive";

    // Parameter-name constants. Each must equal the colon-prefixed name in the query text exactly,
    // because JPA rejects a setParameter call with a name the query does not declare.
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

    public static final String PARAM_AUTORECEIVE_PERIODICALS = "receivePeriodicalsAutomatically";
    // Bound as an integer compared with 1, not as a boolean; see
    // COUNT_SUBSCRIPTIONS_BY_SUPPLIER_ID_AND_AGENCY.
    public static final String PARAM_INCLUDE_ALL_AGENCIES = "includeAllAgencies";

    // Required owning side of the link to the shared basic data. getRecordId reads through it, and
    // several queries filter on its name and recordId.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "SubscriptionBasicDataId")
    private SubscriptionBasicDataEntity subscriptionBasicData;

    // @Valid makes validation also check the constraints declared inside AgencyId, not just that
    // the value is non-null.
    @Valid
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Besides the setter, this column is rewritten in bulk by
    // UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH; entities already loaded in the persistence context do
    // not see that change.
    @NotNull
    @Column(name = "DeliveryBranchISIL")
    private BranchId deliveryBranchId;

    // Must contain a non-whitespace character and be at most 50 characters. It is the key for the
    // supplier-number lookups together with the agency.
    @NotBlank
    @Size(max = 50)
    @Column
    private String supplierSubscriptionNumber;

    // Declared as a decimal column with two fractional digits and 19 digits in total.
    @Column(columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatIncl;

    @Enumerated(EnumType.STRING)
    @Column(name = "PaymentType")
    private PaymentType paymentType;

    // CANCELLED and TERMINATED make lastExpectedDeliveryDate mandatory and exclude the row from
    // the supplier and agreement counts.
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "State")
    private SubscriptionState state;

    @NotNull
    @Column
    private LocalDate orderedDate;

    // Compared with the bound today in FETCH_NOT_RECEIVED_PERIODICALS_FOR_SUBSCRIPTION to decide
    // whether outstanding materials are late.
    @NotNull
    @Column
    private LocalDate nextExpectedDeliveryDate;

    // Optional while the subscription runs, but hasLastExpectedDeliveryDate requires it once the
    // state is CANCELLED or TERMINATED.
    @Column
    private LocalDate lastExpectedDeliveryDate;

    // Year, volume and number of the next edition are each either null or non-blank, and
    // isNextEditionValid requires at least one of the three to be set.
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

    // Validation accepts 0 through 999 inclusive; null is rejected.
    @NotNull
    @Column
    @Min(0)
    @Max(999)
    private Integer numberOfOrderedMaterials;

    // Both material group ids are required and are counted together by
    // COUNT_SUBSCRIPTION_BY_AGENCY_AND_MATERIAL_GROUP_ID.
    @NotNull
    @Column
    private Long materialGroupIdNewestEdition;
    @NotNull
    @Column
    private Long materialGroupIdOther;

    @NotNull
    @Column
    private Long supplierId;

    // Optional in general, but required whenever receivePeriodicalsAutomatically is true.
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

    // New instances start with this set to true; a primitive boolean, so it is never null.
    @Column
    private boolean createMaterialsAutomatically = true;

    // Defaults to false. Setting it true without a supplierAgreementId fails
    // hasSupplierAgreementIfReceivePeriodicialsAutomatically.
    @Column
    private boolean receivePeriodicalsAutomatically;

    @Column
    private String note;

    // The placement side owns the relationship through its subscription field, so a placement
    // added here also needs that field pointing back to this entity. Every operation cascades, and
    // a placement removed from the set is deleted on flush.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "subscription", orphanRemoval = true)
    private Set<SubscriptionPlacementEntity> placements = new HashSet<>();

    // Used as a lookup key by FETCH_SUBSCRIPTION_BY_AGENCY_AND_FLOAT_GROUP_ID.
    @Column
    private Long floatGroupId;

    // A non-null value is what FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE selects on; null means no
    // discard rule.
    @Column
    private Integer numberOfEditionsToKeep;

    /**
     * Return name of the named query all-subscriptions.
     *
     * @return name of the query
     */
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
        // Null, empty and whitespace-only input are all stored as null, so "   " becomes null. Any
        // other text is stored as given, untrimmed, so " 7 " stays " 7 ".
        this.yearNextEdition = StringUtils.isBlank(yearNextEdition) ? null : yearNextEdition;
    }

    public String getVolumeNextEdition() {
        return volumeNextEdition;
    }

    public void setVolumeNextEdition(String volumeNextEdition) {
        // Same blank-to-null rule as setYearNextEdition.
        this.volumeNextEdition = StringUtils.isBlank(volumeNextEdition) ? null : volumeNextEdition;
    }

    public String getNumberNextEdition() {
        return numberNextEdition;
    }

    public void setNumberNextEdition(String numberNextEdition) {
        // Same blank-to-null rule as setYearNextEdition.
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

    // Boolean getter named with get rather than is; callers use this exact name.
    public boolean getCreateMaterialsAutomatically() {
        return createMaterialsAutomatically;
    }

    public void setCreateMaterialsAutomatically(boolean createMaterialsAutomatically) {
        this.createMaterialsAutomatically = createMaterialsAutomatically;
    }

    public boolean getReceivePeriodicalsAutomatically() {
        return receivePeriodicalsAutomatically;
    }

    public void setReceivePeriodicalsAutomatically(boolean receivePeriodicalsAutomatically) {
        this.receivePeriodicalsAutomatically = receivePeriodicalsAutomatically;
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

    // Returns the live managed set rather than a copy, so adds and removals here are what the
    // cascade and orphan removal act on at flush.
    public Set<SubscriptionPlacementEntity> getPlacements() {
        return placements;
    }

    public void setPlacements(Set<SubscriptionPlacementEntity> placements) {
        this.placements = placements;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.lastexpecteddeliverydate}")
    public boolean hasLastExpectedDeliveryDate() {
        // Only CANCELLED and TERMINATED need a last expected date; any other state, and a null
        // state, pass. For example, state CANCELLED with no last date returns false and fails
        // validation with the message key above.
        if (state != null && (SubscriptionState.TERMINATED.equals(state) || SubscriptionState.CANCELLED.equals(state))) {
            return getLastExpectedDeliveryDate() != null;
        }

        return true;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.nextEditionValid}")
    public boolean isNextEditionValid() {
        // Passes when any one of the three edition fields has non-blank text. Number "12" with
        // year and volume null passes; all three null or whitespace fails.
        return StringUtils.isNotBlank(numberNextEdition)
            || StringUtils.isNotBlank(yearNextEdition)
            || StringUtils.isNotBlank(volumeNextEdition);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.subscription.supplieragreementifreceiveperiodicialsautomatically}")
    public boolean hasSupplierAgreementIfReceivePeriodicialsAutomatically() {
        // The rule only applies when automatic receipt is on. Flag false passes regardless; flag
        // true with a null agreement id fails; flag true with agreement 42 passes.
        return !receivePeriodicalsAutomatically || supplierAgreementId != null;
    }

    public Long getFloatGroupId() {
        return floatGroupId;
    }

    public void setFloatGroupId(Long floatGroupId) {
        this.floatGroupId = floatGroupId;
    }

    public Integer getNumberOfEditionsToKeep() {
        return numberOfEditionsToKeep;
    }

    public void setNumberOfEditionsToKeep(Integer numberOfEditionsToKeep) {
        this.numberOfEditionsToKeep = numberOfEditionsToKeep;
    }

    @Override
    public Long getRecordId() {
        // Delegates to the basic data, so it throws NullPointerException while
        // subscriptionBasicData is still unset.
        return subscriptionBasicData.getRecordId();
    }

    // Typed handles for the newer named queries, exposed through AbstractEntity.NamedQuery so
    // callers can pass a constant instead of a raw string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT(Names.UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT),
        UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH(Names.UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH),
        FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS(Names.FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS),
        FETCH_SUBSCRIPTIONS_BY_RECORD_ID(Names.FETCH_SUBSCRIPTIONS_BY_RECORD_ID),
        UPDATE_SUBSCRIPTION_PLACEMENT(Names.UPDATE_SUBSCRIPTION_PLACEMENT),
        FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE(Names.FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE),
        FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY(Names.FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY);

        /**
         * The exact registered query name, copied from Names when the constant is created.
         */
        private final String queryName;

        private NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Annotation attributes accept only compile-time constant expressions, not values read
         * from enum constants, so the query names live here as static final strings that both the
         * annotations and the enum reference.
         */
        public static class Names {

            /**
             * Registered as a native SQL query, so it uses table and column names rather than
             * entity names. It re-points every placement row from oldPlacementId to replacementId,
             * with no deleted filter. It increments version and writes modifiedTime and modifiedBy
             * itself, because a native update bypasses the entity's version and audit handling.
             */
            public static final String UPDATE_SUBSCRIPTION_PLACEMENTS_WITH_NEW_PLACEMENT =
                "SubscriptionEntity.updateSubscriptionPlacementsWithNewPlacement";
            /**
             * Bulk JPQL update: moves every non-deleted subscription from the old branch to the
             * new one. It bumps version and sets the audit fields explicitly, because bulk updates
             * skip optimistic-lock increments and entity callbacks.
             */
            public static final String UPDATE_SUBSCRIPTIONS_WITH_NEW_BRANCH = "SubscriptionEntity.updateSubscriptionsWithNewBranch";
            /**
             * Queries SubscriptionPlacement rather than Subscription, and returns only placements
             * not marked deleted.
             */
            public static final String FETCH_SUBSCRIPTION_PLACEMENTS_BY_IDS = "SubscriptionEntity.fetchSubscriptionPlacementsByIds";
            /**
             * Scoped by agency, filters on the basic data's recordId, and skips deleted
             * subscriptions.
             */
            public static final String FETCH_SUBSCRIPTIONS_BY_RECORD_ID = "SubscriptionEntity.fetchSubscriptionsByRecordId";
            public static final String UPDATE_SUBSCRIPTION_PLACEMENT = "SubscriptionServiceImpl.updateSubscriptionPlacement";
            /**
             * Returns the agency's non-deleted subscriptions that have numberOfEditionsToKeep set.
             */
            public static final String FETCH_SUBSCRIPTIONS_WITH_DISCARD_RULE =
                "SubscriptionEntity.fetchSubscriptionsWithDiscardRule";
            /**
             * Reads SubscriptionBasicData, not Subscription, and DISTINCT returns each record id
             * once even if several basic-data rows share it.
             */
            public static final String FETCH_DISTINCT_RECORD_IDS_FOR_SUBSCRIPTIONS_ON_AGENCY =
                "SubscriptionEntity.fetchDistinctRecordIdsForSubscriptionsOnAgency";

            /**
             * Holds only constants, so it cannot be instantiated.
             */
            private Names() {
            }
        }
    }
}
