/*
 * A content template whose control is a new TreeView; once the superclass holds it, that control
 * gets the "bottom-border" style class.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import javafx.scene.control.TreeView;

public class ContentTreeTemplate<T> extends ContentControlTemplate<TreeView<T>>{

    private static final String BOTTOM_BORDER = "bottom-border";

    public ContentTreeTemplate() {
        super(new TreeView<T>());
        getControl().getStyleClass().add(BOTTOM_BORDER);
    }
}
