/*
 * Fills a table column with each standard price's display value, in the language of the JVM
 * default locale. The language is read once, when the factory is built.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.overview;

import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;

import java.util.Locale;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell value factory for the displayvalue of the {@link StandardPriceDTO}.
 *
 */
public final class StandardPriceDisplayValueCellValueFactory implements Callback<TableColumn.CellDataFeatures<StandardPriceDTO, String>, ObservableValue<String>> {

    private final String localeLanguage;

    /**
     * Constructor of {@link StandardPriceDisplayValueCellValueFactory}.
     */
    public StandardPriceDisplayValueCellValueFactory() {
        // The language is fixed here, so a later change of the default locale does not reach cells
        // produced by this instance.
        localeLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<StandardPriceDTO, String> standardPriceStringCellDataFeatures) {
        // A new property holding a plain copy of the text is returned on each call, so the cell
        // does not follow later changes to the DTO.
        return new SimpleStringProperty(standardPriceStringCellDataFeatures.getValue().getDisplayValue(localeLanguage));
    }
}
