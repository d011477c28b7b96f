/*
 * Table cell that shows one reused CheckBox with a third, indeterminate state and ties it to the
 * row's value. On each update it unbinds the box from the previous row's ThreeStateCheckBoxValue,
 * fetches the column's observable value at the new index and binds selected and indeterminate both
 * ways, so clicks write straight into the model. The box is disabled unless the table, the column
 * and the cell are all editable. The given handler runs on every click.
 */
package com.lorrovik.dl.administrationclient.threestatecheckbox;

import com.lorrovik.dl.api.PrintableCell;

import javafx.beans.NamedArg;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;

public class ThreeStateCheckBoxTableCell<S, T> extends TableCell<S, T> implements PrintableCell {

  private final CheckBox checkBox = new CheckBox();

  private ObservableValue<T> tableCellValue;

  public ThreeStateCheckBoxTableCell(@NamedArg(value = "onCheckBoxChangedHandler")EventHandler<ActionEvent> onCheckBoxChangedHandler) {
    checkBox.setAlignment(Pos.CENTER);
    checkBox.allowIndeterminateProperty().set(true);
    checkBox.setOnAction(onCheckBoxChangedHandler);

    setAlignment(Pos.CENTER);
    setGraphic(checkBox);
  }

  @Override
  public void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);

    if(empty) {
      setText(null);
      setGraphic(null);
    } else {
      setGraphic(checkBox);

      // The cell is reused for other rows, so the old two-way bindings are removed before binding
      // to the new row; otherwise one click would change the values of several rows.
      if (tableCellValue != null && tableCellValue.getValue() instanceof ThreeStateCheckBoxValue) {
        checkBox.selectedProperty().unbindBidirectional(((ThreeStateCheckBoxValue) tableCellValue.getValue()).selectedProperty());
        checkBox.indeterminateProperty().unbindBidirectional(((ThreeStateCheckBoxValue) tableCellValue.getValue()).indeterminateProperty());
      }

      tableCellValue = getTableColumn().getCellObservableValue(getIndex());

      // A value of any other type leaves the checkbox unbound.
      if (tableCellValue.getValue() instanceof ThreeStateCheckBoxValue) {
        checkBox.selectedProperty().bindBidirectional(((ThreeStateCheckBoxValue) tableCellValue.getValue()).selectedProperty());
        checkBox.indeterminateProperty().bindBidirectional(((ThreeStateCheckBoxValue) tableCellValue.getValue()).indeterminateProperty());
      }

      // Binding again on each update replaces the previous binding on the disable property.
      checkBox.disableProperty().bind(Bindings.not(getTableView().editableProperty().and(
          getTableColumn().editableProperty()).and(
          editableProperty())));
    }
  }

  @Override
  public String getPrintableCellValue() {
    // Returns an empty string whatever the check state is.
    return "";
  }
}
