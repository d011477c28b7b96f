/*
 * Exposes a location descriptor's names to templates. The descriptor may be null, so it is held in
 * an Optional and both getters return null when it is absent.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import java.util.Optional;

import jakarta.xml.bind.annotation.XmlElement;

public class LocationModel implements TemplateDataModel {
    private Optional<LocationDescriptorEntity> locationDescriptorEntity;

    public LocationModel(LocationDescriptorEntity locationDescriptorEntity) {
        // ofNullable accepts null, so callers may pass a location that does not exist.
        this.locationDescriptorEntity = Optional.ofNullable(locationDescriptorEntity);
    }

    @DocTemplateDataModel(description = "Forkortet version af opstillingens navn", example = "VOK", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getShortName() {
        // LocationDescriptorEntity must be a subtype of PlacementDescriptorEntity for this method
        // reference to compile. A null short name also gives null.
        return locationDescriptorEntity.map(PlacementDescriptorEntity::getShortName).orElse(null);
    }

    @DocTemplateDataModel(description = "Opstillingens navn", example = "Voksen", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    @XmlElement
    public String getName() {
        return locationDescriptorEntity.map(PlacementDescriptorEntity::getName).orElse(null);
    }
}
