/*
 * Section level of a placement descriptor, stored in the shared descriptor table under the
 * discriminator value Section. copy() builds a new instance through the copy constructor so the
 * result keeps the subclass type.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("Section")
public class SectionDescriptorEntity extends PlacementDescriptorEntity {

    /**
     * No-argument constructor for JPA; it leaves agency, short name and name null but still sets
     * the Section type.
     */
    public SectionDescriptorEntity() {
        this(null, null, null);
    }

    public SectionDescriptorEntity(AgencyId agencyId, String shortName, String name) {
        super(agencyId, shortName, name, PlacementDescriptorType.Section);
    }

    public SectionDescriptorEntity(SectionDescriptorEntity source) {
        super(source);
    }

    /**
     * Returns a SectionDescriptorEntity rather than the base type, so a copied section keeps its
     * discriminator.
     */
    @Override
    public PlacementDescriptorEntity copy() {
        return new SectionDescriptorEntity(this);
    }
}
