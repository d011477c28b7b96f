/*
 * Holds whether a missing-delivery notification is sent automatically and after how many overdue
 * days.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissingDeliveryOfMaterialsNotificationConfiguration extends POJO {

    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the boxed flags
     * in the other configurations.
     */
    private boolean sendNotificationAutomatically;

    /**
     * Zero is allowed; null and negative values are reported only when a validator runs.
     */
    @NotNull
    @Min(value = 0)
    private Integer daysOverdue;

    public MissingDeliveryOfMaterialsNotificationConfiguration() {
    }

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
