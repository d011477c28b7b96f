/*
 * Exposes branch details to templates, drawn from an optional BranchEntity. Every getter maps over
 * the Optional, so a model built without an entity, or with a null one, returns null for each
 * field. Opening hours are held separately. They start as an empty list and are replaced as a
 * whole when setOpeningHours converts entities through OpeningHoursModel.forWeek.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.OpeningHoursEntity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlElement;

public class BranchModel implements TemplateDataModel {
    /**
     * Starts empty, so the no-argument constructor gives a model whose entity-backed getters all
     * return null.
     */
    private Optional<BranchEntity> branchEntity = Optional.empty();
    /**
     * Stays the empty list until setOpeningHours is called, so the template never gets null here
     * by default.
     */
    private List<OpeningHoursModel> openingHours = Collections.emptyList();

    public BranchModel() {
    }

    public BranchModel(final BranchEntity branchEntity) {
        // ofNullable makes a null entity behave like the no-argument constructor.
        this.branchEntity = Optional.ofNullable(branchEntity);
    }

    @DocTemplateDataModel(
            description = "Filialens navn",
            example = "Horsens Bibliotek"
    )
    @XmlElement
    public String getName() {
        return branchEntity.map(BranchEntity::getName)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens korte navn",
            example = "hb"
    )
    @XmlElement
    public String getShortName() {
        return branchEntity.map(BranchEntity::getShortName)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens ISIL",
            example = "DK-761500"
    )
    public String getBranchId() {
        // Two map steps are needed. A null BranchId from the entity turns the Optional empty, so
        // the result is null instead of a failed getFullId call.
        return branchEntity.map(BranchEntity::getBranchId)
                .map(BranchId::getFullId)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens hjemmeside",
            example = "www.website.dk"
    )
    public String getWebsite() {
        return branchEntity.map(BranchEntity::getWebsite)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens telefon",
            example = "+455012345678"
    )
    public String getPhone() {
        return branchEntity.map(BranchEntity::getPhone)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens e-mail",
            example = "contact@email.dk"
    )
    public String getEmail() {
        return branchEntity.map(BranchEntity::getEmail)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens adresse",
            example = "Street 1"
    )
    public String getAddress() {
        return branchEntity.map(BranchEntity::getAddress)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens postnummer",
            example = "0000"
    )
    public String getZipCode() {
        return branchEntity.map(BranchEntity::getZipCode)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens by",
            example = "City"
    )
    public String getCity() {
        return branchEntity.map(BranchEntity::getCity)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens kommunekode",
            example = "207"
    )
    public Long getMunicipalityId() {
        return branchEntity.map(BranchEntity::getMunicipalityId)
                .orElse(null);
    }

    @DocTemplateDataModel(
            description = "Filialens åbningstider, altid 7 ugedage sorteret mandag til søndag",
            cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY
    )
    public List<OpeningHoursModel> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(final List<OpeningHoursEntity> openingHoursEntities) {
        // The whole list is replaced with the result of OpeningHoursModel.forWeek; the entities
        // are not kept.
        this.openingHours = OpeningHoursModel.forWeek(openingHoursEntities);
    }
}
