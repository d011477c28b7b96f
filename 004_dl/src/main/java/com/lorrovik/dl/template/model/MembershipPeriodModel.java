/*
 * Describes a membership period as a count together with a free-text time unit, such as 1 and
 * "Year".
 */
package com.lorrovik.dl.template.model;

/**
 * A model containing data about the Membership Period.
 */
public class MembershipPeriodModel implements TemplateDataModel {

    private Integer value;
    private String timeUnit;

    /**
     * Takes a primitive int, so value is never null even though it is stored and returned as an
     * Integer.
     */
    public MembershipPeriodModel(int value, String timeUnit) {
        this.value = value;
        this.timeUnit = timeUnit;
    }

    @DocTemplateDataModel(description = "Medlemskabsperiode antal", example = "1")
    public Integer getValue() {
        return value;
    }

    @DocTemplateDataModel(description = "Medlemskabsperiode type", example = "Year")
    public String getTimeUnit() {
        return timeUnit;
    }

}
