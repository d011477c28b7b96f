/*
 * Resolves a template source string of the form agencyId,key to the template text stored in that
 * agency's configuration.
 */
package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;

import java.io.IOException;

import javax.enterprise.context.Dependent;

/**
 * Handles loading templates from the agency configuration.
 * 
 */
@Dependent
public class AgencyConfigurationTemplateLoader extends AbstractConfigurationTemplateLoader {

    public Object findTemplateSource(String source) throws IOException {
        // source is in format: agencyId,key
        String[] params = source.split(",");
        // Only the first two comma-separated parts are read, so any further parts are ignored.
        return configurationFetcher.fetchAgency(AgencyId.valueOf(params[0]), ConfigurationKey.getConfigurationKey(params[1])).getTemplate();
    }
}
