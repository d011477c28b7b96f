/*
 * Tracks whether a material logistics system is configured, as an observable flag for the UI. Once
 * injection completes, a handler registered with the data provider manager recomputes the flag
 * from each configuration map the configuration provider delivers. UI nodes read the flag directly
 * or bind their visibility to it, so they show or hide as the configuration changes.
 */
package com.lorrovik.dl.client.imsmanager;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;
import com.lorrovik.dl.materiallogistics.configuration.MaterialLogisticsConfiguration;
import com.lorrovik.dl.materiallogistics.configuration.MaterialLogisticsConfigurationKeys;

import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class IMSVisibilityManager {
    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Starts false, so bound nodes stay hidden until the first configuration arrives.
     */
    private BooleanProperty imsEnabled = new SimpleBooleanProperty(false);

    @PostConstruct
    void postConstruct() {
        // Runs on every delivery from the configuration provider, replacing the previous flag
        // value.
        dataProviderManager.registerHandler(ConfigurationProvider.class, providedConfigurations -> {
            Map<?, ConfigurationInfoDTO> configurationMap =
                    (Map<?, ConfigurationInfoDTO>) providedConfigurations;
            String serializedMaterialLogisticsConfiguration =
                    configurationMap.get(MaterialLogisticsConfigurationKeys.materialLogisticsConfiguration)
                    .getConfigurationValue();
            // The stored value is a serialized string and is turned into a configuration object by
            // the key's own type handler.
            MaterialLogisticsConfiguration materialLogisticsConfiguration =
                    MaterialLogisticsConfigurationKeys.materialLogisticsConfiguration
                    .getTypeHandler()
                    .convertToType(serializedMaterialLogisticsConfiguration);
            // IMS counts as enabled whenever any material logistics system is configured
            imsEnabled.setValue(materialLogisticsConfiguration.getSystem() != MaterialLogisticsSystem.NONE);
        });

    }

    public BooleanProperty imsEnabledProperty() {
        return imsEnabled;
    }

    /**
     * After binding, the node's visibility can no longer be set directly; JavaFX rejects such a
     * set while the binding is in place.
     */
    public void bindToVisiblePropertyForNode(Node node) {
        node.visibleProperty().bind(imsEnabledProperty());
    }

    /**
     * Returns the current value once; use the property to follow later changes.
     */
    public boolean isIMSEnabled() {
        return imsEnabled.get();
    }
}
