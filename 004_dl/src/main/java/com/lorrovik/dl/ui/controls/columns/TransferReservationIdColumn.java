/*
 * Transfer column of Long values that adds itself to ReceiveTransferValuesState as an active
 * reservation-id control while its table has focus, and removes itself on focus loss.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;

public class TransferReservationIdColumn<S> extends TransferValueColumn<S, Long> {
    @Override
    void addActiveTransferValueControl() {
        ReceiveTransferValuesState.addActiveReservationIdTransferValueControl(this);
    }

    @Override
    void removeActiveTransferValueControl() {
        ReceiveTransferValuesState.removeActiveReservationIdTransferValueControl(this);
    }
}
