package com.lorrovik.dl.route.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.route.computation.RecurrenceSpec;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class RouteEntityTest {

    private static RouteViaPointEntity stopAt(BranchId branch) {
        RouteViaPointEntity viaPoint = new RouteViaPointEntity();
        viaPoint.setBranchISIL(branch);
        return viaPoint;
    }

    @Test
    void viaPointsAreNumberedInOrderAndMayNotRevisitTheStart() {
        BranchId start = new BranchId("DK-710100");
        RouteEntity route = new RouteEntity();
        assertTrue(route.isFromBranchNotStopOnRoute());

        route.setFromBranch(start);
        route.addRouteViaPoint(stopAt(new BranchId("DK-710101")));
        route.addRouteViaPoint(stopAt(new BranchId("DK-710102")));
        assertEquals(1, route.getRouteViaPoints().get(0).getSequenceNo());
        assertEquals(2, route.getRouteViaPoints().get(1).getSequenceNo());
        assertEquals(route, route.getRouteViaPoints().get(1).getRoute());
        assertTrue(route.isFromBranchNotStopOnRoute());

        route.addRouteViaPoint(stopAt(start));
        assertFalse(route.isFromBranchNotStopOnRoute());
    }

    @Test
    void recurrenceFollowsTheTickedDays() {
        RouteEntity route = new RouteEntity();
        route.setMonday(true);
        route.setThursday(true);
        route.setEffectiveFromDate(LocalDate.of(2024, 3, 4));

        RecurrenceSpec spec = route.toRecurrenceSpec();
        assertTrue(spec.runsOn(DayOfWeek.MONDAY));
        assertTrue(spec.runsOn(DayOfWeek.THURSDAY));
        assertFalse(spec.runsOn(DayOfWeek.TUESDAY));
        // no interval set means every week
        assertEquals(1, spec.getRepeatEveryXWeek());
        assertEquals(LocalDate.of(2024, 3, 4), spec.getEffectiveFromDate());

        route.setRepeatEveryXWeek(3);
        assertEquals(3, route.toRecurrenceSpec().getRepeatEveryXWeek());
    }
}
