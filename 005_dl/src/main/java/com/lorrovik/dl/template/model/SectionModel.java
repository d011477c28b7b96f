/*
 * Exposes the short name and name of a section placement to templates, with a missing section
 * giving null for both.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.Optional;

public class SectionModel implements TemplateDataModel {

    private Optional<SectionDescriptorEntity> sectionDescriptorEntity;

    public SectionModel(SectionDescriptorEntity sectionDescriptorEntity) {
        // A null entity is kept as an empty Optional, so the getters below need no null checks of
        // their own.
        this.sectionDescriptorEntity = Optional.ofNullable(sectionDescriptorEntity);
    }

    @DocTemplateDataModel(description = "Forkortet version af sektion navn", example = "VOK", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getShortName() {
        // The method reference compiles because the section entity is used as a
        // PlacementDescriptorEntity; an empty Optional or a null short name both yield null.
        return this.sectionDescriptorEntity.map(PlacementDescriptorEntity::getShortName).orElse(null);
    }

    @DocTemplateDataModel(description = "Sektionens navn", example = "Voksen", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement
    public String getName() {
        return sectionDescriptorEntity.map(PlacementDescriptorEntity::getName).orElse(null);
    }
}
