package com.lorrovik.dl.administrationclient.textfields;

import com.lorrovik.dl.javafx.utils.Copyable;

import javafx.scene.text.Text;

/**
 * A replacement for the standard JavaFX Text class that allows
 * multi-line in a pane/vBox/...
 */
public class MultiLineText extends Text implements Copyable {

    public MultiLineText() {
        // Style classes are added in every constructor path, so the text-only constructor chains
        // to this one.
        getStyleClass().addAll("text", "small-text");
    }

    public MultiLineText(String text) {
        this();
        setText(text);
    }
}
