/*
 * Assembles a standalone PlacementEntity from department, section, location and sublocation names
 * gathered by chained setters. The setters only store values and return the builder.
 * createPlacementEntity reads them all at once and builds new descriptor objects on every call, so
 * the builder can be reused, and later changes do not affect placements already returned.
 */
package com.lorrovik.dl.stockmanagement.domain;

public final class PlacementEntityBuilder {
	private String departmentName;
	private String departmentShortName;
	private String sectionName;
	private String sectionShortName;
	private String locationName;
	private String locationShortName;
	private String sublocationName;
	private String sublocationShortName;

	/**
	 * Every name starts null and stays null unless its setter is called.
	 */
	public PlacementEntityBuilder() {
	}

	public PlacementEntityBuilder departmentName(String departmentName) {
		this.departmentName = departmentName;
		return this;
	}

	public PlacementEntityBuilder departmentShortName(String departmentShortName) {
		this.departmentShortName = departmentShortName;
		return this;
	}

	public PlacementEntityBuilder sectionShortName(String sectionShortName) {
		this.sectionShortName = sectionShortName;
		return this;
	}

	public PlacementEntityBuilder sectionName(String sectionName) {
		this.sectionName = sectionName;
		return this;
	}

	public PlacementEntityBuilder locationName(String locationName) {
		this.locationName = locationName;
		return this;
	}

	public PlacementEntityBuilder locationShortName(String locationShortName) {
		this.locationShortName = locationShortName;
		return this;
	}

	public PlacementEntityBuilder sublocationName(String sublocationName) {
		this.sublocationName = sublocationName;
		return this;
	}

	public PlacementEntityBuilder sublocationShortName(String sublocationShortName) {
		this.sublocationShortName = sublocationShortName;
		return this;
	}

	/**
	 * Each level gets its own newly created descriptor even when both of its names are null.
	 * Unlike MaterialBuilder, no branch is set here, so the branch is left as whatever a new
	 * PlacementEntity holds.
	 */
	public PlacementEntity createPlacementEntity() {
		DepartmentDescriptorEntity department = new DepartmentDescriptorEntity();
		department.setName(departmentName);
		department.setShortName(departmentShortName);

		SectionDescriptorEntity section = new SectionDescriptorEntity();
		section.setName(sectionName);
		section.setShortName(sectionShortName);
		
		LocationDescriptorEntity location = new LocationDescriptorEntity();
		location.setName(locationName);
		location.setShortName(locationShortName);

		SublocationDescriptorEntity sublocation = new SublocationDescriptorEntity();
		sublocation.setName(sublocationName);
		sublocation.setShortName(sublocationShortName);
		
		PlacementEntity placement = new PlacementEntity();
		placement.setDepartment(department);
		placement.setSection(section);
		placement.setLocation(location);
		placement.setSublocation(sublocation);
		
		
		return placement;
	}
	
	
}
