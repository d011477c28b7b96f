/*
 * Immutable set of new location values for one subscription placement, named by its versioned id:
 * a branch id held as text, and department, section, location and sublocation ids as Long. The
 * constructor sets every field once and the getters only read them. It carries no Jackson
 * annotations and does not extend POJO.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.VersionedIdDTO;

public class SubscriptionPlacementUpdateDTO {

    private final VersionedIdDTO subscriptionPlacementId;
    private final String branchId;
    private final Long departmentId;
    private final Long sectionId;
    private final Long locationId;
    private final Long sublocationId;

    /**
     * No argument is checked, so any of them may be null.
     */
    public SubscriptionPlacementUpdateDTO(VersionedIdDTO subscriptionPlacementId, String branchId, Long departmentId,
            Long sectionId, Long locationId, Long sublocationId) {
        this.subscriptionPlacementId = subscriptionPlacementId;
        this.branchId = branchId;
        this.departmentId = departmentId;
        this.sectionId = sectionId;
        this.locationId = locationId;
        this.sublocationId = sublocationId;
    }

    public VersionedIdDTO getSubscriptionPlacementId() {
        return subscriptionPlacementId;
    }

    public String getBranchId() {
        return branchId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Long getSublocationId() {
        return sublocationId;
    }
}
