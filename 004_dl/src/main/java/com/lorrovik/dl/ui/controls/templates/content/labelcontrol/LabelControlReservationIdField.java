/*
 * Reservation id number field that takes part in value transfer: it can receive a reservation id
 * and offer its current number for transfer. Registration with ReceiveTransferValuesState is
 * deferred to a first-show callback and governed by two flags, both true by default.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import javafx.scene.Node;

public class LabelControlReservationIdField extends LabelControlLongNumericTextField implements
        ReceiveValueControl<Long>, TransferValueControl<Long> {

    private boolean registerAsReservationIdReceiveValueControl = true;
    private boolean registerAsReservationIdTransferValueControl = true;

    public LabelControlReservationIdField() {
        // The flags are read inside the callback rather than here, so setting them after
        // construction still counts as long as the callback has not run yet.
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            if (registerAsReservationIdReceiveValueControl) {
                ReceiveTransferValuesState.addReservationIdReceiveValueControl(this);
            }
            if (registerAsReservationIdTransferValueControl) {
                ReceiveTransferValuesState.addReservationIdTransferValueControl(this);
            }
        });
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return this.getControl();
    }

    @Override
    public Long getValueToTransfer() {
        return this.getNumber();
    }

    @Override
    public boolean setReceivedValue(ReceiveValueType type, Long reservationId) {
        // Accepts only RESERVATION_ID with a non-null value; anything else leaves the field
        // unchanged and returns false.
        if (type == ReceiveValueType.RESERVATION_ID && reservationId != null) {
            setNumber(reservationId);
            return true;
        }
        return false;
    }

    public boolean isRegisterAsReservationIdReceiveValueControl() {
        return registerAsReservationIdReceiveValueControl;
    }

    /**
     * Sets the reservation id receive registration flag, the one read in the first-show callback
     * and by isRegisterAsReservationIdReceiveValueControl.
     */
    public void setRegisterAsLoanerNumberReceiveValueControl(boolean registerAsLoanerNumberReceiveValueControl) {
        this.registerAsReservationIdReceiveValueControl = registerAsLoanerNumberReceiveValueControl;
    }

    public boolean isRegisterAsLoanerNumberTransferValueControl() {
        return registerAsReservationIdTransferValueControl;
    }

    /**
     * Sets the transfer registration flag that the first-show callback checks.
     */
    public void setRegisterAsLoanerNumberTransferValueControl(boolean registerAsLoanerNumberTransferValueControl) {
        this.registerAsReservationIdTransferValueControl = registerAsLoanerNumberTransferValueControl;
    }
}
