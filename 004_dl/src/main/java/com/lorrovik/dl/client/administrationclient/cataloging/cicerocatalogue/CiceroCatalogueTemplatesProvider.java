/*
 * Supplies the template summaries for the current user's agency. Summaries come from the catalogue
 * service only when the configured bibliographic record provider is CICERO_CATALOGUE; any other
 * provider yields an empty list, so callers need not check the provider.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Collections;
import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class CiceroCatalogueTemplatesProvider extends AbstractDataProvider<List<TemplateSummary>> {

   @Inject private CiceroCatalogueCatalogingResource ciceroCatalogueCatalogingResource;
   @Inject private ConfigurationFacade configurationFacade;
   @Inject private User user;

   @PostConstruct
   private void postContruct() {
      fetchData();
   }

   @Override
   protected List<TemplateSummary> onFetch() {
      Provider provider = configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
      if (provider == Provider.CICERO_CATALOGUE) {
         return ciceroCatalogueCatalogingResource.getTemplateSummaries(user.getAgencyId());
      }

      return Collections.emptyList();
   }
}
