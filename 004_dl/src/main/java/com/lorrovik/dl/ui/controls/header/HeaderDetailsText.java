/*
 * Shows a header detail value as a plain JavaFX Label whose text is set directly.
 */
package com.lorrovik.dl.ui.controls.header;

import javafx.scene.control.Label;

public class HeaderDetailsText extends HeaderDetails<Label> {

    @Override
    protected Label createLabeledControl() {
        return new Label();
    }

    @Override
    protected void setText( Label labeledControl, String text ) {
        labeledControl.setText( text );
    }

}
