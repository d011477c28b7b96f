/*
 * Adapts an ExternalId to templates, exposing its source and its list of ids. Both getters
 * delegate to the wrapped object on each call, and that object is stored without a null check.
 */
package com.lorrovik.dl.template.model;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExternalId;

import java.util.List;

public class ExternalIdDataModel implements TemplateDataModel {

    private final ExternalId externalId;

    public ExternalIdDataModel(ExternalId externalId) {
        this.externalId = externalId;
    }

    @DocTemplateDataModel(description = "Eksternt Ids oprindelse", example = "Solvang Indbinding")
    public String getSource() {
        return externalId.getSource();
    }

    @DocTemplateDataModel(description = "Id'erne i dette system", example = "12578214")
    public List<String> getIds() {
        return externalId.getIds();
    }
}
