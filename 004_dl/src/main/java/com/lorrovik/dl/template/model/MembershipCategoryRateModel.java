/*
 * Describes one age band of a membership fee as an inclusive-looking range of ages and the fee
 * charged. The documented examples give ages 9 to 11 paying 20. All three values are boxed and
 * returned as stored.
 */
package com.lorrovik.dl.template.model;

/**
 * A model containing data about the Membership Category rate.
 */
public class MembershipCategoryRateModel implements TemplateDataModel {

    private Integer ageFrom;
    private Integer ageTo;
    private Integer rate;

    /**
     * Any of the three values may be null, and nothing checks that ageFrom is not greater than
     * ageTo.
     */
    public MembershipCategoryRateModel(Integer ageFrom, Integer ageTo, Integer rate) {
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.rate = rate;
    }

    @DocTemplateDataModel(description = "Medlemskontingent alder fra", example = "9")
    public Integer getAgeFrom() {
        return ageFrom;
    }

    @DocTemplateDataModel(description = "Medlemskontingent alder til", example = "11")
    public Integer getAgeTo() {
        return ageTo;
    }

    @DocTemplateDataModel(description = "Medlemskontingent kontingent", example = "20")
    public Integer getRate() {
        return rate;
    }

}
