/*
 * Serves the template engine's ConfigurationFetcher from ConfigurationFacade's cached
 * configuration: Freemarker templates for the agency or global scope, and the server language of
 * the user's agency.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.configurationprovider;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.engine.ConfigurationFetcher;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class ConfigurationFetcherImpl implements ConfigurationFetcher {

    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private User user;

    @Override
    public FreemarkerTemplate fetchAgency(AgencyId agencyId, ConfigurationKey<FreemarkerTemplate> configurationKey) {
        // Returns the facade's stored value for the key with no agency check, unlike
        // fetchAgencyLanguage.
        return configurationFacade.getValue(configurationKey);
    }

    @Override
    public String fetchAgencyLanguage() {
        // Returns null when the cached language entry belongs to an agency other than the
        // logged-in user's.
        return configurationFacade.getValueByAgencyId(user.getAgencyId(), ConfigurationConstants.defaultServerLanguage);
    }

    @Override
    public FreemarkerTemplate fetchGlobal(AgencyId agencyId, ConfigurationKey<FreemarkerTemplate> configurationKey) {
        // Takes the entry's global value rather than its agency value.
        return configurationFacade.getGlobalValue(configurationKey);
    }
}
