/*
 * A labelled JavaFX password field that exposes its text and prompt text as get/set/property
 * accessors under password-field names.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.beans.property.StringProperty;
import javafx.scene.control.PasswordField;

public class LabelControlPasswordField extends LabelControl<PasswordField>  {
    
    public LabelControlPasswordField() {
        super(new PasswordField());
    }
    
    /**
     * The "placeholder" is the password field's prompt text, shown while the field is empty.
     */
    public String getPasswordFieldPlaceholderText() {
        return getControl().getPromptText();
    }
    
    public void setPasswordFieldPlaceholderText(String textFieldPlaceholderText) {
        getControl().setPromptText(textFieldPlaceholderText);
    }
    
    public StringProperty passwordFieldPlaceholderTextProperty() {
        return getControl().promptTextProperty();
    }
    
    /**
     * Returns the entered text as plain text.
     */
    public String getPasswordFieldText() {
        return getControl().getText();
    }
    
    public void setPasswordFieldText(String passwordFieldText) {
        getControl().setText(passwordFieldText);
    }
    
    public StringProperty passwordFieldTextProperty() {
        return getControl().textProperty();
    }
}
