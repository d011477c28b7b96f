/*
 * Holds a weekly recurrence rule: the weekdays it runs on, a week interval, and an effective date
 * range whose end stays mutable.
 */
package com.lorrovik.dl.route.computation;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Set;

public class RecurrenceSpec {
    /**
     * The constructor keeps the caller's set reference, so a null set only fails later, when
     * runsOn calls contains.
     */
    private final Set<DayOfWeek> daysOfWeek;
    private final int repeatEveryXWeek;
    private final LocalDate effectiveFromDate;
    /**
     * Left non-final so setEffectiveToDate can move the range end after construction.
     */
    private LocalDate effectiveToDate;

    public RecurrenceSpec(Set<DayOfWeek> daysOfWeek, int repeatEveryXWeek, LocalDate effectiveFromDate, LocalDate effectiveToDate) {
        this.daysOfWeek = daysOfWeek;
        this.repeatEveryXWeek = repeatEveryXWeek;
        this.effectiveFromDate = effectiveFromDate;
        this.effectiveToDate = effectiveToDate;
    }

    /**
     * Answers by set membership alone, ignoring the week interval and effective dates.
     */
    public boolean runsOn(DayOfWeek dayOfWeek) {
        return daysOfWeek.contains(dayOfWeek);
    }

    public int getRepeatEveryXWeek() {
        return repeatEveryXWeek;
    }

    public LocalDate getEffectiveFromDate() {
        return effectiveFromDate;
    }

    public LocalDate getEffectiveToDate() {
        return effectiveToDate;
    }

    public void setEffectiveToDate(LocalDate effectiveToDate) {
        this.effectiveToDate = effectiveToDate;
    }
}
