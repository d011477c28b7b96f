/*
 * A read-only labelled text that offers its displayed text as a loaner number to the shared
 * transfer state. Registration is deferred to the first-show callback and can be switched off
 * beforehand.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import javafx.scene.Node;

public class LabelControlLoanerNumberLabel extends LabelControlLabel implements TransferValueControl<String> {
    
    /**
     * This flag is read inside the first-show callback, not in the constructor, so setting it to
     * false right after construction still prevents registration.
     */
    private boolean registerAsLoanerNumberTransferValueControl = true;
    
    public LabelControlLoanerNumberLabel() {
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            if (registerAsLoanerNumberTransferValueControl) {
                ReceiveTransferValuesState.addLoanerNumberTransferValueControl(this);
            }
        });
    }
    
    @Override
    public Node getTransferOrReceiveNode() {
        return getControl();
    }
    
    @Override
    public String getValueToTransfer() {
        // The label's current text is what gets transferred; it is not validated as a loaner
        // number.
        return getText();
    }
    
    public boolean isRegisterAsLoanerNumberTransferValueControl() {
        return registerAsLoanerNumberTransferValueControl;
    }
    
    public void setRegisterAsLoanerNumberTransferValueControl(boolean registerAsLoanerNumberTransferValueControl) {
        this.registerAsLoanerNumberTransferValueControl = registerAsLoanerNumberTransferValueControl;
    }
}
