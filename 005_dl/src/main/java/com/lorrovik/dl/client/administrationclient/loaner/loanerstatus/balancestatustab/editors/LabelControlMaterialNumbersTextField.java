/*
 * A labelled text field for material numbers that registers itself for value transfer when
 * constructed and serves as its own transfer node.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors;

import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import javafx.scene.Node;

public class LabelControlMaterialNumbersTextField extends LabelControlTextField implements TransferValueControl<String> {

    public LabelControlMaterialNumbersTextField() {
        ReceiveTransferValuesState.addMaterialNumberTransferValueControl(this);
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return this;
    }

    @Override
    public String getValueToTransfer() {
        // Only the first number is transferred: "A1, B2" gives "A1", an empty field gives an empty
        // string, and text made only of delimiters gives null.
        String[] materialNumbers = getTextFieldText().split(BalanceEditorModel.MATERIAL_NUMBER_DELIMITER);
        return materialNumbers.length == 0 ? null : materialNumbers[0];
    }

}
