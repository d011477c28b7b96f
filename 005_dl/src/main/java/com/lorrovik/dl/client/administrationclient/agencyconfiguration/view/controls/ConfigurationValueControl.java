package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.configuration.ConfigurationKey;

import java.util.Optional;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

/**
 * Defines the interface for controls that can be used to edit configuration values. The implementation will be called to fill a list of controls that can be used based on the underlying
 * value type of the configuration. Most controls will be something like a combo box, but it is possible for a control to have more child controls, such as in the case of the freemarker
 * configuration value control.
 */
public interface ConfigurationValueControl {

	/**
	 * gets the content that should be added to the entry.
	 * 
	 * @return a {@link Region} representing that content. Cannot be null
	 */
	public Region getContentToDisplayInControl();

	/**
	 * configures the custom size of a configuration
	 * 
	 * @param parentWidth the space available for this control
	 */
	public void configureCustomSize(double parentWidth);

	/**
	 * Completely overwrite the displayed value in this control with the given value, keeping the given {@link ConfigurationKey} in mind.
	 * 
	 * @param key the configuration to edit. Cannot be null
	 * @param value the value to set. Cannot be null
	 */
	public void editConfiguration(ConfigurationKey key, String value);

	/**
	 * property representing the state that this editor is valid, meaning every input is a valid input
	 */
	public ReadOnlyBooleanProperty validProperty();

	/**
	 * property representing the state that this editor has unsaved modifications
	 */
	public ReadOnlyBooleanProperty hasChangedProperty();

	/**
	 * gets the current string value of the configuration entered by the user
	 * 
	 * @return the current value as a string
	 */
	public String getValue();

	/**
	 * may produce an additional button that is shown alongside the value
	 * 
	 * @param configuration the type to get the button for
	 * @return an optional button to show alongside the value
	 */
	public default Optional<Button> getCustomButton(ConfigurationKey configuration) {
		// Returning empty means no extra button is shown; implementations override this only when
		// they need one, and may return a different result per key.
		return Optional.empty();
	}

	/**
	 * may be called when the key of this control changed in order to keep information up to date
	 * 
	 * @param newKey the new key that was set
	 */
	public default void keyChanged(ConfigurationKey newKey) {

	}

	/**
	 * may be called when the fly in for this entry is getting closed
	 */
	public default void flyinClosing() {
	}

	/**
	 * Set the save function that can be applied. Most of the time, this should not do anything, but if the control is overwritting the automated one, this can help to keep the save button
	 * enablement in the same state
	 * @param saveFunction the save function to use
	 */
	public default void setSaveFunction(final Runnable saveFunction) {

	}

}
