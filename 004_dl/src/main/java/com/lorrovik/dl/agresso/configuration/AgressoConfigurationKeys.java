/*
 * Defines the configuration keys for the Agresso link: a JSON key holding AgressoConfiguration, a
 * global adjustable endpoint and a global send schedule string. All three are static constants,
 * and the private constructor keeps the class from being built directly.
 */
package com.lorrovik.dl.agresso.configuration;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.ConfigurationKeyRepository;
import com.lorrovik.dl.configuration.types.AdjustableEndpoint;

import jakarta.enterprise.context.Dependent;

@ConfigurationKeyRepository
@Dependent
public class AgressoConfigurationKeys {

  private AgressoConfigurationKeys() {
  }

  /**
   * Stored under "agresso.configuration" in the BALANCES category as JSON, with
   * AgressoConfiguration as the target class.
   */
  public static final ConfigurationKey<AgressoConfiguration> agressoConfiguration = ConfigurationConstants.createInternalJsonKey(
      "agresso.configuration", AgressoConfiguration.class, ConfigurationCategory.BALANCES);

  public static final ConfigurationKey<AdjustableEndpoint> agressoEndpoint =
      ConfigurationConstants.createInternalGlobalAdjustableEndpoint("agresso.endpoint");

  public static final ConfigurationKey<String> sendSchedule =
      ConfigurationConstants.createInternalGlobalStringKey("agresso.send.schedule");
}
