/*
 * Immutable result holding two lists of unavailable dates, one for the "from" calendar and one for
 * the "to" calendar. Jackson deserializes it through the annotated constructor.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.List;

public class BookingCalendarResultDTO extends POJO {

    private final List<LocalDate> fromCalendarUnavailableDates;
    private final List<LocalDate> toCalendarUnavailableDates;

    /**
     * The lists are stored exactly as passed and not copied, so the getters return whatever list
     * the caller supplied, including null or a list that is changed afterwards.
     */
    @JsonCreator
    public BookingCalendarResultDTO(@JsonProperty("fromCalendarUnavailableDates") List<LocalDate> fromCalendarUnavailableDates,
                                    @JsonProperty("toCalendarUnavailableDates") List<LocalDate> toCalendarUnavailableDates) {
        this.fromCalendarUnavailableDates = fromCalendarUnavailableDates;
        this.toCalendarUnavailableDates = toCalendarUnavailableDates;
    }

    public List<LocalDate> getFromCalendarUnavailableDates() {
        return fromCalendarUnavailableDates;
    }

    public List<LocalDate> getToCalendarUnavailableDates() {
        return toCalendarUnavailableDates;
    }
}
