/*
 * Exposes the short name and name of a sublocation placement to templates; when no sublocation is
 * given, both come back as null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.Optional;

public class SublocationModel implements TemplateDataModel {

    private Optional<SublocationDescriptorEntity> sublocationDescriptorEntity;

    public SublocationModel(SublocationDescriptorEntity sublocationDescriptorEntity) {
        // Wrapping the possibly null entity here lets every getter fall back to null through
        // orElse.
        this.sublocationDescriptorEntity = Optional.ofNullable(sublocationDescriptorEntity);
    }

    @DocTemplateDataModel(description = "Forkortet version af delopstillingens navn", example = "VOK", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getShortName() {
        // Both getters read through PlacementDescriptorEntity, the type the sublocation entity is
        // used as; a null value on the entity also gives null.
        return this.sublocationDescriptorEntity.map(PlacementDescriptorEntity::getShortName).orElse(null);
    }

    @DocTemplateDataModel(description = "Delopstillingens navn", example = "VOK", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement
    public String getName() {
        return sublocationDescriptorEntity.map(PlacementDescriptorEntity::getName).orElse(null);
    }
}
