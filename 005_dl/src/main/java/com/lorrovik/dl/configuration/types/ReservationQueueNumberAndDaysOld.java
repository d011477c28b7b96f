/*
 * Pairs a queue number with an age in days, both required non-null and bound through setters.
 * Neither has a range check, so negative values pass validation.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationQueueNumberAndDaysOld implements Serializable {

    @NotNull
    private Integer queueNumber;

    @NotNull
    private Integer daysOld;

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(Integer queueNumber) {
        this.queueNumber = queueNumber;
    }

    public Integer getDaysOld() {
        return daysOld;
    }

    public void setDaysOld(Integer daysOld) {
        this.daysOld = daysOld;
    }

}
