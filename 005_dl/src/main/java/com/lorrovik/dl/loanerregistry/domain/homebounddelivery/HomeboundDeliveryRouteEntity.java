/*
 * Maps a recurring home-bound delivery route of one agency to the HomeboundDeliveryRoute table and
 * declares the queries that read routes, their entries and the responsible records. A route stores
 * a weekday pattern, a week interval and an effective period, which toRecurrenceSpec turns into a
 * RecurrenceSpec. The concrete driving dates live in the dates collection, which
 * getNextDeliveryDate and getLatestDeliveryDate read relative to today. Loaners are attached
 * through HomeboundDeliveryRouteEntryEntity rows, which addRouteEntry links back to the route and
 * numbers in insertion order. The native query joins routes, dates, entries and loaners into
 * HomeboundDeliveryTaskCreationInfo rows through the result set mapping.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loanerregistry.HomeboundDeliveryTaskCreationInfo;
import com.lorrovik.dl.route.computation.RecurrenceSpec;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.annotations.OptimisticLock;

/**
 * Each HomeboundDeliveryTaskCreationInfo is built through a constructor taking these seven columns
 * in this order and with these types; the date arrives as a String, so changing or reordering the
 * column list needs a matching constructor.
 */
@SqlResultSetMapping(name = HomeboundDeliveryRouteEntity.MAP_TO_TASK_CREATION_INFO,
    classes = @ConstructorResult(targetClass = HomeboundDeliveryTaskCreationInfo.class,
        columns = {@ColumnResult(name = "RouteId", type = Long.class),
        @ColumnResult(name = "RouteAgencyId", type = String.class),
        @ColumnResult(name = "RouteName", type = String.class),
        @ColumnResult(name = "RouteDueDate", type = String.class),
        @ColumnResult(name = "LoanerName", type = String.class),
        @ColumnResult(name = "LoanerNumber", type = String.class),
        @ColumnResult(name = "ResponsibleEmployeeId", type = Long.class),
        }
))
    @NamedNativeQuery(
        name = HomeboundDeliveryRouteEntity.FETCH_TASK_CREATION_INFO_BY_DATE_RANGE,
        query = "SELECT r.id AS RouteId, r.AgencyISIL AS RouteAgencyId, r.Name AS RouteName, d.Date AS RouteDueDate, " +
            "      l.Name AS LoanerName, i.Number AS LoanerNumber, " +
            "       l.HomeboundDeliveryResponsibleId AS ResponsibleEmployeeId" +
            " FROM HomeboundDeliveryRoute r " +
            "   JOIN HomeboundDeliveryRouteDate d " +
            "     ON d.HomeboundDeliveryRouteId = r.id " +
            "   JOIN HomeboundDeliveryRouteEntry e " +
            "     ON e.HomeboundDeliveryRouteId = r.id " +
            "   JOIN Loaner l " +
            "     ON l.Id = e.LoanerId " +
            "   JOIN LoanerIdentifier i " +
            "     ON i.LoanerId = l.Id " +
            " WHERE r.AgencyISIL = :agencyId " +
            "   AND r.Deleted = 0 " +
            "   AND i.Type = 'LOANER_NUMBER_TYPE' " +
            "   AND d.Date BETWEEN :startDate AND :endDate",
        resultClass = HomeboundDeliveryTaskCreationInfo.class,
        resultSetMapping = HomeboundDeliveryRouteEntity.MAP_TO_TASK_CREATION_INFO
    )
@NamedQueries({
    // Of these queries, the route-id and responsible-id lookups by agency return rows whatever
    // their deleted flag is, the responsible lookup by id has no agency filter, and the others
    // skip rows whose deleted flag is set. The delete removes responsibles created before :cutoff
    // that no loaner refers to, across every agency.
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_IDS_BY_AGENCY,
        query = "SELECT r.id FROM HomeboundDeliveryRouteEntity r " +
                " WHERE r.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTES_BY_AGENCY,
        query = "SELECT r FROM HomeboundDeliveryRouteEntity r " +
                " WHERE r.agencyId = :agencyId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_BY_ID_AND_AGENCY,
        query = "SELECT r FROM HomeboundDeliveryRouteEntity r " +
                " WHERE r.id = :id " +
                "   AND r.agencyId = :agencyId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_ENTRY_BY_LOANER,
        query = "SELECT r FROM HomeboundDeliveryRouteEntryEntity e " +
                "   JOIN e.homeboundDeliveryRoute r " +
                " WHERE e.loaner.id = :loanerId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_ID_ENTRY_BY_LOANER,
        query = "SELECT r.id FROM HomeboundDeliveryRouteEntryEntity e " +
                "   JOIN e.homeboundDeliveryRoute r " +
                " WHERE e.loaner.id = :loanerId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_IDS_ENTRY_BY_LOANERS,
        query = "SELECT NEW com.lorrovik.dl.domain.RouteIdForLoanerInfo(r.id, e.loaner.id)" +
                "FROM HomeboundDeliveryRouteEntryEntity e " +
                "   JOIN e.homeboundDeliveryRoute r " +
                " WHERE e.loaner.id IN ( :loanerIds ) " +
                "   AND r.agencyId = :agencyId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLES_BY_AGENCY,
        query = "SELECT r FROM HomeboundDeliveryResponsibleEntity r " +
                " WHERE r.agencyId = :agencyId " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME,
        query = "SELECT r FROM HomeboundDeliveryResponsibleEntity r " +
                " WHERE r.agencyId = :agencyId " +
                "   AND r.name = :name " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_BY_ID,
        query = "SELECT r FROM HomeboundDeliveryResponsibleEntity r " +
                " WHERE r.id = :id " +
                "   AND r.deleted = FALSE"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_IDS_BY_AGENCY,
        query = "SELECT r.id FROM HomeboundDeliveryResponsibleEntity r " +
                " WHERE r.agencyId = :agencyId"),
    @jakarta.persistence.NamedQuery(
        name = HomeboundDeliveryRouteEntity.NamedQuery.Names.DELETE_UNREFERENCED_RESPONSIBLES,
        query = "DELETE FROM HomeboundDeliveryResponsibleEntity r " +
                " WHERE r.auditTrail.createdTime < :cutoff " +
                "   AND NOT EXISTS ( " +
                "   SELECT 1 FROM LoanerEntity l " +
                "   WHERE l.homeboundDeliveryInfo.homeboundDeliveryResponsibleId = r.id" +
                ")" ),
})
@Entity
@Table(name = "HomeboundDeliveryRoute")
@EntityListeners(AgencyIdVerifier.class)
public class HomeboundDeliveryRouteEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Names the native query, which returns one row per route, driving date between startDate and
    // endDate inclusive, entry, and loaner identifier of type LOANER_NUMBER_TYPE, for the given
    // agency and routes whose Deleted column is 0. A route with three dates in range and two
    // loaners yields six rows; because every join is an inner join, a loaner without such an
    // identifier drops out.
    public static final String FETCH_TASK_CREATION_INFO_BY_DATE_RANGE = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryTaskCreationInfo";
    // Must equal the resultSetMapping attribute of the native query; both the mapping and the
    // query refer to this constant.
    public static final String MAP_TO_TASK_CREATION_INFO = "HomeboundDeliveryServiceImpl.mapToTaskCreationInfo";
    // Required; stored in AgencyISIL, the column that the agency filters of the route queries
    // read.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;
    // Between 1 and 50 characters when validated, and non-null in the column.
    @NotNull
    @Size(min = 1, max = 50)
    @Column(name = "Name", nullable = false)
    private String name;
    // Optional; only its length is bounded.
    @Size(max = 255)
    @Column(name = "Description")
    private String description;
    // Each weekday flag is nullable; toRecurrenceSpec counts a day only when its flag is TRUE, so
    // null and FALSE both mean no delivery on that day.
    @Column(name = "Monday")
    private Boolean monday;
    @Column(name = "Tuesday")
    private Boolean tuesday;
    @Column(name = "Wednesday")
    private Boolean wednesday;
    @Column(name = "Thursday")
    private Boolean thursday;
    @Column(name = "Friday")
    private Boolean friday;
    @Column(name = "Saturday")
    private Boolean saturday;
    @Column(name = "Sunday")
    private Boolean sunday;

    // Nullable; toRecurrenceSpec substitutes 1 for null and passes any other value, including zero
    // or a negative number, through unchanged.
    @Column(name = "RepeatEveryXWeek")
    private Integer repeatEveryXWeek;

    // Passed with effectiveToDate as the RecurrenceSpec start and end, with no check here that
    // either is set or that from precedes to.
    @Column(name = "EffectiveFromDate")
    private LocalDate effectiveFromDate;
    @Column(name = "EffectiveToDate")
    private LocalDate effectiveToDate;

    // Excluded from Hibernate optimistic locking, so updating it does not bump the entity version
    // or conflict with a concurrent edit of the route's other fields.
    @OptimisticLock(excluded = true)
    @Column(name = "DrivingDatesGeneratedUpToDate")
    private LocalDate drivingDatesGeneratedUpTo;

    // One row per date in HomeboundDeliveryRouteDate, the table the native query joins on. Also
    // excluded from optimistic locking, and as a Set it holds each date at most once.
    @OptimisticLock(excluded = true)
    @ElementCollection
    @CollectionTable(name = "HomeboundDeliveryRouteDate", joinColumns = @JoinColumn(name = "HomeboundDeliveryRouteId"))
    @Column(name = "Date")
    private Set<LocalDate> dates = new HashSet<>();

    // One to many
    @Valid
    @OneToMany(mappedBy = "homeboundDeliveryRoute", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonManagedReference
    private List<HomeboundDeliveryRouteEntryEntity> entries = new ArrayList<>();

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Returns the live set, so callers that add or remove dates change what is persisted on flush.
    public Set<LocalDate> getDates() {
        return dates;
    }

    // Adding a date that is already present leaves the set unchanged.
    public void addDate(LocalDate date) {
        this.getDates().add(date);
    }

    public Boolean getMonday() {
        return monday;
    }

    public void setMonday(Boolean monday) {
        this.monday = monday;
    }

    public Boolean getTuesday() {
        return tuesday;
    }

    public void setTuesday(Boolean tuesday) {
        this.tuesday = tuesday;
    }

    public Boolean getWednesday() {
        return wednesday;
    }

    public void setWednesday(Boolean wednesday) {
        this.wednesday = wednesday;
    }

    public Boolean getThursday() {
        return thursday;
    }

    public void setThursday(Boolean thursday) {
        this.thursday = thursday;
    }

    public Boolean getFriday() {
        return friday;
    }

    public void setFriday(Boolean friday) {
        this.friday = friday;
    }

    public Boolean getSaturday() {
        return saturday;
    }

    public void setSaturday(Boolean saturday) {
        this.saturday = saturday;
    }

    public Boolean getSunday() {
        return sunday;
    }

    public void setSunday(Boolean sunday) {
        this.sunday = sunday;
    }

    public Integer getRepeatEveryXWeek() {
        return repeatEveryXWeek;
    }

    public void setRepeatEveryXWeek(Integer repeatEveryXWeek) {
        this.repeatEveryXWeek = repeatEveryXWeek;
    }

    public LocalDate getEffectiveFromDate() {
        return effectiveFromDate;
    }

    public void setEffectiveFromDate(LocalDate effectiveFromDate) {
        this.effectiveFromDate = effectiveFromDate;
    }

    public LocalDate getEffectiveToDate() {
        return effectiveToDate;
    }

    public void setEffectiveToDate(LocalDate effectiveToDate) {
        this.effectiveToDate = effectiveToDate;
    }

    public LocalDate getDrivingDatesGeneratedUpTo() {
        return drivingDatesGeneratedUpTo;
    }

    public void setDrivingDatesGeneratedUpTo(LocalDate drivingDatesGeneratedUpTo) {
        this.drivingDatesGeneratedUpTo = drivingDatesGeneratedUpTo;
    }

    /**
     * Convert the route's recurrence configuration into a RecurrenceSpec.
     *
     * <ul>
     *   <li>Boolean day columns (monday..sunday) → EnumSet of days
     *       where only non-null true values are included</li>
     *   <li>repeatEveryXWeek (nullable) → weekInterval, defaulting to 1 when null</li>
     *   <li>effectiveFromDate → startDate, effectiveToDate → endDate</li>
     * </ul>
     *
     * @return a RecurrenceSpec representing this route's stored recurrence rule
     */
    public RecurrenceSpec toRecurrenceSpec() {
        // EnumSet keeps days in Monday-to-Sunday order whatever the insertion order, and
        // Boolean.TRUE.equals avoids unboxing a null flag; with every flag null or FALSE the set
        // stays empty.
        Set<DayOfWeek> daysOfWeek = EnumSet.noneOf(DayOfWeek.class);
        if (Boolean.TRUE.equals(monday)) daysOfWeek.add(DayOfWeek.MONDAY);
        if (Boolean.TRUE.equals(tuesday)) daysOfWeek.add(DayOfWeek.TUESDAY);
        if (Boolean.TRUE.equals(wednesday)) daysOfWeek.add(DayOfWeek.WEDNESDAY);
        if (Boolean.TRUE.equals(thursday)) daysOfWeek.add(DayOfWeek.THURSDAY);
        if (Boolean.TRUE.equals(friday)) daysOfWeek.add(DayOfWeek.FRIDAY);
        if (Boolean.TRUE.equals(saturday)) daysOfWeek.add(DayOfWeek.SATURDAY);
        if (Boolean.TRUE.equals(sunday)) daysOfWeek.add(DayOfWeek.SUNDAY);

        // Example: monday and thursday TRUE with repeatEveryXWeek null gives days MONDAY and
        // THURSDAY and interval 1; with repeatEveryXWeek 2 the interval is 2.
        return new RecurrenceSpec(
                daysOfWeek,
                repeatEveryXWeek != null ? repeatEveryXWeek : 1,
                effectiveFromDate,
                effectiveToDate
        );
    }

    // A loaner that appears in two entries is counted once; an entry whose loaner is null throws
    // NullPointerException here.
    public Set<Long> getLoanerIds() {
        return this.entries.stream().map(entry -> entry.getLoaner().getId()).collect(Collectors.toSet());
    }

    // Returns the live list; changes made through it are cascaded, and with orphan removal an
    // entry taken out of the list is deleted on flush.
    public List<HomeboundDeliveryRouteEntryEntity> getRouteEntries() {
        return this.entries;
    }

    // Replaces the list without setting each entry's back-reference or number, both of which
    // addRouteEntry sets.
    public void setRouteEntries(List<HomeboundDeliveryRouteEntryEntity> entries) {
        this.entries = entries;
    }

    public void addRouteEntry(final HomeboundDeliveryRouteEntryEntity entry) {
        // Appending first makes the list size equal to the new entry's position.
        this.entries.add(entry);
        // The entry holds the owning side, since the route's list is mappedBy this field; without
        // it the entry's HomeboundDeliveryRouteId would not be written.
        entry.setHomeboundDeliveryRoute(this);
        // Positions start at 1, as @Min(1) on the entry requires: adding to a route with 3 entries
        // gives number 4. Numbers are set only here, so removing an entry leaves a gap.
        entry.setNumberOnRoute(this.entries.size());
    }

    public LocalDate getNextDeliveryDate() {
        // Sorts ascending and returns the first date on or after today, or null when there is
        // none; with today-2, today and today+3 it returns today.
        return getDates().stream().sorted()
                .filter(deliveryDate -> CiceroDateTime.today().isBefore(deliveryDate) ||
                        CiceroDateTime.today().isEqual(deliveryDate))
                .findFirst().orElse(null);
    }

    public LocalDate getLatestDeliveryDate() {
        // Returns the greatest date strictly before today, or null if there is none; today counts
        // as the next delivery, not the latest. With today-2, today and today+3 it returns
        // today-2.
        return getDates().stream()
                .filter(deliveryDate -> CiceroDateTime.today().isAfter(deliveryDate))
                .max(Comparator.naturalOrder())
                .orElse(null);
    }

    // Pairs each JPQL query with its registered name through getQueryName; the native query has no
    // constant in this enum.
    @SuppressWarnings({"ClassHasNoToStringMethod", "ClassNameDiffersFromFileName"})
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_ROUTES_BY_AGENCY(Names.FETCH_ROUTES_BY_AGENCY),
        FETCH_ROUTE_BY_ID_AND_AGENCY(Names.FETCH_ROUTE_BY_ID_AND_AGENCY),
        FETCH_ROUTE_IDS_BY_AGENCY(Names.FETCH_ROUTE_IDS_BY_AGENCY),
        FETCH_ROUTE_ENTRY_BY_LOANER(Names.FETCH_ROUTE_ENTRY_BY_LOANER),
        FETCH_ROUTE_ID_ENTRY_BY_LOANER(Names.FETCH_ROUTE_ID_ENTRY_BY_LOANER),
        FETCH_ROUTE_IDS_ENTRY_BY_LOANERS(Names.FETCH_ROUTE_IDS_ENTRY_BY_LOANERS),
        FETCH_RESPONSIBLES_BY_AGENCY(Names.FETCH_RESPONSIBLES_BY_AGENCY),
        FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME(Names.FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME),
        FETCH_RESPONSIBLE_BY_ID(Names.FETCH_RESPONSIBLE_BY_ID),
        FETCH_RESPONSIBLE_IDS_BY_AGENCY(Names.FETCH_RESPONSIBLE_IDS_BY_AGENCY),
        DELETE_UNREFERENCED_RESPONSIBLES(Names.DELETE_UNREFERENCED_RESPONSIBLES);

        @Override
        public String getQueryName() {
            return queryName;
        }

        // Annotation attributes need compile-time constants, and an enum constant's arguments
        // cannot refer to the enum's own static fields declared after it, so the names sit in this
        // nested class, which both the annotations and the enum read.
        @SuppressWarnings("PublicStaticCollectionField")
        static class Names {
            static final String FETCH_ROUTES_BY_AGENCY = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryRoutes";
            static final String FETCH_ROUTE_BY_ID_AND_AGENCY = "HomeboundDeliveryRouteEntity.fetchRouteByIdAndAgency";
            static final String FETCH_ROUTE_IDS_BY_AGENCY = "HomeboundDeliveryRouteEntity.fetchRouteIdsByAgency";
            static final String FETCH_ROUTE_ENTRY_BY_LOANER = "HomeboundDeliveryRouteEntity.fetchRouteForLoaner";
            static final String FETCH_ROUTE_ID_ENTRY_BY_LOANER = "HomeboundDeliveryRouteEntity.fetchRouteIdForLoaner";
            /**
             * Its query builds one RouteIdForLoanerInfo per route id and loaner id pair,
             * restricted to a single agency.
             */
            static final String FETCH_ROUTE_IDS_ENTRY_BY_LOANERS = "HomeboundDeliveryRouteEntity.fetchRouteIdsForLoaners";
            static final String FETCH_RESPONSIBLES_BY_AGENCY = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsiblesByAgencyId";
            static final String FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsiblesByAgencyIdAndName";
            static final String FETCH_RESPONSIBLE_BY_ID = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsibleByResponsibleId";
            static final String FETCH_RESPONSIBLE_IDS_BY_AGENCY = "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsibleIdsForAgency";
            /**
             * Names a bulk JPQL delete, which runs through executeUpdate, and entity lifecycle
             * listeners do not fire for it.
             */
            static final String DELETE_UNREFERENCED_RESPONSIBLES = "HomeboundDeliveryRouteEntity.deleteUnreferencedResponsibles";

            /**
             * Prevents instantiation; the class only holds constants.
             */
            private Names() {}
        }

        private final String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }
    }
}
