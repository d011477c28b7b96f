package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

/**
 * Input for checking out one scanned material on a booking to the booking's loaner, due on the
 * delivery date. force repeats a checkout the user accepted after a warning, such as a material of
 * another record than the booked one.
 */
public class CheckoutMaterialOnBookingInput extends POJO {

    @NotNull
    private final Long loanerId;

    @NotBlank
    private final String materialNumber;

    @NotNull
    private final LocalDate deliveryDate;

    @NotNull
    private final Long bookingId;

    /**
     * Primitive, so a request without "force" is read as false and the checkout is not forced.
     */
    private final boolean force;

    /**
     * Jackson must build the object through this constructor, as the fields are final and have no
     * setters; the constraints apply only when the object is validated.
     */
    @JsonCreator
    public CheckoutMaterialOnBookingInput(@JsonProperty("loanerId") Long loanerId,
                                          @JsonProperty("materialNumber") String materialNumber,
                                          @JsonProperty("deliveryDate") LocalDate deliveryDate,
                                          @JsonProperty("bookingId") Long bookingId,
                                          @JsonProperty("force") boolean force) {
        this.loanerId = loanerId;
        this.materialNumber = materialNumber;
        this.deliveryDate = deliveryDate;
        this.bookingId = bookingId;
        this.force = force;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public LocalDate getDeliveryDate() {
        return deliveryDate;
    }

    public Long getBookingId() {
        return bookingId;
    }

    public boolean isForce() {
        return force;
    }
}
