/*
 * A singleton resource provider that fetches its data right after injection and gives the base
 * provider the partial key name "leader.TypeOfRecord.".
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.AbstractResourceProvider;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Singleton;

/**
 * Type of record provider
 */
@Singleton
public class Marc21TypeOfRecordProvider extends AbstractResourceProvider {

    @PostConstruct
    private void postContruct() {
        fetchData();
    }

    @Override
    public String getPartialKeyName() {
        return "leader.TypeOfRecord.";
    }
}
