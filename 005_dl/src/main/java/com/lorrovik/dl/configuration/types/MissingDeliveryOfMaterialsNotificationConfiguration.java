/*
 * Holds an automatic-send flag and a non-negative days-overdue threshold, bound from JSON with
 * unknown properties ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissingDeliveryOfMaterialsNotificationConfiguration extends POJO {

    /**
     * A primitive, so it defaults to false when absent from the JSON.
     */
    private boolean sendNotificationAutomatically;

    /**
     * Null and negative values fail; 0 is allowed.
     */
    @NotNull
    @Min(0)
    private Integer daysOverdue;

    public boolean isSendNotificationAutomatically() {
        return sendNotificationAutomatically;
    }

    public void setSendNotificationAutomatically(boolean sendNotificationAutomatically) {
        this.sendNotificationAutomatically = sendNotificationAutomatically;
    }

    public Integer getDaysOverdue() {
        return daysOverdue;
    }

    public void setDaysOverdue(Integer daysOverdue) {
        this.daysOverdue = daysOverdue;
    }

}
