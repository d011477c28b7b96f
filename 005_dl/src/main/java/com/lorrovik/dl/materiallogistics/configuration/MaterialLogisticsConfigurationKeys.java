/*
 * Exposes one static configuration key, named materialLogistics.configuration and typed as
 * MaterialLogisticsConfiguration.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class MaterialLogisticsConfigurationKeys {

    /**
     * Created once when the class loads, through createInternalJsonKey, and filed under the
     * OTHER_INTEGRATIONS category.
     */
    public static final ConfigurationKey<MaterialLogisticsConfiguration> materialLogisticsConfiguration =
            ConfigurationConstants.createInternalJsonKey("materialLogistics.configuration", MaterialLogisticsConfiguration.class, ConfigurationCategory.OTHER_INTEGRATIONS);
}
