/*
 * Immutable request holding two branch ids and an end date. Jackson builds it through the
 * annotated constructor from the JSON keys fromBranchId, toBranchId and endTime, and it is read
 * back only through getters.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

public class BookingCalendarRequestDTO extends POJO {

    private final BranchId fromBranchId;
    private final BranchId toBranchId;
    private final LocalDate endTime;

    @JsonCreator
    public BookingCalendarRequestDTO(@JsonProperty("fromBranchId") BranchId fromBranchId,
                       @JsonProperty("toBranchId") BranchId toBranchId,
                       @JsonProperty("endTime") LocalDate endTime) {
        this.fromBranchId = fromBranchId;
        this.toBranchId = toBranchId;
        this.endTime = endTime;
    }

    public BranchId getFromBranchId() {
        return fromBranchId;
    }

    public BranchId getToBranchId() {
        return toBranchId;
    }

    public LocalDate getEndTime() {
        return endTime;
    }
}
