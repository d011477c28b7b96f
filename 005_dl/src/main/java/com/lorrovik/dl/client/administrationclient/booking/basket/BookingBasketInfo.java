/*
 * Extends BookingInfo with a set of BookingUpdateResult values, starting empty, into which the
 * basket presenter puts per-booking warnings and errors.
 */
package com.lorrovik.dl.client.administrationclient.booking.basket;

import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.bookingbll.domain.BookingUpdateResult;

import java.util.HashSet;
import java.util.Set;

public class BookingBasketInfo extends BookingInfo {
    private Set<BookingUpdateResult> results = new HashSet<>();

    public Set<BookingUpdateResult> getResults() {
        return results;
    }

    public void setResults(Set<BookingUpdateResult> results) {
        this.results = results;
    }
}
