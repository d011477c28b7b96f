/*
 * Registers one configuration key, "materialLogistics.configuration". It is an internal JSON key
 * typed as MaterialLogisticsConfiguration and filed under
 * ConfigurationCategory.OTHER_INTEGRATIONS.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import javax.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class MaterialLogisticsConfigurationKeys {
    public static final ConfigurationKey<MaterialLogisticsConfiguration> materialLogisticsConfiguration = ConfigurationConstants.<MaterialLogisticsConfiguration>createInternalJsonKey(
            "materialLogistics.configuration",
            MaterialLogisticsConfiguration.class,
            ConfigurationCategory.OTHER_INTEGRATIONS
    );
}
