/*
 * Fills a check combo box from a data provider class. setDataSource stores the class and registers
 * a callback with the DataProviderManagerImpl bean. On each delivery the callback optionally
 * filters the list and replaces the items. It then re-checks earlier checked items that are still
 * present, fires the after-load handler, and fires the first-load handler on the first delivery
 * only. The handler properties are read when data arrives, so they may be set before or after the
 * data source.
 */
package com.lorrovik.dl.administrationclient.checkcombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManagerImpl;
import com.lorrovik.dl.util.CDI;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class DataCheckComboBox<T> extends CheckComboBox<T> {

	private Class<? extends DataProvider<List<T>>> dataSource;
	/**
	 * Set to true after the first delivery, even when no first-load handler was attached.
	 */
	private boolean onAfterFirstDataLoadCalled;
	
	private final ObjectProperty<EventHandler<ActionEvent>> onAfterDataLoad
		 = new SimpleObjectProperty<>();
	private final ObjectProperty<EventHandler<ActionEvent>> onAfterFirstDataLoad
		 = new SimpleObjectProperty<>();
	
	public DataCheckComboBox() {
		super();
	}
	
	public DataCheckComboBox(final Class<? extends DataProvider<List<T>>> dataSource) {
		super();
		this.setDataSource(dataSource);
	}

	public Class<? extends DataProvider<List<T>>> getDataSource() {
		return this.dataSource;
	}

	public void setDataSource(final Class<? extends DataProvider<List<T>>> dataSource) {
		this.setDataSource(dataSource, null);
	}

	/**
	 * A null predicate keeps every delivered value.
	 */
	public void setDataSource(final Class<? extends DataProvider<List<T>>> dataSource, final Predicate<T> predicate) {
		this.dataSource = dataSource;

		final DataProviderManagerImpl dataProviderManager = CDI.getBean(DataProviderManagerImpl.class);
		dataProviderManager.registerHandler(dataSource, d -> {

			@SuppressWarnings("unchecked")
			List<T> values = d;
			if (predicate != null) {
				// The items become only the values the predicate accepts; of five values where it
				// accepts two, the box shows those two.
				values = values.stream().filter(predicate).collect(Collectors.toList());
			}

			// retain checked items
			final List<T> checkedItems = new ArrayList<>(this.getCheckModel().getCheckedItems());
			// The checked items are copied before clearing, because clearing and replacing the
			// items would otherwise lose which ones were checked.
			this.getCheckModel().clearChecks();

			this.getItems().setAll(values);
			checkedItems.forEach(item -> {
				// Only items still present are re-checked: with A and B checked and new data B and
				// C, only B stays checked.
				if (this.getItems().contains(item)) {
					this.getCheckModel().check(item);
				}
			});

			// Runs after the items and checks are restored, so the handler sees the final state.
			if(onAfterDataLoad.get() != null) {
				onAfterDataLoad.get().handle(new ActionEvent());
			}
			
			// Only the first load calls the handler; one attached after it is not called on a
			// reload, so a reload keeps the checks the user made.
			if(!onAfterFirstDataLoadCalled && onAfterFirstDataLoad.get() != null) {
				onAfterFirstDataLoad.get().handle(new ActionEvent());
			}
			onAfterFirstDataLoadCalled = true;

		});
	}

	public final ObjectProperty<EventHandler<ActionEvent>> onAfterDataLoadProperty() {
		return onAfterDataLoad;
	}
	public final EventHandler<ActionEvent> getOnAfterDataLoad() {
		return onAfterDataLoadProperty().get();
	}
	public final void setOnAfterDataLoad(EventHandler<ActionEvent> value) {
		onAfterDataLoadProperty().set(value);
	}
	
	public final ObjectProperty<EventHandler<ActionEvent>> onAfterFirstDataLoadProperty() {
		return onAfterFirstDataLoad;
	}

}
