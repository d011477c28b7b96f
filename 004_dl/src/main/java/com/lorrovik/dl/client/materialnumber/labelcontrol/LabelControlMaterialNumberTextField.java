/*
 * Wraps a MaterialNumberTextField in a LabelControl whose label is the translation of
 * "general.material.no". The constructor gives the base class the field and a function that reads
 * its material number. All other methods forward to that single field, obtained through
 * getControl(): the barcode-scan callback, the material number property, the two register flags
 * and the prompt text. Callers can therefore configure the field without reaching into the
 * wrapper.
 */
package com.lorrovik.dl.client.materialnumber.labelcontrol;

import com.lorrovik.dl.client.materialnumber.AbstractMaterialNumberTextField;
import com.lorrovik.dl.client.materialnumber.MaterialNumberTextField;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.function.Consumer;

import javafx.beans.property.StringProperty;

public class LabelControlMaterialNumberTextField extends LabelControl<MaterialNumberTextField> {

    public LabelControlMaterialNumberTextField() {
        // The method reference is bound to the base type, so it reads the number through the
        // accessor that AbstractMaterialNumberTextField declares.
        super(new MaterialNumberTextField(), AbstractMaterialNumberTextField::getMaterialNumber);
        setLabelText(Translations.translate("general.material.no"));
    }

    public void setOnBarcodeScanned(Consumer<String> onBarcodeScanned) {
        getControl().setOnBarcodeScanned(onBarcodeScanned);
    }

    public StringProperty materialNumberProperty() {
        return getControl().materialNumberProperty();
    }

    public boolean isRegisterAsMaterialNumberReceiveValueControl() {
        return getControl().isRegisterAsMaterialNumberReceiveValueControl();
    }

    public void setRegisterAsMaterialNumberReceiveValueControl(boolean registerAsMaterialNumberReceiveValueControl) {
        getControl().setRegisterAsMaterialNumberReceiveValueControl(registerAsMaterialNumberReceiveValueControl);
    }

    public boolean isRegisterAsMaterialNumberTransferValueControl() {
        return getControl().isRegisterAsMaterialNumberTransferValueControl();
    }

    public void setRegisterAsMaterialNumberTransferValueControl(boolean registerAsMaterialNumberTransferValueControl) {
        getControl().setRegisterAsMaterialNumberTransferValueControl(registerAsMaterialNumberTransferValueControl);
    }

    public String getPromptText() {
        return getControl().getPromptText();
    }

    public void setPromptText(String promptText) {
        getControl().setPromptText(promptText);
    }

    /**
     * Returns the same instance every forwarding method here acts on, so changes made directly on
     * it and through this wrapper affect one control.
     */
    public MaterialNumberTextField getMaterialNumberTextField() {
        return getControl();
    }
}
