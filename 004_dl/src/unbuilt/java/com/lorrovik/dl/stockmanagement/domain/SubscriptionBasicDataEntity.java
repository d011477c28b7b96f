/*
 * JPA entity for an agency's basic data of a subscription: a name, a type, a naming template, a
 * delivery frequency with an optional count per year, a reminder interval in days and notes, tied
 * to a record id. The table allows one row per agency ISIL and record id. The named queries read
 * rows by agency, by one record id or several, or by name and type, or count the rows that use a
 * naming template. Bean Validation checks the field constraints plus isDeliveryFrequencyValid,
 * which demands a yearly count when the frequency is X_TIMES_PER_YEAR.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataDeliveryFrequency;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Abonnentendaten;
 *
 */
@Entity(name = "SubscriptionBasicData")
@Table(name = "SubscriptionBasicData", //
        uniqueConstraints = { //
                @UniqueConstraint(name = SubscriptionBasicDataEntity.CONSTRAINT_NAME, //
                        columnNames = { SubscriptionBasicDataEntity.AGENCY_ISIL_COLUMN, SubscriptionBasicDataEntity.RECORD_ID_COLUMN })})
@NamedQueries({
        // Only FIND_BY_AGENCY_ID adds deleted = 0; the other queries ignore that column, and
        // FETCH_ALL spans every agency. In the two record id queries, RECORD_ID_PARAMETER serves
        // as both the attribute path and the parameter name, so renaming that constant changes
        // both. In the name and type search, a null name or type parameter drops that filter, and
        // a name matches as a substring: name News finds Daily News, and % or _ in it act as
        // wildcards.
        @NamedQuery(name = SubscriptionBasicDataEntity.FETCH_ALL, query = "SELECT n FROM SubscriptionBasicData n"),
        @NamedQuery(name = SubscriptionBasicDataEntity.FETCH_BASIC_DATA_IDS_FOR_AGENCY, query = "SELECT n.id FROM SubscriptionBasicData n WHERE n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER),
        @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and n.deleted = 0"),
        @NamedQuery(name = SubscriptionBasicDataEntity.COUNT_NAMING_TEMPLATE_USAGE, query = "SELECT count(n) FROM SubscriptionBasicData n where n.namingTemplateId = :" + SubscriptionBasicDataEntity.NAMING_TEMPLATE_ID_PARAMETER),
        @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_RECORD_ID_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and " + SubscriptionBasicDataEntity.RECORD_ID_PARAMETER + " = :" + SubscriptionBasicDataEntity.RECORD_ID_PARAMETER),
        @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_RECORD_IDS_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and " + SubscriptionBasicDataEntity.RECORD_ID_PARAMETER + " IN (:" + SubscriptionBasicDataEntity.RECORD_IDS_PARAMETER + ")"),
        @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_NAME_AND_TYPE_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " " +
                " AND (:" + SubscriptionBasicDataEntity.NAME_PARAMETER + " is null OR n.name LIKE CONCAT('%', :" + SubscriptionBasicDataEntity.NAME_PARAMETER + ", '%'))" +
                " AND (:" + SubscriptionBasicDataEntity.TYPE_PARAMETER + " is null OR n.type = :" + SubscriptionBasicDataEntity.TYPE_PARAMETER + ") ")
})
@EntityListeners( {AgencyIdVerifier.class})
public class SubscriptionBasicDataEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Query names, which must match the NamedQuery annotations above; JPA query names share one
    // namespace per persistence unit, so short names such as findByAgencyId must not repeat in
    // another entity.
    public static final String FETCH_ALL = "fetchAllSubscriptionBasicData";
    public static final String FETCH_BASIC_DATA_IDS_FOR_AGENCY = "fetchBasicDataIdsForAgency";
    public static final String FIND_BY_AGENCY_ID = "findByAgencyId";
    public static final String COUNT_NAMING_TEMPLATE_USAGE = "subscriptionBasicDataCountNamingTemplateUsage";
    public static final String FIND_BY_RECORD_ID_AND_AGENCY_ID = "findByRecordIdAndAgencyId";
    public static final String FIND_BY_RECORD_IDS_AND_AGENCY_ID = "findByRecordIdsAndAgencyId";
    public static final String FIND_BY_NAME_AND_TYPE_AND_AGENCY_ID = "findByNameAndTypeAndAgencyId";

    // Parameter names used in the query strings above and by callers when binding values;
    // TYPE_PARAMETER binds the value compared with the type field.
    public static final String NAMING_TEMPLATE_ID_PARAMETER = "namingTemplateId";
    public static final String RECORD_ID_PARAMETER = "recordId";
    public static final String RECORD_IDS_PARAMETER = "recordIds";
    public static final String AGENCY_ID_PARAMETER = "agencyId";
    public static final String NAME_PARAMETER = "name";
    public static final String TYPE_PARAMETER = "dtype";

    // Makes agency ISIL plus record id unique, so inserting a second row for the same pair fails
    // at the database.
    public static final String CONSTRAINT_NAME = "UC_AgencyISIL_RecordId";
    public static final String AGENCY_ISIL_COLUMN = "AgencyISIL";
    public static final String RECORD_ID_COLUMN = "RecordId";

    // Must be at least 1; COUNT_NAMING_TEMPLATE_USAGE counts rows by this value.
    @NotNull
    @Min(1)
    @Column(nullable = false)
    private Long namingTemplateId;

    // Stored in column AgencyISIL, which is part of the unique constraint.
    @NotNull
    @Column(name=AGENCY_ISIL_COLUMN, nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(name=RECORD_ID_COLUMN, nullable = false)
    private Long recordId;

    @NotNull
    @NotBlank
    @Column(nullable = false)
    private String name;

    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(nullable = false)
    private SubscriptionBasicDataDeliveryFrequency deliveryFrequency;

    // Optional count of deliveries per year, from 0 to 365 with at most three integer digits.
    // isDeliveryFrequencyValid makes it required when deliveryFrequency is X_TIMES_PER_YEAR, and
    // isAnnual reads it.
    @Column
    @Min(0)
    @Max(365)
    @Digits(integer = 3, fraction = 53)
    private Double deliveryTimesPerYear;

    // Required but with no range limit, so zero or negative values pass validation.
    @NotNull
    @Column(nullable = false)
    private Integer reminderFrequencyDays;

    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(nullable = false)
    private SubscriptionBasicDataType type;

    @Column
    private String note;

    @Column
    private String internalNote;

    // Not persisted; kept apart from the stored Long recordId and typed as RecordId.
    @Transient
    private RecordId recordIdToCreate;

    // No-argument constructor for JPA; every field stays null until set, so a fresh instance fails
    // validation on the required fields.
    public SubscriptionBasicDataEntity() {
    }

    public Long getNamingTemplateId() {
        return namingTemplateId;
    }

    public void setNamingTemplateId(Long namingTemplateId) {
        this.namingTemplateId = namingTemplateId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubscriptionBasicDataDeliveryFrequency getDeliveryFrequency() {
        return deliveryFrequency;
    }

    public void setDeliveryFrequency(SubscriptionBasicDataDeliveryFrequency deliveryFrequency) {
        this.deliveryFrequency = deliveryFrequency;
    }

    public Double getDeliveryTimesPerYear() {
        return deliveryTimesPerYear;
    }

    public void setDeliveryTimesPerYear(Double deliveryTimesPerYear) {
        this.deliveryTimesPerYear = deliveryTimesPerYear;
    }

    public Integer getReminderFrequencyDays() {
        return reminderFrequencyDays;
    }

    public void setReminderFrequencyDays(Integer reminderFrequencyDays) {
        this.reminderFrequencyDays = reminderFrequencyDays;
    }

    public SubscriptionBasicDataType getType() {
        return type;
    }

    public void setType(SubscriptionBasicDataType type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInternalNote() {
        return internalNote;
    }

    public void setInternalNote(String internalNote) {
        this.internalNote = internalNote;
    }

    public RecordId getRecordIdToCreate() {
        return recordIdToCreate;
    }

    public void setRecordIdToCreate(RecordId recordIdToCreate) {
        this.recordIdToCreate = recordIdToCreate;
    }

    // Bean Validation reads this as property deliveryFrequencyValid. Example: X_TIMES_PER_YEAR
    // with a null count gives false and fails validation; X_TIMES_PER_YEAR with 4.0, or ANNUALLY
    // with a null count, gives true.
    @AssertTrue(message = "{com.lorrovik.dl.validation.subscriptionBasicData.deliverXTimesPerYearValidationErrorMessage}")
    public boolean isDeliveryFrequencyValid() {
        return deliveryFrequency != SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR || deliveryTimesPerYear != null;
    }


    // True for ANNUALLY, or for X_TIMES_PER_YEAR with exactly 1.0 deliveries: 1.0 gives true,
    // while 2.0 or 0.5 gives false. With X_TIMES_PER_YEAR and a null count, the comparison unboxes
    // null and throws NullPointerException, a state that isDeliveryFrequencyValid rejects.
    public boolean isAnnual(){
       return getDeliveryFrequency() == SubscriptionBasicDataDeliveryFrequency.ANNUALLY || (getDeliveryFrequency() == SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR && getDeliveryTimesPerYear() == 1d);
    }
}
