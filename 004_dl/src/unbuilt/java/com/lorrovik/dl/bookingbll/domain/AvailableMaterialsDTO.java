/*
 * Jackson-built value whose only state is a date and a count, both fixed once constructed.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

import javax.validation.constraints.NotNull;

/**
 * DTO for the number of available material entities on a given date.
 */
public class AvailableMaterialsDTO extends POJO {

    @NotNull
    private final LocalDate date;
    /**
     * Not final, but with no setter it cannot change after construction.
     */
    private long available;

    @JsonCreator
    public AvailableMaterialsDTO(@JsonProperty("date") LocalDate date,
                                 @JsonProperty("available") long available) {
        super();
        this.date = date;
        this.available = available;
    }


    public LocalDate getDate() {
        return date;
    }

    public long getAvailable() {
        return available;
    }
}
