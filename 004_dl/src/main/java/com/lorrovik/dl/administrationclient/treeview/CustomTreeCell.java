/*
 * Tree cell for hierarchical objects that shows each item's name and marks its depth with a CSS
 * style class. The classes run from tree-root-cell at level 0 to tree-sixth-level-cell at level 5.
 * Cells are reused for different items, so every update strips all level classes before adding the
 * one for the current item. For a non-empty cell it also records in a property whether the item is
 * at level 0. Subclasses can override initializeGraphicsForItem to supply a graphic.
 */
package com.lorrovik.dl.administrationclient.treeview;

import com.lorrovik.dl.api.HierarchicalObject;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.TreeCell;

public class CustomTreeCell<T extends HierarchicalObject> extends TreeCell<T> {

  private static final String STYLE_CLASS_ROOT = "tree-root-cell";
  private static final String STYLE_CLASS_SECOND_LEVEL = "tree-second-level-cell";
  private static final String STYLE_CLASS_THIRD_LEVEL = "tree-third-level-cell";
  private static final String STYLE_CLASS_FOURTH_LEVEL = "tree-fourth-level-cell";
  private static final String STYLE_CLASS_FIFTH_LEVEL = "tree-fifth-level-cell";
  private static final String STYLE_CLASS_SIXTH_LEVEL = "tree-sixth-level-cell";

  private BooleanProperty isRoot = new SimpleBooleanProperty(false);

  @Override
  public void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);

    // Runs for empty updates too, so a cell that becomes empty keeps no level styling.
    removeStyles();

    if (empty) {
      setText(null);
      setGraphic(null);
    } else {
      setGraphic(initializeGraphicsForItem(getItem()));

      // Counts steps down from the tree's root item; for example, a grandchild of the root gives 2
      // and gets the third-level class.
      int itemLevel = getTreeView().getTreeItemLevel(getTreeItem());

      if (itemLevel == 0) {
        isRoot.setValue(true);
        getStyleClass().add(STYLE_CLASS_ROOT);
      } else {
        isRoot.setValue(false);
        // Levels above 5 fall through every branch and get no level class.
        if (itemLevel == 1) {
          getStyleClass().add(STYLE_CLASS_SECOND_LEVEL);
        } else if (itemLevel == 2) {
          getStyleClass().add(STYLE_CLASS_THIRD_LEVEL);
        } else if (itemLevel == 3) {
          getStyleClass().add(STYLE_CLASS_FOURTH_LEVEL);
        } else if (itemLevel == 4) {
          getStyleClass().add(STYLE_CLASS_FIFTH_LEVEL);
        } else if (itemLevel == 5) {
          getStyleClass().add(STYLE_CLASS_SIXTH_LEVEL);
        }
      }
    }
  }

  private void removeStyles() {
    getStyleClass().remove(STYLE_CLASS_ROOT);
    getStyleClass().remove(STYLE_CLASS_SECOND_LEVEL);
    getStyleClass().remove(STYLE_CLASS_THIRD_LEVEL);
    getStyleClass().remove(STYLE_CLASS_FOURTH_LEVEL);
    getStyleClass().remove(STYLE_CLASS_FIFTH_LEVEL);
    getStyleClass().remove(STYLE_CLASS_SIXTH_LEVEL);
  }

  /**
   * Sets the cell text to the name, or to three dots when the name is null, and returns no
   * graphic; updateItem installs whatever node this returns as the cell's graphic.
   */
  protected Node initializeGraphicsForItem(T element) {
    String itemName = element.getName();
    setText(itemName != null ? itemName : "...");
    return null;
  }

  public boolean getIsRoot() {
    return isRoot.get();
  }

  public BooleanProperty isRootProperty() {
    return isRoot;
  }

  public void setIsRoot(boolean isRoot) {
    this.isRoot.set(isRoot);
  }
}
