package com.lorrovik.dl.client.administrationclient.cataloging.dbc.dataprovider;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2FieldMetadata;
import com.lorrovik.dl.danMARC2Metadata.api.DanMARC2MetadataResource;
import com.lorrovik.dl.user.User;

import java.util.Map;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * A dataprovider for metadata on danMARC2 fields.
 * 
 * @see {@link DanMARC2FieldMetadata}.
 *
 */
@Singleton
public class DanMARC2MetadataProvider extends AbstractDataProvider<Map<String, DanMARC2FieldMetadata>> {

    @Inject
    private DanMARC2MetadataResource danMARC2MetadataResource;
    @Inject
    private User user;

    /**
     * Method called by the CDI container right after the instantiation of a bean. Link to related CDI annotation: {@link PostConstruct}.
     */
    @PostConstruct
    private void postContruct() {
        // Loaded once when the singleton is created, for the agency of the injected user at that
        // time.
        fetchData();
    }

    @Override
    protected Map<String, DanMARC2FieldMetadata> onFetch() {
        // Maps each key to the metadata of a danMARC2 field for the user's agency.
        return danMARC2MetadataResource.getMetadata(user.getAgencyId());
    }
}
