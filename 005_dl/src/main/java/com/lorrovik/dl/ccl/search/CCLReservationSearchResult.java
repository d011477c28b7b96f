/*
 * Search result row that adds a nullable reservations count and satisfies HasLongId by returning
 * the numeric id of its inherited record id.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.domain.HasLongId;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CCLReservationSearchResult extends CCLSearchResult implements HasLongId {

    private Long reservationsCount;

    public Long getReservationsCount() {
        return reservationsCount;
    }

    public void setReservationsCount(Long reservationsCount) {
        this.reservationsCount = reservationsCount;
    }

    @Override
    public Long getId() {
        // Throws NullPointerException when getRecordId() returns null.
        return getRecordId().getId();
    }
}
