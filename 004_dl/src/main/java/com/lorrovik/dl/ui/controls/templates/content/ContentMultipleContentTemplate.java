/*
 * Stacks several ContentTemplate instances inside one template, held in an observable list. Every
 * change to that list replaces the nested templates at the front of the children with the list's
 * current contents, in list order. A bordered style class is added or removed to match the border
 * flag, and the template grows vertically inside a VBox.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class ContentMultipleContentTemplate extends ContentTemplate {

    private static final String BORDERED_PANE = "bordered-pane";
    private final ObservableList<ContentTemplate> contentTemplates = FXCollections.observableArrayList();
    private boolean excludeBorder;

    public ContentMultipleContentTemplate() {
        contentTemplates.addListener((InvalidationListener) this::updateChildren);
        setExcludeBorder(false);
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    public ObservableList<ContentTemplate> getContentTemplates() {
        return contentTemplates;
    }

    /**
     * Callers get a read-only view, so nested templates must be added through getContentTemplates,
     * while internal code writes through super.getChildren().
     */
    @Override
    public ObservableList<Node> getChildren() {
        return getChildrenUnmodifiable();
    }

    private void updateChildren(Observable o) {
        // Only ContentTemplate children are swapped out, so any other children stay in place after
        // the nested templates.
        super.getChildren().removeIf(p -> p instanceof ContentTemplate);
        super.getChildren().addAll(0, contentTemplates);
    }

    public boolean getExcludeBorder() {
        return excludeBorder;
    }

    public void setExcludeBorder(boolean excludeBorder) {
        this.excludeBorder = excludeBorder;

        if (excludeBorder) {
            getStyleClass().remove(BORDERED_PANE);
        } else {
            getStyleClass().add(BORDERED_PANE);
        }
    }
}
