/*
 * One table row of string cell values. The values are copied from the constructor's list, so the
 * caller's later edits do not change the row, and the getter returns that internal copy.
 */
package com.lorrovik.dl.template.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TableViewRowModel implements TemplateDataModel {

    private List<String> values;

    public TableViewRowModel(List<String> values) {
        this.values = new ArrayList<>(values);
    }

    @DocTemplateDataModel(
            description = "Kolonnerne i rækken",
            example = "[Værdi1, Værdi22, Værdi3]"
    )
    @XmlElement(name = "value", nillable = true)
    public List<String> getValues() {
        return values;
    }

}
