/*
 * Exposes one search criterion pair, label and value, to templates and to JAXB XML output. Through
 * @XmlAttribute and @XmlValue the label becomes a label attribute and the value becomes the
 * element text, for example label CQL with text ti=Zappa.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriterionPair;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class CriterionModel implements TemplateDataModel {

    private final SearchCriterionPair searchCriterionPair;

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
