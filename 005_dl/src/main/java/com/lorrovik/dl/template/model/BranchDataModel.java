/*
 * Holds just a given name as a branch; the other inherited entity-backed getters return null, and
 * opening hours start empty.
 */
package com.lorrovik.dl.template.model;

import jakarta.xml.bind.annotation.XmlElement;

public class BranchDataModel extends BranchModel {

    private final String name;

    public BranchDataModel(String name) {
        this.name = name;
    }

    @Override
    @DocTemplateDataModel(description = "Filialens navn", example = "Eksempelby Filial")
    @XmlElement
    public String getName() {
        return name;
    }
}
