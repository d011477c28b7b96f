package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;

import javafx.beans.property.StringProperty;
import javafx.scene.control.TextInputControl;

import org.apache.commons.lang3.StringUtils;

/**
 *         sets a Textfield in the ContentViewTemplate
 *
 */
public class LabelControlTextField extends LabelControl<CiceroCustomTextField> {

    /**
     * If true the text will be trimmed when the User leaves the text field.
     */
    private boolean autoTrim = false;

    public LabelControlTextField() {
        super(new CiceroCustomTextField(), TextInputControl::getText);
        // Trimming happens only when focus is lost, so spaces typed in the middle of editing are
        // kept.
        getControl().focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue && autoTrim) {
                setTextFieldText(StringUtils.trim(getTextFieldText()));
            }
        });
        getControl().textProperty().addListener((observable, oldValue, newValue) -> {
            // Turns an empty string into null, so the field never holds "" and callers see only
            // null or text. Setting null fires this listener again, but isEmpty(null) makes the
            // second setText a no-op.
            if (StringUtils.isEmpty(newValue)) {
                getControl().setText(null);
            }
        });
    }

    public String getTextFieldText() {
        return getControl().getText();
    }

    public void setTextFieldText(String textFieldText) {
        getControl().setText(textFieldText);
    }

    public StringProperty textProperty() {
        return getControl().textProperty();
    }

    public String getPromptText() {
        return getControl().getPromptText();
    }

    public void setPromptText(String text) {
        getControl().setPromptText(text);
    }

    public StringProperty promptTextProperty() {
        return getControl().promptTextProperty();
    }

    /**
     * If set to true and a button is present, the button's disable state is
     * bound to the emptiness of the text field. If set to false, nothing is
     * changed.
     *
     * @param disable
     */
    public void setDisableButtonIfEmptyFieldText(boolean disable) {
        // Passing false does not unbind an earlier binding; the button stays bound once true has
        // been set.
        if (disable && getButton() != null) {
            getButton().disableProperty().bind(textProperty().isEmpty());
        }
    }

    /**
     * @return the current disabled state of the button, false if no button is
     *         set
     */
    public boolean getDisableButtonIfEmptyFieldText() {
        // Returns the button's current disabled state, not the flag passed to the setter.
        return getButton() != null ? getButton().disableProperty().get() : false;
    }

    public boolean isAutoTrim() {
        return autoTrim;
    }

    public void setAutoTrim(boolean autoTrim) {
        this.autoTrim = autoTrim;
    }
}
