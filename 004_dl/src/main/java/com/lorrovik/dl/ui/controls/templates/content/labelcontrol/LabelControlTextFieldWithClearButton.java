/*
 * Puts a SearchTextFieldWithClearButton into a LabelControl whose value is the field's current
 * text. The remaining methods read or set text and prompt text on that field, or return the field
 * itself.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

/**
 * LabelControl for a search text field with a clear button.
 */
public class LabelControlTextFieldWithClearButton extends LabelControl<SearchTextFieldWithClearButton> {

    public LabelControlTextFieldWithClearButton() {
        super(new SearchTextFieldWithClearButton(), TextInputControl::getText);
    }

    public String getText() {
        return getControl().getText();
    }

    public void setPromptText(String text) {
        getControl().setPromptText(text);
    }

    public String getPromptText() {
        return getControl().getPromptText();
    }

    /**
     * Returns the same field object, typed as a plain TextField.
     */
    public TextField getTextField() {
        return getControl();
    }
}
