/*
 * Maps a booking row in the Booking table: an agency, a requested-from branch and a deliver
 * branch, a bibliographic record, an inclusive from/to date range, minimum and preferred material
 * counts, and a state. The class-level annotations declare the JPQL queries that read bookings by
 * agency, record, branch, loaner, id list or date window, the bulk updates that clear or rewrite
 * columns, and a native export query mapped through a constructor into BookingExportDTO. Bean
 * Validation combines field constraints with cross-field getters; four of those getters read
 * transient flags that other code must set before validation runs. The nested enum exposes every
 * query name through the shared AbstractEntity.NamedQuery interface.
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

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;

import org.apache.commons.lang3.StringUtils;

/**
 * Most read queries exclude soft-deleted rows with deleted = false and filter on a fixed set of
 * BookingState values, written as fully qualified enum literals so the JPQL compares against the
 * stored enum name. The bulk UPDATE statements run outside the persistence context and skip entity
 * lifecycle callbacks, so each one increments version and writes the audit trail itself. In
 * FETCH_ALL_BOOKINGS_FOR_DATE_RANGE, from <= endDate AND to >= startDate is an overlap test: a
 * booking from the 10th to the 20th matches a window from the 15th to the 25th, but not one from
 * the 21st to the 25th. FETCH_ALL_FROM_NOW_ON_BY_BRANCHES keeps bookings whose to date is today or
 * later, and FETCH_ALL_TO_DATE takes those ending strictly before the current date.
 * ANONYMIZE_BOOKINGS skips rows whose loanerId is already null, so a rerun does not bump their
 * version again.
 */
@NamedQueries(value = {
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_BOOKINGS_QUERY,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId"
            + " AND b.requestedFromBranchId = :branchId"
            + " AND b.recordId = :recordId"
            + " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE " +
                " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED) " +
            " AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ALL_BOOKINGS_FOR_DATE_RANGE,
        query = "SELECT b FROM BookingEntity b"
        + " WHERE b.agencyId = :agencyId"
        + " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE"
            + " OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED"
            + " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
        + " AND b.deleted = false"
        + " AND b.from <= :endDate"
        + " AND b.to >= :startDate"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_BOOKINGS_BY_RECORD_ID,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId "
            + " AND b.recordId = :recordId "
            + " AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId "
            + " AND b.recordId = :recordId "
            + " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE"
                + " OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED"
                + " OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
            + " AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.COUNT_BOOKINGS_ON_RECORDID,
        query = " SELECT COUNT(b) FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId"
            + " AND b.recordId = :recordId"
            + " AND b.deleted = false "),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.COUNT_ACTIVE_BOOKINGS_ON_RECORDID,
        query = " SELECT COUNT(b) FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId "
            + " AND b.recordId = :recordId "
            + " AND b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE"
            + " AND b.deleted = false "),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId"
            + " AND (b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE "
                + "     OR b.state = com.lorrovik.dl.booking.domain.BookingState.FULFILLED "
                + "     OR b.state = com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
            + " AND b.id IN :ids"
            + " AND b.deleted = false"
            + " ORDER BY b.from"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ALL_AGENCY_BOOKINGS,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId"
            + " AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ALL_FROM_NOW_ON_BY_BRANCHES,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.requestedFromBranchId IN (:branchIds)"
            + " AND b.recordId = :recordId"
            + " AND b.state IN ("
                + "               com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                + "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                + "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
            + " AND b.to >= :currentDate"
            + " AND b.deleted = false"
            + " ORDER BY b.from"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.FETCH_ALL_TO_DATE,
        query = " SELECT b FROM BookingEntity b"
            + " WHERE b.agencyId = :agencyId "
            + " AND b.state IN ("
                + "               com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                + "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                + "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
            + " AND b.to < :currentDate"
            + " AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.ANONYMIZE_BOOKINGS,
        query = "UPDATE BookingEntity "
                + "SET loanerId = null, "
                + "version = version + 1, "
                + "auditTrail.modifiedTime= :modifiedTime, "
                + "auditTrail.modifiedBy = :modifiedBy "
                + " WHERE agencyId = :agencyId "
                + "AND loanerId IS NOT null "
                + "AND state in (:bookingStates) "
                + "AND auditTrail.modifiedTime <= :anonymizationThreshold"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.REMOVE_LOANER_GROUPS,
        query = "UPDATE BookingEntity "
                + "SET loanerGroupId = null, "
                + "version = version + 1, "
                + "auditTrail.modifiedTime= :modifiedTime, "
                + "auditTrail.modifiedBy = :modifiedBy "
                + " WHERE loanerGroupId in :loanerGroupIds"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH,
        query = "UPDATE BookingEntity "
                + "SET deliverBranchId = :newBranchISIL, "
                + " auditTrail.modifiedBy = :modifiedBy, "
                + " auditTrail.modifiedTime = :modifiedTime, "
                + " version = version + 1"
                + " WHERE deliverBranchId = :oldBranchISIL"
                + " AND state IN (com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                + "                 com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                + "                 com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
                + " AND deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = BookingEntity.UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH,
        query = "UPDATE BookingEntity "
                + "SET requestedFromBranchId = :newBranchISIL, "
                + " auditTrail.modifiedBy = :modifiedBy, "
                + " auditTrail.modifiedTime = :modifiedTime, "
                + " version = version + 1"
                + " WHERE requestedFromBranchId = :oldBranchISIL"
                + " AND state IN (com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                + "                 com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                + "                 com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
                + " AND deleted = FALSE"),
    @jakarta.persistence.NamedQuery(name = BookingEntity.COUNT_BOOKINGS_FOR_LOANER_GROUPS,
                query = "SELECT count(b) FROM BookingEntity b "
                        + "WHERE "
                        + " b.loanerGroupId IN (:loanerGroupIds) "
                        + "AND b.state in (com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                        + "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                        + "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED)"
                        +"AND b.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(name = BookingEntity.FETCH_LOANERS_WITH_ACTIVE_BOOKINGS,
                query = "SELECT b.loanerId FROM BookingEntity b "
                        + "WHERE "
                        + "b.agencyId = :agencyId "
                        + "AND b.loanerId IN (:loanerIds) "
                        + "AND b.state in (com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                        + "               com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                        + "               com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED) "
                        +"AND b.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(name = BookingEntity.ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS,
                query = "UPDATE BookingEntity b "
                        + "SET b.loanerId = null, "
                        + "       b.version = b.version + 1, "
                        + "       b.auditTrail.modifiedTime = :modifiedTime, "
                        + "       b.auditTrail.modifiedBy = :modifiedBy "
                        + "WHERE b.agencyId = :agencyId AND b.loanerId in (:loanerIds)"),
    @jakarta.persistence.NamedQuery(name = BookingEntity.FETCH_ALL_BOOKING_IDS_FOR_AGENCY,
                query = "SELECT b.id FROM BookingEntity b "
                        + "WHERE b.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
                name = BookingEntity.FETCH_ACTIVE_BOOKINGS_FOR_LOANERS,
                query = " SELECT b FROM BookingEntity b"
                        + " WHERE b.agencyId = :agencyId "
                        + " AND b.loanerId IN ( :loanerIds) "
                        + "AND b.state IN ("
                            + "       com.lorrovik.dl.booking.domain.BookingState.ACTIVE,"
                            + "       com.lorrovik.dl.booking.domain.BookingState.FULFILLED,"
                            + "       com.lorrovik.dl.booking.domain.BookingState.BEING_FULFILLED) "
                        + "AND b.deleted = false"),
    @jakarta.persistence.NamedQuery(
                name = BookingEntity.FETCH_ALL_BOOKINGS_BY_BOOKING_IDS,
                query = " SELECT b FROM BookingEntity b"
                        + " WHERE b.agencyId = :agencyId"
                        + " AND b.id IN :ids"),
    @jakarta.persistence.NamedQuery(
                name = BookingEntity.FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION,
                query = " SELECT b FROM BookingEntity b"
                        + " WHERE b.agencyId = :agencyId"
                        + " AND "
                        + "b.state = com.lorrovik.dl.booking.domain.BookingState.ACTIVE")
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
                  @ColumnResult(name = "State", type = String.class)
              } ) )
@NamedNativeQuery(
        name = BookingEntity.FETCH_ALL_BOOKINGS_FOR_EXPORT,
        query = "SELECT b.requestedFromBranchISIL as RequestedFromBranchISIL, "
                + "b.deliverBranchISIL as DeliverBranchISIL, "
                + "l.number as LoanerNumber, "
                + "b.loanerGroupId as LoanerGroupId, "
                + "r.faustNumber as FaustNumber, "
                + "b.preferredMaterials as PreferredMaterials, "
                + "b.[from] as FromDate, "
                + "b.[to] as ToDate, "
                + "b.state as State "
                + "FROM Booking b left join LoanerIdentifier l "
                + "ON b.loanerId = l.loanerId "
                + "AND l.Type='LOANER_NUMBER_TYPE' "
                + "join RecordId r "
                + "ON b.recordId = r.id "
                + "WHERE b.id in (:ids) ",
        resultClass = BookingExportDTO.class,
        resultSetMapping = BookingEntity.MAP_TO_BOOKING_EXPORT_DTO)
@Entity
@Table(name = "Booking")
/**
 * Booking data
 *
 */
@EntityListeners(AgencyIdVerifier.class)
public class BookingEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  // Applied twice: setTitle truncates to this length, and the @Size constraint on title rejects
  // longer values that bypass the setter.
  public static final int MAX_BOOKING_TITLE_LENGTH = 4000;

  // Zero-pads the generated id to at least nine digits, so id 42 becomes "000000042"; an id with
  // more than nine digits is printed in full without truncation.
  public static final String BOOKING_ID_FORMAT = "%09d";

  // These constants are referenced by the query annotations above and by the nested enum, so each
  // query is registered and looked up under one string.
  public static final String FETCH_ALL_AGENCY_BOOKINGS = "BookingEntity.allByAgency";
  public static final String FETCH_BOOKINGS_QUERY = "BookingEntity.fetch";
  public static final String FETCH_ALL_ACTIVE_BOOKINGS_BY_BOOKING_IDS =
      "BookingEntity.allActiveBookingsByBookingIds";
  public static final String FETCH_ALL_FROM_NOW_ON_BY_BRANCHES =
      "BookingEntity.fetchAllFromNowOnByBranches";
  public static final String FETCH_ALL_TO_DATE = "BookingEntity.allToDate";
  public static final String ANONYMIZE_BOOKINGS = "BookingEntity.anonymize";
  public static final String REMOVE_LOANER_GROUPS = "BookingEntity.removeLoanerGroups";
  public static final String COUNT_BOOKINGS_FOR_LOANER_GROUPS = "BookingEntity.countBookingsForLoanerGroups";

  public static final String FETCH_ALL_BOOKINGS_FOR_DATE_RANGE =
      "BookingEntity.fetchAllBookingsForDateRangeByBranch";
  public static final String FETCH_BOOKINGS_BY_RECORD_ID =
      "BookingEntity.fetchBookingsByRecordId";
  public static final String FETCH_ACTIVE_BOOKINGS_BY_RECORD_ID =
      "BookingEntity.fetchActiveBookingsByRecordId";
  public static final String COUNT_BOOKINGS_ON_RECORDID =
      "BookingEntity.countBookingsOnRecordid";
  public static final String COUNT_ACTIVE_BOOKINGS_ON_RECORDID =
      "BookingEntity.countActiveBookingsOnRecordid";
  public static final String FETCH_LOANERS_WITH_ACTIVE_BOOKINGS =
      "BookingEntity.fetchLoanersWithActiveBookings";
  public static final String ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS =
      "BookingEntity.anonymizeBookingsByAgencyAndLoaners";
  public static final String UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH =
      "BookingEntity.updateBookingsWithNewDeliverBranch";
  public static final String UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH =
      "BookingEntity.updateBookingsWithNewRequestedBranch";
  public static final String FETCH_ALL_BOOKING_IDS_FOR_AGENCY =
      "BookingEntity.fetchAllBookingsIdsForAgency";
  public static final String FETCH_ALL_BOOKINGS_FOR_EXPORT =
      "BookingEntity.fetchAllBookingsForExport";
  // The native export query refers to this result set mapping by name, and the mapping is looked
  // up under this string rather than under the entity's query names.
  public static final String MAP_TO_BOOKING_EXPORT_DTO =
      "BookingServiceImpl.MAP_TO_BOOKING_EXPORT_DTO";
  public static final String FETCH_ACTIVE_BOOKINGS_FOR_LOANERS =
      "BookingEntity.fetchActiveBookingsForLoaners";
  public static final String FETCH_ALL_BOOKINGS_BY_BOOKING_IDS =
      "BookingEntity.fetchAllBookingsByBookingIds";
  public static final String FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION =
      "BookingEntity.fetchBookingsForMaterialLogisticsSynchronization";

  // Every agency-scoped query filters on this value, and the AgencyIdVerifier entity listener is
  // registered for this class.
  @Valid
  @NotNull
  @Column(name = "AgencyISIL", nullable = false, length = 20)
  private AgencyId agencyId;

  @Valid
  @NotNull
  @Column(name = "DeliverBranchISIL", nullable = false)
  private BranchId deliverBranchId;

  // Must be at least 1 and, through isNumberOfMaterialsValid, no greater than preferredMaterials.
  @Min(1)
  @NotNull
  @Column(nullable = false)
  private Integer minimumMaterials;

  // The export query reads this column directly as PreferredMaterials.
  @Min(1)
  @NotNull
  @Column(nullable = false)
  private Integer preferredMaterials;

  // Because the type is primitive, a new entity starts with false instead of null.
  @Column(nullable = false)
  private boolean autoForwardLoan;

  // Stored as the enum constant's name, so renaming a BookingState constant would break existing
  // rows and the state literals in the queries.
  @NotNull
  @Enumerated(EnumType.STRING)
  @Column(nullable = false)
  private BookingState state;

  // Written only by setState, when the state actually changes; the setter is private so callers
  // cannot set it independently.
  @Column(name = "LastStateChange")
  private LocalDate lastStateChange;

  // The backticks make the column names quoted identifiers, because FROM and TO are SQL keywords;
  // the native export query quotes the same columns with brackets.
  @NotNull
  @Column(name = "`From`", nullable = false)
  private LocalDate from;

  // Inclusive end of the booking period; a booking may start and end on the same day.
  @NotNull
  @Column(name = "`To`", nullable = false)
  private LocalDate to;

  // Held as a plain id, not as an association; the native export query joins it to RecordId.id to
  // obtain FaustNumber.
  @NotNull
  @Column(nullable = false)
  private Long recordId;

  @Size(max = MAX_BOOKING_TITLE_LENGTH)
  @Column
  private String title;

  // Used by FETCH_BOOKINGS_QUERY and the from-now-on query to select bookings by branch, and
  // rewritten in bulk by UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH.
  @Valid
  @NotNull
  @Column(name = "RequestedFromBranchISIL", nullable = false)
  private BranchId requestedFromBranchId;

  // Carries no annotation but is still persisted under the default JPA basic mapping, as is
  // expectedDeliveryDate.
  private String note;

  private LocalDate expectedDeliveryDate;

  // May be null; both anonymizing queries set it to null in bulk while keeping the rest of the
  // booking.
  @Column
  private Long loanerId;

  // Set to null in bulk by REMOVE_LOANER_GROUPS for the listed group ids.
  @Column
  private Long loanerGroupId;

  // Not persisted; it carries a RecordId object alongside the entity.
  @Transient
  private RecordId recordIdToCreate;

  /**
   * @return the agencyId
   */
  public AgencyId getAgencyId() {
    return agencyId;
  }

  /**
   * @param agencyId the agencyId to set
   */
  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  /**
   * @return the deliverBranchId
   */
  public BranchId getDeliverBranchId() {
    return deliverBranchId;
  }

  /**
   * @param deliverToBranch the deliverBranchId to set
   */
  public void setDeliverBranchId(BranchId deliverToBranch) {
    this.deliverBranchId = deliverToBranch;
  }

  /**
   * @return the minimumMaterials
   */
  public Integer getMinimumMaterials() {
    return minimumMaterials;
  }

  /**
   * @param minimumMaterials the minimumMaterials to set
   */
  public void setMinimumMaterials(Integer minimumMaterials) {
    this.minimumMaterials = minimumMaterials;
  }

  /**
   * @return the preferredMaterials
   */
  public Integer getPreferredMaterials() {
    return preferredMaterials;
  }

  /**
   * @param preferredMaterials the preferredMaterials to set
   */
  public void setPreferredMaterials(Integer preferredMaterials) {
    this.preferredMaterials = preferredMaterials;
  }

  /**
   * @return the autoForwardLoan
   */
  public boolean isAutoForwardLoan() {
    return autoForwardLoan;
  }

  /**
   * @param autoForwardLoan the autoForwardLoan to set
   */
  public void setAutoForwardLoan(boolean autoForwardLoan) {
    this.autoForwardLoan = autoForwardLoan;
  }

  /**
   * @return the state
   */
  public BookingState getState() {
    return state;
  }

  /**
   * @param state the state to set
   */
  public void setState(BookingState state) {
    // Enums are singletons, so the reference comparison is exact; assigning the current state
    // again leaves the earlier lastStateChange date untouched.
    if (this.state != state) {
      this.state = state;
      // Uses the application's CiceroDateTime.today() as the date of the transition.
      setLastStateChange(CiceroDateTime.today());
    }
  }

  /**
   * @return lastStateChange
   */
  public LocalDate getLastStateChange() {
    return lastStateChange;
  }

  /**
   * @param lastStatusChange the date the last state change happened
   */
  private void setLastStateChange(LocalDate lastStatusChange) {
    this.lastStateChange = lastStatusChange;

  }

  /**
   * @return the from
   */
  public LocalDate getFrom() {
    return from;
  }

  /**
   * @param from the from to set
   */
  public void setFrom(LocalDate from) {
    this.from = from;
  }

  /**
   * @return the to
   */
  public LocalDate getTo() {
    return to;
  }

  /**
   * @param to the to to set
   */
  public void setTo(LocalDate to) {
    this.to = to;
  }

  /**
   * @return the recordId
   */
  public Long getRecordId() {
    return recordId;
  }

  /**
   * @param recordId the recordId to set
   */
  public void setRecordId(Long recordId) {
    this.recordId = recordId;
  }

  /**
   * @return the title
   */
  public String getTitle() {
    return title;
  }

  /**
   * @param title the title to set
   */
  public void setTitle(String title) {
    // StringUtils.left returns null for a null title and otherwise at most the first 4000
    // characters, so a 5000-character title is stored as its first 4000.
    this.title = StringUtils.left(title, MAX_BOOKING_TITLE_LENGTH);
  }

  /**
   * @return the requestedFromBranchId
   */
  public BranchId getRequestedFromBranchId() {
    return requestedFromBranchId;
  }

  /**
   * @param requestedFromBranchId the requestedFromBranchId to set
   */
  public void setRequestedFromBranchId(BranchId requestedFromBranchId) {
    this.requestedFromBranchId = requestedFromBranchId;
  }

  /**
   * Gets the formatted booking id
   *
   * @return booking id
   */
  public String getBookingId() {
    // The id is generated, so it is null until the entity has been assigned one.
    Long id = getId();

    // Returns null instead of a formatted string while no id exists.
    return id != null ? String.format(BOOKING_ID_FORMAT, id) : null;
  }

  /**
   * Get the complete note
   *
   * @return the note
   */
  public String getNote() {
    return note;
  }

  /**
   * Set note
   *
   * @param note the note to set
   */
  public void setNote(String note) {
    this.note = note;
  }

  /**
   * @return the loanerId
   */
  public Long getLoanerId() {
    return loanerId;
  }

  /**
   * @param loanerId the loanerId to set
   */
  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  /**
   * @return the loanerGroupId
   */
  public Long getLoanerGroupId() {
    return loanerGroupId;
  }

  /**
   * @param loanerGroupdId the loanerGroupId to set
   */
  public void setLoanerGroupId(Long loanerGroupdId) {
    this.loanerGroupId = loanerGroupdId;
  }

  /**
   * @return expected delivery date
   */
  public LocalDate getExpectedDeliveryDate() {
    return expectedDeliveryDate;
  }

  /**
   * @param expectedDeliveryDate expected delivery date
   */
  public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
    this.expectedDeliveryDate = expectedDeliveryDate;
  }

  // Cross-field check between the two material counts.
  @AssertTrue(message = "{com.lorrovik.dl.validation.booking.minimumpreferred.message}")
  public boolean isNumberOfMaterialsValid() {
    // When either count is null this check passes, so @NotNull alone reports the missing value;
    // minimum 3 with preferred 2 fails, while 2 with 2 passes.
    if (minimumMaterials != null && preferredMaterials != null) {
      return minimumMaterials <= preferredMaterials;
    }
    return true;
  }

  // Ensures the period is not inverted.
  @AssertTrue(message = "{com.lorrovik.dl.validation.tofromdate.message}")
  public boolean isToFromDateValid() {
    // Missing dates pass here and are left to the @NotNull constraints.
    if (from != null && to != null) {
      // Equivalent to from not being after to, so a single-day booking from the 5th to the 5th is
      // accepted.
      return from.isBefore(to) || from.equals(to);
    }
    return true;
  }

  @Override
  protected ToStringBuilder toString(ToStringBuilder ts) {
    // Only the period is appended to the superclass output; loaner and branch fields are not
    // included.
    return super.toString(ts).append("from", from).append("to", to);
  }

  /**
   * @return the recordIdToCreate
   */
  public RecordId getRecordIdToCreate() {
    return recordIdToCreate;
  }

  /**
   * @param recordIdToCreate the recordIdToCreate to set
   */
  public void setRecordIdToCreate(RecordId recordIdToCreate) {
    this.recordIdToCreate = recordIdToCreate;
  }
  // These four flags are computed outside this class and fed in through the setters below. Each
  // defaults to true, so an entity validated before anyone sets them passes these checks.
  @Transient
  private boolean enoughMaterialsInPeriod = true;
  @Transient
  private boolean isValidGreyToDate = true;
  @Transient
  private boolean isValidGreyFromDate = true;
  @Transient
  private boolean isWithinMaxPeriod = true;

  // A null to date passes so that only the @NotNull message is reported for it.
  @AssertTrue(message = "{com.lorrovik.dl.validation.booking.greytodatenotvalid.message}")
  public boolean isValidGreyToDate() {
    return null == to || isValidGreyToDate;
  }

  // A null from date passes for the same reason; otherwise the result is whatever
  // setValidGreyFromDate last stored.
  @AssertTrue(message = "{com.lorrovik.dl.validation.booking.greyfromdatenotvalid.message}")
  public boolean isValidGreyFromDate() {
    return null == from || isValidGreyFromDate;
  }

  // Depends only on the to date being present, not on from.
  @AssertTrue(message = "{com.lorrovik.dl.validation.booking.bookingLengthnotvalid.message}")
  public boolean isWithinMaxPeriod() {
    return null == to || isWithinMaxPeriod;
  }

  // Skipped when either date is missing or the range is inverted, so an inverted range reports
  // only the to/from message. For example, from the 10th to the 5th with the flag false gives
  // isToFromDateValid false, so this returns true.
  @AssertTrue(message = "{com.lorrovik.dl.validation.booking.tofromvalidperiod.message}")
  public boolean isEnoughMaterialsInPeriod() {
    return null == to || null == from || !isToFromDateValid() || enoughMaterialsInPeriod;
  }

  // Sets the flag checked by isWithinMaxPeriod; it must be called before validation for a false
  // value to take effect.
  public void setIsWithinMaxPeriod(boolean isWithinMaxPeriod) {
    this.isWithinMaxPeriod = isWithinMaxPeriod;
  }

  // Sets the flag checked by isEnoughMaterialsInPeriod.
  public void setEnoughMaterialsInPeriod(boolean enoughMaterialsInPeriod) {
    this.enoughMaterialsInPeriod = enoughMaterialsInPeriod;
  }

  // Sets the flag checked by isValidGreyToDate.
  public void setValidGreyToDate(boolean validGreyToDate) {
    this.isValidGreyToDate = validGreyToDate;
  }

  // Sets the flag checked by isValidGreyFromDate.
  public void setValidGreyFromDate(boolean validGreyFromDate) {
    this.isValidGreyFromDate = validGreyFromDate;
  }

  // Each constant wraps one of the query-name strings above, so callers can pass a typed constant
  // wherever an AbstractEntity.NamedQuery is expected. A new query needs a string constant, an
  // annotation and a constant here.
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
    ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS(
        BookingEntity.ANONYMIZE_BOOKINGS_BY_AGENCY_AND_LOANERS),
    ANONYMIZE_BOOKINGS(BookingEntity.ANONYMIZE_BOOKINGS),
    REMOVE_LOANER_GROUPS(BookingEntity.REMOVE_LOANER_GROUPS),
    COUNT_BOOKINGS_FOR_LOANER_GROUPS(BookingEntity.COUNT_BOOKINGS_FOR_LOANER_GROUPS),
    FETCH_ALL_BOOKINGS_FOR_DATE_RANGE(BookingEntity.FETCH_ALL_BOOKINGS_FOR_DATE_RANGE),
    UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH(
        BookingEntity.UPDATE_BOOKINGS_WITH_NEW_DELIVER_BRANCH),
    UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH(
        BookingEntity.UPDATE_BOOKINGS_WITH_NEW_REQUESTED_BRANCH),
    FETCH_ACTIVE_BOOKINGS_FOR_LOANERS(BookingEntity.FETCH_ACTIVE_BOOKINGS_FOR_LOANERS),
    FETCH_ALL_BOOKING_IDS_FOR_AGENCY(BookingEntity.FETCH_ALL_BOOKING_IDS_FOR_AGENCY),
    /**
     * Unlike the other constants, this one names the native SQL export query, whose result is
     * built through the MAP_TO_BOOKING_EXPORT_DTO mapping rather than returned as entities.
     */
    FETCH_ALL_BOOKINGS_FOR_EXPORT(BookingEntity.FETCH_ALL_BOOKINGS_FOR_EXPORT),
    FETCH_ALL_BOOKINGS_BY_BOOKING_IDS(BookingEntity.FETCH_ALL_BOOKINGS_BY_BOOKING_IDS),
    FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION(
        BookingEntity.FETCH_BOOKINGS_FOR_MATERIAL_LOGISTICS_SYNCHRONIZATION);

    /**
     * Holds the registered name that getQueryName returns for this constant.
     */
    private String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }
  }

}
