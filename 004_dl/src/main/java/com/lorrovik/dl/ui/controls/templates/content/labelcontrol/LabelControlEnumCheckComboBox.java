/*
 * Labels a CheckComboBox over the constants of an enum, displayed through an EnumConverter built
 * from the enum class and a path property. setType must be called before use: it installs the
 * converter and fills the items with every constant. allowValuesFromEnumSet can then narrow those
 * items. Checked constants are read back as a read-only list.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;

public class LabelControlEnumCheckComboBox<E extends Enum<E>> extends LabelControl<CheckComboBox<E>> {

	/**
	 * The converter receives this property object itself, not its current string.
	 */
	private final StringProperty path = new SimpleStringProperty();

	private Class<E> type;

	public LabelControlEnumCheckComboBox() {
		super(new CheckComboBox<>(), CheckComboBox::buildString);
	}

	public Class<E> getType() {
		return type;
	}

	public void setType(final Class<E> type) {
		this.type = type;
		getControl().setConverter(new EnumConverter<>(type, path));
		// EnumSet.allOf gives constants in declaration order, so an enum A, B, C yields items A,
		// B, C.
		allowValuesFromEnumSet(EnumSet.allOf(type));
	}

	public void allowValuesFromEnumSet(final Set<E> enumSet) {
		// setAll replaces all items in the set's iteration order; an empty set leaves the box with
		// no items.
		getControl().getItems().setAll(FXCollections.observableSet(enumSet));
	}

	public String getPath() {
		return path.get();
	}

	public StringProperty pathProperty() {
		return path;
	}

	public void setPath(final String path) {
		this.path.set(path);
	}

	public boolean isDisableSorting() {
		return getControl().isDisableSorting();
	}

	public void setDisableSorting(final boolean disableSorting) {
		getControl().setDisableSorting(disableSorting);
	}

	public List<E> getCheckedValues() {
		// Callers cannot change checks through the returned list.
		return Collections.unmodifiableList(getControl().getCheckModel().getCheckedItems());
	}
}
