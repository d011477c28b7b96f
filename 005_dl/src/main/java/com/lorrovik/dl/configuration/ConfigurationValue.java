/*
 * Holds, in final fields, one configuration setting stored at a single level: the raw string, the
 * level it belongs to, and its audit trail. Jackson builds it from JSON properties of the same
 * names.
 */
package com.lorrovik.dl.configuration;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.AuditTrail;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ConfigurationValue extends POJO
{
    private final String value;
    private final ValueLevel level;
    private final AuditTrail auditTrail;

    @JsonCreator
    public ConfigurationValue(@JsonProperty("value") String value,
                              @JsonProperty("level") ValueLevel level,
                              @JsonProperty("auditTrail") AuditTrail auditTrail)
    {
        this.value = value;
        this.level = level;
        this.auditTrail = auditTrail;
    }

    public String getValue()
    {
        return value;
    }

    public ValueLevel getLevel()
    {
        return level;
    }

    public AuditTrail getAuditTrail()
    {
        return auditTrail;
    }
}
