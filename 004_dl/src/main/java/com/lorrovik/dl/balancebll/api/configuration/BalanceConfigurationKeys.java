/*
 * Declares the typed configuration keys for the balances area as public static constants, each
 * built by a ConfigurationConstants factory that fixes the key string and the value type. Keys
 * made by the plain factories are filed under ConfigurationCategory.BALANCES, while the "Global"
 * factory variants take no category argument. Enum keys bind to the enums in this package, and
 * JSON keys bind to the configuration classes declared alongside them. Callers use the constants
 * statically, so adding a setting means adding one more constant with its own unique key string.
 */
package com.lorrovik.dl.balancebll.api.configuration;

import com.lorrovik.dl.balancebll.api.configuration.fee.TimeBasedFeeWorkflowConfiguration;
import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class BalanceConfigurationKeys {

    /**
     * Enum-typed key, so a stored value must match one of the DebtorSystem constants NONE, OIR or
     * AGRESSO.
     */
    public static final ConfigurationKey<DebtorSystem> debtorSystemIntegration = ConfigurationConstants.createInternalEnumKey("balance.debtorSystemIntegration", DebtorSystem.class, ConfigurationCategory.BALANCES);
    public static final ConfigurationKey<Boolean> markAutomaticallyCreatedCompensationsAsAcknowledgedByPatron = ConfigurationConstants.createInternalBooleanKey("balance.markAutomaticallyCreatedCompensationsAsAcknowledgedByPatron", ConfigurationCategory.BALANCES);
    public static final ConfigurationKey<Integer> deleteClosedBalanceAfterXMonths = ConfigurationConstants.createInternalIntegerKey("balance.deleteClosedBalanceAfterXMonths", ConfigurationCategory.BALANCES);
    /**
     * Global keys such as this one and the schedule below are created without a category argument,
     * unlike the BALANCES-scoped keys around them.
     */
    public static final ConfigurationKey<Boolean> deleteClosedBalanceSchedulerEnabledGlobal = ConfigurationConstants.createInternalGlobalBooleanKey("balance.deleteClosedBalance.schedulerEnabledGlobal");
    public static final ConfigurationKey<String> deleteClosedBalanceSchedule = ConfigurationConstants.createInternalGlobalStringKey("balance.deleteClosedBalance.schedule");

    public static final ConfigurationKey<FeeWorkflow> feeWorkflow = ConfigurationConstants.createInternalEnumKey("balance.fee.workflow", FeeWorkflow.class, ConfigurationCategory.BALANCES);
    /**
     * The value is JSON text that is deserialized into TimeBasedFeeWorkflowConfiguration.
     */
    public static final ConfigurationKey<TimeBasedFeeWorkflowConfiguration> timeBasedFeeWorkflowConfiguration = ConfigurationConstants.createInternalJsonKey("balance.timebased.fee.workflow.configuration", TimeBasedFeeWorkflowConfiguration.class, ConfigurationCategory.BALANCES);
    public static final ConfigurationKey<String> timeBasedFeeCreationSchedule = ConfigurationConstants.createInternalGlobalStringKey("balance.timebased.fee.creation.schedule");


    /**
     * Held as a raw String, so turning it into startup hours is up to the code that reads it.
     */
    public static final ConfigurationKey<String> sendBalanceReminderTimerStartupHours = ConfigurationConstants.createInternalGlobalStringKey("balance.sendBalanceReminderTimerStartupHours");


    public static final ConfigurationKey<BalanceReminderConfiguration> reminderConfiguration = ConfigurationConstants.createInternalJsonKey("balance.reminderConfiguration", BalanceReminderConfiguration.class, ConfigurationCategory.BALANCES);


    public static final ConfigurationKey<BlockLoanerConfiguration> blockLoanerConfiguration = ConfigurationConstants.createInternalJsonKey("balance.blockLoanerConfiguration", BlockLoanerConfiguration.class, ConfigurationCategory.BALANCES);

    /**
     * Deserialized from JSON into OverdueLoanReminderFeeConfiguration, whose constructor replaces
     * a missing or empty fee map with an empty one.
     */
    public static final ConfigurationKey<OverdueLoanReminderFeeConfiguration> overdueLoanReminderFeeConfiguration = ConfigurationConstants.createInternalJsonKey("balance.overdueLoanReminderFeeConfiguration", OverdueLoanReminderFeeConfiguration.class, ConfigurationCategory.BALANCES);

    private BalanceConfigurationKeys() {
    }
}
