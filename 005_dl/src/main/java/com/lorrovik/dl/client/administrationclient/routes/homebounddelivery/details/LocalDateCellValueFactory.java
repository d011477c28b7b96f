/*
 * Cell value factory for a table whose rows are the dates themselves, so each cell shows its row's
 * LocalDate.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import java.time.LocalDate;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LocalDateCellValueFactory implements Callback<TableColumn.CellDataFeatures<LocalDate, LocalDate>, ObservableValue<LocalDate>> {
    @Override
    public ObservableValue<LocalDate> call(TableColumn.CellDataFeatures<LocalDate, LocalDate> param) {
        // A new object property wraps the row value on each call.
        return new SimpleObjectProperty<>(param.getValue());
    }
}
