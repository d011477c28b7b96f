/*
 * Wraps one search criterion pair for templates and XML output, writing the label as a label
 * attribute and the value as the element's text.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriterionPair;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

public class CriterionModel implements TemplateDataModel {

    private final SearchCriterionPair searchCriterionPair;

    /**
     * The pair is not checked for null; a null pair makes both getters throw NullPointerException.
     */
    public CriterionModel(SearchCriterionPair searchCriterionPair) {
        this.searchCriterionPair = searchCriterionPair;
    }

    @DocTemplateDataModel(description = "Navnet på søgekriteriet", example = "CQL")
    @XmlAttribute(name = "label")
    public String getCriterionLabel() {
        return searchCriterionPair.getCriterionLabel();
    }

    @DocTemplateDataModel(description = "Værdien af søgekriteriet", example = "ti=Zappa")
    @XmlValue
    public String getCriterionValue() {
        return searchCriterionPair.getCriterionValue();
    }
}
