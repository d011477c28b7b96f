/*
 * Holds an on/off flag and an age in days for automatic entity deletion. Boxed types let the
 * @NotNull checks report a missing value.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityAutoDeleteConfiguration extends POJO {

    @NotNull
    private Boolean enabled;

    @NotNull
    private Integer daysOld;

    /**
     * Returns a Boolean that is null when the property was never set, so a caller unboxing it
     * would get a NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getDaysOld() {
        return daysOld;
    }

    public void setDaysOld(Integer daysOld) {
        this.daysOld = daysOld;
    }
}
