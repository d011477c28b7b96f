/*
 * Groups one or more checkout inputs with any pending material loans and two flags, forced and
 * sendReceipt. Every convenience constructor funnels into the four-argument JSON constructor,
 * which fills missing parts with an empty loan list and false flags; a single input becomes a
 * one-element list. Inputs are exposed read-only, while the pending loan list is returned as held.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Request for checking out one or more materials, see {@link CheckoutInput}.
 */
public class CheckoutRequest extends POJO {

    private static final long serialVersionUID = 5433057297347475163L;

    private final List<CheckoutInput> inputs;

    private final List<MaterialLoanEntity> pendingMaterialLoans;

    private boolean forced;

    private boolean sendReceipt;

    /**
     * For example, new CheckoutRequest(input) yields inputs [input], no pending loans, forced
     * false and sendReceipt false.
     */
    public CheckoutRequest(CheckoutInput input) {
        this(Collections.singletonList(input), Collections.emptyList(), false, false);
    }

    public CheckoutRequest(CheckoutInput input, boolean forced) {
        this(Collections.singletonList(input), Collections.emptyList(), forced, false);
    }

    public CheckoutRequest(CheckoutInput input, List<MaterialLoanEntity> pendingMaterialLoans) {
        this(Collections.singletonList(input), pendingMaterialLoans, false, false);
    }

    public CheckoutRequest(List<CheckoutInput> inputs) {
        this(inputs, Collections.emptyList(), false, false);
    }

    public CheckoutRequest(List<CheckoutInput> inputs, boolean forced) {
        this(inputs, Collections.emptyList(), forced, false);
    }

    @JsonCreator
    public CheckoutRequest(@JsonProperty("inputs") List<CheckoutInput> inputs,
            @JsonProperty("pendingMaterialLoans") List<MaterialLoanEntity> pendingMaterialLoans,
            @JsonProperty("forced") boolean forced,
            @JsonProperty("sendReceipt") boolean sendReceipt) {
        // Both lists are stored as passed rather than copied, so later changes the caller makes to
        // a mutable list show through here.
        this.inputs = inputs;
        this.pendingMaterialLoans = pendingMaterialLoans;
        this.forced = forced;
        this.sendReceipt = sendReceipt;
    }

    public List<CheckoutInput> getInputs() {
        // Wraps the stored list in a new unmodifiable view on each call; the view rejects writes
        // but still reflects changes to the underlying list.
        return Collections.unmodifiableList(inputs);
    }

    public List<MaterialLoanEntity> getPendingMaterialLoans() {
        return pendingMaterialLoans;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean getSendReceipt() {
        return sendReceipt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (null == obj) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        CheckoutRequest that = (CheckoutRequest) obj;
        // Equality and hashing ignore pendingMaterialLoans, so two requests with the same inputs
        // and flags but different pending loans are equal.
        return Objects.equals(inputs, that.inputs)
                && forced == that.forced
                && sendReceipt == that.sendReceipt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(inputs, forced, sendReceipt);
    }
}
