package com.lorrovik.dl.ui.controls.cellvaluefactory;

import javafx.beans.NamedArg;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * {@link Callback} that shows a translated label for an {@link Enum} row item.
 *
 * Expects the enum value to be translated with a translation key of the form propertyPath.enumValueName
 */
public class EnumCellValueFactory<E extends Enum<E>> implements Callback<TableColumn.CellDataFeatures<E, String>, ObservableValue<String>> {

    private String propertyPath;

    /**
     * No-arg constructor leaves propertyPath null, so keys come out as "null.VALUE" until a path
     * is supplied.
     */
    public EnumCellValueFactory() {}

    public EnumCellValueFactory(@NamedArg("propertyPath") String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<E, String> param) {
        // For propertyPath "loan.status" and the constant ACTIVE, the key is "loan.status.ACTIVE";
        // a null row value throws here.
        String label = translate(propertyPath + "." + param.getValue().name());
        return new SimpleStringProperty(label);
    }
}
