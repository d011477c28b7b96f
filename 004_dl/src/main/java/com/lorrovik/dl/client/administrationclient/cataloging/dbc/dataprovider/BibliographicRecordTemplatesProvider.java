package com.lorrovik.dl.client.administrationclient.cataloging.dbc.dataprovider;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Collections;
import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * A dataprovider for bibliographic record templates
 * 
 */
@Singleton
public class BibliographicRecordTemplatesProvider extends AbstractDataProvider<List<String>> {

    @Inject
    private BibliographicRecordResource bibliographicRecordResource;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private User user;

    /**
     * Method called by the CDI container right after the instantiation of a bean. Link to related CDI annotation: {@link PostConstruct}.
     */
    @PostConstruct
    private void postContruct() {
        // Fetches once when the bean is created. Later changes to the provider setting or the
        // agency are not picked up here.
        fetchData();
    }

    /**
     * Create a new instances with default value.
     */
    public BibliographicRecordTemplatesProvider() {
        // Starts with an empty list so consumers have a value before the first fetch completes.
        super(Collections.emptyList());
    }

    @Override
    protected List<String> onFetch() {
        Provider provider = configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
        // Templates exist only when the configured provider is DBC. Any other provider yields an
        // empty list, which leaves the template combo box with nothing to choose.
        if (provider == Provider.DBC) {
            return bibliographicRecordResource.getTemplateNames(user.getAgencyId());
        }
        return Collections.emptyList();

    }
}
