/*
 * Lets the user pick a notification protocol from a combo box fed by NotificationProtocolProvider,
 * and stores the protocol's name as the configuration value. editConfiguration selects the loaded
 * item that matches the stored name, or clears the selection when none matches. It then resets the
 * change flag, which the selection listener raises on every selection change. getValue returns the
 * selected protocol's name, or an empty string when nothing is selected.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NotificationProtocolProvider;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.DefaultNotificationProtocolConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.converter.NotificationProtocolConverter;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
@EditorForTypeHandler(DefaultNotificationProtocolConfigurationTypeHandler.class)
public class DefaultNotificationProtocolConfigurationValueControl implements ConfigurationValueControl
{
	/**
	 * Fixed combo box size in pixels; configureCustomSize ignores the parent width it is given.
	 */
	private static final int CUSTOM_WIDTH = 250;
	private static final int CUSTOM_HEIGHT = 30;
	
	private HBox content;
	private CiceroComboBox<NotificationProtocol> comboBox;
	private BooleanProperty hasChanged = new SimpleBooleanProperty();
	
	public DefaultNotificationProtocolConfigurationValueControl()
	{
		content = new HBox();
		
		comboBox = new CiceroComboBox<>();
		comboBox.setDisableSorting(true);
		comboBox.setConverter(new NotificationProtocolConverter());
		comboBox.setDataSource(NotificationProtocolProvider.class);
		// This fires on every selection change, including the one made by editConfiguration, which
		// is why that method resets the flag afterwards.
		comboBox.selectedItemProperty().addListener((observable, oldValue, newValue) -> hasChanged.set(true));
		
		content.getChildren().add(comboBox);
	}

	@Override
	public Region getContentToDisplayInControl()
	{
		return content;
	}

	@Override
	public void configureCustomSize(double parentWidth)
	{
		comboBox.setMaxWidth(CUSTOM_WIDTH);
		comboBox.setMinWidth(CUSTOM_WIDTH);
		comboBox.setMinHeight(CUSTOM_HEIGHT);
		comboBox.setMaxHeight(CUSTOM_HEIGHT);
	}

	@Override
	public void editConfiguration(ConfigurationKey key, String value)
	{
		// The lookup probe pairs the stored name with the display name of the matching loaded
		// item, which is null when no item has that name. The contains check below then relies on
		// NotificationProtocol's equals.
		NotificationProtocol selectedNotification = new NotificationProtocol(value, getDisplayName(value));
		
		if(comboBox.getItems().contains(selectedNotification))
		{
			comboBox.setSelectedItem(selectedNotification);
		}
		else
		{
			comboBox.clearSelection();
		}
		// Reset after the programmatic selection, so that loading a value does not count as a user
		// change.
		hasChanged.set(false);
	}

	@Override
	public ReadOnlyBooleanProperty validProperty()
	{
		return new SimpleBooleanProperty(true);
	}

	@Override
	public ReadOnlyBooleanProperty hasChangedProperty()
	{
		return hasChanged;
	}

	@Override
	public String getValue()
	{
		return comboBox.getSelectedItem() != null ? comboBox.getSelectedItem().getName() : "";
	}
	
	private String getDisplayName(String name)
	{
		// Returns the display name of the first loaded item whose name equals the given name, or
		// null when no item matches.
		return comboBox.getItems().stream().filter(p ->
					p.getName().equals(name))
										   .findFirst()
										   .map(NotificationProtocol::getDisplayName)
										   .orElse(null);
		    
	}
}
