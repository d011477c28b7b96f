/*
 * Exposes a branch entity together with department, section, location and sublocation descriptor
 * entities.
 */
package com.lorrovik.dl.stockmanagement.domain;

public interface IsHierarchical {

	BranchEntity getBranch();

	DepartmentDescriptorEntity getDepartment();

	SectionDescriptorEntity getSection();

	LocationDescriptorEntity getLocation();

	SublocationDescriptorEntity getSublocation();
}
