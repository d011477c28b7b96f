/*
 * Cell factory for Boolean table columns. It creates a new ThreeStateCheckBoxTableCell on each
 * call and passes it the click handler held at that moment. The handler therefore has to be set
 * before the table asks for cells; cells that already exist keep the old handler.
 */
package com.lorrovik.dl.administrationclient.threestatecheckbox;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class ThreeStateCheckBoxTableCellFactory<S> implements Callback<TableColumn<S, Boolean>, TableCell<S, Boolean>> {

  /**
   * Holds only the cell created most recently.
   */
  private ThreeStateCheckBoxTableCell cell;

  private EventHandler<ActionEvent> onCheckBoxChangedAction;

  public EventHandler<ActionEvent> getOnCheckBoxChangedAction() {
    return onCheckBoxChangedAction;
  }

  public void setOnCheckBoxChangedAction(EventHandler<ActionEvent> onCheckBoxChangedAction) {
    this.onCheckBoxChangedAction = onCheckBoxChangedAction;
  }

  @FXML
  void onCheckBoxChangedAction(ActionEvent event) {
    if (onCheckBoxChangedAction != null) {
      onCheckBoxChangedAction.handle(event);
    }
  }

  @Override
  public TableCell<S, Boolean> call(TableColumn<S, Boolean> param) {
    cell = new ThreeStateCheckBoxTableCell<>(onCheckBoxChangedAction);
    return cell;
  }
}
