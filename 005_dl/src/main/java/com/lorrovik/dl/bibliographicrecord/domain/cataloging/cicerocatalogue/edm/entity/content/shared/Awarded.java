package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

/**
 * A prize awarded to a work, and when.
 */
public class Awarded extends EdmEntityContent {
    private ValueSetUrl award;
    private DateOrPeriod date;

    public ValueSetUrl getAward() {
        return award;
    }

    public Awarded setAward(ValueSetUrl award) {
        this.award = award;
        return this;
    }

    public DateOrPeriod getDate() {
        return date;
    }

    public Awarded setDate(DateOrPeriod date) {
        this.date = date;
        return this;
    }
}
