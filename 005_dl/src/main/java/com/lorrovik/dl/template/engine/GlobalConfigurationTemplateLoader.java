package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import jakarta.enterprise.context.Dependent;

import java.io.IOException;

/**
 * Implementation of TemplateLoader that looks up templates in the global agency only.
 * The provided name should be agencyId,configurationKey.
 * @see AgencyConfigurationTemplateLoader
 */
@Dependent
public class GlobalConfigurationTemplateLoader extends AbstractConfigurationTemplateLoader {
    @Override
    public Object findTemplateSource(String name) throws IOException {
        // Same agencyId,configurationKey format as the agency loader, but looked up through
        // fetchGlobal. A name without a comma throws ArrayIndexOutOfBoundsException.
        String[] params = name.split(",");
        return configurationFetcher.fetchGlobal(AgencyId.valueOf(params[0]),
                ConfigurationKey.getConfigurationKey(params[1])).getTemplate();
    }
}
