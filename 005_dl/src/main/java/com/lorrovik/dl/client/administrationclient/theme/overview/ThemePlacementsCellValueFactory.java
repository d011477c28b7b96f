/*
 * Builds the placements column text for a theme row by joining the branch names of its placements
 * with a comma and a space, in list order. For example, branches A then B give "A, B".
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class ThemePlacementsCellValueFactory implements Callback<TableColumn.CellDataFeatures<ThemeEntity, String>, ObservableValue<String>> {

    public ThemePlacementsCellValueFactory() {
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<ThemeEntity, String> param) {
        ThemeEntity themeEntity = param.getValue();
        String placementsString = "";
        // A null placements list gives an empty cell instead of an error; an empty list also gives
        // "".
        if (themeEntity.getPlacements() == null) {
            return new SimpleStringProperty("");
        }

        // Each call returns a new property that is not linked to the entity, so the text changes
        // only when the table redraws its cells.
        return new SimpleStringProperty(
                themeEntity.getPlacements().stream().map(p -> p.getBranch().getName()).collect(Collectors.joining(", ")));
    }

}
