/*
 * Labels a deprecated FilterComboBox whose text value is the selected item run through the box's
 * converter, or null when nothing is selected. Items, converter, value, prompt text, cell factory
 * and sorting are passed on to the inner box. Binding to the returned properties therefore binds
 * to the inner box.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;
import javafx.util.StringConverter;

@Deprecated
public class LabelControlFilterComboBox<T> extends LabelControl<FilterComboBox<T>> {

	public LabelControlFilterComboBox() {
		super(new FilterComboBox<>(), comboBox -> {
			final T selection = comboBox.getSelectionModel().getSelectedItem();

			// The guard avoids passing null to the converter, so an empty selection gives a null
			// text value.
			if (selection != null) {
				return comboBox.getConverter().toString(selection);
			} else {
				return null;
			}
		});
	}

	/**
	 * Selects by item; the int overload below selects by index in the current items.
	 */
	public void select(final T selected) {
		getControl().getSelectionModel().select(selected);
	}

	public void select(final int selected) {
		getControl().getSelectionModel().select(selected);
	}

	private String promptText;

	public String getPromptText() {
		return getControl().getPromptText();
	}

	public void setCellFactory(final Callback<ListView<T>, ListCell<T>> cellFactory) {
		getControl().setCellFactory(cellFactory);
	}

	public void setPromptText(final String promptText) {
		getControl().setPromptText(promptText);
	}

	private boolean disableSorting;

	public boolean isDisableSorting() {
		return getControl().isDisableSorting();
	}

	public void setDisableSorting(final boolean disableSorting) {
		getControl().setDisableSorting(disableSorting);
	}

	public final void setItems(final ObservableList<T> value) {
		// The final setters and getters go through the property accessors, so a subclass that
		// overrides itemsProperty, converterProperty or valueProperty redirects every read and
		// write.
		itemsProperty().set(value);
	}

	public final ObservableList<T> getItems() {
		return itemsProperty().get();
	}

	public ObjectProperty<ObservableList<T>> itemsProperty() {
		return getControl().itemsProperty();
	}

	public final void setConverter(final StringConverter<T> value) {
		// Setting the converter changes both the displayed items and the text value built in the
		// constructor.
		converterProperty().set(value);
	}

	public final StringConverter<T> getConverter() {
		return converterProperty().get();
	}

	public ObjectProperty<StringConverter<T>> converterProperty() {
		return getControl().converterProperty();
	}

	public final void setValue(final T value) {
		valueProperty().set(value);
	}

	public final T getValue() {
		return valueProperty().get();
	}

	public ObjectProperty<T> valueProperty() {
		return getControl().valueProperty();
	}
}
