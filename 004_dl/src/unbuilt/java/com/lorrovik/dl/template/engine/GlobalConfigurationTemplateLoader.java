/*
 * Resolves a template source string of the form agencyId,key to the template text in the global
 * configuration, requested for that agency.
 */
package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import java.io.IOException;

import javax.enterprise.context.Dependent;

/**
 * Handles loading templates from the global configuration.
 * 
 */
@Dependent
public class GlobalConfigurationTemplateLoader extends AbstractConfigurationTemplateLoader {

    public Object findTemplateSource(String source) throws IOException {
        // source is in format: agencyId,key
        String[] params = source.split(",");
        // Only the first two comma-separated parts are read, so any further parts are ignored.
        return configurationFetcher.fetchGlobal(AgencyId.valueOf(params[0]), ConfigurationKey.getConfigurationKey(params[1])).getTemplate();
    }
}
