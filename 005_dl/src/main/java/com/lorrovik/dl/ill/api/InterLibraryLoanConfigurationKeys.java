/*
 * Declares the configuration keys for interlibrary loans as static constants. They cover the
 * protocol in use, the basebibliotek full-load URL and credentials, two schedulers with their
 * switches and startup hours, and whether an unfilled message closes the loan. Keys created with a
 * category belong to INTER_LIBRARY_LOANS; the global keys are created without one.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;

import jakarta.enterprise.context.Dependent;

/**
 * This class holds the configuration keys associated with the inter library loan domain.
 */

@ConfigurationKeyRepository
@Dependent
public class InterLibraryLoanConfigurationKeys {

    /**
     * Its value is one of InterLibraryLoanProtocol's constants: NONE, DANISH_ISO18626 or NNCIP.
     * That enum's Handles qualifier lets beans be marked by the protocol they serve.
     */
    public static final ConfigurationKey<InterLibraryLoanProtocol> interLibraryLoanProtocol = ConfigurationConstants.createInternalEnumKey(
            "ill.protocol",
            InterLibraryLoanProtocol.class, ConfigurationCategory.INTER_LIBRARY_LOANS);

    public static final ConfigurationKey<String> basebibliotekEndpoint = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.fullLoad.url");
    public static final ConfigurationKey<String> basebibliotekUsername = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.username");
    public static final ConfigurationKey<String> basebibliotekPassword = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.password");

    public static final ConfigurationKey<Boolean> basebibliotekUpdateRecordsSchedulerEnabled = ConfigurationConstants.createInternalGlobalBooleanKey("ill.basebibliotek.scheduler.enabled");
    /**
     * Startup hours are stored as a string, not a number, so any parsing happens where the key is
     * read.
     */
    public static final ConfigurationKey<String> basebibliotekUpdateRecordsSchedulerStartupHours = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.scheduler.timerStartupHours");

    /**
     * Unlike its startup-hours key on the next line, this switch is created with a category rather
     * than as a global key.
     */
    public static final ConfigurationKey<Boolean> basebibliotekLoanerSynchronizationSchedulerEnabled = ConfigurationConstants.createInternalBooleanKey("ill.basebibliotek.loaner.synchronizationscheduler.enabled", ConfigurationCategory.INTER_LIBRARY_LOANS);

    public static final ConfigurationKey<String> basebibliotekLoanerSynchronizationSchedulerStartupHours = ConfigurationConstants.createInternalGlobalStringKey("ill.basebibliotek.loaner.synchronizationscheduler.timerStartupHours");

    public static final ConfigurationKey<Boolean> transitionToClosedOnUnfilledMessage = ConfigurationConstants.createInternalBooleanKey("ill.transitionToClosedOnUnfilledMessage", ConfigurationCategory.INTER_LIBRARY_LOANS);

    // Don't instantiate me, I'm just a holder for the configuration keys
    private InterLibraryLoanConfigurationKeys() {
    }
}
