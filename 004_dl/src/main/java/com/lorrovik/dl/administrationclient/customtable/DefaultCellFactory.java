/*
 * Creates table cells that render their item with toString. Each cell gets a context menu whose
 * single Copy entry puts the cell's displayed text on the system clipboard. The cells also
 * implement PrintableCell and return the same text, or an empty string for a null item.
 */
package com.lorrovik.dl.administrationclient.customtable;

import com.lorrovik.dl.api.PrintableCell;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

public class DefaultCellFactory<P, R> implements Callback<TableColumn<P, R>, TableCell<P, R>> {

  /**
   * When created, a new TableCell is set up with the
   * context menu defined
   */
  @Override
  public TableCell<P, R> call(TableColumn<P, R> param) {
    TableCell<P, R> cell = new DefaultTableCell<>();

    // Context menu - clipboard copy
    final MenuItem item = new MenuItem("Copy");
    // The text is read when the item is clicked, not when the cell is created, so a reused cell
    // copies what it shows at that moment.
    item.setOnAction((actionEvent) -> {
      final ClipboardContent content = new ClipboardContent();
      content.putString(cell.getText());
      Clipboard.getSystemClipboard().setContent(content);
    });
    final ContextMenu menu = new ContextMenu();
    menu.getItems().add(item);
    cell.setContextMenu(menu);
    return cell;
  }

  /**
   * The cell renderer used by the cell factory
   */
  private static class DefaultTableCell<P, R> extends TableCell<P, R> implements PrintableCell {
    /**
     * Renders the cell as text
     */
    @Override
    protected void updateItem(R item, boolean empty) {
      super.updateItem(item, empty);
      // Clearing the text on a null item stops a reused cell from still showing its previous
      // value.
      if (item != null) {
        setText(item.toString());
      } else {
        setText(null);
      }
    }

    @Override
    public String getPrintableCellValue() {
      if (getItem() == null) {
        return "";
      }
      return getItem().toString();
    }
  }
}
