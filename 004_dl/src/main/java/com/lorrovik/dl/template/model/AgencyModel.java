/*
 * Reads an agency's name and id from the wrapped AgencyEntity on each call, for use in templates.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.organisation.AgencyEntity;

/**
 * Agency data from database
 */
public class AgencyModel implements TemplateDataModel {

    private final AgencyEntity agency;

    public AgencyModel(AgencyEntity agency) {
        this.agency = agency;
    }

    @DocTemplateDataModel(description = "Bibliotekets navn", example = "Esbjerg Kommunes Biblioteker")
    public String getName() {
        return this.agency.getName();
    }

    @DocTemplateDataModel(description = "Bibliotekets ISIL-kode", example = "DK-123456")
    public String getAgencyISIL() {
        // The id is turned into text with toString, so a null id throws NullPointerException.
        return agency.getAgencyId().toString();
    }
}
