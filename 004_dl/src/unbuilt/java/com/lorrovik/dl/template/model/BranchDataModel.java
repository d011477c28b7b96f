/*
 * A branch model carrying only a name: getName returns it, while the inherited getters return null
 * and opening hours stay empty.
 */
package com.lorrovik.dl.template.model;

import javax.xml.bind.annotation.XmlElement;

public class BranchDataModel extends BranchModel {
    private final String name;

    public BranchDataModel(final String name) {
        this.name = name;
    }

    @Override
    @DocTemplateDataModel(
            description = "Filialens navn",
            example = "Horsens Bibliotek"
    )
    @XmlElement
    public String getName() {
        return name;
    }
}
