/*
 * Branch model that carries only the name passed in; every other inherited getter returns null and
 * opening hours start empty.
 */
package com.lorrovik.dl.template.model;

import jakarta.xml.bind.annotation.XmlElement;

public class BankInfoDataModel extends BranchModel {

    private final String name;

    public BankInfoDataModel(String name) {
        this.name = name;
    }

    @Override
    @DocTemplateDataModel(description = "Filialens navn", example = "Eksempelby Filial")
    @XmlElement
    public String getName() {
        return name;
    }
}
