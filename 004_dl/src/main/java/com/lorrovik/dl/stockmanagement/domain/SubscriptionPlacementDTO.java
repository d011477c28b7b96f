/*
 * Mutable transfer object for one subscription placement: its versioned id, the owning
 * subscription's plain Long id, an index number, the placement it refers to and whether it is the
 * old or new edition. It has only the default constructor, so every field starts null until its
 * setter runs.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;

public class SubscriptionPlacementDTO extends POJO {

    private VersionedIdDTO subscriptionPlacementId;
    private Long subscriptionId;
    private Long indexNum;
    private PlacementEntity placementEntity;
    /**
     * Takes the OLD or NEW value of SubscriptionPlacementEdition, or null when unset.
     */
    private SubscriptionPlacementEdition edition;


    public VersionedIdDTO getSubscriptionPlacementId() {
        return subscriptionPlacementId;
    }

    public void setSubscriptionPlacementId(VersionedIdDTO subscriptionPlacementId) {
        this.subscriptionPlacementId = subscriptionPlacementId;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public Long getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(Long indexNum) {
        this.indexNum = indexNum;
    }

    public PlacementEntity getPlacementEntity() {
        return placementEntity;
    }

    public void setPlacementEntity(PlacementEntity placementEntity) {
        this.placementEntity = placementEntity;
    }

    public SubscriptionPlacementEdition getEdition() {
        return edition;
    }

    public void setEdition(SubscriptionPlacementEdition edition) {
        this.edition = edition;
    }

}
