/*
 * Builds the loaner group tags from configuration. A handler registered after injection watches
 * the configuration provider's data, stores the raw tags string when it changes and triggers a
 * refetch, which converts that stored string into tags.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.Tag;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class TagProvider extends AbstractDataProvider<List<Tag>> {

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Raw configuration value last seen by the handler; stays null until the first non-null value
     * arrives.
     */
    private String loanerGroupTagsAsString;

    @Override
    protected List<Tag> onFetch() {
        List<Tag> tags = new ArrayList<>();
        // Before the handler has stored a value, an empty list is returned rather than null.
        if(null != this.loanerGroupTagsAsString) {
            tags.addAll(ConfigurationConstants.loanerGroupTags.getTypeHandler().convertToType(this.loanerGroupTagsAsString));
        }

        return tags;
    }

    @PostConstruct
    public void init(){

        // Refetch the tags whenever the configured loaner group tags change
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> {

            String value = data.get(ConfigurationConstants.loanerGroupTags).getConfigurationValue();

            // A null value keeps the current tags, and an unchanged string skips the refetch.
            if(null != value && !value.equals(this.loanerGroupTagsAsString)) {
                // Stored before fetchData so the fetch converts the new string.
                this.loanerGroupTagsAsString = value;
                fetchData();
            }
        });
    }
}
