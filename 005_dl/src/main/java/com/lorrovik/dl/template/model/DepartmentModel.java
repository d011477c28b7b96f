/*
 * Exposes a department descriptor's short and full name to templates, mapping over an optional so
 * a null descriptor gives null names.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.Optional;

public class DepartmentModel implements TemplateDataModel {

    private Optional<DepartmentDescriptorEntity> departmentDescriptorEntity;

    /**
     * Null is accepted and becomes an empty optional, so neither getter can throw.
     */
    public DepartmentModel(DepartmentDescriptorEntity departmentDescriptorEntity) {
        this.departmentDescriptorEntity = Optional.ofNullable(departmentDescriptorEntity);
    }

    @DocTemplateDataModel(description = "Afdelingens korte navn", example = "SK")
    public String getShortName() {
        // The method reference is typed on PlacementDescriptorEntity, which compiles only because
        // the department descriptor is a subtype of it.
        return departmentDescriptorEntity.map(PlacementDescriptorEntity::getShortName).orElse(null);
    }

    @DocTemplateDataModel(description = "Afdelingens fulde navn", example = "Skønlitteratur")
    @XmlElement
    public String getName() {
        // Only the full name carries XmlElement; the short name does not.
        return departmentDescriptorEntity.map(PlacementDescriptorEntity::getName).orElse(null);
    }
}
