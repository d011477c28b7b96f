/*
 * Holds how serial reservations are activated: a required mode plus a day count. Jakarta Bean
 * Validation checks the two together, and the count may be null unless the mode needs it.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SerialReservationActivationConfiguration extends POJO {

    @NotNull
    private SerialActivationMode activationMode;
    @Min(0)
    private Integer numberOfDays;

    public SerialActivationMode getActivationMode() {
        return activationMode;
    }

    public void setActivationMode(SerialActivationMode activationMode) {
        this.activationMode = activationMode;
    }

    public Integer getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(Integer numberOfDays) {
        this.numberOfDays = numberOfDays;
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.reservation.daysRequiredWhenDaysMode}")
    public boolean isNumberOfDaysValid() {
        return(activationMode != SerialActivationMode.DAYS_AFTER_FULFILLMENT || Objects.nonNull(numberOfDays));
    }
}
