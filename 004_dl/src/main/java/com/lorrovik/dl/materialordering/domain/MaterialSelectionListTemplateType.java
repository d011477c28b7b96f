/*
 * Names the three template kinds, each holding the label that Translations.translate returns for
 * its key when the enum class is initialized.
 */
package com.lorrovik.dl.materialordering.domain;

import com.lorrovik.dl.translation.client.Translations;

public enum MaterialSelectionListTemplateType {
    CQL_GENERATED(Translations.translate("materialselectionlisttemplate.type.CQL_GENERATED")),
    RESERVATION(Translations.translate("materialselectionlisttemplate.type.RESERVATION")),
    BOOKING(Translations.translate("materialselectionlisttemplate.type.BOOKING"));

    private String templateType;

    MaterialSelectionListTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * Returns that label rather than the constant name.
     */
    @Override
    public String toString() {
        return templateType;
    }
}
