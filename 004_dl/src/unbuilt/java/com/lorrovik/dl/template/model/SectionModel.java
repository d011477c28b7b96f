/*
 * Exposes a section descriptor's short name and name to templates and copes with a missing
 * section. The descriptor is wrapped in Optional, so both getters return null when none was given.
 * The getters map through PlacementDescriptorEntity method references, which compiles only because
 * SectionDescriptorEntity is a subtype of it.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;

import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

public class SectionModel implements TemplateDataModel {

    /**
     * Never null itself; absence is expressed as an empty Optional.
     */
    private Optional<SectionDescriptorEntity> sectionDescriptorEntity;

    public SectionModel(SectionDescriptorEntity sectionDescriptorEntity) {
        this.sectionDescriptorEntity = Optional.ofNullable(sectionDescriptorEntity);
    }

    @DocTemplateDataModel(
            description = "Forkortet version af sektion navn",
            example = "VOK",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getShortName() {
        return sectionDescriptorEntity
                .map(PlacementDescriptorEntity::getShortName)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Sektionens navn",
            example = "Voksen",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    @XmlElement
    public String getName() {
        return sectionDescriptorEntity
                .map(PlacementDescriptorEntity::getName)
                .orElse(null);
    }
}
