/*
 * Declares three boolean configuration keys in the CICERO_SLIDE category, each created by
 * ConfigurationConstants.createExternalBooleanKey from a "ciceroSlide."-prefixed name.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;

import javax.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class CiceroSlideConfigurationKeys
{
    public static final ConfigurationKey<Boolean> displayFirstNameOnCheckoutAndStatus = ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayFirstNameOnCheckoutAndStatus", ConfigurationCategory.CICERO_SLIDE);
    public static final ConfigurationKey<Boolean> displayFirstNameOnCheckin = ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayFirstNameOnCheckin", ConfigurationCategory.CICERO_SLIDE);
    public static final ConfigurationKey<Boolean> displayBirthdayGreeting = ConfigurationConstants.createExternalBooleanKey("ciceroSlide.displayBirthdayGreeting", ConfigurationCategory.CICERO_SLIDE);
    
    /**
     * Private, so code elsewhere cannot create instances; the keys live in the static fields.
     */
    private CiceroSlideConfigurationKeys()
    {}
}
