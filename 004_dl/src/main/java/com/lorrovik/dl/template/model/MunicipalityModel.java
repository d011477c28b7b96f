/*
 * Exposes a municipality to templates through its code only.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.organisation.MunicipalityEntity;

/**
 * A model containing data about a municipality.
 */
public class MunicipalityModel implements TemplateDataModel {

    private final MunicipalityEntity municipality;

    public MunicipalityModel(MunicipalityEntity municipality) {
        this.municipality = municipality;
    }

    @DocTemplateDataModel(description = "Kommunekode", example = "207")
    public String getNumber() {
        // Returns the entity's code under the name "number". A null entity throws
        // NullPointerException here.
        return municipality.getCode();
    }
}
