/*
 * Supplies the cover-image adapter with its settings by reading each value from the injected
 * ConfigurationFacade under a fixed key. Every getter accepts agencyId but none reads it, so all
 * agencies receive the same values. Endpoints stored as AdjustableEndpoint pass through
 * adjustEndpoint, which swaps the host placeholder for the application location read once when the
 * class loads.
 */
package com.lorrovik.dl.client.administrationclient.coverimage;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.DDBCoverImageConfiguration;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.rest.RestConstants;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageConfigurationProvider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage.CoverImageProvider;

import java.util.Optional;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class CoverImageConfigurationProviderImpl implements CoverImageConfigurationProvider {
    private static final String WILDFLY_HOST_URL_TOKEN = "${wildfly.host}";
    /**
     * Read once at class initialisation from the system property named by
     * RestConstants.APP_LOCATION_PROP, falling back to the local default when unset; later changes
     * to the property are not seen.
     */
    private static final String HOST = System.getProperty(RestConstants.APP_LOCATION_PROP.stringValue(), "http://localhost:8080");

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Returns the configured provider choice for all agencies alike.
     */
    public CoverImageProvider getCoverImageProvider(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordCoverImageProvider);
    }

    public String getDBCMoreInfoServiceEndpointAddress(String agencyId) {
        return adjustEndpoint(configurationFacade.getValue(ConfigurationConstants.dbcWebserviceEndpointMoreInfo).getRawUrl());
    }

    public String getDBCMoreInfoAuthGroupName(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.dbcMoreinfoAuthenticationGroup);
    }

    public String getDBCMoreInfoAuthUsername(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.dbcMoreinfoAuthenticationUser);
    }

    public String getDBCMoreInfoAuthPassword(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.dbcMoreinfoAuthenticationPassword);
    }

    /**
     * A missing setting or a missing raw URL yields null instead of reaching adjustEndpoint;
     * CoverImageFetcher.configuredCatalogueHost treats null as having no catalogue host.
     */
    public String getCiceroCatalogueBaseUrl(String agencyId) {
        AdjustableEndpoint endpoint = configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueBaseURL);
        return endpoint == null || endpoint.getRawUrl() == null ? null : adjustEndpoint(endpoint.getRawUrl());
    }

    public String getCiceroCatalogueAuthClientId(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueClientId);
    }

    public String getCiceroCatalogueAuthUsername(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCatalogueUsername);
    }

    public String getCiceroCatalogueAuthPassword(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.ciceroCataloguePassword);
    }

    public String getDDBServiceBaseUrl(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.ddbCoverImageBaseURL);
    }

    public String getDDBServiceAuthEndpointAddress(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.ddbCoverImageAuthURL);
    }

    public String getDDBServiceAuthUsername(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.ddbCoverImageUsername);
    }

    public String getDDBServiceAuthPassword(String agencyId) {
        return configurationFacade.getValue(BibliographicRecordConfigurationKeys.ddbCoverImagePassword);
    }

    /**
     * Optional.map turns a null configuration object, or a null client id, into an empty result,
     * so either case returns null instead of throwing.
     */
    public String getDDBServiceAuthClientId(String agencyId) {
        return Optional.of(BibliographicRecordConfigurationKeys.ddbCoverImageConfiguration)
                .map(configurationFacade::getValue)
                .map(DDBCoverImageConfiguration::getClientId)
                .orElse(null);
    }

    /**
     * Same null handling as the client id, reading the secret from the same configuration object.
     */
    public String getDDBServiceAuthClientSecret(String agencyId) {
        return Optional.of(BibliographicRecordConfigurationKeys.ddbCoverImageConfiguration)
                .map(configurationFacade::getValue)
                .map(DDBCoverImageConfiguration::getClientSecret)
                .orElse(null);
    }

    public String getSyndeticsServiceBaseUrl(String agencyId) {
        return configurationFacade.getValue(ConfigurationConstants.syndeticsCoverImageBaseURL);
    }

    /**
     * The Optional only passes the looked-up value through, so a null setting ends as null.
     */
    public String getSyndeticsServiceClientId(String agencyId) {
        return Optional.of(ConfigurationConstants.syndeticsClientid)
                .map(configurationFacade::getValue)
                .orElse(null);
    }

    /**
     * String.replace swaps every occurrence of the placeholder; a URL without it comes back
     * unchanged.
     */
    private String adjustEndpoint(String endpoint) {
        return endpoint.replace(WILDFLY_HOST_URL_TOKEN, HOST);
    }
}
