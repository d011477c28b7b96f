/*
 * Carries what one checkout needs: the loaner id, the material as a number, a Material object or
 * both, an optional overriding delivery date and an optional booking id. Jackson builds it through
 * the four-argument constructor. The material and the user id stay mutable and are set afterwards,
 * while the other four fields are fixed once constructed. Equality and hashing cover all six
 * fields.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Objects;

/**
 * Input for a single checkout. The material may be given by {@link #materialNumber},
 * by {@link #material}, or both.
 */
public class CheckoutInput extends POJO {

    private final Long loanerId;

    private final String materialNumber;

    private final LocalDate overridenDeliveryDate;

    /**
     * Optional booking id.
     */
    private final Long bookingId;

    /**
     * May be null.
     */
    private Material material;

    /**
     * User id for the checking out user. Optional, can be null.
     */
    private Long sip2UserId;

    /**
     * Deserialization through this constructor leaves material and sip2UserId null; values for
     * them can only arrive through their setters.
     */
    @JsonCreator
    public CheckoutInput(@JsonProperty("loanerId") Long loanerId,
            @JsonProperty("materialNumber") String materialNumber,
            @JsonProperty("overridenDeliveryDate") LocalDate overridenDeliveryDate,
            @JsonProperty("bookingId") Long bookingId) {
        this.loanerId = loanerId;
        this.materialNumber = materialNumber;
        this.overridenDeliveryDate = overridenDeliveryDate;
        this.bookingId = bookingId;
    }

    /**
     * Delegates to the JSON constructor first so the four final fields are assigned there, then
     * attaches the material.
     */
    public CheckoutInput(Long loanerId, String materialNumber, LocalDate overridenDeliveryDate, Long bookingId,
            Material material) {
        this(loanerId, materialNumber, overridenDeliveryDate, bookingId);
        this.material = material;
    }

    public Long getLoanerId() {
        return this.loanerId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public LocalDate getOverridenDeliveryDate() {
        return this.overridenDeliveryDate;
    }

    public Long getBookingId() {
        return this.bookingId;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Long getSip2UserId() {
        return sip2UserId;
    }

    public void setSip2UserId(Long sip2UserId) {
        this.sip2UserId = sip2UserId;
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a CheckoutInput, even
     * when every field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        CheckoutInput that = (CheckoutInput) obj;
        // Two inputs with the same material number are not equal if one holds a Material object
        // and the other holds null.
        return Objects.equals(loanerId, that.loanerId) &&
                Objects.equals(materialNumber, that.materialNumber) &&
                Objects.equals(overridenDeliveryDate, that.overridenDeliveryDate) &&
                Objects.equals(bookingId, that.bookingId) &&
                Objects.equals(material, that.material) &&
                Objects.equals(sip2UserId, that.sip2UserId);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal inputs always hash alike.
        return Objects.hash(loanerId, materialNumber, overridenDeliveryDate, bookingId, material, sip2UserId);
    }
}
