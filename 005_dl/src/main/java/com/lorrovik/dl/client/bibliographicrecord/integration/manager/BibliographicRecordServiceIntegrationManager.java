package com.lorrovik.dl.client.bibliographicrecord.integration.manager;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.util.CDI;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;

/**
 * The Service manager's responsibility is to determine which service integration is used for what.
 * Each module can ask this class what integration it should use.
 */
public class BibliographicRecordServiceIntegrationManager {

    private static final ReadOnlyObjectProperty<Provider> ACTIVE_PROVIDER_PROPERTY;
    private static final Map<Provider, ReadOnlyBooleanProperty> PROPERTY_MAP;

    static {
        // Stays null until the first configuration push reaches the handler, so isProviderActive
        // returns false for every provider and isProviderActiveProperty starts at false until
        // then.
        final ReadOnlyObjectWrapper<Provider> activeProviderProperty = new ReadOnlyObjectWrapper<>(null);
        final DataProviderManager dataProviderManager = CDI.getBean(DataProviderManager.class);

        // The handler runs on every configuration delivery, not just the first, which is what
        // keeps the active provider and every derived boolean property current. A missing provider
        // key fails on getConfigurationValue, and an unknown name fails in Provider.valueOf.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            final String providerName = configurations.get(BibliographicRecordConfigurationKeys.bibliographicRecordProvider).getConfigurationValue();
            activeProviderProperty.setValue(Provider.valueOf(providerName));
        });

        ACTIVE_PROVIDER_PROPERTY = activeProviderProperty.getReadOnlyProperty();

        PROPERTY_MAP = new ConcurrentHashMap<>();
    }

    /**
     * Util method which helps returning a BooleanProperty based on the active provider
     *
     * @param provider the provider to compare equals against
     * @return true if the provider parameter matches the active provider. The property is a read-only wrapper which will be updated, if the configuration is changed.
     */
    public static ReadOnlyBooleanProperty isProviderActiveProperty(final Provider provider) {
        // One shared property per provider, so each provider registers only one listener on the
        // active provider property, however many callers ask. The cached property lives as long as
        // the class.
        return PROPERTY_MAP.computeIfAbsent(provider, p -> {
            final Provider activeProvider = ACTIVE_PROVIDER_PROPERTY.get();
            // Seeded from the current value so the property is correct before the next change
            // event; the listener only reacts to later changes.
            final ReadOnlyBooleanWrapper result = new ReadOnlyBooleanWrapper(provider == activeProvider);

            ACTIVE_PROVIDER_PROPERTY.addListener((observable, oldValue, newValue) -> {
                result.set(provider == newValue);
            });
            return result.getReadOnlyProperty();
        });
    }

    /**
     * Observable property for the active provider
     *
     * @return the active provider, which can change if the system configuration is changed
     */
    public static ReadOnlyProperty<Provider> activeProviderProperty() {
        return ACTIVE_PROVIDER_PROPERTY;
    }

    /**
     * Utility method to check if the provider passed as an argument is the active provider
     *
     * @param provider the provider to check for
     * @return true if the provider passed as an argument is the active provider
     */
    public static boolean isProviderActive(final Provider provider) {
        // Reference comparison is enough for enum constants. A null argument matches only while no
        // configuration has arrived yet.
        return activeProviderProperty().getValue() == provider;
    }
    
    /**
     * Static access only; no instances.
     */
    private BibliographicRecordServiceIntegrationManager() {
    }
}
