/*
 * Declares three external boolean keys in the CICERO_SLIDE category as static constants built by
 * ConfigurationConstants.createExternalBooleanKey. The class carries the runtime-retained
 * ConfigurationKeyRepository marker, and all three key names share the "ciceroSlide." prefix.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class CiceroSlideConfigurationKeys {

    public static final ConfigurationKey<Boolean> displayFirstNameOnCheckoutAndStatus =
            ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayFirstNameOnCheckoutAndStatus",
                    ConfigurationCategory.CICERO_SLIDE);

    public static final ConfigurationKey<Boolean> displayFirstNameOnCheckin =
            ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayFirstNameOnCheckin",
                    ConfigurationCategory.CICERO_SLIDE);

    public static final ConfigurationKey<Boolean> displayBirthdayGreeting =
            ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayBirthdayGreeting",
                    ConfigurationCategory.CICERO_SLIDE);

    /**
     * The constants are meant to be read statically, since no code here creates an instance.
     */
    private CiceroSlideConfigurationKeys() {
        // Restricts instantiation
    }

}
