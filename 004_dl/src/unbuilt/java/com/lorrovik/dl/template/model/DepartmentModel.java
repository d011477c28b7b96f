/*
 * Template model for a department descriptor that may be absent. The entity is wrapped in an
 * Optional once at construction, and each getter maps it to a name or falls back to null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

public class DepartmentModel implements TemplateDataModel {

    private Optional<DepartmentDescriptorEntity> departmentDescriptorEntity;

    public DepartmentModel(DepartmentDescriptorEntity departmentDescriptorEntity) {
        this.departmentDescriptorEntity = Optional.ofNullable(departmentDescriptorEntity);
    }

    @DocTemplateDataModel(description = "Afdelingens korte navn", example = "SK")
    public String getShortName() {
        // The method reference to PlacementDescriptorEntity compiles because
        // DepartmentDescriptorEntity is assignable to that type. A missing department, or a null
        // name, yields null rather than an exception.
        return departmentDescriptorEntity.map(PlacementDescriptorEntity::getShortName).orElse(null);
    }

    @DocTemplateDataModel(description = "Afdelingens fulde navn", example = "Skønlitteratur")
    @XmlElement
    public String getName() {
        return departmentDescriptorEntity.map(PlacementDescriptorEntity::getName).orElse(null);
    }
}
