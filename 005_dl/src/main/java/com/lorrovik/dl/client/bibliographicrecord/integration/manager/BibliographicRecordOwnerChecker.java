package com.lorrovik.dl.client.bibliographicrecord.integration.manager;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class BibliographicRecordOwnerChecker {

    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;
    @Inject
    private User user;


    /**
     * Sadly, each provider represents this data differently.
     * For cicero providers it's represented as the fully qualified agency id since there is no catalogue
     * integration identifier.
     * For DBC it's represented as a catalogue integration identifier.
     * The method figures out the right way to inspect the value.
     *
     * @param recordProducerId the catalogue responsible for the record.
     *                         This could either be a catalogue integration identifier,
     *                         fully qualified agencyId or bibliographic record authority.
     * @return true if the record belongs to the current agency (or, for DBC providers, to DBC), false otherwise
     */
    public boolean doesRecordBelongToAgency(final String recordProducerId) {
        final Provider provider = configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);

        // The provider setting decides which identifier format recordProducerId uses, so only a
        // value from the matching provider gives a correct answer.
        switch (provider) {
            case CICERO_CATALOGUE, CICERO_CATALOGUE_EDM -> {
                // Cicero providers carry the full agency id, so the match is against getFullId and
                // not the number alone.
                return user.getAgencyId().getFullId().equals(recordProducerId);
            }
            case DBC, DBC_FBI -> {
                // For DBC the producer is first matched against the active agency's catalogue
                // integration identifier from its cached data.
                final boolean recordBelongsToAgency = activeAgencyProvider.getCachedData().getCatalogueIntegrationIdentifier().equals(recordProducerId);

                if (recordBelongsToAgency) {
                    return true;
                }

                // A record that the DBC agency itself produced also counts as owned. Only the
                // number part of the configured DBC agency id is compared, because DBC producers
                // are given as bare numbers.
                final AgencyId dbcAgencyId = AgencyId.valueOf(configurationFacade.getGlobalValue(ConfigurationConstants.dbcAgencyId));
                final boolean recordBelongsToDBC = dbcAgencyId.getNumber().equals(recordProducerId);
                return recordBelongsToDBC;
            }
            // Reached when a Provider constant has no case above; adding a provider requires a
            // case here.
            default -> throw new IllegalStateException("Inexhaustive switch");
        }
    }
}
