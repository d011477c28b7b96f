/*
 * Attaches one placement path to a mark-discard rule. The path always has an agency and a branch,
 * and optionally a department, section, location and sublocation. The getters satisfy
 * IsHierarchical. formatPlacement joins the level names with slashes, stores the result in a
 * transient field, and reuses it as the sorting key and in toString. AgencyIdVerifier is
 * registered as the entity listener.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

@Entity(name = "DiscardRulePlacementHierarchy")
@Table(name = "DiscardRulePlacementHierarchy")
@EntityListeners(AgencyIdVerifier.class)

public class DiscardRulePlacementHierarchyEntity extends AbstractGenIdtEntity implements IsHierarchical, IsAgencyResource {

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@NotNull
	@ManyToOne()
	@JoinColumn(name = "BranchId", nullable = false, referencedColumnName = "Id")
	private BranchEntity branch;

	/**
	 * The levels below branch are optional, so their join columns may be null.
	 */
	@ManyToOne()
	@JoinColumn(name = "departmentId")
	private DepartmentDescriptorEntity department;

	@ManyToOne()
	@JoinColumn(name = "sectionId")
	private SectionDescriptorEntity section;

	@ManyToOne()
	@JoinColumn(name = "locationId")
	private LocationDescriptorEntity location;

	@ManyToOne()
	@JoinColumn(name = "sublocationId")
	private SublocationDescriptorEntity sublocation;

	@NotNull
	@ManyToOne
	@JoinColumn(name = "MarkDiscardRuleId", referencedColumnName = "Id", nullable = false)
	@JsonBackReference
	private MarkDiscardRuleEntity markDiscardRule;

	/**
	 * Not persisted. It is filled on the first formatPlacement call and then returned as is on
	 * later calls.
	 */
	@Transient
	private String formattedPlacement;

	public DiscardRulePlacementHierarchyEntity() {
	}

	public DiscardRulePlacementHierarchyEntity(AgencyId agencyId, BranchEntity branch, DepartmentDescriptorEntity department,
			SectionDescriptorEntity section, LocationDescriptorEntity location, SublocationDescriptorEntity sublocation) {

		this.agencyId = agencyId;
		this.branch = branch;
		this.department = department;
		this.section = section;
		this.location = location;
		this.sublocation = sublocation;

	}

	@Override
	public BranchEntity getBranch() {
		return this.branch;
	}

	@Override
	public SectionDescriptorEntity getSection() {
		return this.section;
	}

	public void setBranch(BranchEntity branch) {
		this.branch = branch;
	}

	/**
	 * Package-private, so only code in this package can link the entry to its rule.
	 */
	void setMarkDiscardRule(MarkDiscardRuleEntity markDiscardRule) {
		this.markDiscardRule = markDiscardRule;
	}

	@Override
	public DepartmentDescriptorEntity getDepartment() {
		return this.department;
	}

	public void setDepartment(DepartmentDescriptorEntity department) {
		this.department = department;
	}

	public void setSection(SectionDescriptorEntity section) {
		this.section = section;
	}

	@Override
	public LocationDescriptorEntity getLocation() {
		return this.location;
	}

	public void setLocation(LocationDescriptorEntity location) {
		this.location = location;
	}

	@Override
	public SublocationDescriptorEntity getSublocation() {
		return this.sublocation;
	}

	public void setSublocation(SublocationDescriptorEntity sublocation) {
		this.sublocation = sublocation;
	}

	public AgencyId getAgencyId() {
		return this.agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	/**
	 * Sorting by this key orders entries as plain strings, by branch name first, then department,
	 * and so on.
	 */
	@Transient
	public String getSortingKey() {
		return formatPlacement();
	}

	/**
	 * With branch "Main", department "Adult", no section, location "Shelf A" and no sublocation,
	 * this returns "Main/Adult//Shelf A/". Empty levels keep their slashes, so every result has
	 * exactly four separators.
	 */
	public String formatPlacement() {
		if (formattedPlacement == null) {
			formattedPlacement = concatenateDescriptorNames();
		}

		return formattedPlacement;
	}

	private String concatenateDescriptorNames() {
		return concatenateDescriptorNames(branch != null ? branch.getName() : "", getDescriptorName(department),
				getDescriptorName(section), getDescriptorName(location), getDescriptorName(sublocation));
	}

	@Transient
	private String getDescriptorName(PlacementDescriptorEntity descriptor) {
		return (descriptor != null ? descriptor.getName() : "");
	}

	/**
	 * Null names are also replaced by "", so a descriptor with a null name never prints "null" in
	 * the path.
	 */
	private String concatenateDescriptorNames(String branchName, String departmentName, String sectionName,
			String locationName, String subLocationName) {

		return String.format("%s/%s/%s/%s/%s", (branchName == null ? "" : branchName),
				(departmentName == null ? "" : departmentName), (sectionName == null ? "" : sectionName),
				(locationName == null ? "" : locationName), (subLocationName == null ? "" : subLocationName));

	}
	
	@Override
    protected ToStringBuilder toString(ToStringBuilder ts) {			
		// Calling toString fills the placement cache as a side effect.
		return super.toString(ts)
				.append("agencyId", this.agencyId)
				.append("placement", this.formatPlacement());
	}
}
