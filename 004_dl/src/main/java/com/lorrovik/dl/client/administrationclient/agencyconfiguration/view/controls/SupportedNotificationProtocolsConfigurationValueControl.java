/*
 * Edits a configuration value that holds a list of notification protocol names, shown as a check
 * combo box whose items come from a data source. editConfiguration parses the stored string into
 * names with a list type handler, checks only the offered items that match, then clears the change
 * flag. getValue turns the checked items back into a string with the same handler. A listener on
 * the checked items raises the change flag, so editConfiguration must reset it after its own
 * programmatic checks. Validity is reported as true on every call.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.checkcombobox.DataCheckComboBox;
import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NotificationProtocolProvider;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.lorrovik.dl.configuration.keys.ListConfigurationTypeHandler;
import com.lorrovik.dl.configuration.keys.SupportedNotificationProtocolsConfigurationTypeHandler;
import com.lorrovik.dl.ui.controls.converter.NotificationProtocolConverter;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.layout.Region;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
@EditorForTypeHandler(SupportedNotificationProtocolsConfigurationTypeHandler.class)
public class SupportedNotificationProtocolsConfigurationValueControl implements ConfigurationValueControl {

    private static final int CUSTOM_WIDTH = 250;
    private static final int CUSTOM_HEIGHT = 30;
    private DataCheckComboBox<NotificationProtocol> content;
    private BooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * The same handler parses in editConfiguration and serializes in getValue, so the stored
     * string round-trips through one format.
     */
    private final ConfigurationTypeHandler<List<String>> typeHandler = new ListConfigurationTypeHandler();

    public SupportedNotificationProtocolsConfigurationValueControl() {
        content = new DataCheckComboBox<>();
        content.setDisableSorting(true);
        content.setConverter(new NotificationProtocolConverter());
        content.setDataSource(NotificationProtocolProvider.class);
        // Any change to the checked list raises the flag, including the clearChecks and check
        // calls made inside editConfiguration; that method resets the flag at its end.
        content.getCheckModel().getCheckedItems().addListener((ListChangeListener.Change<? extends NotificationProtocol> change)-> hasChanged.set(true));
    }

    @Override
    public Region getContentToDisplayInControl() {
        return content;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        content.setMaxWidth(CUSTOM_WIDTH);
        content.setMinWidth(CUSTOM_WIDTH);
        content.setMinHeight(CUSTOM_HEIGHT);
        content.setMaxHeight(CUSTOM_HEIGHT);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        List<String> supportedProtocolsAsList = typeHandler.convertToType(value);
        // Clears the checks left from the previously edited value before applying the new one.
        content.getCheckModel().clearChecks();
        // Only protocols offered by the data source can be checked
        supportedProtocolsAsList.forEach(name -> {
            // A null display name means no offered item has this name, so stored names unknown to
            // the data source are dropped and vanish from the next getValue.
            String displayName = getDisplayName(name);
            if (null != displayName) {
                // The protocol is rebuilt from the name and the looked-up display name;
                // List.contains then matches it against the items through NotificationProtocol's
                // equals.
                NotificationProtocol protocol = new NotificationProtocol(name, displayName);
                if (content.getItems().contains(protocol)) {
                    content.getCheckModel().check(protocol);
                }
            }
        });
        // Reset last, because the listener has already set the flag during the checks above.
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
        // Returns the names of the checked protocols in their list order; for example, checked
        // protocols named a and b give the handler the list [a, b].
        ObservableList<NotificationProtocol> checkedItems = content.getCheckModel().getCheckedItems();

        // Null entries are filtered out before names are taken, so getName is never called on
        // null.
        return typeHandler.convertToString(
                checkedItems.stream().filter(Objects::nonNull).map(NotificationProtocol::getName).collect(Collectors.toList())
        );
    }

    /**
     * Gives the display name of the first offered item whose name equals the given one, or null
     * when no item has that name.
     */
    private String getDisplayName(String name) {
        return content.getItems().stream()
                .filter(p -> p.getName().equals(name))
                .findFirst()
                .map(NotificationProtocol::getDisplayName)
                .orElse(null);
    }
}
