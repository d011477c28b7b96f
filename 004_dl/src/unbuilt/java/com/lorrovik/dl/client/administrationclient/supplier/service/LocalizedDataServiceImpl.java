/*
 * Supplies the supplier types and material types as collections of localized entries, each read
 * from the configuration resource for the current user's agency on first use and then cached in a
 * field. Both public getters go through one private helper, which fetches the raw configuration
 * value and converts it with the key's own type handler.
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

import java.util.Collection;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * As a singleton, one instance and its cached collections are shared by every class that injects
 * this service.
 */
@Singleton
public class LocalizedDataServiceImpl implements LocalizedDataService
{
    // Variables
    @Inject
    private ConfigurationResource configurationResource;
    @Inject
    private User user;

    /**
     * Stays null until the first getter call; after that the same collection is returned, so
     * configuration changes made later are not seen by this instance.
     */
    private Collection<LocalizedData> supplierTypes;
    private Collection<LocalizedData> materialTypes;

    // Methods
    @Override
    public Collection<LocalizedData> getSupplierTypes() {
        if (supplierTypes == null)
            supplierTypes = getLocalizedDataList(ConfigurationConstants.supplierTypes);

        return supplierTypes;
    }

    @Override
    public Collection<LocalizedData> getMaterialTypes() {
        if (materialTypes == null)
            materialTypes = getLocalizedDataList(ConfigurationConstants.materialTypes);

        return materialTypes;
    }

    private String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private Collection<LocalizedData> getLocalizedDataList(final ConfigurationKey<LocalizedDataMap> configurationKey) {
        // The agency is taken from the user at fetch time, and because results are cached this
        // runs once per key.
        ConfigurationInfoDTO configurationInfo = configurationResource.getConfigurationInfo(user.getAgencyId(), configurationKey);
        ConfigurationTypeHandler<LocalizedDataMap> typeHandler = configurationKey.getTypeHandler();

        return typeHandler.convertToType(configurationInfo.getConfigurationValue()).getAllLocalizedData();
    }
}
