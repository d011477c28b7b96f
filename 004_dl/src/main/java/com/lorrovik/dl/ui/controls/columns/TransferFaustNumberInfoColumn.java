/*
 * Transfer column for FaustNumberInfo values that registers itself in ReceiveTransferValuesState
 * while its table has focus, and turns the selected row's cell data into a FaustNumberInfo instead
 * of returning that data as is.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;

import javafx.event.EventHandler;

public class TransferFaustNumberInfoColumn<S> extends TransferValueColumn<S, FaustNumberInfo> {

    public TransferFaustNumberInfoColumn() {
        super();

        // Wraps the string form of the selected row's cell data in a new FaustNumberInfo; a null
        // cell yields null.
        setOnOverrideValueToTransfer(new EventHandler<OverrideTransferValueEvent<S, FaustNumberInfo>>() {
            @Override
            public void handle(OverrideTransferValueEvent<S, FaustNumberInfo> event) {
                Object faustNumberObject = getCellData(event.getSelectedItem());

                event.setOverriddenTransferValue(faustNumberObject == null ? null : new FaustNumberInfo(faustNumberObject.toString()));
            }
        });
    }

    @Override
    void addActiveTransferValueControl() {
        ReceiveTransferValuesState.addActiveFaustNumberInfoTransferValueControl(this);
    }

    @Override
    void removeActiveTransferValueControl() {
        ReceiveTransferValuesState.removeActiveFaustNumberInfoTransferValueControl(this);
    }
}
