/*
 * One table row, kept as a list of string cell values that is copied at construction.
 */
package com.lorrovik.dl.template.model;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

public class TableViewRowModel implements TemplateDataModel {

    private List<String> values;

    public TableViewRowModel(List<String> values) {
        this.values = new ArrayList<>(values);
    }

    @DocTemplateDataModel(description = "Kolonnerne i rækken", example = "[Værdi1, Værdi22, Værdi3]")
    @XmlElement(name = "value", nillable = true)
    public List<String> getValues() {
        return values;
    }
}
