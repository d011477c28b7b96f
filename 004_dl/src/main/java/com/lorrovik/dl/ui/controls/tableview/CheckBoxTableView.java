/*
 * Keeps a table of T with a leading checkbox column whose check state lives in the observable set
 * returned by checkedItems(), apart from row selection. Row checkboxes, the header toggle-all box
 * and the space key all change only that set. The set's listener pushes each change back into the
 * per-row checkbox properties in checkedMap, fires onRowCheck and re-derives the toggle-all box.
 * The shared internalChange flag keeps these paths from re-entering each other and suppresses
 * per-row events during a toggle-all. Replacing the items list or removing rows drops checks, and
 * a sort reset saves and then restores them.
 */
package com.lorrovik.dl.ui.controls.tableview;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.template.model.NotPrintableTableColumn;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableSet;
import javafx.collections.SetChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyEvent;

public class CheckBoxTableView<T> extends CustomTableView<T> {
  private static final double MIN_WIDTH = 30;
  private static final double MAX_WIDTH = 30;

  /**
   * When false, this disables the toggle-all box and every row checkbox, and the space key does
   * nothing.
   */
  private final BooleanProperty checkboxColumnEnabled = new SimpleBooleanProperty(true);
  /**
   * Bound to the checkbox column's visibility; hiding the column does not clear any checks.
   */
  private final BooleanProperty isCheckBoxColumnVisible = new SimpleBooleanProperty(true);
  /**
   * Maps each row item to the selected property of the checkbox last built for it, so the
   * checkedRows listener can tick or untick the visible box.
   */
  private final Map<T, BooleanProperty> checkedMap = new HashMap<>();
  private final CheckBox toggleAllCheckBox = new CheckBox();
  private ObjectProperty<EventHandler<TableViewItemChangedEvent<T>>> onRowCheck;
  private ObjectProperty<EventHandler<ActionEvent>> onAllRowsChecked;
  /**
   * True while one path updates state that another path listens to; it is read by the toggle-all
   * listener, the checkedRows listener, fireOnRowCheck and the cell's updateCheckedState.
   */
  private boolean internalChange;
  /**
   * Holds a copy of the checked items only between onBeforeResetSorting and onAfterResetSorting.
   */
  private Set<T> tempSavedCheckedRowsWhenResettingSorting;
  /**
   * Set of items that were checked by user
   */
  private ObservableSet<T> checkedRows;

  // ------------------------------------------------------------------------------------------------
  // INITIALIZATION
  // ------------------------------------------------------------------------------------------------
  public CheckBoxTableView() {
    // Several rows can be selected at once, so the space key and the row checkbox action apply to
    // the whole selection.
    setIsSingleSelect(false);

    bindItemsChangeListener();

    initCheckBoxColumn();
    initKeyboardEvents();

    // When the whole items list is replaced, all checks are dropped and removal tracking moves to
    // the new list.
    itemsProperty().addListener(observable -> invalidateMarkings());
  }

  private void invalidateMarkings() {
    checkedItems().clear();
    checkedMap.clear();

    // The listener added in the constructor sits on the old list, so the new list needs its own
    // listener to drop the checks of removed rows.
    bindItemsChangeListener();

    refresh();
  }

  private void bindItemsChangeListener() {
    getItems().addListener((ListChangeListener<T>) change -> {
      while (change.next()) {
        // Only removals matter here: a removed row is unchecked, and added rows start out
        // unchecked.
        if (change.wasRemoved()) {
          change.getRemoved().forEach(checkedItems()::remove);
        }
      }
    });
  }

  @Override
  protected void onBeforeResetSorting() {
    super.onBeforeResetSorting();
    // safe marked items
    tempSavedCheckedRowsWhenResettingSorting = new HashSet<>(checkedItems());
  }

  @Override
  protected void onAfterResetSorting() {
    // checkedRows is used directly here because onBeforeResetSorting already created it through
    // checkedItems(). Restoring goes through the set listener, so rows are re-ticked and
    // onRowCheck fires for each item not already in the set.
    super.onAfterResetSorting();

    // restore previously stored selected items
    checkedRows.addAll(tempSavedCheckedRowsWhenResettingSorting);
  }

  private void initKeyboardEvents() {
    addEventHandler(KeyEvent.KEY_PRESSED, event -> handleKeyPressed(event));
  }

  /**
   * Keys act on the selected rows; when nothing is selected, key presses are ignored.
   */
  private void handleKeyPressed(KeyEvent event) {
    Collection<T> items = getSelectionModel().getSelectedItems();
    if (items == null || items.isEmpty()) {
      return;
    }

    switch (event.getCode()) {
      case SPACE:
        onSpacePressed(items);
        break;
      default:
        break;
    }
  }

  private void onSpacePressed(Collection<T> items) {
    if (checkboxColumnEnabled.get()) {
      // Space unchecks the selection only if every selected row is already checked. For example,
      // with A checked and B not, both become checked.
      boolean allChecked = checkedItems().containsAll(items);
      updateItemsCheckedState(!allChecked, items);
    }
  }

  /**
   * Checking skips any CheckableTableItem whose isItemCheckable() is false, while unchecking
   * removes every given item. Each add or remove passes through the checkedRows listener one
   * element at a time.
   */
  private void updateItemsCheckedState(boolean checked, Collection<T> items) {
    if (checked) {
      items.stream().forEach(item -> {
        if (item instanceof CheckableTableItem) {
          if (((CheckableTableItem) item).isItemCheckable()) {
            checkedItems().add(item);
          }
        } else {
          checkedItems().add(item);
        }
      });
    } else {
      items.stream()
        .forEach(item -> checkedItems().remove(item));
    }
  }

  private void initCheckBoxColumn() {
    toggleAllCheckBox.selectedProperty().addListener((observable, oldValues, newValue) -> {
      // Skips the change when the checkedRows listener itself set the box to match the row count.
      if (!internalChange) {
        internalChange = true;
        // internalChange stays on during this bulk update, so per-row onRowCheck events are
        // suppressed and the header state is not recomputed for each row; onAllRowsChecked fires
        // once afterwards instead.
        updateItemsCheckedState(newValue, getItems());
        internalChange = false;
        // fire onAllRowsChecked event:
        EventHandler<ActionEvent> action = getOnAllRowsChecked();
        if (action != null) {
          action.handle(new ActionEvent());
        }
      }
    });
    toggleAllCheckBox.disableProperty().bind(Bindings.not(checkboxColumnEnabled));
    toggleAllCheckBox.setFocusTraversable(false);
    TableColumn<T, T> checkBoxColumn = (TableColumn<T, T>) new NotPrintableTableColumn();
    checkBoxColumn.setSortable(false);
    checkBoxColumn.setGraphic(toggleAllCheckBox);
    // Each cell's value is the row item itself, which the cell uses as its key into checkedMap and
    // checkedRows.
    checkBoxColumn.setCellValueFactory(param -> new SimpleObjectProperty(param.getValue()));
    checkBoxColumn.setCellFactory(param -> new CheckBoxTableColumn());
    checkBoxColumn.setMinWidth(MIN_WIDTH);
    checkBoxColumn.setMaxWidth(MAX_WIDTH);
    checkBoxColumn.visibleProperty().bind(isCheckBoxColumnVisible);
    // Inserted at index 0, so the column starts out as the first one.
    getColumns().add(0, checkBoxColumn);
  }

  /**
   * @return ordered list of all currently checked items
   */
  public List<T> orderedCheckedItems() {
    // Keeps table order by walking the items and keeping those found in the checked set.
    Set<T> currentCheckedItems = checkedItems();
    return getItems().stream()
      .filter(item -> currentCheckedItems.contains(item))
      .collect(Collectors.toList());
  }


  /**
   * Returns list of checked items. List isn't ordered so that is not guaranteed that it will be same as ITEMS order.
   *
   * @return checked items
   */
  public ObservableSet<T> checkedItems() {
    // The set is created on the first call, and its listener is attached at that moment; later
    // code reaches the set through this method.
    if (checkedRows == null) {
      checkedRows = FXCollections.observableSet();

      checkedRows.addListener((SetChangeListener<T>) change -> {
        if (change.wasAdded()) {
          // A row that has no built cell has no entry here, so only its set membership changes.
          BooleanProperty checkedProperty = checkedMap.get(change.getElementAdded());
          if (checkedProperty != null) {
            checkedProperty.setValue(Boolean.TRUE);
          }

          fireOnRowCheck(change.getElementAdded());
        }

        if (change.wasRemoved()) {
          BooleanProperty checkedProperty = checkedMap.get(change.getElementRemoved());
          if (checkedProperty != null) {
            checkedProperty.setValue(Boolean.FALSE);
          }

          fireOnRowCheck(change.getElementRemoved());
        }

        // Recomputes the header box after each single change, unless a bulk toggle is running. For
        // example, with 3 items, checking the third gives size 3 and ticks the box, and unchecking
        // one then gives 2 and clears it; an empty table leaves the box clear.
        if (!internalChange) {
          internalChange = true;
          if (!getItems().isEmpty() && checkedRows.size() == getItems().size()) {
            toggleAllCheckBox.setSelected(true);
          } else {
            toggleAllCheckBox.setSelected(false);
          }
          internalChange = false;
        }
      });
    }
    return checkedRows;
  }

  /**
   * Returns list of checked items ordered as table items.
   */
  public List<T> sortedCheckedItems() {
    // Gives the same table ordering as orderedCheckedItems, calling checkedItems() for each item.
    return getItems().stream()
      .filter(item -> checkedItems()
        .contains(item))
      .collect(Collectors.toList());
  }

  /**
   * Clear all checked items
   */
  public void clearCheckedItems() {
    // This goes through checkedItems(), so the set is created if nothing has accessed it yet.
    checkedItems().clear();
  }

  public boolean getIsCheckBoxColumnVisible() {
    return isCheckBoxColumnVisible.get();
  }

  public BooleanProperty isCheckBoxColumnVisibleProperty() {
    return isCheckBoxColumnVisible;
  }

  public void setIsCheckBoxColumnVisible(boolean isCheckBoxColumnVisible) {
    this.isCheckBoxColumnVisible.set(isCheckBoxColumnVisible);
  }

  public boolean isToggleAllVisible() {
    return toggleAllCheckBox.isVisible();
  }

  public void setToggleAllVisible(boolean value) {
    toggleAllCheckBox.setVisible(value);
  }

  public BooleanProperty toggleAllVisibleProperty() {
    return toggleAllCheckBox.visibleProperty();
  }

  /**
   * If TRUE than checkbox column is available. If FALSE than is disabled.
   */
  public BooleanProperty checkboxColumnEnabledProperty() {
    return checkboxColumnEnabled;
  }

  public ObjectProperty<EventHandler<TableViewItemChangedEvent<T>>> onRowCheckProperty() {
    // Created on first use with a no-op handler; until then getOnRowCheck returns null, which
    // fireOnRowCheck checks for.
    if (onRowCheck == null) {
      onRowCheck = new SimpleObjectProperty<>(event -> {
        // default implementation is empty because we don't want to have NPE when onRowCheck isn't set.
      });
    }
    return onRowCheck;
  }

  public EventHandler<TableViewItemChangedEvent<T>> getOnRowCheck() {
    return onRowCheck != null ? onRowCheck.get() : null;
  }

  public void setOnRowCheck(EventHandler<TableViewItemChangedEvent<T>> onRowCheck) {
    onRowCheckProperty().set(onRowCheck);
  }

  private void fireOnRowCheck(T element) {
    // Suppressed during a toggle-all and while the header box is being re-derived.
    if (internalChange) {
      return;
    }
    EventHandler<TableViewItemChangedEvent<T>> action = getOnRowCheck();
    if (action != null) {
      action.handle(new TableViewItemChangedEvent<>(element));
    }
  }

  public ObjectProperty<EventHandler<ActionEvent>> onAllRowsCheckedProperty() {
    if (onAllRowsChecked == null) {
      onAllRowsChecked = new SimpleObjectProperty<>(event -> {
        // default implementation is empty because we don't want to have NPE when onAllRowsChecked isn't set.
      });
    }
    return onAllRowsChecked;
  }

  public EventHandler<ActionEvent> getOnAllRowsChecked() {
    return onAllRowsChecked != null ? onAllRowsChecked.get() : null;
  }

  public void setOnAllRowsChecked(EventHandler<ActionEvent> onAllRowsChecked) {
    onAllRowsCheckedProperty().set(onAllRowsChecked);
  }

  // ------------------------------------------------------------------------------------------------
  // CheckBoxTableColumn
  // ------------------------------------------------------------------------------------------------
  class CheckBoxTableColumn extends TableCell<T, T> implements PrintableCell {

    /**
     * Replaced on every non-empty update, so a reused cell gets a fresh box and fresh listeners
     * for its new item.
     */
    private CheckBox checkBox;

    @Override
    protected void updateItem(T item, boolean empty) {
      super.updateItem(item, empty);

      if (empty) {
        setGraphic(null);
      } else {
        checkBox = new CheckBox();
        // Overwrites any earlier entry for this item, so only the newest box for an item is kept
        // in sync by the checkedRows listener.
        checkedMap.put(item, checkBox.selectedProperty());

        checkBox.disableProperty().bind(getCheckboxDisableBinding(item));

        boolean checked = checkedItems().contains(item);
        checkBox.setSelected(checked);

        // A programmatic change, such as one from checkedRows, is ignored because of the
        // internalChange guard, or because the set already matches.
        checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
          if (checkedItems().contains(item) != newValue) {
            // A user click reaches this listener first and checks just this row; the action
            // handler below then applies the same state to the selection.
            updateCheckedState(item, newValue, Collections.singletonList(item));
          }
        });

        checkBox.setOnMouseClicked(event -> {
          // Moves focus back to the table, whose key handler serves the space key.
          getTableView().requestFocus();
        });

        checkBox.setOnAction(event -> {
          boolean isSelected = ((CheckBox) event.getSource()).isSelected();
          // getSelectedItems is the live selection, so when updateCheckedState first selects an
          // unselected row, only that row changes. For example, with A and B selected, clicking
          // C's box changes only C.
          updateCheckedState(item, isSelected, getSelectionModel().getSelectedItems());
        });

        checkBox.setFocusTraversable(false); // Do not allow checkbox to be part of focus traversal ring which it will otherwise do by default
        setGraphic(checkBox);
      }
    }

    /**
     * A row's box is disabled when the column is disabled or, for a CheckableTableItem, when
     * isItemCheckable() is false.
     */
    private BooleanBinding getCheckboxDisableBinding(T item) {
      if (item instanceof CheckableTableItem) {
        return Bindings.and(
            checkboxColumnEnabled,
            Bindings.createBooleanBinding(((CheckableTableItem) item)::isItemCheckable)
          )
          .not();
      }
      return Bindings.not(checkboxColumnEnabled);
    }

    private void updateCheckedState(T item, boolean isChecked, Collection<T> itemsToUpdate) {
      if (internalChange) {
        return;
      }
      // Clicking a box on an unselected row first makes that row the only selection.
      if (!getSelectionModel().getSelectedItems().contains(item)) {
        getSelectionModel().clearAndSelect(getItems().indexOf(item));
      }
      updateItemsCheckedState(isChecked, itemsToUpdate);
    }

    /**
     * The checkbox column prints as empty text.
     */
    public String getPrintableCellValue() {
      return "";
    }
  }
}
