/*
 * Immutable, serializable date range whose two ends are both inclusive days. Instances are built
 * only through newInstance, which rejects nulls and a reversed range. The class offers an
 * inclusive overlap test and a day-level containment test for timestamps.
 */
package com.lorrovik.dl.economy.api.domain;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

public final class Period implements Serializable {

    private final LocalDate from;
    private final LocalDate to;


    /**
     * Private, so every instance passes the null and order checks; from equal to to is allowed and
     * gives a one-day period.
     */
    private Period(LocalDate from, LocalDate to){
        Objects.requireNonNull(from);
        Objects.requireNonNull(to);
        assertChronology(from, to);
        this.from = from;
        this.to = to;
    }

    private static void assertChronology(LocalDate from, LocalDate to) {
        if(to.isBefore(from)){
            throw new IllegalArgumentException("To is before From. To=" + to + ". From=" + from);
        }
    }

    public static Period newInstance(LocalDate from, LocalDate to){
        return new Period(from, to);
    }

    /**
     * Inclusive on both ends: a period ending on the same day another starts counts as
     * overlapping, because neither isBefore nor isAfter holds.
     */
    public static boolean isOverlapping(Period period, Period otherPeriod){
        return !period.isBefore(otherPeriod)
                && !period.isAfter(otherPeriod);
    }

    private boolean isBefore(Period otherPeriod){
        return this.getTo().isBefore(otherPeriod.getFrom());
    }

    private boolean isAfter(Period otherPeriod){
        return this.getFrom().isAfter(otherPeriod.getTo());
    }

    public LocalDate getFrom() {
        return from;
    }

    public LocalDate getTo() {
        return to;
    }

    /**
     * Drops the time of day, so any moment on the last day, even late evening, is still contained;
     * a null time throws NullPointerException.
     */
    public boolean containsTime(LocalDateTime time){
        LocalDate timeAsLocalDate = time.toLocalDate();
        return (from.isBefore(timeAsLocalDate) || from.equals(timeAsLocalDate))
                &&
                (to.isAfter(timeAsLocalDate) || to.equals(timeAsLocalDate));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Period period = (Period) o;

        if (!from.equals(period.from)) return false;
        if (!to.equals(period.to)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = from.hashCode();
        result = 31 * result + to.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Period{" +
                "from=" + from +
                ", to=" + to +
                '}';
    }
}
