/*
 * Describes a theme and where material sits within it by pairing the theme's name with department,
 * section, location and sublocation models drawn from one placement. The four placement getters
 * return the models built in the constructor.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.Optional;

public class ThemeModel implements TemplateDataModel {

    private Optional<ThemeEntity> themeEntity;

    private DepartmentModel departmentModel;
    private SectionModel sectionModel;
    private LocationModel locationModel;
    private SublocationModel sublocationModel;

    public ThemeModel(ThemeEntity themeEntity, PlacementEntity placementEntity) {
        // A null theme becomes an empty Optional, so getName gives null instead of failing.
        this.themeEntity = Optional.ofNullable(themeEntity);
        // Each placement model is built even when placementEntity is null, and is then given null,
        // so none of the four placement getters returns null.
        this.departmentModel = new DepartmentModel(placementEntity == null ? null : placementEntity.getDepartment());
        this.sectionModel = new SectionModel(placementEntity == null ? null : placementEntity.getSection());
        this.locationModel = new LocationModel(placementEntity == null ? null : placementEntity.getLocation());
        this.sublocationModel = new SublocationModel(placementEntity == null ? null : placementEntity.getSublocation());
    }

    @DocTemplateDataModel(description = "Temaets navn", example = "H.C. Andersen året")
    @XmlElement
    public String getName() {
        // A theme whose name is null also gives null here.
        return themeEntity.map(ThemeEntity::getName).orElse(null);
    }

    @DocTemplateDataModel(description = "Materialets placering (afdeling), indefor temaet")
    public DepartmentModel getDepartment() {
        return departmentModel;
    }

    @DocTemplateDataModel(description = "Materialets placering (sektion), indefor temaet")
    public SectionModel getSection() {
        return sectionModel;
    }

    @DocTemplateDataModel(description = "Materialets placering (opstilling), indefor temaet")
    public LocationModel getLocation() {
        return locationModel;
    }

    @DocTemplateDataModel(description = "Materialets placering (delopstilling), indefor temaet")
    public SublocationModel getSublocation() {
        return sublocationModel;
    }
}
