package com.lorrovik.dl.profile;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.configuration.keys.StringConfigurationTypeHandler;

/**
 * Where a record search is made. Each context has its own setting naming the search profile used
 * when the user has not picked one ("searchContext.&lt;context&gt;.defaultSearchProfile").
 */
@ConfigurationKeyRepository
public enum SearchContext {
    CIRCULATION(ConfigurationCategory.LOAN),
    CIRCULATION_MATERIAL(ConfigurationCategory.MATERIAL),
    CIRCULATION_HOMEBOUND_DELIVERY(ConfigurationCategory.LOAN),
    BOOKING(ConfigurationCategory.BOOKING),
    ORDERING(ConfigurationCategory.ACQUISITION),
    CATALOGING(ConfigurationCategory.CICERO_CATALOGUE),
    EXTERNAL_CATALOGING(ConfigurationCategory.CICERO_CATALOGUE);

    private final ConfigurationKey<String> configurationKey;

    SearchContext(ConfigurationCategory category) {
        // The key comes from the lower-cased constant name. For example, CIRCULATION_MATERIAL
        // gives "searchContext.circulation_material.defaultSearchProfile". Renaming a constant
        // changes the key and leaves stored values behind.
        this.configurationKey = new ConfigurationKey<>(
                "searchContext." + name().toLowerCase() + ".defaultSearchProfile",
                ModifierLevel.AGENCY_AND_GLOBAL,
                new StringConfigurationTypeHandler(),
                true,
                category);
    }

    /**
     * The setting holding this context's default search profile name.
     */
    public ConfigurationKey<String> getConfigurationKey() {
        // Created once per constant when the enum loads, so every call returns the same key.
        return configurationKey;
    }
}
