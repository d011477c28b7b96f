package com.lorrovik.dl.ui.controls.tableview;

/**
 * Lets a row item refuse being checked in a CheckBoxTableView.
 */
public interface CheckableTableItem {
  /**
   * @return True if user is allowed to mark this item. False if not.
   */
  boolean isItemCheckable();
}
