/*
 * Transfer column of String values that adds itself to ReceiveTransferValuesState as an active
 * loaner-number control while its table has focus, and removes itself on focus loss.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;

public class TransferLoanerNumberColumn<S> extends TransferValueColumn<S, String> {
    @Override
    void addActiveTransferValueControl() {
        ReceiveTransferValuesState.addActiveLoanerNumberTransferValueControl(this);
    }

    @Override
    void removeActiveTransferValueControl() {
        ReceiveTransferValuesState.removeActiveLoanerNumberTransferValueControl(this);
    }
}
