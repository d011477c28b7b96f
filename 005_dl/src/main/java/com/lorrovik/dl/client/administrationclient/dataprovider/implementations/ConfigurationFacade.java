/*
 * Holds the agency's composite configuration map and turns its raw values into typed values. The
 * map is replaced whenever ConfigurationProvider delivers data, or when setConfigurations is
 * called. The three getters look a key up, pick either the agency value or the global value, and
 * convert it with the key's own type handler, returning null when any step yields nothing.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ConfigurationValue;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Map;
import java.util.Optional;

@ApplicationScoped
public class ConfigurationFacade {

	@Inject
	private DataProviderManager dataProviderManager;

	/**
	 * Stays null until the first handler call or setter call, so the getters fail with a
	 * NullPointerException before then.
	 */
	private Map<ConfigurationKey, ConfigurationInfoDTO> configuration;

	@PostConstruct
	private void postConstruct() {
		dataProviderManager.registerHandler(ConfigurationProvider.class, data -> configuration = data);
	}

	public void setConfigurations(Map<ConfigurationKey, ConfigurationInfoDTO> configurations) {
		this.configuration = configurations;
	}

	/**
	 * Fetch the value for a configuration key, if it belongs to the given agency.
	 */
	public <T> T getValueByAgencyId(final AgencyId agencyId, final ConfigurationKey<T> configurationKey)
		throws ConfigurationException {
		// Null is returned if the key is absent, if the entry belongs to a different agency, or if
		// the value is null; for example, an entry owned by agency A, read with agency B, yields
		// null.
		return Optional.ofNullable(configuration.get(configurationKey)).filter(conf -> agencyId.equals(conf.getAgencyId())).map(
			ConfigurationInfoDTO::getConfigurationValue).map(
			value -> configurationKey.getTypeHandler().convertToType(value)).orElse(null);
	}

	/**
	 * Fetch the value for a configuration key.
	 */
	public <T> T getValue(final ConfigurationKey<T> configurationKey)
		throws ConfigurationException {
			return Optional.ofNullable(configuration.get(configurationKey)).map(ConfigurationInfoDTO::getConfigurationValue).map(
			value -> configurationKey.getTypeHandler().convertToType(value)).orElse(null);
	}

	/**
	 * Fetch the global value for a configuration key.
	 */
	public <T> T getGlobalValue(final ConfigurationKey<T> configurationKey) {
		// Reads the global value object instead of the agency value, unwrapping it with getValue
		// before conversion; a missing global value also gives null.
		return Optional.ofNullable(configuration.get(configurationKey))
			.map(ConfigurationInfoDTO::getGlobalConfigurationValue).map(ConfigurationValue::getValue).map(
				value -> configurationKey.getTypeHandler().convertToType(value)).orElse(null);

	}
}
