/*
 * Names the key prefix for MARC 21 leader bibliographic-level entries and calls fetchData once
 * right after construction through @PostConstruct. Unlike the other resource providers here, it
 * has no @Login qualifier.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Singleton;

@Singleton
public class Marc21BibliographicLevelProvider extends AbstractResourceProvider {

    @PostConstruct
    private void postContruct() {
        fetchData();
    }

    @Override
    public String getPartialKeyName() {
        return "leader.BibliographicLevel.";
    }
}
