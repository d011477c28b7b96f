/*
 * Loads the supplier-type and material-type lists from the configuration service for the current
 * user's agency and keeps each one in memory after its first request. Both getters share one
 * loader. It fetches the raw configuration value for a key, converts it with that key's own type
 * handler into a LocalizedDataMap and returns all of the map's entries.
 */
package com.lorrovik.dl.client.administrationclient.supplier.service;

import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.configuration.types.LocalizedDataMap;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;
import java.util.Locale;

@Singleton
public class LocalizedDataServiceImpl implements LocalizedDataService {

    @Inject
    private ConfigurationResource configurationResource;

    @Inject
    private User user;

    /**
     * Cached results, where null means not loaded yet. The first getter call triggers the fetch,
     * and later calls reuse the same collection for the life of this singleton.
     */
    private Collection<LocalizedData> supplierTypes;
    private Collection<LocalizedData> materialTypes;

    @Override
    public Collection<LocalizedData> getSupplierTypes() {
        // If the loader returns null, the field stays null and the next call fetches again.
        if (supplierTypes == null) {
            supplierTypes = getLocalizedDataList(ConfigurationConstants.supplierTypes);
        }

        return supplierTypes;
    }

    @Override
    public Collection<LocalizedData> getMaterialTypes() {
        if (materialTypes == null) {
            materialTypes = getLocalizedDataList(ConfigurationConstants.materialTypes);
        }

        return materialTypes;
    }

    private String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private Collection<LocalizedData> getLocalizedDataList(ConfigurationKey<LocalizedDataMap> configurationKey) {
        ConfigurationInfoDTO configurationInfo = configurationResource.getConfigurationInfo(user.getAgencyId(), configurationKey);
        ConfigurationTypeHandler<LocalizedDataMap> typeHandler = configurationKey.getTypeHandler();

        return typeHandler.convertToType(configurationInfo.getConfigurationValue()).getAllLocalizedData();
    }
}
