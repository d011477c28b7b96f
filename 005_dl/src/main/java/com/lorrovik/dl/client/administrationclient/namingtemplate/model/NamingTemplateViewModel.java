/*
 * Row model for the naming template list. It pairs an entity's versioned id with the name computed
 * from its template and the name of its number sequence. PeriodicaPresenter builds it from an
 * entity and a sequence it looks up.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.model;

import com.lorrovik.dl.domain.VersionedIdDTO;

public class NamingTemplateViewModel {

    /**
     * This is the only field without a setter. PeriodicaPresenter compares it with equals to find
     * the row that belongs to a saved entity.
     */
    private VersionedIdDTO versionedId;
    private String calculatedName;
    private String numberSequenceName;
    

    public NamingTemplateViewModel(VersionedIdDTO id, String calculatedName, String numberSequenceName) {
        this.versionedId = id;
        this.calculatedName = calculatedName;
        this.numberSequenceName = numberSequenceName;
    }

    public VersionedIdDTO getVersionedId() {
        return versionedId;
    }

    public String getCalculatedName() {
        return calculatedName;
    }

    public void setCalculatedName(String calculatedName) {
        this.calculatedName = calculatedName;
    }

    public String getNumberSequenceName() {
        return numberSequenceName;
    }

    public void setNumberSequenceName(String numberSequenceName) {
        this.numberSequenceName = numberSequenceName;
    }

    
}
