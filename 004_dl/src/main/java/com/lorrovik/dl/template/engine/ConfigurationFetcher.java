package com.lorrovik.dl.template.engine;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;

/**
 * Data fetcher for templates and localisations
 */
public interface ConfigurationFetcher {

    /**
     * Fetches a given agency configuration
     *
     * @param agencyId Id of the agency owning the configuration
     * @param key Configuration key
     */
    FreemarkerTemplate fetchAgency(AgencyId agencyId, ConfigurationKey<FreemarkerTemplate> key);

    /**
     * Fetches a given global configuration
     *
     * @param agencyId Id of the agency requesting the configuration
     * @param key Configuration key
     */
    FreemarkerTemplate fetchGlobal(AgencyId agencyId, ConfigurationKey<FreemarkerTemplate> key);

    /**
     * Fetches the agency language
     */
    String fetchAgencyLanguage();
}
