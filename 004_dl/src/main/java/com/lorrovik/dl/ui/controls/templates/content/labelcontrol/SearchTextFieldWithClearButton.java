/*
 * A text field with a clear icon button as its right-hand node. Pressing the button empties the
 * text and gives focus back to the field, so the user can type again at once.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.ui.controls.buttons.ClearIconButton;

public class SearchTextFieldWithClearButton extends CiceroCustomTextField {

    public SearchTextFieldWithClearButton() {
        ClearIconButton clearButton = new ClearIconButton();
        getStyleClass().add("clear-search-field");
        setRight(clearButton);

        clearButton.setOnAction(event -> {
            // Sets the text to an empty string rather than null.
            setText("");
            requestFocus();
        });
    }
}
