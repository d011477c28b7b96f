/*
 * Declares the configuration keys for inter-library loans as static constants, each built by a
 * ConfigurationConstants factory method and shared by every reader. The private constructor keeps
 * the class from being instantiated, so callers use the fields directly. Keys made with a category
 * belong to INTER_LIBRARY_LOANS. The keys made with the global string and boolean factories take
 * only a name.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import javax.enterprise.context.Dependent;

@Dependent
@ConfigurationKeyRepository
public class InterLibraryLoanConfigurationKeys {

    private InterLibraryLoanConfigurationKeys() {
        // Constants class
    }

    /**
     * The key is typed by the InterLibraryLoanProtocol enum, so its value is one of NONE,
     * DANISH_ISO18626 or NNCIP.
     */
    public static final ConfigurationKey<InterLibraryLoanProtocol> interLibraryLoanProtocol =
        ConfigurationConstants.createInternalEnumKey("ill.protocol", InterLibraryLoanProtocol.class, ConfigurationCategory.INTER_LIBRARY_LOANS);

    public static final ConfigurationKey<String> basebibliotekEndpoint = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.fullLoad.url");

    // Authentication credentials
    public static final ConfigurationKey<String> basebibliotekUsername = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.username");
    public static final ConfigurationKey<String> basebibliotekPassword = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.password");

    // Basebibliotek update scheduler
    public static final ConfigurationKey<Boolean> basebibliotekUpdateRecordsSchedulerEnabled = ConfigurationConstants.createInternalGlobalBooleanKey("ill.basebibliotek.scheduler.enabled");
    /**
     * Startup hours are kept as a string rather than a number, so the key itself does not check
     * their format.
     */
    public static final ConfigurationKey<String> basebibliotekUpdateRecordsSchedulerStartupHours = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.scheduler.timerStartupHours");

    // Synchronize loaner directory
    public static final ConfigurationKey<Boolean> basebibliotekLoanerSynchronizationSchedulerEnabled = ConfigurationConstants.createInternalBooleanKey("ill.basebibliotek.loaner.synchronizationscheduler.enabled", ConfigurationCategory.INTER_LIBRARY_LOANS);
    /**
     * The loaner synchronization flag above is tied to the inter-library loan category, but its
     * startup hours key is global.
     */
    public static final ConfigurationKey<String> basebibliotekLoanerSynchronizationSchedulerStartupHours = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.loaner.synchronizationscheduler.timerStartupHours");

    public static final ConfigurationKey<Boolean> transitionToClosedOnUnfilledMessage = ConfigurationConstants.createInternalBooleanKey("ill.transitionToClosedOnUnfilledMessage", ConfigurationCategory.INTER_LIBRARY_LOANS);
}
