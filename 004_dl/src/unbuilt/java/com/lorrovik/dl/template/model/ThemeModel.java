/*
 * Describes a theme and where the material sits within it, for templates. The constructor wraps
 * the theme in Optional and builds a department, section, location and sublocation model from the
 * placement's parts. When there is no placement, it passes null to each of these models. The
 * models are always created, so the four placement getters return an object rather than null.
 * SectionModel and SublocationModel then answer null from their own getters.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

public class ThemeModel implements TemplateDataModel {

    private Optional<ThemeEntity> themeEntity;
    private DepartmentModel departmentModel;
    private SectionModel sectionModel;
    private LocationModel locationModel;
    private SublocationModel sublocationModel;

    public ThemeModel(ThemeEntity themeEntity, PlacementEntity placementEntity) {
        this.themeEntity = Optional.ofNullable(themeEntity);
        // Each part is read with its own null check on the placement. A missing placement does not
        // fail here; each sub-model simply receives null.
        this.departmentModel = new DepartmentModel(placementEntity == null ? null : placementEntity.getDepartment());
        this.sectionModel = new SectionModel(placementEntity == null ? null : placementEntity.getSection());
        this.locationModel = new LocationModel(placementEntity == null ? null : placementEntity.getLocation());
        this.sublocationModel = new SublocationModel(placementEntity == null ? null : placementEntity.getSublocation());
    }

    @DocTemplateDataModel(
            description = "Temaets navn",
            example = "H.C. Andersen året"
    )
    @XmlElement
    public String getName() {
        // Null when no theme entity was given to the constructor.
        return themeEntity
                .map(ThemeEntity::getName)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Materialets placering (afdeling), indefor temaet"
    )
    public DepartmentModel getDepartment() {
        return this.departmentModel;
    }

    @DocTemplateDataModel(
            description = "Materialets placering (sektion), indefor temaet"
    )
    public SectionModel getSection() {
        return this.sectionModel;
    }

    @DocTemplateDataModel(
    		description = "Materialets placering (opstilling), indefor temaet"
    )
    public LocationModel getLocation() {
        return this.locationModel;
    }

    @DocTemplateDataModel(description = "Materialets placering (delopstilling), indefor temaet")
    public SublocationModel getSublocation() {
        return this.sublocationModel;
    }

}
