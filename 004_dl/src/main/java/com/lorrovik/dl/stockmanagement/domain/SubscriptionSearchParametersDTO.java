/*
 * Immutable filter for searching subscriptions, built by Jackson from JSON through the annotated
 * constructor. It combines an agency, text criteria (faust number, title, subscription number), a
 * state, supplier and account ids, a delivery-exceeded flag, a set of branches and an
 * automatic-receipt flag. Every field is final and only read through getters, so a changed search
 * needs a new instance.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

public class SubscriptionSearchParametersDTO extends POJO {

    private final AgencyId agencyId;
    private final String faustNumber;
    private final String title;
    private final String subscriptionNumber;
    private final SubscriptionState subscriptionState;
    private final Long supplierId;
    private final Long accountId;
    /**
     * Primitive, so a JSON body without deliveryExceeded yields false; unlike the boxed fields,
     * this criterion can never be left as null.
     */
    private final boolean deliveryExceeded;
    /**
     * The constructor stores the given collection reference and the getter returns that same
     * reference, so later changes to the collection show through this object.
     */
    private final Collection<BranchId> branchIds;
    /**
     * Boxed Boolean, so null stays distinct from true and false, while deliveryExceeded has no
     * such third value.
     */
    private final Boolean receivePeriodicalsAutomatically;


    @JsonCreator
    public SubscriptionSearchParametersDTO(
            @JsonProperty("agencyId") AgencyId agencyId,
            @JsonProperty("faustNumber") String faustNumber,
            @JsonProperty("title") String title,
            @JsonProperty("subscriptionNumber") String subscriptionNumber,
            @JsonProperty("subscriptionState") SubscriptionState subscriptionState,
            @JsonProperty("supplierId") Long supplierId,
            @JsonProperty("accountId") Long accountId,
            @JsonProperty("deliveryExceeded") boolean deliveryExceeded,
            @JsonProperty("branchIds") Collection<BranchId> branchIds,
            @JsonProperty("receivePeriodicalsAutomatically") Boolean receivePeriodicalsAutomatically
    ) {
        this.agencyId = agencyId;
        this.faustNumber = faustNumber;
        this.title = title;
        this.subscriptionNumber = subscriptionNumber;
        this.subscriptionState = subscriptionState;
        this.supplierId = supplierId;
        this.accountId = accountId;
        this.deliveryExceeded = deliveryExceeded;
        this.branchIds = branchIds;
        this.receivePeriodicalsAutomatically = receivePeriodicalsAutomatically;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getSubscriptionNumber() {
        return subscriptionNumber;
    }

    public SubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public boolean getDeliveryExceeded() {
        return deliveryExceeded;
    }

    public Collection<BranchId> getBranchIds() {
        return branchIds;
    }

    public Boolean getReceivePeriodicalsAutomatically() {
        return receivePeriodicalsAutomatically;
    }
}
