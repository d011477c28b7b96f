package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import jakarta.enterprise.context.Dependent;

import java.io.IOException;

/**
 * Implementation of TemplateLoader that looks up templates in the user's agency.
 * The provided name should be agencyId,configurationKey.
 * @see GlobalConfigurationTemplateLoader
 */
@Dependent
public class AgencyConfigurationTemplateLoader extends AbstractConfigurationTemplateLoader {
    @Override
    public Object findTemplateSource(String name) throws IOException {
        // The name must be agencyId,configurationKey. A name without a comma throws
        // ArrayIndexOutOfBoundsException on params[1], and anything after a second comma is
        // ignored.
        String[] params = name.split(",");
        return configurationFetcher.fetchAgency(AgencyId.valueOf(params[0]),
                ConfigurationKey.getConfigurationKey(params[1])).getTemplate();
    }
}
