/*
 * Describes a material's current placement for the configurable placement format on a pick list.
 * The constructor reads branch, department, section, location and sublocation from one placement
 * entity and wraps each in its own model. Each getter exposes one level, both to templates and as
 * an XML element.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import javax.xml.bind.annotation.XmlElement;

@DocTemplate(
	chapter = DocTemplate.Chapter.PRINT_MODELS,
	title = "Placeringsvisning på plukliste",
	description = "Visning af materialers placering",
	configurationKeys = {
		@DocTemplate.ConfigurationKey(
			key = "pickuplist.shownPlacement",
			description = "Visningsformatet af placering på plukliste"
		)
	}
)
public class FormattedPlacementForPickuplistModel implements TemplateDataModel
{

	private BranchModel activeBranch;
	private DepartmentModel activeDepartment;
	private SectionModel activeSection;
	private LocationModel activeLocation;
	private SublocationModel activeSublocation;

	// The entity is dereferenced directly with no null guard, so callers must pass a non-null
	// placement or a NullPointerException is thrown. Individual levels of the entity may still be
	// null, since each is passed to its model as it is.
	public FormattedPlacementForPickuplistModel(PlacementEntity activeEntity)
	{
		activeBranch = new BranchModel(activeEntity.getBranch());
		activeDepartment = new DepartmentModel(activeEntity.getDepartment());
		activeSection = new SectionModel(activeEntity.getSection());
		activeLocation = new LocationModel(activeEntity.getLocation());
		activeSublocation = new SublocationModel(activeEntity.getSublocation());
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
}
