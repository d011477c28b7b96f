/*
 * Singleton resource provider that starts its base-class fetch on construction and supplies
 * "leader.TypeOfRecord." as its partial key name.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.AbstractResourceProvider;

import javax.annotation.PostConstruct;
import javax.inject.Singleton;

@Singleton
public class Marc21TypeOfRecordProvider extends AbstractResourceProvider {


   @PostConstruct
   private void postContruct() { fetchData(); }

   @Override
   public String getPartialKeyName() {
      return "leader.TypeOfRecord.";
   }

}
