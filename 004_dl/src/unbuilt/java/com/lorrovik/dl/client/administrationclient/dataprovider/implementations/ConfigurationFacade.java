/*
 * Holds the configuration map that ConfigurationProvider delivers, replaced each time that
 * provider reports data, and answers typed lookups from it. Each getter finds the key's entry,
 * picks its agency or global value, and converts it with the key's type handler. It returns null
 * if any step yields nothing.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ConfigurationValue;

import java.util.Map;
import java.util.Optional;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class ConfigurationFacade {

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Null until ConfigurationProvider delivers data or setConfigurations runs; the getters read
     * it directly, so one of those must happen first.
     */
    private Map<ConfigurationKey, ConfigurationInfoDTO> configuration;

    @PostConstruct
    private void postConstruct() {
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> configuration = data);
    }

    public void setConfigurations(Map<ConfigurationKey, ConfigurationInfoDTO> configurations) {
        configuration = configurations;
    }

    /**
     * Example: if the entry for the key belongs to another agency, the filter empties the Optional
     * and null is returned instead of that agency's value.
     */
    public <T> T getValueByAgencyId(AgencyId agencyId, ConfigurationKey<T> configurationKey) throws ConfigurationException {
        return Optional.ofNullable(configuration.get(configurationKey))
            .filter(conf -> agencyId.equals(conf.getAgencyId()))
            .map(ConfigurationInfoDTO::getConfigurationValue)
            .map(value -> configurationKey.getTypeHandler().convertToType(value))
            .orElse(null);
    }

    public <T> T getValue(ConfigurationKey<T> configurationKey) throws ConfigurationException {
        return Optional.ofNullable(configuration.get(configurationKey))
            .map(ConfigurationInfoDTO::getConfigurationValue)
            .map(value -> configurationKey.getTypeHandler().convertToType(value))
            .orElse(null);
    }

    /**
     * Reads the entry's global value and unwraps it through ConfigurationValue before converting,
     * rather than using the agency value.
     */
    public <T> T getGlobalValue(ConfigurationKey<T> configurationKey) {
        return Optional.ofNullable(configuration.get(configurationKey))
            .map(ConfigurationInfoDTO::getGlobalConfigurationValue)
            .map(ConfigurationValue::getValue)
            .map(value -> configurationKey.getTypeHandler().convertToType(value))
            .orElse(null);
    }

}
