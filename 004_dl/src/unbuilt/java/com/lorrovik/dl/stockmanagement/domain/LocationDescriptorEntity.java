/*
 * Placement descriptor for the location level, persisted under discriminator value "Location". The
 * field-taking constructors pass PlacementDescriptorType.Location to the superclass, and copy()
 * builds a new instance through the copy constructor.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("Location")
public class LocationDescriptorEntity extends PlacementDescriptorEntity {

	/**
	 * No-argument constructor for JPA, delegating with null agency, short name and name.
	 */
	public LocationDescriptorEntity() {
		this(null, null, null);
	}

	public LocationDescriptorEntity(final AgencyId agencyId, final String shortName, final String name) {
		super(agencyId, shortName, name, PlacementDescriptorType.Location);
	}

	public LocationDescriptorEntity(final LocationDescriptorEntity other) {
		super(other);
	}

	@Override
	public PlacementDescriptorEntity copy() {
		return new LocationDescriptorEntity(this);
	}

}
