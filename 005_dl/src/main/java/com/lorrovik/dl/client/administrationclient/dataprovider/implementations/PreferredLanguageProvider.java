/*
 * Supplies the preferred languages configured for the injected User's agency. onFetch reads the
 * preferredLanguages configuration entry through ConfigurationResource and parses it with that
 * key's type handler.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;

@Singleton
@Login
public class PreferredLanguageProvider extends AbstractDataProvider<List<LocalizedData>> {

    @Inject
    private ConfigurationResource configurationResource;
    @Inject
    private User user;

    @Override
    protected List<LocalizedData> onFetch() {
        ConfigurationInfoDTO configurationInfo = configurationResource.getConfigurationInfo(user.getAgencyId(), ConfigurationConstants.preferredLanguages);
        ConfigurationTypeHandler<LocalizedDataMap> typeHandler = ConfigurationConstants.preferredLanguages.getTypeHandler();
        // The type handler turns the stored configuration string into a LocalizedDataMap, and
        // every localized entry of that map is returned as the list.
        return typeHandler.convertToType(configurationInfo.getConfigurationValue()).getAllLocalizedData();
    }
}
