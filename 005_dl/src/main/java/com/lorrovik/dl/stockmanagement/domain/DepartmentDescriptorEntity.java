/*
 * Represents the Department level of a placement descriptor, stored under the discriminator value
 * "Department" and always built with type PlacementDescriptorType.Department. It adds an optional
 * affiliation, and copy() returns a new instance with the same field values.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

@Entity
@DiscriminatorValue(value = "Department")
public class DepartmentDescriptorEntity extends PlacementDescriptorEntity {

	/**
	 * Persisted as the enum constant's name in a column of up to 50 characters, so renaming a
	 * constant stops existing rows from mapping.
	 */
	@Column(name = "DepartmentAffiliation", nullable = true, length = 50)
	@Enumerated(EnumType.STRING)
	private DepartmentAffiliationType departmentAffiliation;

	/**
	 * Even with null agency, short name and name, this constructor still fixes the descriptor type
	 * to Department.
	 */
	public DepartmentDescriptorEntity() {
		this(null, null, null);
	}

	public DepartmentDescriptorEntity(AgencyId agencyISIL, String shortName, String name) {
		super(agencyISIL, shortName, name, PlacementDescriptorType.Department);
	}
	
	/**
	 * The parent constructor copies the common fields; the affiliation is carried over here.
	 */
	public DepartmentDescriptorEntity(DepartmentDescriptorEntity source) {
		super(source);
		this.departmentAffiliation = source.departmentAffiliation;
	}

	@Override
	public PlacementDescriptorEntity copy() {	
		return new DepartmentDescriptorEntity(this);
	}
	
	public DepartmentAffiliationType getDepartmentAffiliation() {
		return departmentAffiliation;
	}

	public void setDepartmentAffiliation(DepartmentAffiliationType departmentAffiliation) {
		this.departmentAffiliation = departmentAffiliation;
	}

}
