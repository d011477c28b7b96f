/*
 * After each focus request, selects all of the password field's content through FocusUtil.
 */
package com.lorrovik.dl.administrationclient.textfields;

import javafx.scene.control.PasswordField;

public class SelectAllOnFocusPasswordField extends PasswordField {

    @Override
    public void requestFocus() {
        super.requestFocus();
        FocusUtil.selectAllDelayed(this);
    }
}
