/*
 * Exposes a sublocation descriptor's short name and name to templates and copes with a missing
 * sublocation. The descriptor is wrapped in Optional, so both getters return null when none was
 * given. The getters use PlacementDescriptorEntity method references, which compiles only because
 * SublocationDescriptorEntity is a subtype of it.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;

import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

public class SublocationModel implements TemplateDataModel {

    /**
     * Never null itself; a missing descriptor becomes an empty Optional in the constructor.
     */
    private Optional<SublocationDescriptorEntity> sublocationDescriptorEntity;

    public SublocationModel(SublocationDescriptorEntity sublocationDescriptorEntity) {
        this.sublocationDescriptorEntity = Optional.ofNullable(sublocationDescriptorEntity);
    }

    @DocTemplateDataModel(
            description = "Forkortet version af delopstillingens navn",
            example = "VOK",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    public String getShortName() {
        return sublocationDescriptorEntity
                .map(PlacementDescriptorEntity::getShortName)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Delopstillingens navn",
            example = "VOK",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE
    )
    @XmlElement
    public String getName() {
        return sublocationDescriptorEntity
                .map(PlacementDescriptorEntity::getName)
                .orElse(null);
    }
}
