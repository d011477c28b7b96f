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

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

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
	 * Checks if a record with the given producer id belongs to the agency
	 *
	 * @param id If the bibliographic provider is {@link Provider#DBC DBC} or {@link Provider#DBC_FBI DBC_FBI},
	 *          id is compared to the catalogue integration identifier of the active AgencyEntity and to the
	 *          number of the configured DBC agency id. If it is {@link Provider#CICERO_CATALOGUE CICERO_CATALOGUE}
	 *          or {@link Provider#CICERO_CATALOGUE_EDM CICERO_CATALOGUE_EDM} the fullId of the user's agency is
	 *          compared to id
	 * 
	 * @return true if the record belongs to the agency.
	 */
	public boolean doesRecordBelongToAgency(String id) {
		// A null provider makes the switch throw NullPointerException before any case is tried.
		Provider provider = configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);

		switch (provider) {
			case CICERO_CATALOGUE:
			case CICERO_CATALOGUE_EDM:
				// Compared as full ids, so only an exact full-id match counts; a null id gives
				// false.
				return user.getAgencyId().getFullId().equals(id);

			case DBC:
			case DBC_FBI:
				// The active agency is checked first, so a match here returns true without reading
				// the global DBC agency setting.
				boolean recordBelongsToAgency = ((AgencyEntity) activeAgencyProvider.getCachedData()).getCatalogueIntegrationIdentifier()
						.equals(id);
				if (recordBelongsToAgency) {
					return true;
				}

				// A record owned by the configured DBC agency also counts as belonging, so this
				// comparison uses only the number part of that id, not the full id.
				AgencyId dbcAgencyId = AgencyId.valueOf(configurationFacade.getGlobalValue(ConfigurationConstants.dbcAgencyId));
				boolean recordBelongsToDBC = dbcAgencyId.getNumber().equals(id);
				return recordBelongsToDBC;

			default:
				// Reached only by a provider value not listed above; callers get an exception
				// instead of a false answer.
				throw new IllegalStateException("Inexhaustive switch");
		}
	}
}
