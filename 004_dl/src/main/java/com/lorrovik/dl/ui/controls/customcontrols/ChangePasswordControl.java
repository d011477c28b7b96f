/*
 * Lays out two labelled password inputs, the password and then its repeat, in one column content
 * list inside the column template. It exposes the inner PasswordField controls and the label
 * texts, which start as translated defaults and can be replaced through the setters. addValidation
 * hands both inner fields to ValidationHelper together with a binder for a UserPasswordDTO
 * subtype.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.UserPasswordDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPasswordField;
import com.lorrovik.dl.validation.ValidationHelper;

import javafx.scene.control.PasswordField;

/**
 * A view component for changing password. It contains a password field and a repeat password field component, each
 * of which contains a label and the field handling the input.
 */
public class ChangePasswordControl extends ContentColumnTemplate {
    /**
     * Holds both labelled fields and is the only entry this class adds to the template's column
     * controls.
     */
    private final ColumnContentList columnContentList = new ColumnContentList();

    private final LabelControlPasswordField passwordField = new LabelControlPasswordField();
    private final LabelControlPasswordField passwordFieldRepeat=  new LabelControlPasswordField();

    public ChangePasswordControl() {
        super();
        setExcludeBorder(true);
        // The password field is added before the repeat field, so it comes first in the list.
        columnContentList.add(passwordField);
        columnContentList.add(passwordFieldRepeat);
        getColumnControls().add(columnContentList);
        // Translated defaults; setPasswordLabelText and setPasswordRepeatLabelText overwrite them
        // later.
        passwordField.setLabelText(Translations.translate("label.password"));
        passwordFieldRepeat.setLabelText(Translations.translate("label.passwordRepeat"));
    }

    /**
     * Returns the inner PasswordField rather than the labelled wrapper, which is what
     * addValidation passes on.
     */
    public PasswordField getPasswordField() {
        return passwordField.getControl();
    }

    public PasswordField getPasswordFieldRepeat() {
        return passwordFieldRepeat.getControl();
    }

    public void setPasswordLabelText(final String labelText) {
        passwordField.setLabelText(labelText);
    }

    public String getPasswordLabelText() {
        return passwordField.getLabelText();
    }

    public void setPasswordRepeatLabelText(final String labelText) {
        passwordFieldRepeat.setLabelText(labelText);
    }

    public String getPasswordRepeatLabelText() {
        return passwordFieldRepeat.getLabelText();
    }

    /**
     * Add validation to the password control.
     *
     * @param validator
     *        validator
     * @param <T>
     *        object
     */
    public <T extends UserPasswordDTO> void addValidation(final ValidationBinder<T> validator) {
        // Passes the fields in the order password, repeat, so ValidationHelper receives them in
        // that order.
        ValidationHelper.addPasswordValidation(validator, getPasswordField(), getPasswordFieldRepeat());
    }

}
