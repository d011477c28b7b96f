/*
 * Carries one configuration key's values as deserialized from JSON: a global value, an optional
 * override for one agency, and per-branch values. The resolved value, its level and its audit
 * trail all come from one choice made in getConfigurationValueToUse: the agency value when
 * present, else the global one. Branch values are only held and returned; the resolving getters
 * never read them.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AuditTrail;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class ConfigurationInfoDTO extends POJO implements AuditTrail.HasAuditTrail
{
    private final ConfigurationValue globalConfigurationValue;
    private final ConfigurationValue agencyConfigurationValue;
    private final AgencyId agencyId;
    private final ConfigurationKey configurationKey;
    /**
     * Unlike the other fields this one is not final, and it may be null, but nothing here
     * reassigns it.
     */
    private Map<BranchId, ConfigurationValue> branchConfigurations;

    @JsonCreator
    public ConfigurationInfoDTO(@JsonProperty("configurationKey") ConfigurationKey configurationKey,
                                @JsonProperty("globalConfigurationValue") ConfigurationValue globalConfigurationValue,
                                @JsonProperty("agencyConfigurationValue") ConfigurationValue agencyConfigurationValue,
                                @JsonProperty("agencyId") AgencyId agencyId,
                                @JsonProperty("branchConfigurations") Map<BranchId, ConfigurationValue> branchConfigurations)
    {
        this.configurationKey = configurationKey;
        this.globalConfigurationValue = globalConfigurationValue;
        this.agencyConfigurationValue = agencyConfigurationValue;
        this.agencyId = agencyId;
        this.branchConfigurations = branchConfigurations;
    }

    public ConfigurationKey getConfigurationKey()
    {
        return configurationKey;
    }

    public String getConfigurationValue()
    {
        // Yields "" when neither level is set, and also when the chosen value's string is null,
        // because map then gives an empty Optional.
        return getConfigurationValueToUse().map(ConfigurationValue::getValue).orElse("");
    }

    public ValueLevel getValueLevel()
    {
        // Returns null, not a default level, when neither level is set.
        return getConfigurationValueToUse().map(ConfigurationValue::getLevel).orElse(null);
    }

    public AgencyId getAgencyId()
    {
        return agencyId;
    }

    public Map<BranchId, ConfigurationValue> getBranchConfigurations()
    {
        return branchConfigurations;
    }

    public boolean hasAgencyConfigurationValue()
    {
        return agencyConfigurationValue != null;
    }

    /**
     * Use the value on the agency level if we have one. Else use the value set
     * on the global level
     *
     * @return Optional merged ConfigurationValue
     */
    private Optional<ConfigurationValue> getConfigurationValueToUse()
    {
        // An agency value of "7" with a global value of "14" resolves to "7"; a null agency value
        // resolves to "14"; if both are null, the outer ofNullable gives Optional.empty.
        return Optional.ofNullable(Optional.ofNullable(agencyConfigurationValue).orElse(globalConfigurationValue));
    }

    public boolean hasConfigurationValue()
    {
        return getConfigurationValueToUse().isPresent();
    }

    public ConfigurationValue getGlobalConfigurationValue()
    {
        return globalConfigurationValue;
    }

    public ConfigurationValue getAgencyConfigurationValue()
    {
        return agencyConfigurationValue;
    }

    @Override
    public boolean equals(Object o)
    {
        // CHECKSTYLE:OFF
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigurationInfoDTO that = (ConfigurationInfoDTO) o;
        // Only the resolved value string is compared, so entries for different keys or agencies
        // are equal when they resolve to the same text.
        return Objects.equals(getConfigurationValue(), that.getConfigurationValue());
        // CHECKSTYLE:ON
    }

    @Override
    public AuditTrail getAuditTrail()
    {
        // Gives the audit trail of the value that won resolution, or null when neither level is
        // set.
        return getConfigurationValueToUse().map(ConfigurationValue::getAuditTrail).orElse(null);
    }
}
