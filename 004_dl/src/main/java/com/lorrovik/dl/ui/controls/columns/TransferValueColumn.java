/*
 * Base table column that lets its table act as the source of a transfer value: the selected row's
 * cell value in this column, or a value that a handler puts in its place. Subclasses choose where
 * the column is registered when the table gains focus and unregistered when it loses focus. The
 * value is read from the current selection each time getValueToTransfer is called.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public abstract class TransferValueColumn<T, S> extends TableColumn<T, String> implements TransferValueControl<S> {
    protected EventHandler<OverrideTransferValueEvent<T, S>> onOverrideValueToTransfer;

    public TransferValueColumn() {
        // The table is not known at construction, so focus tracking is attached only when the
        // column is placed in a table view.
        tableViewProperty().addListener((observable, oldValue, newValue) -> {
           if(newValue != null) {
               newValue.focusedProperty().addListener((observable1, oldValue1, focused) -> {
                   if(focused) {
                       addActiveTransferValueControl();
                   } else {
                       removeActiveTransferValueControl();
                   }
               });
           }
        });
    }

    abstract void addActiveTransferValueControl();
    abstract void removeActiveTransferValueControl();

    @Override
    public Node getTransferOrReceiveNode() {
        return getTableView();
    }

    @Override
    public S getValueToTransfer() {
        T selectedItem = getTableView().getSelectionModel().getSelectedItem();

        if(selectedItem == null) {
            return null;
        }

        // With no handler, the cell's String is returned through an unchecked cast to S; with a
        // handler, the handler's value is returned instead, even if it is null.
        if(onOverrideValueToTransfer == null) {
            return (S) getCellData(selectedItem);
        } else {
            OverrideTransferValueEvent<T, S> overrideTransferValueEvent = new OverrideTransferValueEvent<>(selectedItem);

            onOverrideValueToTransfer.handle(overrideTransferValueEvent);

            return overrideTransferValueEvent.getOverriddenTransferValue();
        }
    }

    public EventHandler<OverrideTransferValueEvent<T, S>> getOnOverrideValueToTransfer() {
        return onOverrideValueToTransfer;
    }

    public void setOnOverrideValueToTransfer(EventHandler<OverrideTransferValueEvent<T, S>> onOverrideValueToTransfer) {
        this.onOverrideValueToTransfer = onOverrideValueToTransfer;
    }
}
