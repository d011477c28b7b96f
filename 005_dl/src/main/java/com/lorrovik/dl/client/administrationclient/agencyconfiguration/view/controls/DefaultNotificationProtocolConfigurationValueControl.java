/*
 * Edits a default notification protocol through a combo box whose entries come from
 * NotificationProtocolProvider, and stores the protocol name as the value. Any selection change,
 * whether from the user or from code, sets hasChanged. editConfiguration selects the matching
 * entry and then clears the flag. getValue returns the selected name, or an empty string when
 * nothing is selected.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NotificationProtocolProvider;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.DefaultNotificationProtocolConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.NotificationProtocolConverter;

import jakarta.enterprise.context.ApplicationScoped;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

/**
 * The editor for default notification protocol values
 */
@ApplicationScoped
@EditorForTypeHandler(DefaultNotificationProtocolConfigurationTypeHandler.class)
public class DefaultNotificationProtocolConfigurationValueControl implements ConfigurationValueControl {

	private static final int CUSTOM_WIDTH = 250;
	private static final int CUSTOM_HEIGHT = 30;
	private HBox content;
	private CiceroComboBox<NotificationProtocol> comboBox;
	/**
	 * Set to true by the selection listener and reset only in editConfiguration.
	 */
	private BooleanProperty hasChanged = new SimpleBooleanProperty();

	public DefaultNotificationProtocolConfigurationValueControl() {

		content = new HBox();

		comboBox = new CiceroComboBox<>();
		comboBox.setDisableSorting(true);
		comboBox.setConverter(new NotificationProtocolConverter());
		comboBox.setDataSource(NotificationProtocolProvider.class);
		comboBox.selectedItemProperty()
				.addListener((ChangeListener<? super NotificationProtocol>) (observable, oldValue, newValue) -> {
					hasChanged.set(true);
				});

		content.getChildren().add(comboBox);

	}

	@Override
	public Region getContentToDisplayInControl() {
		return content;
	}

	@Override
	public void configureCustomSize(final double parentWidth) {
		// The parent width is ignored and the combo box is fixed at 250 by 30.
		comboBox.setMaxWidth(CUSTOM_WIDTH);
		comboBox.setMinWidth(CUSTOM_WIDTH);
		comboBox.setMinHeight(CUSTOM_HEIGHT);
		comboBox.setMaxHeight(CUSTOM_HEIGHT);

	}

	@Override
	public void editConfiguration(final ConfigurationKey key, final String value) {
		// The display name is looked up from the loaded items and is null when no item has this
		// name. The contains check then rests on NotificationProtocol equality.
		final NotificationProtocol selectedNotification = new NotificationProtocol(value, getDisplayName(value));
		// For a value that no loaded item carries, the selection is cleared and getValue later
		// returns an empty string.
		if (comboBox.getItems().contains(selectedNotification)) {
			comboBox.setSelectedItem(selectedNotification);
		} else {
			comboBox.clearSelection();
		}

		// This must follow the selection change, because the listener set up in the constructor
		// also marks programmatic changes. Resetting first would show a freshly loaded value as
		// modified.
		hasChanged.set(false);
	}

	@Override
	public ReadOnlyBooleanProperty validProperty() {
		return new SimpleBooleanProperty(true);
	}

	@Override
	public ReadOnlyBooleanProperty hasChangedProperty() {
		return hasChanged;
	}

	@Override
	public String getValue() {
		return comboBox.getSelectedItem() != null ? comboBox.getSelectedItem().getName() : "";
	}

	private String getDisplayName(final String name) {
		// The first item whose name equals the given one wins, and no match yields null.
		return comboBox.getItems().stream().filter(p -> p.getName().equals(name)).findFirst().map(NotificationProtocol::getDisplayName).orElse(null);
	}

}
