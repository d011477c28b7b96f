/*
 * Replaces BranchModel's name with a fixed string given at construction, which getName exposes to
 * templates and as a JAXB XML element.
 */
package com.lorrovik.dl.template.model;

import javax.xml.bind.annotation.XmlElement;

public class BankInfoDataModel extends BranchModel {

    private final String name;

    public BankInfoDataModel(String name) {
        this.name = name;
    }

    @DocTemplateDataModel(description = "Filialens navn", example = "Horsens Bibliotek")
    @Override
    @XmlElement
    public String getName() {
        return this.name;
    }
}
