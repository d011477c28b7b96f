/*
 * Wraps a CheckBoxTableView in a content control template, forwards most of the table's properties
 * and event handlers, and adds a right-aligned row of labels directly below the table. The
 * constructor passes a new table to the superclass, keeps the control it gets back, hides the
 * checkbox column and inserts the label row just after the table in the children list. The label
 * row stays hidden and takes no layout space until bottomTableLabels first changes, and from then
 * on it mirrors that list. Optional hiding of the whole template follows the table's item list,
 * but only after the items list is replaced.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;

public class ContentTableTemplate<T> extends ContentControlTemplate<CheckBoxTableView<T>> {
	// region Variables
	private final CheckBoxTableView<T> tableView;
	/**
	 * Protected so subclasses can also listen to it; the listener from setupLeftLabels copies
	 * every label here into the bottom row.
	 */
	protected final ObservableList<Label> bottomTableLabels = FXCollections.observableArrayList();

	private ObservableList<TableColumn<T, ?>> tableColumns;
	private ObservableList<TableColumn<T, ?>> sortOrder;
	/**
	 * Only records the last value passed to setHideIfTableIsEmpty; the behaviour itself comes from
	 * the listener and binding set up there.
	 */
	private boolean hideIfTableIsEmpty;

	// endregion Variables

	public ContentTableTemplate() {
		super(new CheckBoxTableView<T>());
		this.tableView = this.getControl();
		// The checkbox column starts hidden; callers turn it on through
		// setIsCheckBoxColumnVisible.
		this.tableView.setIsCheckBoxColumnVisible(false);
		// leftHBoxTableBottom is non-null here because instance field initializers run once the
		// superclass constructor returns, before this body continues. Inserting at the table's
		// index plus one puts the row right below the table; if the table were not among the
		// children, indexOf gives -1 and the row would go first.
		this.getChildren().add(this.getChildren().indexOf(this.tableView) + 1, this.leftHBoxTableBottom);
		// Runs after the insertion; setupLeftLabels hides the row, so inserting it first shows
		// nothing.
		this.setupLeftLabels();
	}

	// region Table methods
	public CheckBoxTableView<T> tableView() {
		return this.tableView;
	}

	public ObservableList<TableColumn<T, ?>> getTableColumns() {
		return this.tableView.getColumns();
	}

	public BooleanProperty isCheckBoxColumnVisibleProperty() {
		return this.tableView.isCheckBoxColumnVisibleProperty();
	}

	public boolean getIsCheckBoxColumnVisible() {
		return this.isCheckBoxColumnVisibleProperty().get();
	}

	public void setIsCheckBoxColumnVisible(final boolean visible) {
		this.isCheckBoxColumnVisibleProperty().set(visible);
	}

	public ObjectProperty<EventHandler<TableViewItemChangedEvent<T>>> onRowActivatedProperty() {
		return this.tableView.onRowActivatedProperty();
	}

	public EventHandler<TableViewItemChangedEvent<T>> getOnRowActivated() {
		return this.onRowActivatedProperty().get();
	}

	public void setOnRowActivated(final EventHandler<TableViewItemChangedEvent<T>> value) {
		this.onRowActivatedProperty().set(value);
	}

	public EventHandler<TableViewItemChangedEvent<T>> getOnRowSelected() {
		return this.tableView.getOnRowSelected();
	}

	public void setOnRowSelected(final EventHandler<TableViewItemChangedEvent<T>> value) {
		this.tableView.setOnRowSelected(value);
	}

	public ObjectProperty<EventHandler<TableItemForSlidingPaneChangedEvent<T>>> onTableItemForSlidingPaneChangedProperty() {
		return this.tableView.onTableItemForSlidingPaneChangedProperty();
	}

	public EventHandler<TableItemForSlidingPaneChangedEvent<T>> getOnTableItemForSlidingPaneChanged() {
		return this.tableView.getOnTableItemForSlidingPaneChanged();
	}

	public void setOnTableItemForSlidingPaneChanged(final EventHandler<TableItemForSlidingPaneChangedEvent<T>> value) {
		this.tableView.setOnTableItemForSlidingPaneChanged(value);
	}

	public boolean isToggleAllVisible() {
		return this.tableView.isToggleAllVisible();
	}

	public void setToggleAllVisible(final boolean value) {
		this.tableView.setToggleAllVisible(value);
	}

	public BooleanProperty toggleAllVisibleProperty() {
		return this.tableView.toggleAllVisibleProperty();
	}

	public ObjectProperty<EventHandler<TableViewItemChangedEvent<T>>> onRowCheckProperty() {
		return this.tableView.onRowCheckProperty();
	}

	public EventHandler<TableViewItemChangedEvent<T>> getOnRowCheck() {
		return this.tableView.getOnRowCheck();
	}

	public void setOnRowCheck(final EventHandler<TableViewItemChangedEvent<T>> onRowCheck) {
		this.tableView.setOnRowCheck(onRowCheck);
	}

	public EventHandler<ActionEvent> getOnAllRowsChecked() {
		return this.tableView.getOnAllRowsChecked();
	}

	public void setOnAllRowsChecked(final EventHandler<ActionEvent> onRowCheck) {
		this.tableView.setOnAllRowsChecked(onRowCheck);
	}

	public boolean getIsSingleSelect() {
		return this.tableView.isSingleSelect();
	}

	/**
	 * Sets whether the table's checkboxes work in single select mode.
	 */
	public void setIsSingleSelect(final boolean isSingleSelect) {
		this.tableView.setIsSingleSelect(isSingleSelect);
	}

	public CheckBoxTableView<T> getTableView() {
		return this.tableView;
	}
	// endregion Table methods

	public ObservableList<TableColumn<T, ?>> getSortOrder() {
		return this.tableView.getSortOrder();
	}

	/**
	 * This property is used to set or unset the option to immediately select and focus the first item
	 */
	public void setSelectAndFocusFirst(final boolean isSelectAndFocusFirst) {
		this.tableView.setSelectAndFocusFirst(isSelectAndFocusFirst);
	}

	public boolean isSelectAndFocusFirst() {
		return this.tableView.isSelectAndFocusFirst();
	}

	// region Utils
	public void addOrRemoveColumn(final TableColumn column, final boolean addColumn) {
		// Position 1 puts the column second: with columns [A, B] the result is [A, column, B]. The
		// table therefore needs at least one column, because index 1 is out of range for an empty
		// list.
		this.addColumnToPositionOrRemoveColumn(column, addColumn, 1);
	}

	public void addColumnToPositionOrRemoveColumn(final TableColumn column, final boolean addColumn, final int position) {
		// Adding skips a column that is already present, so repeated calls leave a single copy;
		// removing a column that is absent changes nothing.
		if (addColumn) {
			if (!this.getTableView().getColumns().contains(column)) {
				// position is an index into the current column list and must lie between 0 and its
				// size, or add throws IndexOutOfBoundsException.
				this.getTableView().getColumns().add(position, column);
			}
		} else {
			this.getTableView().getColumns().remove(column);
		}
	}

	public void setTableColumnWidth(final TableColumn tableColumn, final int minSize, final int preferredSize, final int maxSize) {
		// The three widths are applied as given, with no check that min ≤ pref ≤ max.
		tableColumn.setMinWidth(minSize);
		tableColumn.setPrefWidth(preferredSize);
		tableColumn.setMaxWidth(maxSize);
	}

	// endregion Utils

	// region labels Totals
	/**
	 * HBox placed directly below the table, holding the bottom table labels aligned to the right.
	 * Ex: add some labels => Total 2,60
	 */
	private static final double LEFT_HBOX_TABLE_BOTTOM_SPACING = 30;
	private final HBox leftHBoxTableBottom = new HBox();

	private void setupLeftLabels() {
		// Any change, including a removal or a clear, makes the row visible and replaces its
		// children with the whole list. Once shown, the row stays visible even if the list becomes
		// empty.
		this.bottomTableLabels.addListener((ListChangeListener<Label>) label -> {
			this.leftHBoxTableBottom.setVisible(true);
			this.leftHBoxTableBottom.getChildren().setAll(this.bottomTableLabels);
		});
		this.leftHBoxTableBottom.setVisible(false);
		// Binding managed to visible means the hidden row takes no layout space; managed can no
		// longer be set directly.
		this.leftHBoxTableBottom.managedProperty().bind(this.leftHBoxTableBottom.visibleProperty());
		this.leftHBoxTableBottom.setSpacing(LEFT_HBOX_TABLE_BOTTOM_SPACING);
		// The look of the row comes from the totalAmountBox style class in the stylesheet.
		this.leftHBoxTableBottom.getStyleClass().add("totalAmountBox");
		this.leftHBoxTableBottom.setAlignment(Pos.CENTER_RIGHT);
	}

	public ObservableList<Label> getBottomTableLabels() {
		return this.bottomTableLabels;
	}

	public boolean isHideIfTableIsEmpty() {
		return this.hideIfTableIsEmpty;
	}

	public void setHideIfTableIsEmpty(final boolean hideIfTableIsEmpty) {
		this.hideIfTableIsEmpty = hideIfTableIsEmpty;
		// Passing false unbinds visibility but leaves earlier listeners registered, so a later
		// replacement of the items list binds it again.
		if (hideIfTableIsEmpty) {
			// The invalidation listener fires when the items list itself is replaced, not when
			// rows are added, so visibility is only bound after the next setItems. Each call with
			// true registers one more listener.
			this.tableView().itemsProperty().addListener((InvalidationListener) observable -> {
				// Bindings.isNotEmpty follows the contents of the new list, so the template then
				// hides and shows as rows are removed and added.
				this.visibleProperty().bind(Bindings.isNotEmpty(this.getTableView().getItems()));
			});
		}else{
			// Unbind the visible property
			this.visibleProperty().unbind();
		}
	}
	// endregion
}
