/*
 * Lists every country with translated names: after the leading empty entry come DK, FO, NO, SE and
 * DE, then a blank entry, then OTHER, then the remaining countries.
 */
package com.lorrovik.dl.ui.controls.comboboxes;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.translation.client.Translations;

import javafx.collections.FXCollections;
import javafx.util.StringConverter;

/**
 * UI component for displaying country data.
 */
public class CountryCombobox extends CiceroComboBox<Country> {

    public CountryCombobox() {
        super();
        setConverter(new CountryConverter());
        // Setting the items fills the inner list with one wrapper per country, and since
        // addEmptyValue starts true, it puts the empty value at index 0; the inserts below count
        // from there.
        setItems(FXCollections.observableArrayList(Country.values()));
        // Sorting is turned off so the order built below is kept; a later setItems or data update
        // rebuilds the list and drops it.
        setDisableSorting(true);

        // reorder
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.DE));
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.DK));
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.FO));
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.NO));
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.SE));
        filterComboBox.getItems().remove(new ItemWrapper<>(Country.OTHER));

        filterComboBox.getItems().add(1, new ItemWrapper<>(Country.DK));
        filterComboBox.getItems().add(2, new ItemWrapper<>(Country.FO));
        filterComboBox.getItems().add(3, new ItemWrapper<>(Country.NO));
        filterComboBox.getItems().add(4, new ItemWrapper<>(Country.SE));
        filterComboBox.getItems().add(5, new ItemWrapper<>(Country.DE));
        // This wrapper holds no country, so it shows empty text and compares equal to the empty
        // value.
        filterComboBox.getItems().add(6, new ItemWrapper<>(null));
        filterComboBox.getItems().add(7, new ItemWrapper<>(Country.OTHER));
    }


    // Converter showing the translated country name
    static class CountryConverter extends StringConverter<Country> {

        @Override
        public String toString(Country country) {
            // fromString below gives null, so typed text never maps back to a country.
            return StringConverters.toStringOrEmpty(country, c -> Translations.translate(c.name()));
        }

        @Override
        public Country fromString(String string) {
            return null;
        }
    }
}
