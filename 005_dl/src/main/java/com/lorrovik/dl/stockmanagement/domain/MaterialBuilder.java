/*
 * Collects loose name strings through chained setters and turns them into a Material with a full
 * placement tree in createMaterial. The setters only store values and return the builder, so they
 * can be called in any order and for any subset; nothing is built or checked until createMaterial
 * runs. Each createMaterial call creates fresh entity objects from the current field values, so
 * one builder can produce several materials, and later setter calls do not reach materials already
 * built.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;
import java.util.Collections;

public final class MaterialBuilder {
	/**
	 * The branch fields feed a single BranchEntity that the active placement and the theme
	 * placement share.
	 */
	private String branchName;
	private String branchShortName;
	private String departmentName;
	private String sectionName;
	private String locationName;
	private String sublocationName;
	private String departmentShortName;
	private String sectionShortName;
	private String locationShortName;
	private String sublocationShortName;
	private String note;
	private String itemNumber;
	private LocalDateTime acquisitionDate;
	/**
	 * The theme fields describe a second placement under the same branch; there is no separate
	 * theme branch.
	 */
	private String theme;
	private String themeDepartmentName;
	private String themeDepartmentShortName;
	private String themeSectionName;
	private String themeSectionShortName;
	private String themeLocationName;
	private String themeLocationShortName;
	private String themeSublocationName;
	private String themeSublocationShortName;
	
	/**
	 * All fields start null, and any that are never set reach the entities as null, since
	 * createMaterial passes them on unchanged.
	 */
	public MaterialBuilder() {

	}

	
	public MaterialBuilder branchName(String branchName) {
		this.branchName = branchName;
		return this;
	}

	public MaterialBuilder branchShortName(String branchShortName) {
		this.branchShortName = branchShortName;
		return this;
	}

	public MaterialBuilder departmentName(String departmentName) {
		this.departmentName = departmentName;
		return this;
	}

	public MaterialBuilder sectionName(String sectionName) {
		this.sectionName = sectionName;
		return this;
	}

	public MaterialBuilder locationName(String locationName) {
		this.locationName = locationName;
		return this;
	}

	public MaterialBuilder sublocationName(String sublocationName) {
		this.sublocationName = sublocationName;
		return this;
	}

	public MaterialBuilder departmentShortName(String departmentShortName) {
		this.departmentShortName = departmentShortName;
		return this;
	}

	public MaterialBuilder sectionShortName(String sectionShortName) {
		this.sectionShortName = sectionShortName;
		return this;
	}

	public MaterialBuilder locationShortName(String locationShortName) {
		this.locationShortName = locationShortName;
		return this;
	}

	public MaterialBuilder sublocationShortName(String sublocationShortName) {
		this.sublocationShortName = sublocationShortName;
		return this;
	}

	public MaterialBuilder note(String note) {
		this.note = note;
		return this;
	}
	
	public MaterialBuilder itemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
		return this;
	}

	/**
	 * Stored as given; createMaterial passes it through without aligning it to the day-based dates
	 * used for the theme.
	 */
	public MaterialBuilder acquisitionDate(LocalDateTime acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
		return this;
	}
	
	public MaterialBuilder theme(String theme) {
		this.theme = theme;
		return this;
	}

	public MaterialBuilder themeDepartmentName(String themeDepartmentName) {
		this.themeDepartmentName = themeDepartmentName;
		return this;
	}

	public MaterialBuilder themeDepartmentShortName(String themeDepartmentShortName) {
		this.themeDepartmentShortName = themeDepartmentShortName;
		return this;
	}

	public MaterialBuilder themeSectionName(String themeSectionName) {
		this.themeSectionName = themeSectionName;
		return this;
	}

	public MaterialBuilder themeSectionShortName(String themeSectionShortName) {
		this.themeSectionShortName = themeSectionShortName;
		return this;
	}

	public MaterialBuilder themeLocationName(String themeLocationName) {
		this.themeLocationName = themeLocationName;
		return this;
	}

	public MaterialBuilder themeLocationShortName(String themeLocationShortName) {
		this.themeLocationShortName = themeLocationShortName;
		return this;
	}

	public MaterialBuilder themeSubLocationName(String themeSubLocationName) {
		this.themeSublocationName = themeSubLocationName;
		return this;
	}

	public MaterialBuilder themeSublocationShortName(String themeSublocationShortName) {
		this.themeSublocationShortName = themeSublocationShortName;
		return this;
	}



	/**
	 * Builds the placement levels first, then attaches them to the material. For example, calling
	 * only branchName("Main") and itemNumber("42") still yields a material with department,
	 * section, location and sublocation objects, each holding null names, plus a theme whose name
	 * is null.
	 */
	public Material createMaterial() {
		Material material = new Material();
		
		BranchEntity branch = new BranchEntity();
		branch.setName(branchName);
		branch.setShortName(branchShortName);
		
		DepartmentDescriptorEntity department = new DepartmentDescriptorEntity();
		department.setShortName(departmentShortName);
		department.setName(departmentName);
		
		SectionDescriptorEntity section = new SectionDescriptorEntity();
		section.setShortName(sectionShortName);
		section.setName(sectionName);
		
		LocationDescriptorEntity location = new LocationDescriptorEntity();
		location.setShortName(locationShortName);
		location.setName(locationName);
		
		SublocationDescriptorEntity sublocation = new SublocationDescriptorEntity();
		sublocation.setShortName(sublocationShortName);
		sublocation.setName(sublocationName);
		
		PlacementEntity activePlacement = new PlacementEntity();
		activePlacement.setBranch(branch);
		activePlacement.setDepartment(department);
		activePlacement.setSection(section);
		activePlacement.setLocation(location);
		activePlacement.setSublocation(sublocation);
	
		// The same PlacementEntity instance is handed to both setters rather than two separate
		// ones being built.
		material.setActivePlacementEntity(activePlacement);
		material.setDefaultPlacementEntity(activePlacement);
		
		DepartmentDescriptorEntity themeDepartment = new DepartmentDescriptorEntity();
		themeDepartment.setShortName(themeDepartmentShortName);
		themeDepartment.setName(themeDepartmentName);
		
		SectionDescriptorEntity themeSection = new SectionDescriptorEntity();
		themeSection.setShortName(themeSectionShortName);
		themeSection.setName(themeSectionName);
		
		LocationDescriptorEntity themeLocation = new LocationDescriptorEntity();
		themeLocation.setShortName(themeLocationShortName);
		themeLocation.setName(themeLocationName);
		
		SublocationDescriptorEntity themeSublocation = new SublocationDescriptorEntity();
		themeSublocation.setShortName(themeSublocationShortName);
		themeSublocation.setName(themeSublocationName);
		
		PlacementEntity themePlacement = new PlacementEntity();
		// Reuses the branch object from the active placement, so both placements refer to one
		// BranchEntity instance.
		themePlacement.setBranch(branch);
		themePlacement.setDepartment(themeDepartment);
		themePlacement.setSection(themeSection);
		themePlacement.setLocation(themeLocation);
		themePlacement.setSublocation(themeSublocation);
	
		ThemeEntity themeEntity = new ThemeEntity(); 
		themeEntity.setName(theme);
		// The theme gets exactly one placement, passed as an immutable single-element list.
		themeEntity.setPlacements(Collections.singletonList(themePlacement));
		// The from and to dates are both computed as the day before CiceroDateTime.today(), so
		// they hold the same day.
		themeEntity.setToDate(CiceroDateTime.today().minusDays(1l));
		themeEntity.setFromDate(CiceroDateTime.today().minusDays(1l));
		material.setTheme(themeEntity);
	
		// The note, item number and acquisition date are copied straight from the builder fields
		// with no defaulting.
		material.setMaterialNote(note);
		material.setItemNumber(itemNumber);
		material.setAcquisitionDate(acquisitionDate);
		
		return material;
	}
	
	
}
