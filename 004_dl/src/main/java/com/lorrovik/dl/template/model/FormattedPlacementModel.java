/*
 * Describes where a material is placed, for the configurable placement display. It holds three
 * views: the active placement, the default placement and the branch where the material was last
 * scanned. The constructor wraps each level of the two placement entities in its own model:
 * branch, department, section, location and sublocation. Each getter is exposed both to templates
 * and as an XML element.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import jakarta.xml.bind.annotation.XmlElement;

@DocTemplate(
	chapter = DocTemplate.Chapter.PRINT_MODELS,
	title = "Placeringsvisning",
	description = "Visning af et materiales placering",
	configurationKeys = {
		@DocTemplate.ConfigurationKey(
			key = "material.shownMaterialPlacement",
			description = "Visningsformatet af placering"
		)
	}
)
public class FormattedPlacementModel implements TemplateDataModel
{
	// Built from its own constructor argument rather than from either placement entity.
	private BranchModel lastScannedBranch;
	private BranchModel activeBranch;
	private DepartmentModel activeDepartment;
	private SectionModel activeSection;
	private LocationModel activeLocation;
	private SublocationModel activeSublocation;
	private BranchModel defaultBranch;
	private DepartmentModel defaultDepartment;
	private SectionModel defaultSection;
	private LocationModel defaultLocation;
	private SublocationModel defaultSublocation;

	// Either placement entity may be null. In that case each level model for that placement is
	// still created, but receives null, so no getter of this class returns null itself.
	public FormattedPlacementModel(PlacementEntity activeEntity, PlacementEntity defaultEntity, BranchEntity lastScannedBranch)
	{
		// The active fields come from the material's current placement. The default fields below
		// read the same five levels from the second entity.
		this.activeBranch = new BranchModel(activeEntity == null ? null : activeEntity.getBranch());
		this.activeDepartment = new DepartmentModel(activeEntity == null ? null : activeEntity.getDepartment());
		this.activeSection = new SectionModel(activeEntity == null ? null : activeEntity.getSection());
		this.activeLocation = new LocationModel(activeEntity == null ? null : activeEntity.getLocation());
		this.activeSublocation = new SublocationModel(activeEntity == null ? null : activeEntity.getSublocation());

		this.defaultBranch = new BranchModel(defaultEntity == null ? null : defaultEntity.getBranch());
		this.defaultDepartment = new DepartmentModel(defaultEntity == null ? null : defaultEntity.getDepartment());
		this.defaultSection = new SectionModel(defaultEntity == null ? null : defaultEntity.getSection());
		this.defaultLocation = new LocationModel(defaultEntity == null ? null : defaultEntity.getLocation());
		this.defaultSublocation = new SublocationModel(defaultEntity == null ? null : defaultEntity.getSublocation());

		// The branch argument is passed on directly, whether or not it is null.
		this.lastScannedBranch = new BranchModel(lastScannedBranch);
	}

	@DocTemplateDataModel(
		description = "Sidst scannede filial"
	)
	@XmlElement
	public BranchModel getLastScannedBranch()
	{
		return lastScannedBranch;
	}

	@DocTemplateDataModel(
		description = "Filial"
	)
	@XmlElement
	public BranchModel getActiveBranch()
	{
		return activeBranch;
	}

	@DocTemplateDataModel(
		description = "Afdeling"
	)
	@XmlElement
	public DepartmentModel getActiveDepartment()
	{
		return activeDepartment;
	}

	@DocTemplateDataModel(
		description = "Sektion"
	)
	@XmlElement
	public SectionModel getActiveSection()
	{
		return activeSection;
	}

	@DocTemplateDataModel(
		description = "Opstilling"
	)
	@XmlElement
	public LocationModel getActiveLocation()
	{
		return activeLocation;
	}

	@DocTemplateDataModel(
		description = "Delopstilling"
	)
	@XmlElement
	public SublocationModel getActiveSublocation()
	{
		return activeSublocation;
	}

	// The default getters reuse the same descriptions as the active ones. Templates tell them
	// apart only by the getter name.
	@DocTemplateDataModel(
		description = "Filial"
	)
	@XmlElement
	public BranchModel getDefaultBranch()
	{
		return defaultBranch;
	}

	@DocTemplateDataModel(
		description = "Afdeling"
	)
	@XmlElement
	public DepartmentModel getDefaultDepartment()
	{
		return defaultDepartment;
	}

	@DocTemplateDataModel(
		description = "Sektion"
	)
	@XmlElement
	public SectionModel getDefaultSection()
	{
		return defaultSection;
	}

	@DocTemplateDataModel(
		description = "Opstilling"
	)
	@XmlElement
	public LocationModel getDefaultLocation()
	{
		return defaultLocation;
	}

	@DocTemplateDataModel(
		description = "Delopstilling"
	)
	@XmlElement
	public SublocationModel getDefaultSublocation()
	{
		return defaultSublocation;
	}
}
