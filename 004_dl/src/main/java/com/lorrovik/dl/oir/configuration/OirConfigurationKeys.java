/*
 * Declares the typed configuration keys of this integration as static constants, each built by a
 * ConfigurationConstants factory from a dotted name under the "oir." prefix. The factory chosen
 * fixes the value type a key yields, ranging from String, Integer and Boolean to a JSON-mapped
 * OirConfiguration, an adjustable endpoint, a string list and a String-to-UUID map.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.configuration.keys.StringToUUIDMapConfigurationTypeHandler;
import com.lorrovik.dl.configuration.types.AdjustableEndpoint;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class OirConfigurationKeys {

    /**
     * This is the only key here stored as JSON and mapped onto OirConfiguration, and the only one
     * given a category, BALANCES; every other key comes from a global factory.
     */
    public static final ConfigurationKey<OirConfiguration> integrationConfiguration = ConfigurationConstants.createInternalJsonKey("oir.configuration", OirConfiguration.class, ConfigurationCategory.BALANCES);

    public static final ConfigurationKey<AdjustableEndpoint> debtorRegistrationEndpoint = ConfigurationConstants.createInternalGlobalAdjustableEndpoint("oir.debtorRegistration.endpoint");

    /**
     * The schedule and its lock time are separate keys, and the lock time is an Integer counted in
     * seconds.
     */
    public static final ConfigurationKey<String> sendDebtorRegistrationsSchedule = ConfigurationConstants.createInternalGlobalStringKey("oir.sendDebtorRegistrations.schedule");
    public static final ConfigurationKey<Integer> sendDebtorRegistrationsSchedulerLockTimeInSeconds = ConfigurationConstants.createInternalGlobalIntegerKey("oir.sendDebtorRegistrationsScheduler.lockTimeInSeconds");

    public static final ConfigurationKey<String> processingElementForTest = ConfigurationConstants.createInternalGlobalStringKey("oir.processingElementForTest");

    /**
     * Passes the handler's constructor reference as a factory, so the key can create a
     * StringToUUIDMapConfigurationTypeHandler for its Map<String, UUID> value.
     */
    public static final ConfigurationKey<Map<String, UUID>> classifications =  ConfigurationConstants.createInternalGlobalMapKey("oir.classifications", StringToUUIDMapConfigurationTypeHandler::new);

    /**
     * The startup hours are read as a String, while the retention below is an Integer number of
     * months; enabling the cleanup is a separate Boolean key.
     */
    public static final ConfigurationKey<String> messageDistributorLogCleanupStartupHours = ConfigurationConstants.createInternalGlobalStringKey("oir.messageDistributorLog.cleanup.timerStartupHours");
    public static final ConfigurationKey<Integer> monthsBeforeDeletionOfMessageDistributorLogs = ConfigurationConstants.createInternalGlobalIntegerKey("oir.messageDistributorLog.cleanup.monthsBeforeDeletion");

    public static final ConfigurationKey<Boolean> messageDistributorLogCleanupEnabled = ConfigurationConstants.createInternalGlobalBooleanKey("oir.messageDistributorLog.cleanup.enabled");

    /**
     * A String list paired with an Integer count of tries, both named under the shared
     * "oir.temporaryErrors" prefix.
     */
    public static final ConfigurationKey<List<String>> temporaryErrors = ConfigurationConstants.createInternalGlobalStringListKey("oir.temporaryErrors");
    public static final ConfigurationKey<Integer> temporaryErrorsNumberOfTries = ConfigurationConstants.createInternalGlobalIntegerKey("oir.temporaryErrors.numberOfTries");

    /**
     * The constructor is private, so no code outside this class can create an instance with new;
     * every member is static.
     */
    private OirConfigurationKeys() {
    }
}
