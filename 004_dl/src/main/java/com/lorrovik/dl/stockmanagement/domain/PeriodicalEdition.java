/*
 * Mutable bean for one periodical issue, holding its year, volume, number, periodical name and
 * record id, together with a set of PeriodicalEditionLoanerResult outcomes attached to it.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import java.util.HashSet;
import java.util.Set;

public class PeriodicalEdition extends POJO {
    public PeriodicalEdition() {
    }

    /**
     * Fills every field except the results set, which keeps its empty initial value.
     */
    public PeriodicalEdition(String year, String volume, String number, Long recordId, String periodicalName) {
        this.year = year;
        this.volume = volume;
        this.number = number;
        this.recordId = recordId;
        this.periodicalName = periodicalName;
    }

    /**
     * Starts as an empty HashSet, so a new object never returns null here unless null is passed to
     * the setter.
     */
    private Set<PeriodicalEditionLoanerResult> periodicalEditionLoanerResults = new HashSet<>();
    private String year;
    private String volume;
    private String number;
    private String periodicalName;
    private Long recordId;

    /**
     * Returns the stored set itself, so adding to the returned set changes this object.
     */
    public Set<PeriodicalEditionLoanerResult> getPeriodicalEditionLoanerResults() {
        return periodicalEditionLoanerResults;
    }

    public void setPeriodicalEditionLoanerResults(Set<PeriodicalEditionLoanerResult> periodicalEditionLoanerResults) {
        this.periodicalEditionLoanerResults = periodicalEditionLoanerResults;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
}
