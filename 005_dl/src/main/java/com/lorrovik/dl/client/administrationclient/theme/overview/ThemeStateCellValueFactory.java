/*
 * Supplies the state column text for a theme row by choosing one of two translated labels from the
 * theme's active flag.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class ThemeStateCellValueFactory implements Callback<TableColumn.CellDataFeatures<ThemeEntity, String>, ObservableValue<String>> {

    public ThemeStateCellValueFactory() {
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<ThemeEntity, String> param) {
        ThemeEntity themeEntity = param.getValue();
        // An active theme gets the "activ" label key and every other theme gets the "inactiv" key.
        // The property holds a fixed value, so the label changes only when the table redraws its
        // cells.
        if (themeEntity.isActive()) {
            return new SimpleStringProperty(Translations.translate("administration.theme.table.state.activ"));
        }
        else {
            return new SimpleStringProperty(Translations.translate("administration.theme.table.state.inactiv"));
        }
    }

}
