/*
 * A mutable holder of six string fields with no validation, so any field may be null. Jackson
 * fills it through the no-arg constructor and setters and ignores unknown properties. Code can
 * also build it directly with the all-arguments constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Represents payment information used for membership reports.
 * It also holds the default LoanerBic of the library.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MembershipReportDataConfiguration implements Serializable {

    private String partyName;
    private String iban;
    private String bicfi;
    private String chrgBr;
    private String id;
    private String defaultLoanerBic;

    public MembershipReportDataConfiguration() {

    }

    /**
     * All six parameters are Strings, so swapping two of them, such as iban and bicfi, still
     * compiles and silently stores the wrong values.
     */
    public MembershipReportDataConfiguration(String partyName, String iban, String bicfi, String chrgBr,
                                             String id, String defaultLoanerBic) {
        this.partyName = partyName;
        this.iban = iban;
        this.bicfi = bicfi;
        this.chrgBr = chrgBr;
        this.id = id;
        this.defaultLoanerBic = defaultLoanerBic;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBicfi() {
        return bicfi;
    }

    public void setBicfi(String bicfi) {
        this.bicfi = bicfi;
    }

    public String getChrgBr() {
        return chrgBr;
    }

    public void setChrgBr(String chrgBr) {
        this.chrgBr = chrgBr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDefaultLoanerBic() {
        return defaultLoanerBic;
    }

    public void setDefaultLoanerBic(String defaultLoanerBic) {
        this.defaultLoanerBic = defaultLoanerBic;
    }
}
