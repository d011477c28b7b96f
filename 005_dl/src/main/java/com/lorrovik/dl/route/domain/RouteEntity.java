package com.lorrovik.dl.route.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.route.computation.RecurrenceSpec;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;
import org.hibernate.annotations.OptimisticLock;

/**
 * A local transport route between the agency's branches: it starts at fromBranch and stops at
 * the via points in sequence order, on the ticked weekdays of every repeatEveryXWeek-th week
 * counted from effectiveFromDate.
 */
@Entity
@Table(name = "Route")
@EntityListeners(AgencyIdVerifier.class)
public class RouteEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Optional display name, at most 50 characters when validated.
     */
    @Size(max = 50)
    @Column(name = "Name")
    private String name;

    @NotNull
    @Column(name = "FromBranchISIL", nullable = false)
    private BranchId fromBranch;

    /**
     * The weekday flags are primitives, so an unset day reads false and the column is never null.
     * With no day ticked, toRecurrenceSpec passes an empty day set.
     */
    @Column(name = "Monday", nullable = false)
    private boolean monday;
    @Column(name = "Tuesday", nullable = false)
    private boolean tuesday;
    @Column(name = "Wednesday", nullable = false)
    private boolean wednesday;
    @Column(name = "Thursday", nullable = false)
    private boolean thursday;
    @Column(name = "Friday", nullable = false)
    private boolean friday;
    @Column(name = "Saturday", nullable = false)
    private boolean saturday;
    @Column(name = "Sunday", nullable = false)
    private boolean sunday;

    /**
     * The week interval: 1 drives every week, 2 every other week. Validation rejects null and
     * values below 1, but toRecurrenceSpec still reads null as 1 on an entity not yet validated.
     */
    @NotNull
    @Min(1)
    @Column(name = "RepeatEveryXWeek", nullable = false)
    private Integer repeatEveryXWeek;

    @NotNull
    @Column(name = "EffectiveFromDate", nullable = false)
    private LocalDate effectiveFromDate;

    /**
     * Optional end of the effective period; null is passed on to RecurrenceSpec as it stands.
     */
    @Column(name = "EffectiveToDate")
    private LocalDate effectiveToDate;

    // Generated driving dates are excluded from optimistic locking, so advancing them does not
    // clash with concurrent edits of the route itself.
    @OptimisticLock(excluded = true)
    @Column(name = "DrivingDatesGeneratedUpToDate")
    private LocalDate drivingDatesGeneratedUpTo;

    /**
     * A set, so each driving date is held once; adding a date already present changes nothing.
     */
    @OptimisticLock(excluded = true)
    @ElementCollection
    @CollectionTable(name = "RouteDrivingDate", joinColumns = @JoinColumn(name = "RouteId"))
    @Column(name = "Date")
    private Set<LocalDate> drivingDates = new HashSet<>();

    // The route owns its via points: a via point removed from this list is deleted.
    @Valid
    @OrderBy("sequenceNo")
    @OneToMany(mappedBy = "route", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonManagedReference
    private List<RouteViaPointEntity> routeViaPoints = new ArrayList<>();

    /**
     * The start branch must not also be one of the stops; a route without a start branch passes
     * (that is reported on fromBranch itself).
     */
    @JsonIgnore
    @AssertTrue(message = "{com.lorrovik.dl.route.domain.RouteEntity.fromBranchNotStopOnRoute}")
    public boolean isFromBranchNotStopOnRoute() {
        // Going through getRouteViaPoints lets a null list count as no stops. Objects.equals keeps
        // a via point without branch from throwing; such a point simply never matches.
        return fromBranch == null || getRouteViaPoints().stream()
                .noneMatch(viaPoint -> Objects.equals(fromBranch, viaPoint.getBranchISIL()));
    }

    /**
     * Appends the via point as the last stop: it gets this route as its route and the next
     * sequence number (the first stop is 1).
     */
    public void addRouteViaPoint(RouteViaPointEntity routeViaPoint) {
        // The next number is the highest so far plus one, not the count plus one, so gaps left by
        // removed stops are not reused: stops 1, 2 and 5 give 6, and an empty route gives 1.
        int nextSequenceNo = getRouteViaPoints().stream()
                .mapToInt(RouteViaPointEntity::getSequenceNo).max().orElse(0) + 1;
        // The number is taken before the add, so the new point's own, possibly stale, number never
        // counts toward the highest.
        routeViaPoint.setRoute(this);
        getRouteViaPoints().add(routeViaPoint);
        routeViaPoint.setSequenceNo(nextSequenceNo);
    }

    /**
     * The ticked weekdays, the week interval (1 when unset) and the effective period as a
     * RecurrenceSpec for the driving date computation.
     */
    public RecurrenceSpec toRecurrenceSpec() {
        Set<DayOfWeek> daysOfWeek = EnumSet.noneOf(DayOfWeek.class);
        if (monday) daysOfWeek.add(DayOfWeek.MONDAY);
        if (tuesday) daysOfWeek.add(DayOfWeek.TUESDAY);
        if (wednesday) daysOfWeek.add(DayOfWeek.WEDNESDAY);
        if (thursday) daysOfWeek.add(DayOfWeek.THURSDAY);
        if (friday) daysOfWeek.add(DayOfWeek.FRIDAY);
        if (saturday) daysOfWeek.add(DayOfWeek.SATURDAY);
        if (sunday) daysOfWeek.add(DayOfWeek.SUNDAY);
        return new RecurrenceSpec(daysOfWeek, repeatEveryXWeek != null ? repeatEveryXWeek : 1,
                effectiveFromDate, effectiveToDate);
    }

    @Override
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

    public BranchId getFromBranch() {
        return fromBranch;
    }

    public void setFromBranch(BranchId fromBranch) {
        this.fromBranch = fromBranch;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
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

    // The live set; changes to it are persisted.
    public Set<LocalDate> getDrivingDates() {
        if (drivingDates == null) {
            drivingDates = new HashSet<>();
        }
        return drivingDates;
    }

    // The live list; with orphan removal, via points taken out of it are deleted.
    public List<RouteViaPointEntity> getRouteViaPoints() {
        if (routeViaPoints == null) {
            routeViaPoints = new ArrayList<>();
        }
        return routeViaPoints;
    }
}
