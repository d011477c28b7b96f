/*
 * A combo box of catalogue template summaries filled from CiceroCatalogueTemplatesProvider, with
 * no empty entry added, showing each summary by its display name.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import javafx.util.StringConverter;

/**
 * The LabelControlCiceroCatalogueTemplatesComboBox
 */
public class LabelControlCiceroCatalogueTemplatesComboBox extends LabelControlCiceroComboBox<TemplateSummary> {

    /**
     * Construct a new LabelControlCiceroCatalogueTemplatesComboBox
     */
    public LabelControlCiceroCatalogueTemplatesComboBox() {
        setAddEmptyValue(false);
        setDataSource(CiceroCatalogueTemplatesProvider.class);
        setConverter(new TemplateSummaryStringConverter());
    }

    /**
     * Converts only one way: toString gives the display name, or an empty string for a null
     * summary, while fromString always returns null, so typed text never turns into a selection.
     */
    private static class TemplateSummaryStringConverter extends StringConverter<TemplateSummary> {

        @Override
        public String toString(TemplateSummary object) {
            return StringConverters.toStringOrEmpty(object, TemplateSummary::getDisplayName);
        }

        @Override
        public TemplateSummary fromString(String string) {
            // Converting from a string is not supported
            return null;
        }
    }
}
