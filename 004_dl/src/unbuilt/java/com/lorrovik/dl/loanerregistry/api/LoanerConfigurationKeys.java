/*
 * Static holder of two patron-category configuration keys. One is an external enum key that
 * selects the national identification number type, the same enum the BirthDateParser.Handles
 * qualifier uses. The other is an external boolean key for deactivating notification channels on
 * deceased loaners. The private constructor keeps other classes from creating instances, so the
 * keys are read as static fields.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;

import javax.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class LoanerConfigurationKeys
{
   private LoanerConfigurationKeys()
   {
      // hide the default ctor
   }

   public static final ConfigurationKey<NationalIdentificationNumberType> nationalIdentificationNumberType = ConfigurationConstants.createExternalEnumKey(
         "loaner.nationalIdentificationNumberType", NationalIdentificationNumberType.class, ConfigurationCategory.PATRON);

   public static final ConfigurationKey<Boolean> deactivateNotificationChannelsOnDeceased = ConfigurationConstants.createExternalBooleanKey(
         "loaner.deactivateNotificationChannelsOnDeceased", ConfigurationCategory.PATRON);
}
