/*
 * Declares this feature's two configuration keys as static constants: a global string key for the
 * timer startup hours, and a JSON key in the balances category that reads into
 * InnkrevingsetatenConfiguration. The private constructor means the keys are reached only through
 * the static fields.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class InnkrevingsetatenConfigurationKeys {

    public static final ConfigurationKey<String> innkrevingsetatenTimerStartupHours
            = ConfigurationConstants.createInternalGlobalStringKey(
            "balance.innkrevingsetatenScheduler.TimerStartupHours");

    /**
     * Extra fields in the JSON stored under this key are tolerated, because the target class
     * ignores unknown properties.
     */
    public static final ConfigurationKey<InnkrevingsetatenConfiguration> innkrevingsetatenConfiguration
            = ConfigurationConstants.createInternalJsonKey(
            "balance.innkrevingsetatenConfiguration", InnkrevingsetatenConfiguration.class, ConfigurationCategory.BALANCES);

    private InnkrevingsetatenConfigurationKeys() {
    }
}
