/*
 * Labels a DataCheckComboBox held in a NodeWithButton that may show a side button; a DataProvider
 * class supplies its items. Its text value is whatever the combo box's buildString returns. Data
 * source, filter, sorting, converter and check model are passed on to the inner box, reached
 * through getControl().getNode().
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.checkcombobox.DataCheckComboBox;
import com.lorrovik.dl.administrationclient.checkcombobox.IndexedCheckModel;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;

import java.util.List;
import java.util.function.Predicate;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.util.StringConverter;

public class LabelControlDataCheckComboBox<T> extends LabelControl<NodeWithButton<DataCheckComboBox<T>>> {

	public Class<? extends DataProvider<List<T>>> getDataSource() {
		return getControl().getNode().getDataSource();
	}

	public void setDataSource(final Class<? extends DataProvider<List<T>>> dataSource) {
		getControl().getNode().setDataSource(dataSource);
	}

	/**
	 * Passes the provider class and the predicate on the items to the inner box together.
	 */
	public void setDataSource(final Class<? extends DataProvider<List<T>>> dataSource, final Predicate<T> filter) {
		getDataCheckCombobox().setDataSource(dataSource, filter);
	}

	/**
	 * No data source is given here; setDataSource supplies it later.
	 */
	public LabelControlDataCheckComboBox() {
		super(new NodeWithButton<>(new DataCheckComboBox<>(), null), control -> {
			final DataCheckComboBox<T> comboBox = control.getNode();
			return comboBox.buildString();
		});
		// A null button is passed, so the button area is hidden.
		getControl().setButtonVisible(false);
	}

	public LabelControlDataCheckComboBox(final Class<? extends DataProvider<List<T>>> dataSource) {
		super(new NodeWithButton<>(new DataCheckComboBox<>(dataSource), null), control -> {
			final DataCheckComboBox<T> comboBox = control.getNode();
			return comboBox.buildString();
		});
		// This constructor also passes no button, so the button area is hidden as well.
		getControl().setButtonVisible(false);
	}

	public LabelControlDataCheckComboBox(final Class<? extends DataProvider<List<T>>> dataSource, final Button button) {
		super(new NodeWithButton<>(new DataCheckComboBox<>(dataSource), button), control -> {
			final DataCheckComboBox<T> comboBox = control.getNode();
			return comboBox.buildString();
		});
		// The button is shown only when one was passed; a null button leaves it hidden, as in the
		// other constructors.
		getControl().setButtonVisible(button != null);
	}

	public boolean isDisableSorting() {
		return getControl().getNode().isDisableSorting();
	}

	public void setDisableSorting(final boolean disableSorting) {
		getControl().getNode().setDisableSorting(disableSorting);
	}

	/**
	 * Only meaningful with the constructor that takes a button, as the others pass null and hide
	 * the button.
	 */
	public void setOnButtonAction(final EventHandler<ActionEvent> value) {
		getControl().getButton().setOnAction(value);
	}

	public DataCheckComboBox<T> getDataCheckCombobox() {
		return getControl().getNode();
	}

	/**
	 * Subclasses such as the branch box check and read items through this model.
	 */
	public IndexedCheckModel<T> getCheckModel() {
		return getControl().getNode().getCheckModel();
	}

	/**
	 * Final, so subclass constructors can call it without reaching an override.
	 */
	public final void setConverter(final StringConverter<T> value) {
		getDataCheckCombobox().setConverter(value);
	}
}
