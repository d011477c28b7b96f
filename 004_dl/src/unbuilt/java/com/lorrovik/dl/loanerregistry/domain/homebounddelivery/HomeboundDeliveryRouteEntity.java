/*
 * Persists a home delivery route owned by one agency: its name, weekday flags, repeat interval,
 * effective date range, the concrete dates stored for it and its ordered list of loaner entries.
 * The class also registers the JPA queries that read routes, route entries and delivery
 * responsibles, plus a native query that joins stored dates with entries to produce task-creation
 * rows. toRecurrenceSpec turns the flags, interval and date range into a RecurrenceSpec, while
 * getNextDeliveryDate and getLatestDeliveryDate read only the stored dates set. Entries are owned
 * by the route and are meant to be added through addRouteEntry, which links each one back and
 * numbers it.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.loanerregistry.HomeboundDeliveryTaskCreationInfo;
import com.lorrovik.dl.route.computation.RecurrenceSpec;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.OneToMany;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.OptimisticLock;

/**
 * Represents a route through which one or more loaners are to be delivered to the home of their
 * respective clients.
 * <p>
 * A HomeboundDeliveryRoute defines, through a set of weekday flags (boolean values for each day of
 * the week that may or may not be selected), an {@link #effectiveFromDate effective date range}
 * and a {@link #repeatEveryXWeek repeat interval in weeks},
 * on which dates it is available for the delivery of loaners.
 */
@SqlResultSetMapping(
    name = HomeboundDeliveryRouteEntity.MAP_TO_TASK_CREATION_INFO,
    classes = {
        @ConstructorResult(
            targetClass = HomeboundDeliveryTaskCreationInfo.class,
            columns = {
                @ColumnResult(name = "RouteId", type = Long.class),
                @ColumnResult(name = "RouteAgencyId", type = String.class),
                @ColumnResult(name = "RouteName", type = String.class),
                @ColumnResult(name = "RouteDueDate", type = String.class),
                @ColumnResult(name = "LoanerName", type = String.class),
                @ColumnResult(name = "LoanerNumber", type = String.class),
                @ColumnResult(name = "ResponsibleEmployeeId", type = Long.class),
            }
        )
    }
)
@NamedNativeQuery(
    name =
        HomeboundDeliveryRouteEntity.FETCH_TASK_CREATION_INFO_BY_DATE_RANGE,
    query =
        """

    SELECT
        r.id AS RouteId,
        r.AgencyISIL AS RouteAgencyId,
        r.Name AS RouteName,
        d.Date AS RouteDueDate,
        l.Name AS LoanerName,
        i.Number AS LoanerNumber,
        l.HomeboundDeliveryResponsibleId AS ResponsibleEmployeeId
    FROM HomeboundDeliveryRoute r
    JOIN HomeboundDeliveryRouteDate d
        ON d.HomeboundDeliveryRouteId = r.id
    JOIN HomeboundDeliveryRouteEntry e
        ON e.HomeboundDeliveryRouteId = r.id
    JOIN Loaner l
        ON l.Id = e.LoanerId
    JOIN LoanerIdentifier i
        ON i.LoanerId = l.Id
    WHERE r.AgencyISIL = :agencyId
        AND r.Deleted = 0
        AND i.Type = 'LOANER_NUMBER_TYPE'
        AND d.Date BETWEEN :startDate AND :endDate
    """,
    resultSetMapping = HomeboundDeliveryRouteEntity.MAP_TO_TASK_CREATION_INFO,
    resultClass = HomeboundDeliveryTaskCreationInfo.class
)
@NamedQueries({
    // Unlike the other route queries, this one has no deleted filter, so it also returns the ids
    // of routes marked deleted.
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_IDS_BY_AGENCY,
            query = """
                        SELECT r.id
                        FROM HomeboundDeliveryRouteEntity r
                        WHERE r.agencyId = :agencyId
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTES_BY_AGENCY,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryRouteEntity r
                    WHERE r.agencyId = :agencyId
                        AND r.deleted = FALSE
                    """),

    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_BY_ID_AND_AGENCY,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryRouteEntity r
                    WHERE r.id = :id
                        AND r.agencyId = :agencyId
                        AND r.deleted = FALSE
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_ENTRY_BY_LOANER,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryRouteEntryEntity e
                        JOIN e.homeboundDeliveryRoute r
                    WHERE e.loaner.id = :loanerId
                        AND r.deleted = FALSE
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_ID_ENTRY_BY_LOANER,
            query = """
                    SELECT r.id
                    FROM HomeboundDeliveryRouteEntryEntity e
                        JOIN e.homeboundDeliveryRoute r
                    WHERE e.loaner.id = :loanerId
                        AND r.deleted = FALSE
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_ROUTE_IDS_ENTRY_BY_LOANERS,
            query = """
                    SELECT NEW com.lorrovik.dl.domain.RouteIdForLoanerInfo(r.id, e.loaner.id)
                    FROM HomeboundDeliveryRouteEntryEntity e
                        JOIN e.homeboundDeliveryRoute r
                    WHERE e.loaner.id IN ( :loanerIds )
                        AND r.agencyId = :agencyId
                        AND r.deleted = FALSE
                    """),

    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLES_BY_AGENCY,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryResponsibleEntity r
                    WHERE r.agencyId = :agencyId
                        AND r.deleted = FALSE
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryResponsibleEntity r
                    WHERE r.agencyId = :agencyId
                        AND r.name = :name
                        AND r.deleted = FALSE
                    """),
    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_BY_ID,
            query = """
                    SELECT r
                    FROM HomeboundDeliveryResponsibleEntity r
                    WHERE r.id = :id
                        AND r.deleted = FALSE
                    """),

    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.FETCH_RESPONSIBLE_IDS_BY_AGENCY,
            query = """
                    SELECT r.id
                    FROM HomeboundDeliveryResponsibleEntity r
                    WHERE r.agencyId = :agencyId
                    """
    ),

    @javax.persistence.NamedQuery(
            name = HomeboundDeliveryRouteEntity.NamedQuery.Names.DELETE_UNREFERENCED_RESPONSIBLES,
            query = """
                    DELETE FROM HomeboundDeliveryResponsibleEntity r
                    WHERE r.auditTrail.createdTime < :cutoff
                        AND NOT EXISTS (
                            SELECT 1 FROM LoanerEntity l
                            WHERE l.homeboundDeliveryInfo.homeboundDeliveryResponsibleId = r.id
                        )
                    """
    )
})

@Entity

@Table(name = "HomeboundDeliveryRoute")

@EntityListeners({ AgencyIdVerifier.class })
public class HomeboundDeliveryRouteEntity extends AbstractGenIdtEntity
    implements IsAgencyResource {

  // Name of the native query above, which yields one row per stored route date in the inclusive
  // BETWEEN range times each loaner entry, and times each loaner identifier of the given type.
  // Routes of other agencies and deleted routes are left out.
  public static final String FETCH_TASK_CREATION_INFO_BY_DATE_RANGE =
      "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryTaskCreationInfo";
  // Name of the mapping that builds each native row through the HomeboundDeliveryTaskCreationInfo
  // constructor. The ColumnResult order must match that constructor's parameter order, and the
  // column aliases must match the SELECT aliases.
  public static final String MAP_TO_TASK_CREATION_INFO =
      "HomeboundDeliveryServiceImpl.mapToTaskCreationInfo";

  // Every agency-scoped query above filters on this field. AgencyIdVerifier is registered as a
  // listener on this entity.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Bean validation rejects a null name, an empty name or one longer than 50 characters before it
  // is written.
  @NotNull
  @Size(min = 1, max = 50)
  @Column(name = "Name", nullable = false)
  private String name;

  @Size(max = 255)
  @Column(name = "Description")
  private String description;

  // The weekday flags are nullable Booleans. toRecurrenceSpec counts only TRUE, so null and FALSE
  // both mean the day is not selected.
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

  // A null interval is read as 1 by toRecurrenceSpec.
  @Column(name = "RepeatEveryXWeek")
  private Integer repeatEveryXWeek;

  @Column(name = "EffectiveFromDate")
  private LocalDate effectiveFromDate;

  @Column(name = "EffectiveToDate")
  private LocalDate effectiveToDate;

  // Excluded from optimistic locking, so a change to this field alone does not increment the
  // entity version and cannot by itself cause a version conflict with a concurrent edit of the
  // route.
  @OptimisticLock(excluded = true)
  @Column(name = "DrivingDatesGeneratedUpToDate")
  private LocalDate drivingDatesGeneratedUpTo;

  // Stored in a separate table keyed by route id, and that table is what the native task query
  // joins on. Being a set, it collapses duplicate dates. Like drivingDatesGeneratedUpTo, changes
  // to it do not bump the version.
  @OptimisticLock(excluded = true)
  @ElementCollection
  @CollectionTable(
      name = "HomeboundDeliveryRouteDate",
      joinColumns = @JoinColumn(name = "HomeboundDeliveryRouteId")
  )
  @Column(name = "Date")
  private Set<LocalDate> dates = new HashSet<>();

  // The entry's homeboundDeliveryRoute field owns the foreign key, so an entry is only linked once
  // that field is set. Cascade ALL persists and removes entries together with the route, and
  // orphanRemoval deletes an entry's row when it is taken out of this list.
  @Valid
  @OneToMany(
      mappedBy = "homeboundDeliveryRoute",
      cascade = CascadeType.ALL,
      orphanRemoval = true
  )
  private List<HomeboundDeliveryRouteEntryEntity> entries = new ArrayList<>();

  public HomeboundDeliveryRouteEntity() {
    // required by JPA
  }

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

  // Returns the managed set itself, so callers that add or remove dates change what gets
  // persisted.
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

  // Builds the day set from the flags only where a flag is TRUE. For example, monday TRUE, friday
  // TRUE and all other flags null, with a null interval, gives {MONDAY, FRIDAY} and an interval of
  // 1. Both effective dates are passed on as they are, nulls included.
  public RecurrenceSpec toRecurrenceSpec() {
    Set<DayOfWeek> daysOfWeek = EnumSet.noneOf(DayOfWeek.class);
    if (Boolean.TRUE.equals(monday)) {
      daysOfWeek.add(DayOfWeek.MONDAY);
    }
    if (Boolean.TRUE.equals(tuesday)) {
      daysOfWeek.add(DayOfWeek.TUESDAY);
    }
    if (Boolean.TRUE.equals(wednesday)) {
      daysOfWeek.add(DayOfWeek.WEDNESDAY);
    }
    if (Boolean.TRUE.equals(thursday)) {
      daysOfWeek.add(DayOfWeek.THURSDAY);
    }
    if (Boolean.TRUE.equals(friday)) {
      daysOfWeek.add(DayOfWeek.FRIDAY);
    }
    if (Boolean.TRUE.equals(saturday)) {
      daysOfWeek.add(DayOfWeek.SATURDAY);
    }
    if (Boolean.TRUE.equals(sunday)) {
      daysOfWeek.add(DayOfWeek.SUNDAY);
    }
    return new RecurrenceSpec(
        daysOfWeek, (repeatEveryXWeek != null) ? repeatEveryXWeek : 1, effectiveFromDate,
        effectiveToDate);
  }

  // Collecting into a set merges duplicate loaner ids. Each entry must have a loaner, because a
  // null loaner throws a NullPointerException during the map step.
  public Set<Long> getLoanerIds() {
    return entries.stream()
        .map(entry -> entry.getLoaner().getId())
        .collect(Collectors.toSet());
  }

  // Returns the managed list itself, so changes made through it are persisted through the cascade.
  public List<HomeboundDeliveryRouteEntryEntity> getRouteEntries() {
    return entries;
  }

  // Replaces the list as given. It neither sets each entry's back-reference nor renumbers entries
  // the way addRouteEntry does.
  public void setRouteEntries(List<HomeboundDeliveryRouteEntryEntity> entries) {
    this.entries = entries;
  }

  // Numbering is 1-based and follows insertion order. A route that already holds 2 entries gives
  // the new one number 3, which satisfies the entry's minimum of 1.
  public void addRouteEntry(HomeboundDeliveryRouteEntryEntity entry) {
    // The add must come before the size is read, so that the new entry's own position is counted.
    this.entries.add(entry);
    // Sets the owning side of the relation. Without it, the entry would be persisted with no
    // route.
    entry.setHomeboundDeliveryRoute(this);
    // Position is derived from the list size, so after an entry is removed, later additions can
    // repeat an existing number. Nothing here renumbers the remaining entries.
    entry.setNumberOnRoute(this.entries.size());
  }

  // Sorts the dates in ascending order and returns the first one that is today or later, or null
  // if there is none. For dates on days 3 and 10 of a month, today being day 5 gives day 10, and
  // today being day 10 also gives day 10.
  public LocalDate getNextDeliveryDate() {
    return this.getDates().stream().sorted()
        .filter(deliveryDate -> {
          // today() is evaluated again for each date and each comparison, not once per call.
          return CiceroDateTime.today().isBefore(deliveryDate)
              || CiceroDateTime.today().isEqual(deliveryDate);
        })
        .findFirst()
        .orElse(null);
  }

  // Returns the largest date strictly before today, or null. A date equal to today is excluded
  // here but counts as the next delivery in getNextDeliveryDate, so the two methods never return
  // the same day.
  public LocalDate getLatestDeliveryDate() {
      return this.getDates().stream()
              .filter(deliveryDate -> CiceroDateTime.today().isAfter(deliveryDate))
              .max(Comparator.naturalOrder())
              .orElse(null);
  }

  /**
   * Queries related to HomeboundDeliveryRouteEntity defined in JPA mappings.
   */
  public enum NamedQuery implements AbstractEntity.NamedQuery {

    /**
     * Each constant wraps the string under which the matching query is registered on this class.
     * getQueryName exposes that string through AbstractEntity.NamedQuery.
     */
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

    /**
     * Holds the registered query name that getQueryName returns.
     */
    private final String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Annotation attributes need compile-time constant strings, which enum constants cannot
     * supply. Keeping the names here as static final Strings lets the annotations and the enum
     * share one value per query.
     */
    static class Names {
      private Names() {
      }


      /**
       * These names must stay identical to the ones used in the annotations; the shared constants
       * are what keep them the same.
       */
      static final String FETCH_ROUTES_BY_AGENCY =
          "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryRoutes";
      static final String FETCH_ROUTE_BY_ID_AND_AGENCY =
          "HomeboundDeliveryRouteEntity.fetchRouteByIdAndAgency";
      static final String FETCH_ROUTE_IDS_BY_AGENCY =
          "HomeboundDeliveryRouteEntity.fetchRouteIdsByAgency";
      static final String FETCH_ROUTE_ENTRY_BY_LOANER =
          "HomeboundDeliveryRouteEntity.fetchRouteForLoaner";
      static final String FETCH_ROUTE_ID_ENTRY_BY_LOANER =
          "HomeboundDeliveryRouteEntity.fetchRouteIdForLoaner";
      static final String FETCH_ROUTE_IDS_ENTRY_BY_LOANERS =
          "HomeboundDeliveryRouteEntity.fetchRouteIdsForLoaners";

      static final String FETCH_RESPONSIBLES_BY_AGENCY =
          "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsiblesByAgencyId";
      static final String FETCH_RESPONSIBLE_BY_AGENCY_AND_NAME =
          "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsiblesByAgencyIdAndName";
      static final String FETCH_RESPONSIBLE_BY_ID =
          "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsibleByResponsibleId";
      static final String FETCH_RESPONSIBLE_IDS_BY_AGENCY =
          "HomeboundDeliveryRouteEntity.fetchHomeboundDeliveryResponsibleIdsForAgency";

      /**
       * Deletes responsibles created before the cutoff that no loaner references. Being a bulk
       * JPQL delete, it runs in the database without loading entities, so any instances already in
       * the persistence context are not updated.
       */
      static final String DELETE_UNREFERENCED_RESPONSIBLES =
          "HomeboundDeliveryRouteEntity.deleteUnreferencedResponsibles";
    }
  }
}
