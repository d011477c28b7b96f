/*
 * Holds two externally configurable patron settings as static ConfigurationKey constants built by
 * the ConfigurationConstants factories.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class LoanerConfigurationKeys {

    /**
     * Private, so the class is used only through its static keys.
     */
    private LoanerConfigurationKeys() {
    }

    /**
     * Its values are the same NationalIdentificationNumberType constants that the birth date
     * parsers' Handles qualifiers are keyed on.
     */
    public static final ConfigurationKey<NationalIdentificationNumberType> nationalIdentificationNumberType = ConfigurationConstants.createExternalEnumKey(
        "loaner.nationalIdentificationNumberType",
        NationalIdentificationNumberType.class,
        ConfigurationCategory.PATRON
    );

    public static final ConfigurationKey<Boolean> deactivateNotificationChannelsOnDeceased = ConfigurationConstants.createExternalBooleanKey(
        "loaner.deactivateNotificationChannelsOnDeceased",
        ConfigurationCategory.PATRON
    );
}
