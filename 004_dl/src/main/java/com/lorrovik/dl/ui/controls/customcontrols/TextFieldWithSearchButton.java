/*
 * A text field with a search button, in which Enter fires the search while the button is visible.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.ui.controls.buttons.SearchButton;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class TextFieldWithSearchButton extends TextFieldWithButton {

    public TextFieldWithSearchButton() {
       // An event filter runs before the field's own handlers, so Enter is consumed before the
       // text field itself sees it.
       getTextField().addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {
           if (keyEvent.getCode() == KeyCode.ENTER && isButtonVisible()) {
               getButton().fire();
               keyEvent.consume();
           }
       });
    }

    @Override
    protected void createButton() {
        button = new SearchButton();
    }
}
