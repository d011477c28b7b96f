package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;

/**
 * A rate of a membership category as sent to clients: the price for loaners aged ageFrom to ageTo
 * (either may be open) and its VAT percentage.
 */
public class MembershipRate extends POJO {

    private Long id;
    private Money rate;
    private Integer ageFrom;
    private Integer ageTo;
    private Integer rateVatPercentage;

    /**
     * Leaves every field null. The class has no setters, so in code only the full constructor sets
     * them.
     */
    public MembershipRate() {
    }

    /**
     * Values are stored as given; nothing here compares ageFrom with ageTo.
     */
    public MembershipRate(Long id, Money rate, Integer ageFrom, Integer ageTo, Integer rateVatPercentage) {
        this.id = id;
        this.rate = rate;
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.rateVatPercentage = rateVatPercentage;
    }

    public Long getId() {
        return id;
    }

    public Money getRate() {
        return rate;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public Integer getRateVatPercentage() {
        return rateVatPercentage;
    }
}
