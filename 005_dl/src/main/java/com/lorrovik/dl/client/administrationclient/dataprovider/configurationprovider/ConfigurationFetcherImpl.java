/*
 * Serves configuration values to the template engine by reading them from the shared
 * ConfigurationFacade cache. fetchAgency and fetchGlobal look the key up directly and ignore the
 * passed agency identifier. fetchAgencyLanguage uses the logged-in user's agency, so it returns
 * null when the cached entry for the default server language belongs to another agency.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.configurationprovider;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.engine.ConfigurationFetcher;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

/**
 * Fetch data for freemarker templates.
 */
public class ConfigurationFetcherImpl implements ConfigurationFetcher {

	@Inject
	private ConfigurationFacade configurationFacade;

	@Inject
	private User user;

	@Override
	public FreemarkerTemplate fetchAgency(final AgencyId agencyId,
		final ConfigurationKey<FreemarkerTemplate> configurationKey) {
		return configurationFacade.getValue(configurationKey);
	}

	@Override
	public String fetchAgencyLanguage() {
		return configurationFacade.getValueByAgencyId(user.getAgencyId(), ConfigurationConstants.defaultServerLanguage);
	}

	@Override
	public FreemarkerTemplate fetchGlobal(final AgencyId agencyId,
		final ConfigurationKey<FreemarkerTemplate> configurationKey) {
		return configurationFacade.getGlobalValue(configurationKey);
	}
}
