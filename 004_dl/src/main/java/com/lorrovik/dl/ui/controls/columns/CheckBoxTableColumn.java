/*
 * Table column of check boxes that reads and writes a row property named by a property path,
 * either as a Boolean or, with null-string mapping, as a value that is null when unchecked. A
 * header check box toggles every row and is kept in step with the rows. Each value factory wraps
 * the row property in a SimpleBooleanProperty whose listener writes the new state back, raises a
 * CheckBoxColumnChecksChangedEvent, refreshes the header and focuses the table. The internalChange
 * flag keeps header updates made by code from touching the rows, and bulkRaiseChanges folds a
 * toggle-all into one event.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.sun.javafx.property.PropertyReference;

import java.util.Collections;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.CheckBoxTableCell;
import javafx.util.Callback;

public class CheckBoxTableColumn<T> extends TableColumn<T, Boolean> {

    private static final double CHECKBOX_COLUMN_MIN_WIDTH = 32d;
    private final CheckBox toggleAllCheckBox = new CheckBox();
    private final CheckBoxCellValueFactory checkBoxCellValueFactory = new CheckBoxCellValueFactory();
    private final CheckBoxTableCellFactory<T> checkBoxTableCellFactory = new CheckBoxTableCellFactory<>();
    private final NullStringCheckBoxCellValueFactory nullStringCheckBoxCellValueFactory = new NullStringCheckBoxCellValueFactory();
    private boolean useNullStringMapping;
    private boolean showToggleAllCheckBox;
    /**
     * True while refreshToggleAllCheckBox sets the header check box, so the header listener
     * ignores that change.
     */
    private boolean internalChange;
    /**
     * True while the header writes every row, so per-row events are held back and one event for
     * all rows is raised instead.
     */
    private boolean bulkRaiseChanges;
    private EventHandler<CheckBoxColumnChecksChangedEvent<T>> checkBoxColumnChecksChangedEventHandler;

    /**
     * Runs when the table's items list is replaced: moves the list listener to the new list and
     * recomputes the header state.
     */
    private final InvalidationListener itemsPropertyListener = (InvalidationListener) observable -> {
        bindItemsChangeListener();
        refreshToggleAllCheckBox();
    };

    /**
     * Runs on any change to the current items list, such as rows added or removed, to recompute
     * the header.
     */
    private final ListChangeListener<T> itemsListListener = change -> refreshToggleAllCheckBox();
    /**
     * The list that currently carries itemsListListener, or null; kept so the listener can be
     * removed from exactly that list.
     */
    private ObservableList<T> observedItems;

    public CheckBoxTableColumn() {
        setCellValueFactory(checkBoxCellValueFactory);
        setCellFactory(checkBoxTableCellFactory);
        setMinWidth(CHECKBOX_COLUMN_MIN_WIDTH);
        getProperties().put("customTableView.optOutOfMinWidthOverride", Boolean.TRUE);
        // Keeps keyboard focus traversal from stopping on the header check box.
        toggleAllCheckBox.setFocusTraversable(false);

        // Applies the header state to every row by setting each row's observable value; a row
        // already in that state fires no change, so only the other rows are written back.
        toggleAllCheckBox.selectedProperty().addListener((observable, oldValues, newValue) -> {
            final TableView<T> tableView = getTableView();
            // Changes made by refreshToggleAllCheckBox only mirror the rows and must not be pushed
            // back to them.
            if(internalChange) {
                return;
            }

            if(tableView != null) {
                // Holds back per-row events during the loop; each row listener still writes its
                // value and refreshes the header.
                bulkRaiseChanges = true;
                for(int i = 0; i < tableView.getItems().size(); i++) {
                    // The cast holds because both value factories in this class build a
                    // SimpleBooleanProperty.
                    SimpleBooleanProperty booleanProperty = (SimpleBooleanProperty) getCellObservableValue(i);
                    //Should probably set this through a list
                    booleanProperty.setValue(newValue);
                }
                bulkRaiseChanges = false;
                // Raised after the flag is cleared, with the table's whole items list, including
                // rows that were already in the new state.
                raiseCheckBoxColumnChecksChangedEvent(tableView.getItems(), newValue);
                // Refresh makes the visible cells re-read the values that were just written
                // through the property path.
                tableView.refresh();
            }
        });

        // Moves the listeners and the header binding from the old table to the new one, so a
        // removed column stops reacting to its former table.
        tableViewProperty().addListener((obs, oldTableView, newTableView) -> {
            if(oldTableView != null) {
                detachFromTableView(oldTableView);
            }
            if(newTableView != null) {
                attachToTableView(newTableView);
            }
        });
    }

    public String getPropertyPath() {
        // The property is write-only: the getter always throws, so the path cannot be read back.
        throw new IllegalAccessError("getter only here for FXML");
    }

    public void setPropertyPath(String propertyPath) {
        // Both factories get the path, so the path and the mapping mode can be set in either
        // order.
        checkBoxCellValueFactory.setPropertyPath(propertyPath);
        nullStringCheckBoxCellValueFactory.setPropertyPath(propertyPath);
    }

    public void setUseNullStringMapping(boolean useNullStringMapping) {
        this.useNullStringMapping = useNullStringMapping;
        // Chooses which factory builds the cell values; both already hold any path set earlier.
        setCellValueFactory(useNullStringMapping ? nullStringCheckBoxCellValueFactory : checkBoxCellValueFactory);
    }

    public boolean isUseNullStringMapping() {
        return useNullStringMapping;
    }

    private void attachToTableView(TableView<T> tableView) {
        // Attaching always shows the header check box, and that also turns sorting off.
        setShowToggleAllCheckBox(true);
        // The header check box is enabled only while both the table and this column are editable.
        toggleAllCheckBox.disableProperty().bind(tableView.editableProperty().not().or(editableProperty().not()));
        tableView.itemsProperty().addListener(itemsPropertyListener);
        // Hooks the current items list; later replacements of the list are handled by
        // itemsPropertyListener.
        bindItemsChangeListener();
    }

    private void detachFromTableView(TableView<T> tableView) {
        toggleAllCheckBox.disableProperty().unbind();
        tableView.itemsProperty().removeListener(itemsPropertyListener);
        unbindItemsChangeListener();
    }

    private void bindItemsChangeListener() {
        // The old hook is removed first so at most one list is observed; a table whose items list
        // is null leaves no list observed.
        unbindItemsChangeListener();
        final TableView<T> tableView = getTableView();
        if(tableView == null) {
            return;
        }
        this.observedItems = tableView.getItems();
        if(observedItems != null) {
            this.observedItems.addListener(itemsListListener);
        }
    }

    private void unbindItemsChangeListener() {
        if(observedItems != null) {
            this.observedItems.removeListener(itemsListListener);
            observedItems = null;
        }
    }

    private void requestFocusOnTableView() {
        final TableView<T> tableView = getTableView();
        if(tableView != null) {
            tableView.requestFocus();
        }
    }

    private void raiseCheckBoxColumnChecksChangedEvent(final List<T> itemsChanged, boolean checked) {
        // Skipped during a toggle-all or when no handler is set; the handler is called directly,
        // not dispatched through the scene graph.
        if(!bulkRaiseChanges && checkBoxColumnChecksChangedEventHandler != null) {
            checkBoxColumnChecksChangedEventHandler.handle(new CheckBoxColumnChecksChangedEvent<T>(itemsChanged, checked));
        }
    }

    public boolean isShowToggleAllCheckBox() {
        return showToggleAllCheckBox;
    }

    public void setShowToggleAllCheckBox(boolean showToggleAllCheckBox) {
        this.showToggleAllCheckBox = showToggleAllCheckBox;
        if(showToggleAllCheckBox) {
            // Sorting and the header check box exclude each other: showing the check box makes the
            // column unsortable, and hiding it makes the column sortable again.
            setSortable(false);
            setGraphic(toggleAllCheckBox);
        } else {
            setSortable(true);
            setGraphic(null);
        }
    }

    private void refreshToggleAllCheckBox() {
        final TableView<T> tableView = getTableView();

        if(tableView == null) {
            return;
        }

        // An empty table leaves the header unchecked; otherwise the header is checked only if no
        // row is unchecked. For example, rows [true, false, true] stop the scan at index 1 and
        // give false.
        boolean allChecked = !tableView.getItems().isEmpty();

        for(int i = 0; i < tableView.getItems().size(); i++) {
            SimpleBooleanProperty booleanProperty = (SimpleBooleanProperty) getCellObservableValue(i);
            if(!booleanProperty.getValue()) {
                allChecked = false;
                break;
            }
        }

        // The flag makes the header listener return early, so setting the header here does not
        // rewrite the rows.
        internalChange = true;
        toggleAllCheckBox.setSelected(allChecked);
        internalChange = false;
    }

    public String getTooltipText() {
        throw new IllegalAccessError("getter only here for FXML");
    }

    public void setTooltipText(String text) {
        // The text reaches only cells that the factory creates after this call; existing cells
        // keep their tooltip.
        checkBoxTableCellFactory.setTooltipText(text);
    }

    public EventHandler<CheckBoxColumnChecksChangedEvent<T>> getCheckBoxColumnChecksChangedEventHandler() {
        return checkBoxColumnChecksChangedEventHandler;
    }

    public void setCheckBoxColumnChecksChangedEventHandler(EventHandler<CheckBoxColumnChecksChangedEvent<T>> checkBoxColumnChecksChangedEventHandler) {
        this.checkBoxColumnChecksChangedEventHandler = checkBoxColumnChecksChangedEventHandler;
    }

    private class CheckBoxTableCellFactory<T> implements Callback<TableColumn<T, Boolean>, TableCell<T, Boolean>> {

        private String tooltipText;

        @Override
        public TableCell<T, Boolean> call(TableColumn<T, Boolean> param) {
            // Each call returns a new centred CheckBoxTableCell, with a CustomTooltip only when
            // tooltip text has been set.
            CheckBoxTableCell checkBoxTableCell = new CheckBoxTableCell<>();
            checkBoxTableCell.setAlignment(Pos.CENTER);
            checkBoxTableCell.setTooltip(tooltipText == null ? null : new CustomTooltip(tooltipText));
            return checkBoxTableCell;
        }

        public void setTooltipText(String tooltipText) {
            this.tooltipText = tooltipText;
        }
    }

    private class CheckBoxCellValueFactory extends PropertyPathValueFactory<T, Boolean> {

        @Override
        protected ObservableValue createObservableValue(Object result, PropertyReference<Object> propertyReference, final T rowValue) {
            // Only Boolean.TRUE counts as checked; null or any other value starts unchecked.
            ObservableBooleanValue observableBooleanValue = new SimpleBooleanProperty(Boolean.TRUE.equals(propertyReference.get(result)));

            observableBooleanValue.addListener((observable, oldValue, newValue) -> {
                // Writes the new state to the row's property, then raises a one-row event, which
                // is held back during toggle-all.
                propertyReference.set(result, newValue);
                raiseCheckBoxColumnChecksChangedEvent(Collections.singletonList(rowValue), newValue);
                refreshToggleAllCheckBox();
                requestFocusOnTableView();
            });

            return observableBooleanValue;
        }
    }

    private class NullStringCheckBoxCellValueFactory extends PropertyPathValueFactory<T, Boolean> {

        @Override
        protected ObservableValue createObservableValue(Object result, PropertyReference<Object> propertyReference, final T rowValue) {
            Object currentValue = propertyReference.get(result);
            // Any non-null value counts as checked: "abc" shows checked, and unchecking and then
            // checking again stores an empty string, not "abc".
            boolean isChecked = currentValue != null;
            ObservableBooleanValue observableBooleanValue = new SimpleBooleanProperty(isChecked);

            observableBooleanValue.addListener((observable, oldValue, newValue) -> {
                boolean checked = observableBooleanValue.get();

                // checked maps to an empty string, unchecked to null
                propertyReference.set(result, checked ? "" : null);

                raiseCheckBoxColumnChecksChangedEvent(Collections.singletonList(rowValue), checked);
                refreshToggleAllCheckBox();
                requestFocusOnTableView();
            });

            return observableBooleanValue;
        }
    }
}
