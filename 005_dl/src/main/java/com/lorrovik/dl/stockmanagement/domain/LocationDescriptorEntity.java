/*
 * Placement descriptor of the Location type. It is stored under discriminator value Location, and
 * its constructors always pass PlacementDescriptorType.Location to the parent.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@SuppressWarnings("squid:MaximumInheritanceDepth")
@Entity
@DiscriminatorValue("Location")
public class LocationDescriptorEntity extends PlacementDescriptorEntity
{
    @SuppressWarnings({"unused", "WeakerAccess"})
    public LocationDescriptorEntity()
    {
        // Delegates with null values, so even an instance made by JPA carries the Location type.
        this(null, null, null);
    }

    public LocationDescriptorEntity(AgencyId agencyId, String shortName, String name)
    {
        super(agencyId, shortName, name, PlacementDescriptorType.Location);
    }

    public LocationDescriptorEntity(LocationDescriptorEntity other)
    {
        super(other);
    }

    /**
     * Goes through the copy constructor, so the copy keeps the Location subtype.
     */
    @Override
    public PlacementDescriptorEntity copy()
    {
        return new LocationDescriptorEntity(this);
    }
}
