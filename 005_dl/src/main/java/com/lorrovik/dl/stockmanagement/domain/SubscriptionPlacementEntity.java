package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.UUID;

/**
 * An entity class that represents the relation between a placement and a subscription.
 *
 */
@Entity(name="SubscriptionPlacement")
@Table(name = "SubscriptionPlacements")
@EntityListeners(AgencyIdVerifier.class)
public class SubscriptionPlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource{

    /**Placement for this subscription entry*/
    @NotNull
    @ManyToOne
    @JoinColumn(name = "PlacementId", nullable = false)
    private PlacementEntity placement;

    /**
     * Bean validation requires a subscription, but the join column itself is declared nullable.
     */
    @NotNull
    @ManyToOne
    @JoinColumn(name = "SubscriptionId")
    private SubscriptionEntity subscription;

    /**Agency id of an agency which subscription this placement belongs to*/
    @Valid
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @NotNull
    @Column(name = "isOld", nullable = false)
    private boolean isOld;

    /**
     * Shared by an old and a new placement row to link them; stored as a uniqueidentifier column.
     */
    @Column(name = "NewOldRelationshipId", columnDefinition = "uniqueidentifier")
    private UUID newOldRelationshipId;


    /**
     * Throws IllegalArgumentException whenever SubscriptionPlacementState rejects moving from
     * oldState to nextState.
     */
    private static void assertIsValidStateTransition(SubscriptionPlacementState oldState, SubscriptionPlacementState nextState) {
        if(!SubscriptionPlacementState.isLegalStateTransition(oldState, nextState)){
            throw new IllegalArgumentException("Illegal state transition. Old state=" + oldState + ". Next state=" + nextState);
        }
    }


    /**
     * Gets the placement for this subscription entry
     *
     * @return the placement
     */
    public PlacementEntity getPlacement() {
        return placement;
    }

    /**
     * Sets the placement for this subscription entry
     *
     * @param placement the placement
     */
    public void setPlacement(PlacementEntity placement) {
        this.placement = placement;
    }


    /**
     * Get the subscription for this placement
     *
     * @return the subscription
     */
    public SubscriptionEntity getSubscription() {
        return subscription;
    }

    /**
     * Set the subscription for this placement
     *
     * @param subscription the subscription
     */
    public void setSubscription(SubscriptionEntity subscription) {
        this.subscription = subscription;
    }

    /**
     * {@inheritDoc}
     */
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * Sets the agency id of the agency to which the subscription with this placement belongs to
     *
     * @param agencyId the agencyId
     */
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * getIsOld, setIsOld and setOld all access the same flag; setOld exists alongside setIsOld
     * under a different property name.
     */
    public boolean getIsOld() {
        return isOld;
    }
    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }
    public void setOld(boolean old) {
        isOld = old;
    }

    public UUID getNewOldRelationshipId() {
        return newOldRelationshipId;
    }

    public void setNewOldRelationshipId(UUID newOldRelationshipId) {
        this.newOldRelationshipId = newOldRelationshipId;
    }
}
