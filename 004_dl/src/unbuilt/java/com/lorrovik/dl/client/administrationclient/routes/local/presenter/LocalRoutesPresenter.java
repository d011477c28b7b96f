/*
 * Builds the table of the routes administration page from the current agency's routes and
 * branches. loadDataFromServer runs a BusyTask that fetches both, stores them in routesAndBranches
 * and rebuilds the table. The add, update and remove methods patch the stored route list, matching
 * routes by id, and then rebuild. They and getBranchesOfAgency therefore need a load to have
 * succeeded first. Each route becomes one row per scheduled weekday, and a row shows a translated
 * yes or no for whether that day falls in this week's schedule, which repeats every N weeks from
 * the effective date's ISO week.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.routes.local.model.DayOfWeek;
import com.lorrovik.dl.client.administrationclient.routes.local.model.LocalRoute;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.RoutesAndBranches;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.route.domain.RouteViaPointEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.temporal.TemporalField;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A presenter for the routes administration page.
 */
@Singleton
public class LocalRoutesPresenter implements LocalRoutesPresenterActions {

    @Inject
    private BusyTask<RoutesAndBranches, AgencyId> loadRoutesAndBranchesTask;
    @Inject
    private RouteResource routeResource;
    @Inject
    private User user;

    private View view;
    /**
     * Null until the first load succeeds.
     */
    private RoutesAndBranches routesAndBranches;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeGetRoutesAndBranchesTask();
    }

    private void initializeGetRoutesAndBranchesTask() {
        loadRoutesAndBranchesTask.onExecute(this::onLoadRoutesExecute);
        loadRoutesAndBranchesTask.onSucceeded(this::onLoadRoutesSuccess);
    }

    private RoutesAndBranches onLoadRoutesExecute() {
        return routeResource.getRoutesAndBranchesByAgency(user.getAgencyId());
    }

    private void onLoadRoutesSuccess(RoutesAndBranches routesAndBranches) {
        this.routesAndBranches = routesAndBranches;
        refreshTableContent();
    }

    public void addRouteAndRefresh(RouteEntity route) {
        // Adds to the list object held in routesAndBranches, so that list must be modifiable.
        routesAndBranches.getRoutesOfAgency().add(route);
        refreshTableContent();
    }

    public void updateRouteAndRefresh(RouteEntity updatedRoute) {
        replaceRoute(routesAndBranches.getRoutesOfAgency(), updatedRoute);
        refreshTableContent();
    }

    private static void replaceRoute(List<RouteEntity> routesOfAgency, RouteEntity route) {
        int i = getIndexOfRouteEntity(routesOfAgency, route);
        routesOfAgency.set(i, route);
    }

    /**
     * Linear search by id that throws IllegalStateException when no match exists. Update and
     * remove then fail before the table is refreshed.
     */
    private static int getIndexOfRouteEntity(List<RouteEntity> routesOfAgency, RouteEntity route) {
        int n = routesOfAgency.size();
        for (int i = 0; i < n; i++) {
            if (routesOfAgency.get(i).getId().equals(route.getId()))
                return i;
        }
        throw new IllegalStateException("Expected RouteEntity with id: " + route.getId());
    }

    public void removeRouteAndRefresh(RouteEntity updatedRoute) {
        removeRouteById(routesAndBranches.getRoutesOfAgency(), updatedRoute);
        refreshTableContent();
    }

    private static void removeRouteById(List<RouteEntity> routesOfAgency, RouteEntity route) {
        int i = getIndexOfRouteEntity(routesOfAgency, route);
        // Removes by index, which avoids relying on RouteEntity.equals.
        routesOfAgency.remove(i);
    }

    private void refreshTableContent() {
        List<LocalRoute> localRoutes = createRoutes(routesAndBranches);
        view.setTableContent(localRoutes);
    }

    /**
     * Each route is expanded into one row per scheduled weekday, so a route on Monday and Thursday
     * gives two rows. All rows are then sorted by day; the stream sort is stable, so routes keep
     * their list order within a day.
     */
    protected static List<LocalRoute> createRoutes(RoutesAndBranches routesAndBranches) {
        // Translated once per call rather than once per row.
        String yes = Translations.translate("general.yes");
        String no = Translations.translate("general.no");
        return routesAndBranches.getRoutesOfAgency().stream()
                .map(routeEntity -> {
                    Optional<BranchEntity> fromBranch = getBranchEnityByBranchId(routesAndBranches.getBranchesOfAgency(), routeEntity.getFromBranch());
                    String routeViaPointsString = getRouteViaPointStringRepresentation(routeEntity, routesAndBranches.getBranchesOfAgency());
                    List<DayOfWeek> daysOfWeek = getDaysOfWeek(routeEntity);
                    Map<DayOfWeek, Boolean> thisWeekMap = getThisWeekByDay(routeEntity);
                    List<LocalRoute> localRoutes = new ArrayList<>();

                    daysOfWeek.forEach(dayOfWeek -> {
                        // Both week builders fill all seven days, so this lookup never yields null
                        // when it is unboxed.
                        String thisWeek = thisWeekMap.get(dayOfWeek) ? yes : no;
                        localRoutes.add(new LocalRoute(routeEntity, dayOfWeek, getBranchName(fromBranch), routeViaPointsString, thisWeek));
                    });
                    return localRoutes;
                })
                .flatMap(routes -> routes.stream())
                .sorted(Comparator.comparing(LocalRoute::getDayOfWeek))
                .collect(Collectors.toList());
    }

    private static Optional<BranchEntity> getBranchEnityByBranchId(Collection<BranchEntity> branches, BranchId branchId) {
        return branches.stream()
                .filter(branch -> branch.getBranchId().equals(branchId))
                .findFirst();
    }

    private static String getBranchName(Optional<BranchEntity> branch) {
        // A route whose branch is missing from the agency's branches shows an empty name.
        return branch.map(BranchEntity::getName).orElse("");
    }

    /**
     * Names are joined in sequence-number order: a via point on C numbered 2 and one on A numbered
     * 1 give "A - C". An unknown branch leaves an empty slot, as in "A -  - C".
     */
    private static String getRouteViaPointStringRepresentation(RouteEntity route, Collection<BranchEntity> branches) {
        List<RouteViaPointEntity> routeViaPoints = route.getRouteViaPoints();
        return routeViaPoints.stream()
                .sorted(Comparator.comparing(RouteViaPointEntity::getSequenceNo))
                .map(routeViaPoint -> getBranchName(getBranchEnityByBranchId(branches, routeViaPoint.getBranchISIL())))
                .collect(Collectors.joining(" - "));
    }

    /**
     * Days are collected in Monday-to-Sunday order, one entry per true flag.
     */
    private static List<DayOfWeek> getDaysOfWeek(RouteEntity route) {
        List<DayOfWeek> target = new ArrayList<>();
        if (route.isMonday())
            target.add(DayOfWeek.MONDAY);
        if (route.isTuesday())
            target.add(DayOfWeek.TUESDAY);
        if (route.isWednesday())
            target.add(DayOfWeek.WEDNESDAY);
        if (route.isThursday())
            target.add(DayOfWeek.THURSDAY);
        if (route.isFriday())
            target.add(DayOfWeek.FRIDAY);
        if (route.isSaturday())
            target.add(DayOfWeek.SATURDAY);
        if (route.isSunday())
            target.add(DayOfWeek.SUNDAY);
        return target;
    }

    /**
     * @return a map of DayOfWeek-Boolean with 'true' when the day is selected in the current week of the year.
     */
    protected static Map<DayOfWeek, Boolean> getThisWeekByDay(RouteEntity routeEntity) {
        // The week always starts on Monday (ISO), matching the day fields that begin at MONDAY.
        LocalDate firstDayOfThisWeek = getFirstDayOfWeek(CiceroDateTime.today());
        // A week is either one the schedule lands on, where the route's own day flags apply, or
        // one it skips, where every day is false.
        boolean hasDaysInThisWeek = scheduleAppliesForThisWeek(routeEntity.getEffectiveFromDate(), routeEntity.getRepeatEveryXWeek(), firstDayOfThisWeek);
        if (hasDaysInThisWeek)
            return makeWeekWithSchedule(firstDayOfThisWeek, routeEntity);
        else
            return makeWeekWithNoSchedule();
    }

    /**
     * Moves the date back to the Monday of its ISO week, whatever the default locale.
     */
    private static LocalDate getFirstDayOfWeek(LocalDate dayOfWeek) {
        TemporalField fieldISO = WeekFields.ISO.dayOfWeek();
        return dayOfWeek.with(fieldISO, 1);
    }

    /**
     * Starts from the Monday of the effective date's week and steps forward repeatEveryXWeeks at a
     * time until it reaches or passes this week's Monday; only an exact hit counts. With weeks
     * numbered from the effective week and a repeat of 2, week 3 steps 0, 2, 4 and misses, while
     * week 4 hits. An effective week later than this week never matches. repeatEveryXWeeks must be
     * at least 1, or the loop never ends.
     */
    protected static boolean scheduleAppliesForThisWeek(LocalDate effectiveDate, int repeatEveryXWeeks, LocalDate firstDayOfThisWeek) {
        LocalDate firstDayOfFirstWeek = getFirstDayOfWeek(effectiveDate);

        while (true) {
            if (firstDayOfFirstWeek.isBefore(firstDayOfThisWeek))
                firstDayOfFirstWeek = firstDayOfFirstWeek.plusWeeks(repeatEveryXWeeks);
            else
                break;
        }
        return firstDayOfFirstWeek.equals(firstDayOfThisWeek);
    }

    /**
     * Within a matching week, a day counts only if it is on or after the effective date, because
     * that date can fall mid-week. If the route takes effect on this week's Wednesday, Monday and
     * Tuesday are false even when scheduled.
     */
    private static Map<DayOfWeek, Boolean> makeWeekWithSchedule(LocalDate firstDayOfThisWeek, RouteEntity routeEntity) {
        Map<DayOfWeek, Boolean> target = new EnumMap<>(DayOfWeek.class);
        target.put(DayOfWeek.MONDAY, !firstDayOfThisWeek.isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isMonday());
        target.put(DayOfWeek.TUESDAY, !firstDayOfThisWeek.plusDays(1).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isTuesday());
        target.put(DayOfWeek.WEDNESDAY, !firstDayOfThisWeek.plusDays(2).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isWednesday());
        target.put(DayOfWeek.THURSDAY, !firstDayOfThisWeek.plusDays(3).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isThursday());
        target.put(DayOfWeek.FRIDAY, !firstDayOfThisWeek.plusDays(4).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isFriday());
        target.put(DayOfWeek.SATURDAY, !firstDayOfThisWeek.plusDays(5).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isSaturday());
        target.put(DayOfWeek.SUNDAY, !firstDayOfThisWeek.plusDays(6).isBefore(routeEntity.getEffectiveFromDate()) && routeEntity.isSunday());
        return target;
    }

    private static Map<DayOfWeek, Boolean> makeWeekWithNoSchedule() {
        Map<DayOfWeek, Boolean> target = new EnumMap<>(DayOfWeek.class);
        target.put(DayOfWeek.MONDAY, false);
        target.put(DayOfWeek.TUESDAY, false);
        target.put(DayOfWeek.WEDNESDAY, false);
        target.put(DayOfWeek.THURSDAY, false);
        target.put(DayOfWeek.FRIDAY, false);
        target.put(DayOfWeek.SATURDAY, false);
        target.put(DayOfWeek.SUNDAY, false);
        return target;
    }

    @Override
    public void loadDataFromServer() {
        // Runs with no input; the execute handler reads the agency id from the injected user.
        loadRoutesAndBranchesTask.run();
    }

    @Override
    public List<BranchEntity> getBranchesOfAgency() {
        // Fails with a NullPointerException if called before the first load has succeeded.
        return this.routesAndBranches.getBranchesOfAgency();
    }

    /**
     * Receives rows that are already expanded per weekday and sorted.
     */
    public interface View {
        void setTableContent(List<LocalRoute> localRoutes);
    }
}
