/*
 * JPA entity that ties one subscription to one placement for an agency, stored in table
 * SubscriptionPlacements, with many rows allowed per subscription and per placement. Each row also
 * carries the agency ISIL, a flag for the old edition and an optional UUID. A private helper
 * checks state transitions against SubscriptionPlacementState and throws on an illegal one.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Links a subscription to a placement of an agency.
 */
@Entity(name = "SubscriptionPlacement")
@Table(name = "SubscriptionPlacements")
@EntityListeners( { AgencyIdVerifier.class })
public class SubscriptionPlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Unlike PlacementId, the SubscriptionId join column is not declared non-nullable, so the
    // not-null rule here comes from Bean Validation.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "SubscriptionId")
    private SubscriptionEntity subscription;

    @NotNull
    @ManyToOne
    @JoinColumn(name = "PlacementId", nullable = false)
    private PlacementEntity placement;

    @Valid
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Primitive; a new entity starts with false.
    @NotNull
    @Column(name = "isOld", nullable = false)
    private boolean isOld;

    // Nullable; the column definition fixes the database type to uniqueidentifier.
    @Column(name = "NewOldRelationshipId", columnDefinition = "uniqueidentifier")
    private UUID newOldRelationshipId;

    public SubscriptionPlacementEntity() {
    }

    public PlacementEntity getPlacement() {
        return placement;
    }

    public void setPlacement(PlacementEntity placement) {
        this.placement = placement;
    }

    public SubscriptionEntity getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionEntity subscription) {
        this.subscription = subscription;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    private static void assertIsValidStateTransition(SubscriptionPlacementState oldState,
            SubscriptionPlacementState nextState) {
        // Example: ACTIVE to DELETED passes, DELETED to ACTIVE throws IllegalArgumentException
        // naming both states, and a null old state lets any next state pass.
        boolean isValid = SubscriptionPlacementState.isLegalStateTransition(oldState, nextState);
        if ( !isValid) {
            throw new IllegalArgumentException(
                    "Illegal state transition. Old state=" + oldState + ". Next state=" + nextState);
        }
    }

    public boolean getIsOld() {
        return isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }

    // Writes the same field as setIsOld.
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
