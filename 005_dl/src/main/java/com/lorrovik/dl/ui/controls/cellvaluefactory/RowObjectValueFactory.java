package com.lorrovik.dl.ui.controls.cellvaluefactory;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell value factory whose cell value is the whole row item.
 */
public class RowObjectValueFactory<S> implements Callback<TableColumn.CellDataFeatures<S, S>, ObservableValue<S>> {

    @Override
    public ObservableValue<S> call(TableColumn.CellDataFeatures<S, S> param) {
        // A new constant wrapper on each call. Its value does not follow later changes to the
        // row's fields.
        return new ReadOnlyObjectWrapper<>(param.getValue());
    }
}
