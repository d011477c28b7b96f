/*
 * Supplies the loaner group tags, taken from configuration rather than from a service call. init
 * registers a handler for ConfigurationProvider data that stores a changed tag string and then
 * fetches, and onFetch parses the stored string.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.Tag;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

@Singleton
@Login
public class TagProvider extends AbstractDataProvider<List<Tag>> {

    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * While null, onFetch returns an empty list.
     */
    private String loanerGroupTagsAsString;

    @Override
    protected List<Tag> onFetch() {
        List<Tag> tags = new ArrayList<>();
        if (null != loanerGroupTagsAsString) {
            // The loanerGroupTags type handler turns the string into tags, which are appended to a
            // fresh list.
            tags.addAll(ConfigurationConstants.loanerGroupTags.getTypeHandler().convertToType(loanerGroupTagsAsString));
        }
        return tags;
    }

    @PostConstruct
    public void init() {
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> {
            String value = data.get(ConfigurationConstants.loanerGroupTags).getConfigurationValue();
            // A null value keeps the previous string and an equal one triggers no refetch; the
            // field is set before fetchData because onFetch reads it.
            if(null != value && !value.equals(loanerGroupTagsAsString)) {
                loanerGroupTagsAsString = value;
                fetchData();
            }

        });
    }
}
