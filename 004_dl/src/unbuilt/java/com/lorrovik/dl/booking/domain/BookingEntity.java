/*
 * JPA entity for the Booking table: one agency's reservation of a record for an inclusive from–to
 * period, with pickup and delivery branches, minimum and preferred material counts, an optional
 * loaner and loaner group, and a state. The class-level annotations register the JPQL and native
 * queries that services run against the table, and the nested NamedQuery enum exposes those query
 * names as typed constants. Validation combines field constraints with @AssertTrue methods; four
 * of them read transient flags that callers set from checks made elsewhere, so those flags must be
 * set before the entity is validated. setState is the only path that updates lastStateChange.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.importexport.domain.BookingExportDTO;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.ToStringBuilder;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * The queries rely on fields not declared here (id, deleted, version, auditTrail), so those are
 * inherited. Most queries treat ACTIVE, FULFILLED and BEING_FULFILLED as the live states and skip
 * rows with deleted = true. The bulk UPDATE statements bypass the persistence context, so they
 * increment version and write auditTrail themselves. Entities already loaded in the same context
 * are not refreshed by those updates.
 */
@NamedQueries({
        // Unlike most live-state filters in this list, this query leaves out FULFILLED and matches
        // only ACTIVE or BEING_FULFILLED.
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_BOOKINGS_QUERY,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId AND b.requestedFromBranchId = :branchId AND b.recordId = :recordId" +
                        " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE " +
                        " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED) "
                        + " AND b.deleted = false"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_BOOKINGS_FOR_DATE_RANGE,
                query = "SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId" +
                        " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE" +
                        " OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED" +
                        " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.deleted = false AND b.from <= :endDate AND b.to >= :startDate"),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_BOOKINGS_BY_RECORD_ID,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.recordId = :recordId " +
                        " AND b.deleted = false"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.recordId = :recordId " +
                        " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE" +
                        " OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED" +
                        " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.deleted = false"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.COUNT_BOOKINGS_ON_RECORDID,
                query = " SELECT COUNT(b) FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                	     " AND b.recordId = :recordId " +
                        " AND b.deleted = false "
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.COUNT_ACTIVE_BOOKINGS_ON_RECORDID,
                query = " SELECT COUNT(b) FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.recordId = :recordId " +
                        " AND b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE" +
                        " AND b.deleted = false "
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId AND " +
                        "(b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE " +
                        "     OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED " +
                        "     OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED) AND b.id IN :ids" +
                        " AND b.deleted = false ORDER BY b.from"),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_AGENCY_BOOKINGS,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId" +
                        " AND b.deleted = false"),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_FROM_NOW_ON_BY_BRANCHES,
                query = " SELECT b FROM BookingEntity b WHERE b.requestedFromBranchId IN (:branchIds)" +
                        " AND b.recordId = :recordId" +
                        " AND b.state IN (" +
                        "              com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "              com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "              com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.to >= :currentDate" +
                        " AND b.deleted = false" +
                        " ORDER BY b.from"),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_TO_DATE,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.state IN (" +
                        "              com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "              com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "              com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.to < :currentDate" +
                        " AND b.deleted = false"),
        @javax.persistence.NamedQuery(name = BookingEntity.ANONYMIZE_BOOKINGS,
                query = "UPDATE BookingEntity SET loanerId = null, version = version + 1, auditTrail.modifiedTime= :modifiedTime, auditTrail.modifiedBy = :modifiedBy " +
                        " WHERE agencyId = :agencyId AND loanerId IS NOT null AND state in (:bookingStates) AND auditTrail.modifiedTime <= :anonymizationThreshold"),
        @javax.persistence.NamedQuery(name = BookingEntity.REMOVE_LOANER_GROUPS,
                query = "UPDATE BookingEntity SET loanerGroupId = null, version = version + 1, auditTrail.modifiedTime= :modifiedTime, auditTrail.modifiedBy = :modifiedBy " +
                        " WHERE loanerGroupId in :loanerGroupIds"),
        @javax.persistence.NamedQuery(name = BookingEntity.UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH,
                query = "UPDATE BookingEntity " +
                        "SET deliverBranchId = :newBranchISIL, " +
                        " auditTrail.modifiedBy = :modifiedBy, " +
                        " auditTrail.modifiedTime = :modifiedTime, " +
                        " version = version + 1" +
                        " WHERE deliverBranchId = :oldBranchISIL" +
                        " AND state IN (com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "                com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "                com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND deleted = FALSE"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH,
                query = "UPDATE BookingEntity " +
                        "SET requestedFromBranchId = :newBranchISIL, " +
                        " auditTrail.modifiedBy = :modifiedBy, " +
                        " auditTrail.modifiedTime = :modifiedTime, " +
                        " version = version + 1" +
                        " WHERE requestedFromBranchId = :oldBranchISIL" +
                        " AND state IN (com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "                com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "                com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND deleted = FALSE"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.COUNT_BOOKINGS_FOR_LOANER_GROUPS,
                query = "SELECT count(b) FROM BookingEntity b WHERE " +
                        " b.loanerGroupId IN (:loanerGroupIds)" +
                        " AND b.state in (com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        "AND b.deleted = FALSE"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_LOANERS_WITH_ACTIVE_BOOKINGS,
                query = "SELECT b.loanerId FROM BookingEntity b WHERE " +
                        "b.agencyId = :agencyId AND b.loanerId IN (:loanerIds)" +
                        " AND b.state in (com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.deleted = FALSE"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS,
                query = "UPDATE BookingEntity b " +
                        "SET b.loanerId = null" +
                        "       , b.version = b.version + 1" +
                        "       , b.auditTrail.modifiedTime = :modifiedTime" +
                        "       , b.auditTrail.modifiedBy = :modifiedBy" +
                        " WHERE b.agencyId = :agencyId AND b.loanerId in (:loanerIds)"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_BOOKING_IDS_FOR_AGENCY,
                query = "SELECT b.id FROM BookingEntity b WHERE b.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ACTIVE_BOOKINGS_FOR_LOANERS,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.loanerId IN ( :loanerIds)" +
                        " AND b.state IN (" +
                        "       com.lorrovik.dl.booking.domain.BookingState.ACTIVE," +
                        "       com.lorrovik.dl.booking.domain.BookingState.FULFILLED," +
                        "       com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)" +
                        " AND b.deleted = false"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_BOOKINGS_BY_BOOKING_IDS,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId AND b.id IN :ids"
        ),
        @javax.persistence.NamedQuery(name = BookingEntity.FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION,
                query = " SELECT b FROM BookingEntity b WHERE b.agencyId = :agencyId " +
                        " AND b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE")
})
@SqlResultSetMapping(
        name = BookingEntity.MAP_TO_BOOKING_EXPORT_DTO,
        classes = @ConstructorResult(
                targetClass = BookingExportDTO.class,
                columns = {
                        @ColumnResult(name = "RequestedFromBranchISIL", type = String.class),
                        @ColumnResult(name = "DeliverBranchISIL", type = String.class),
                        @ColumnResult(name = "LoanerNumber", type = String.class),
                        @ColumnResult(name = "LoanerGroupId", type = Long.class),
                        @ColumnResult(name = "FaustNumber", type = String.class),
                        @ColumnResult(name = "PreferredMaterials", type = Integer.class),
                        @ColumnResult(name = "FromDate", type = LocalDate.class),
                        @ColumnResult(name = "ToDate", type = LocalDate.class),
                        @ColumnResult(name = "State", type = String.class)}))
@NamedNativeQuery(
        name = BookingEntity.FETCH_ALL_BOOKINGS_FOR_EXPORT,
        query = "SELECT b.requestedFromBranchISIL as RequestedFromBranchISIL, b.deliverBranchISIL as DeliverBranchISIL, " +
                "l.number as LoanerNumber, b.loanerGroupId as LoanerGroupId, r.faustNumber as FaustNumber, b.preferredMaterials as PreferredMaterials, " +
                "b.[from] as FromDate, b.[to] as ToDate, b.state as State " +
                "FROM Booking b left join LoanerIdentifier l " +
                "ON b.loanerId = l.loanerId AND l.Type='LOANER_NUMBER_TYPE' " +
                "join RecordId r ON b.recordId = r.id " +
                "WHERE b.id in (:ids) ",
        resultClass = BookingExportDTO.class,
        resultSetMapping = BookingEntity.MAP_TO_BOOKING_EXPORT_DTO
)
@Entity
@Table(name = "Booking")
@EntityListeners(AgencyIdVerifier.class)
public class BookingEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // setTitle truncates to this length, so a title set through the setter never breaks the @Size
    // limit on the field.
    public static final int MAX_BOOKING_TITLE_LENGTH = 4000;

    // Pads with zeros to at least nine digits but never cuts digits: id 12345 gives 000012345, and
    // id 1234567890 gives all ten digits.
    public static final String BOOKING_ID_FORMAT = "%09d";

    // Every non-deleted booking of the agency, in any state.
    public static final String FETCH_ALL_AGENCY_BOOKINGS = "BookingEntity.allByAgency";
    public static final String FETCH_BOOKINGS_QUERY = "BookingEntity.fetch";
    // Keeps only the given ids that belong to the agency, are live and are not deleted, ordered by
    // start date. Ids that fail a condition are dropped silently.
    public static final String FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS = "BookingEntity.allActiveBookingsByBookingIds";
    // Has no agency condition; it matches by branch list and record. The test to >= :currentDate
    // keeps bookings that end on the current date.
    public static final String FETCH_ALL_FROM_NOW_ON_BY_BRANCHES = "BookingEntity.fetchAllFromNowOnByBranches";
    // The date test is the opposite of the one above: to < :currentDate. With currentDate at day
    // 10, a booking ending on day 9 matches here and one ending on day 10 does not.
    public static final String FETCH_ALL_TO_DATE = "BookingEntity.allToDate";
    // Clears loanerId on the agency's bookings in the given states that were last modified at or
    // before the threshold, and restamps modifiedTime. The loanerId IS NOT null condition keeps
    // rows that are already anonymized from being restamped on every run. Deleted rows are
    // included.
    public static final String ANONYMIZE_BOOKINGS = "BookingEntity.anonymize";
    // Clears the group link on every booking that references one of the given groups, across all
    // agencies, states and deleted rows.
    public static final String REMOVE_LOANER_GROUPS = "BookingEntity.removeLoanerGroups";
    // Counts live, non-deleted bookings that reference any of the groups. It is not limited to one
    // agency.
    public static final String COUNT_BOOKINGS_FOR_LOANER_GROUPS = "BookingEntity.countBookingsForLoanerGroups";
    // Standard overlap test with inclusive ends: a booking from day 3 to day 10 matches a range
    // from day 10 to day 15, because 3 <= 15 and 10 >= 10.
    public static final String FETCH_ALL_BOOKINGS_FOR_DATE_RANGE= "BookingEntity.fetchAllBookingsForDateRangeByBranch";
    // Every state is included; only deleted rows are excluded.
    public static final String FETCH_BOOKINGS_BY_RECORD_ID = "BookingEntity.fetchBookingsByRecordId";
    // Same as the query above, limited to the three live states.
    public static final String FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID = "BookingEntity.fetchActiveBookingsByRecordId";
    // Counts non-deleted bookings of the record in any state.
    public static final String COUNT_BOOKINGS_ON_RECORDID = "BookingEntity.countBookingsOnRecordid";
    // Counts only ACTIVE bookings; FULFILLED and BEING_FULFILLED are not counted.
    public static final String COUNT_ACTIVE_BOOKINGS_ON_RECORDID = "BookingEntity.countActiveBookingsOnRecordid";
    // Returns one loanerId per matching booking, with no DISTINCT, so a loaner with three live
    // bookings appears three times.
    public static final String FETCH_LOANERS_WITH_ACTIVE_BOOKINGS = "BookingEntity.fetchLoanersWithActiveBookings";
    // Clears loanerId for the listed loaners in the agency, whatever the state or deleted flag.
    public static final String ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS = "BookingEntity.anonymizeBookingsByAgencyAndLoaners";
    // Moves live, non-deleted bookings from one delivery branch to another across all agencies.
    // Finished or deleted bookings keep the old branch.
    public static final String UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH = "BookingEntity.updateBookingsWithNewDeliverBranch";
    // The same branch move as the query above, applied to the requested-from branch.
    public static final String UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH = "BookingEntity.updateBookingsWithNewRequestedBranch";
    // Returns ids of all the agency's bookings, including deleted ones and those in any state.
    public static final String FETCH_ALL_BOOKING_IDS_FOR_AGENCY = "BookingEntity.fetchAllBookingsIdsForAgency";
    // Native query behind the export. It uses a left join to LoanerIdentifier so that bookings
    // with no loaner, or no LOANER_NUMBER_TYPE identifier, still appear with a null LoanerNumber.
    // The inner join to RecordId drops bookings whose record row is absent. The column aliases
    // must match the @ColumnResult names, and those are passed to the BookingExportDTO constructor
    // in the order listed. From and To are bracket-quoted because they are SQL keywords.
    public static final String FETCH_ALL_BOOKINGS_FOR_EXPORT = "BookingEntity.fetchAllBookingsForExport";
    // Only a lookup key; it must equal the resultSetMapping value on the native query.
    public static final String MAP_TO_BOOKING_EXPORT_DTO = "BookingServiceImpl.MAP_TO_BOOKING_EXPORT_DTO";
    // Live, non-deleted bookings of the listed loaners within the agency.
    public static final String FETCH_ACTIVE_BOOKINGS_FOR_LOANERS = "BookingEntity.fetchActiveBookingsForLoaners";
    // Agency-scoped lookup by ids with no state or deleted filter.
    public static final String FETCH_ALL_BOOKINGS_BY_BOOKING_IDS = "BookingEntity.fetchAllBookingsByBookingIds";
    // Matches only ACTIVE bookings and, unlike most queries here, has no deleted filter.
    public static final String FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION = "BookingEntity.fetchBookingsForMaterialLogisticsSynchronization";

    // @Valid cascades bean validation into the AgencyId value object, and @NotNull rejects a
    // missing agency. Most named queries filter on this column, but the branch-move, loaner-group
    // and from-now-on queries do not.
    @NotNull
    @Valid
    @Column(name = "AgencyISIL", length = 20, nullable = false)
    private AgencyId agencyId;

    /**
     * Branch to which the ordered materials shall be delivered (deliver).
     */
    @NotNull
    @Valid
    @Column(name = "DeliverBranchISIL", nullable = false)
    private BranchId deliverBranchId;

    /**
     * The minimum number of materials connected to the booking the loaner wish to loan.
     */
    @Min(1)
    @NotNull
    @Column(nullable = false)
    private Integer minimumMaterials;

    /**
     * preferred number of materials
     */
    @Min(1)
    @NotNull
    @Column(nullable = false)
    private Integer preferredMaterials;

    // A primitive boolean, so a new booking starts as false and can never be null.
    @Column(nullable = false)
    private boolean autoForwardLoan;

    /**
     * current state of the booking
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    private BookingState state;

    // Written only through setState, so it stays null until the state first changes to a different
    // value.
    @Column(name = "LastStateChange")
    private LocalDate lastStateChange;

    /**
     * booking's period - begin
     */
    @NotNull
    @Column(name = "`From`", nullable = false)
    private LocalDate from;

    /**
     * booking's period - end
     */
    @NotNull
    @Column(name = "`To`", nullable = false)
    private LocalDate to;

    /**
     * id of the booked record.
     */
    @NotNull
    @Column(nullable = false)
    private Long recordId;

    /**
     * A descriptive title of what material the booking is for.
     */
    @Size(max = MAX_BOOKING_TITLE_LENGTH)
    @Column
    private String title;

    /**
     * Branch from which to request the ordered materials (dispatch).
     *
     */
    @NotNull
    @Valid
    @Column(name = "RequestedFromBranchISIL", nullable = false)
    private BranchId requestedFromBranchId;

    /**
     *
     * A note related to the current state of the booking.
     */
    private String note;

    /**
     * Expected delivery date.
     */
    private LocalDate expectedDeliveryDate;

    // Nullable. The two anonymizing bulk updates set it to null, and the export's left join still
    // returns such rows.
    @Column
    private Long loanerId;

    // Nullable; REMOVE_LOANER_GROUPS sets it to null when the group goes away.
    @Column
    private Long loanerGroupId;

    /**
     * The RecordId object to create for this booking; not persisted with the booking.
     */
    @Transient
    private RecordId recordIdToCreate;
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchId getDeliverBranchId() {
        return deliverBranchId;
    }

    public void setDeliverBranchId(BranchId deliverToBranch) {
        this.deliverBranchId = deliverToBranch;
    }

    public Integer getMinimumMaterials() {
        return minimumMaterials;
    }

    public void setMinimumMaterials(Integer minimumMaterials) {
        this.minimumMaterials = minimumMaterials;
    }

    public Integer getPreferredMaterials() {
        return preferredMaterials;
    }

    public void setPreferredMaterials(Integer preferredMaterials) {
        this.preferredMaterials = preferredMaterials;
    }

    public boolean isAutoForwardLoan() {
        return autoForwardLoan;
    }

    public void setAutoForwardLoan(boolean autoForwardLoan) {
        this.autoForwardLoan = autoForwardLoan;
    }

    public BookingState getState() {
        return state;
    }

    // Comparing by identity is enough for enum values. Setting the same state again leaves
    // lastStateChange unchanged, so the date records when the state last actually changed. For
    // example, ACTIVE to ACTIVE does nothing, and ACTIVE to FULFILLED stamps the date that
    // CiceroDateTime.today() returns.
    public void setState(BookingState state) {
        if (this.state != state) {
            this.state = state;
            setLastStateChange( CiceroDateTime.today() );
        }
    }

    public LocalDate getLastStateChange() {
        return lastStateChange;
    }

    // Private so that lastStateChange can only move together with a real state change.
    private void setLastStateChange(LocalDate lastStatusChange) {
        this.lastStateChange = lastStatusChange;
    }

    public LocalDate getFrom() {
        return from;
    }

    public void setFrom(LocalDate from) {
        this.from = from;
    }

    public LocalDate getTo() {
        return to;
    }

    public void setTo(LocalDate to) {
        this.to = to;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // StringUtils.left keeps the first 4000 characters of a longer title and passes null
        // through as null, so clearing the title still works.
        this.title = StringUtils.left(title, MAX_BOOKING_TITLE_LENGTH);
    }

    public BranchId getRequestedFromBranchId() {
        return requestedFromBranchId;
    }

    public void setRequestedFromBranchId(BranchId requestedFromBranchId) {
        this.requestedFromBranchId = requestedFromBranchId;
    }

    /**
     *
     * Every booking has an identifier which is in fact the PK of the booking entity with 0 padding
     * to nine digits, e.g. 000000001, 000000002, 000012345
     */
    public String getBookingId() {
        // Returns null until the entity has an id, instead of formatting a missing value.
        Long id = getId();
        return id != null ? String.format(BOOKING_ID_FORMAT, id) : null;
    }

    public String getNote() {
        return note;
    }

    public void setNote( String note ) {
        this.note = note;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public void setLoanerGroupId(Long loanerGroupdId) {
        this.loanerGroupId = loanerGroupdId;
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate( LocalDate expectedDeliveryDate ) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    // Passes when either count is null, leaving that case to @NotNull. Otherwise the minimum must
    // not exceed the preferred count: 2 and 3 pass, 3 and 3 pass, 3 and 2 fail. Both values are
    // unboxed before comparing, so the comparison is numeric, not by reference.
    @AssertTrue(message = "{com.lorrovik.dl.validation.booking.minimumpreferred.message}")
    public boolean isNumberOfMaterialsValid() {
        if ( minimumMaterials != null && preferredMaterials != null ) {
            return minimumMaterials <= preferredMaterials;
        } else {
            return true;
        }
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.tofromdate.message}")
    public boolean isToFromDateValid() {
        if ( from != null && to != null ) {
            // Accepts from equal to to, so a booking can span a single day; only a start after the
            // end fails.
            return from.isBefore( to ) || from.equals( to );
        }

        // other validators will validate null
        return true;
    }

    // Extends the inherited string form with the period only; other fields are left out.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("from", from)
                .append("to", to);

    }

    public RecordId getRecordIdToCreate() {
        return recordIdToCreate;
    }

    public void setRecordIdToCreate(RecordId recordIdToCreate) {
        this.recordIdToCreate = recordIdToCreate;
    }

    // Each of the 22 query name strings above has exactly one constant here, the export native
    // query included; the result-set mapping name has none. Callers pass a constant through the
    // AbstractEntity.NamedQuery interface, and getQueryName returns the string the annotations
    // register, so renaming a query means changing only the string constant.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FETCH_ALL_AGENCY_BOOKINGS(BookingEntity.FETCH_ALL_AGENCY_BOOKINGS),
        FETCH_BOOKINGS_QUERY(BookingEntity.FETCH_BOOKINGS_QUERY),
        FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS(BookingEntity.FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS),
        FETCH_ALL_FROM_NOW_ON_BY_BRANCHES(BookingEntity.FETCH_ALL_FROM_NOW_ON_BY_BRANCHES),
        FETCH_ALL_TO_DATE(BookingEntity.FETCH_ALL_TO_DATE),
        FETCH_BOOKINGS_BY_RECORD_ID(BookingEntity.FETCH_BOOKINGS_BY_RECORD_ID),
        FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID(BookingEntity.FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID),
        COUNT_BOOKINGS_ON_RECORDID(BookingEntity.COUNT_BOOKINGS_ON_RECORDID),
        COUNT_ACTIVE_BOOKINGS_ON_RECORDID(BookingEntity.COUNT_ACTIVE_BOOKINGS_ON_RECORDID),
        FETCH_LOANERS_WITH_ACTIVE_BOOKINGS(BookingEntity.FETCH_LOANERS_WITH_ACTIVE_BOOKINGS),
        ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS(BookingEntity.ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS),
        ANONYMIZE_BOOKINGS(BookingEntity.ANONYMIZE_BOOKINGS),
        REMOVE_LOANER_GROUPS(BookingEntity.REMOVE_LOANER_GROUPS),
        COUNT_BOOKINGS_FOR_LOANER_GROUPS(BookingEntity.COUNT_BOOKINGS_FOR_LOANER_GROUPS),
        FETCH_ALL_BOOKINGS_FOR_DATE_RANGE(BookingEntity.FETCH_ALL_BOOKINGS_FOR_DATE_RANGE),
        UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH(BookingEntity.UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH),
        UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH(BookingEntity.UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH),
        FETCH_ACTIVE_BOOKINGS_FOR_LOANERS(BookingEntity.FETCH_ACTIVE_BOOKINGS_FOR_LOANERS),
        FETCH_ALL_BOOKING_IDS_FOR_AGENCY(BookingEntity.FETCH_ALL_BOOKING_IDS_FOR_AGENCY),
        FETCH_ALL_BOOKINGS_FOR_EXPORT(BookingEntity.FETCH_ALL_BOOKINGS_FOR_EXPORT),
        FETCH_ALL_BOOKINGS_BY_BOOKING_IDS(BookingEntity.FETCH_ALL_BOOKINGS_BY_BOOKING_IDS),
        FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION(BookingEntity.FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return queryName;
        }
    }

    // The four transient flags default to true, so their checks pass until a caller sets them
    // false. Because they are not persisted, a reloaded entity starts with all of them true again.
    @Transient
    private boolean enoughMaterialsInPeriod = true;

    @Transient
    private boolean isValidGreyToDate = true;

    @Transient
    private boolean isValidGreyFromDate = true;

    @Transient
    private boolean isWithinMaxPeriod = true;

    // When to is null the check passes, so only @NotNull reports the missing date; otherwise it
    // reports the flag set by setValidGreyToDate.
    @AssertTrue(message = "{com.lorrovik.dl.validation.booking.greytodatenotvalid.message}")
    public boolean isValidGreyToDate() {
        return to == null || isValidGreyToDate ;
    }

    // Same pattern as the to-date check: a null from passes here and the flag decides otherwise.
    @AssertTrue(message = "{com.lorrovik.dl.validation.booking.greyfromdatenotvalid.message}")
    public boolean isValidGreyFromDate() {
        return from == null || isValidGreyFromDate;
    }

    // A null end date passes, leaving the report to @NotNull; otherwise the result is whatever
    // setIsWithinMaxPeriod stored last.
    @AssertTrue(message = "{com.lorrovik.dl.validation.booking.bookingLengthnotvalid.message}")
    public boolean isWithinMaxPeriod() {
        return to == null || isWithinMaxPeriod ;
    }

    // Skipped when either date is missing or the range is inverted, so an inverted range gives
    // only the to/from message. With from on day 10 and to on day 5, isToFromDateValid is false
    // and this method returns true even if the flag is false.
    @AssertTrue(message = "{com.lorrovik.dl.validation.booking.tofromvalidperiod.message}")
    public boolean isEnoughMaterialsInPeriod() {
    return to == null || from == null || !isToFromDateValid() || enoughMaterialsInPeriod;
    }


    // Stores a result computed by the caller; isWithinMaxPeriod reads it during validation.
    public void setIsWithinMaxPeriod( boolean isWithinMaxPeriod ) {
        this.isWithinMaxPeriod = isWithinMaxPeriod;
    }

    // Setting false fails validation only when both dates are present and in order (see
    // isEnoughMaterialsInPeriod).
    public void setEnoughMaterialsInPeriod( boolean enoughMaterialsInPeriod ) {
        this.enoughMaterialsInPeriod = enoughMaterialsInPeriod;
    }

    // Read by isValidGreyToDate; it has no effect while to is null.
    public void setValidGreyToDate( boolean validGreyToDate ) {
        this.isValidGreyToDate = validGreyToDate;
    }

    // Read by isValidGreyFromDate; it has no effect while from is null.
    public void setValidGreyFromDate( boolean validGreyFromDate ) {
        this.isValidGreyFromDate = validGreyFromDate;
    }
}
