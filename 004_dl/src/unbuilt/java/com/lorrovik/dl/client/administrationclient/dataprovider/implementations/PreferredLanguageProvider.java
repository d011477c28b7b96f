/*
 * Reads the preferred languages setting of the current user's agency from the configuration
 * resource and turns its stored text into localized data entries. The setting's own type handler
 * parses the value into a map, and all of that map's localized data are returned as the list.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.configuration.types.LocalizedDataMap;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class PreferredLanguageProvider extends AbstractDataProvider<List<LocalizedData>> {

	@Inject
	private ConfigurationResource configurationResource;
	@Inject
	private User user;

	@Override
	protected List<LocalizedData> onFetch() {
		ConfigurationInfoDTO configurationInfo = configurationResource
				.getConfigurationInfo(user.getAgencyId(), ConfigurationConstants.preferredLanguages);
		ConfigurationTypeHandler<LocalizedDataMap> typeHandler = ConfigurationConstants.preferredLanguages
				.getTypeHandler();

		// The raw configuration value is parsed again on every fetch, and the type handler decides
		// how that value maps to entries.
		return typeHandler.convertToType(configurationInfo.getConfigurationValue()).getAllLocalizedData();
	}

}
