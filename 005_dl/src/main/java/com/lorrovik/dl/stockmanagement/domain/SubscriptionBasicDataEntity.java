/*
 * Stores per-agency basic data for a subscription: naming template, bibliographic record, name,
 * delivery schedule, reminder interval, type and notes. The table's unique constraint allows only
 * one row per agency ISIL and record id. Queries reach the rows through the named-query constants,
 * binding parameters under the *_PARAMETER names. Bean validation checks the field constraints
 * together with isDeliveryFrequencyValid. recordIdToCreate is carried only in memory and is never
 * stored.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataDeliveryFrequency;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

/**
 * The unique constraint is built from the same column constants as the agencyId and recordId
 * mappings, so renaming a column constant updates both places.
 */
@Entity(name = "SubscriptionBasicData")
@Table(name = "SubscriptionBasicData", uniqueConstraints = @UniqueConstraint(name = SubscriptionBasicDataEntity.CONSTRAINT_NAME, columnNames = { SubscriptionBasicDataEntity.AGENCY_ISIL_COLUMN, SubscriptionBasicDataEntity.RECORD_ID_COLUMN }))
@NamedQueries({
    // This query has no agency or deleted filter, so it returns every row in the table.
    @NamedQuery(name = SubscriptionBasicDataEntity.FETCH_ALL, query = "SELECT n FROM SubscriptionBasicData n"),
    @NamedQuery(name = SubscriptionBasicDataEntity.FETCH_BASIC_DATA_IDS_FOR_AGENCY, query = "SELECT n.id FROM SubscriptionBasicData n WHERE n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER),
    @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and n.deleted = false"),
    @NamedQuery(name = SubscriptionBasicDataEntity.COUNT_NAMING_TEMPLATE_USAGE, query = "SELECT count(n) FROM SubscriptionBasicData n where n."+ SubscriptionBasicDataEntity.NAMING_TEMPLATE_ID_PARAMETER + " = :" + SubscriptionBasicDataEntity.NAMING_TEMPLATE_ID_PARAMETER),
    @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_RECORD_ID_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and recordId = :" + SubscriptionBasicDataEntity.RECORD_ID_PARAMETER),
    @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_RECORD_IDS_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER + " and recordId IN (:" + SubscriptionBasicDataEntity.RECORD_IDS_PARAMETER + ")"),
    @NamedQuery(name = SubscriptionBasicDataEntity.FIND_BY_NAME_AND_TYPE_AND_AGENCY_ID, query = "SELECT n FROM SubscriptionBasicData n" +
        " where n.agencyId = :" + SubscriptionBasicDataEntity.AGENCY_ID_PARAMETER +
        "  AND (:" + SubscriptionBasicDataEntity.NAME_PARAMETER + " is null OR n.name LIKE CONCAT('%', :" + SubscriptionBasicDataEntity.NAME_PARAMETER + ", '%'))" +
        " AND (:" + SubscriptionBasicDataEntity.TYPE_PARAMETER + " is null OR n.type = :" + SubscriptionBasicDataEntity.TYPE_PARAMETER + ") ")
})

@EntityListeners(AgencyIdVerifier.class)
public class SubscriptionBasicDataEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Of the agency-scoped queries, only FIND_BY_AGENCY_ID filters out deleted rows.
    // FETCH_BASIC_DATA_IDS_FOR_AGENCY and the record-id lookups also return deleted rows.
    public static final String FETCH_ALL = "fetchAllSubscriptionBasicData";
    public static final String FETCH_BASIC_DATA_IDS_FOR_AGENCY = "fetchBasicDataIdsForAgency";
    public static final String FIND_BY_AGENCY_ID = "findByAgencyId";

    // Counts rows across all agencies that point at a given naming template. Its query uses the
    // parameter name as the attribute name too, so the constant must stay equal to the field name
    // namingTemplateId.
    public static final String COUNT_NAMING_TEMPLATE_USAGE = "subscriptionBasicDataCountNamingTemplateUsage";

    public static final String FIND_BY_RECORD_ID_AND_AGENCY_ID = "findByRecordIdAndAgencyId";
    public static final String FIND_BY_RECORD_IDS_AND_AGENCY_ID = "findByRecordIdsAndAgencyId";
    // A null name or type switches that filter off. The name is a substring match, so "news"
    // matches "Daily news".
    public static final String FIND_BY_NAME_AND_TYPE_AND_AGENCY_ID = "findByNameAndTypeAndAgencyId";


    public static final String NAMING_TEMPLATE_ID_PARAMETER = "namingTemplateId";
    public static final String RECORD_ID_PARAMETER = "recordId";
    public static final String RECORD_IDS_PARAMETER = "recordIds";
    public static final String AGENCY_ID_PARAMETER = "agencyId";
    public static final String NAME_PARAMETER = "name";
    // The type filter binds under "dtype" even though the attribute is type, so callers must set
    // the parameter named "dtype".
    public static final String TYPE_PARAMETER = "dtype";
    public static final String CONSTRAINT_NAME = "UC_AgencyISIL_RecordId";
    public static final String AGENCY_ISIL_COLUMN = "AgencyISIL";
    public static final String RECORD_ID_COLUMN = "RecordId";

    // The template id must be present and at least 1, so zero and negative ids fail validation.
    @NotNull
    @Min(value = 1)
    @Column(nullable = false)
    private Long namingTemplateId;
    @NotNull
    @Column(name = AGENCY_ISIL_COLUMN, nullable = false)
    private AgencyId agencyId;
    @NotNull
    @Column(name = RECORD_ID_COLUMN, nullable = false)
    private Long recordId;
    @NotNull
    @NotBlank
    @Column(nullable = false)
    private String name;
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    private SubscriptionBasicDataDeliveryFrequency deliveryFrequency;
    // The value is optional and may be fractional, between 0 and 365 with at most three integer
    // digits. isDeliveryFrequencyValid makes it required when the frequency is X_TIMES_PER_YEAR.
    @Min(0)
    @Max(365)
    @Digits(integer = 3, fraction = 53)
    @Column
    private Double deliveryTimesPerYear;
    @NotNull
    @Column(nullable = false)
    private Integer reminderFrequencyDays;
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    private SubscriptionBasicDataType type;
    @Column
    private String note;
    @Column
    private String internalNote;


    // Not persisted: it holds a RecordId object in memory, separate from the stored numeric
    // recordId column.
    @Transient
    private RecordId recordIdToCreate;

    public Long getNamingTemplateId() {
        return namingTemplateId;
    }

    public void setNamingTemplateId(Long namingTemplateId) {
        this.namingTemplateId = namingTemplateId;
    }

    @Override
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

    // Bean validation reads this getter as a constraint and reports the bundle message key when it
    // returns false.
    @AssertTrue(message = "{com.lorrovik.dl.validation.subscriptionBasicData.deliverXTimesPerYearValidationErrorMessage}")
    public boolean isDeliveryFrequencyValid() {
        // The check passes for every frequency except X_TIMES_PER_YEAR, which also needs a count.
        // For example, X_TIMES_PER_YEAR with a null count gives false, while WEEKLY-style values
        // with a null count give true.
        return deliveryFrequency != SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR || (deliveryTimesPerYear != null);
    }

    // Treats a subscription as annual when its frequency is ANNUALLY, or when it is
    // X_TIMES_PER_YEAR with exactly 1.0 deliveries.
    public boolean isAnnual() {
        // With X_TIMES_PER_YEAR the Double is unboxed for the comparison, so it must be non-null
        // there; the validation rule above requires that. The match is exact, so 1.0 gives true
        // while 2.0 or 0.5 give false.
        return getDeliveryFrequency() == SubscriptionBasicDataDeliveryFrequency.ANNUALLY || (getDeliveryFrequency() == SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR && getDeliveryTimesPerYear() == 1.0);
    }
}
