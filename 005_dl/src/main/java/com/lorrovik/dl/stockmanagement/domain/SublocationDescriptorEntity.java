/*
 * Stores placement descriptors under discriminator value Sublocation, and every instance is
 * created with the Sublocation descriptor type.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue(value="Sublocation")
public class SublocationDescriptorEntity extends PlacementDescriptorEntity {


    public SublocationDescriptorEntity(SublocationDescriptorEntity sublocationDescriptorEntity) {
        super(sublocationDescriptorEntity);
    }
    
    public SublocationDescriptorEntity() {
        // JPA needs a no-argument constructor. This one passes null agency, short name and name,
        // leaving the fields for the provider to fill.
        this(null, null, null);
    }
    
    public SublocationDescriptorEntity(AgencyId agencyId, String shortName, String name) {
        super(agencyId, shortName, name, PlacementDescriptorType.Sublocation);
    }
    
    @Override
    public PlacementDescriptorEntity copy() {
        return new SublocationDescriptorEntity(this);
    }
}
