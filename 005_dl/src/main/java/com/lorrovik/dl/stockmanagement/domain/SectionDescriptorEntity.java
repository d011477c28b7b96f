/*
 * Placement descriptor of type Section, stored in the descriptor hierarchy with discriminator
 * value "Section". Every constructor passes PlacementDescriptorType.Section up, and copy()
 * rebuilds this same subclass through the copy constructor.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;

@Entity
@DiscriminatorValue("Section")
public class SectionDescriptorEntity extends PlacementDescriptorEntity {

	/**
	 * JPA needs the no-argument constructor, which leaves agency, identifier and name null.
	 */
	public SectionDescriptorEntity() {
		this(null, null, null);
	}

	public SectionDescriptorEntity(AgencyId agencyId, String identifier, String name) {
		super(agencyId, identifier, name, PlacementDescriptorType.Section);
	}

	public SectionDescriptorEntity(SectionDescriptorEntity original) {super(original);}

	@Override
	public PlacementDescriptorEntity copy() {
		return new SectionDescriptorEntity(this);
	}
}
