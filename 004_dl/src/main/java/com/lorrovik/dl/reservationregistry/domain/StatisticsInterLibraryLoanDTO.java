/*
 * Carries an inter-library loan id with its bibliographic record id and local holdings id.
 */
package com.lorrovik.dl.reservationregistry.domain;

public class StatisticsInterLibraryLoanDTO {
    private Long illId;
    private String bibliographicRecordId;
    private String localHoldingsId;

    /**
     * Takes a primitive long, so the id cannot be null when this constructor is used; it is
     * autoboxed into the Long field.
     */
    public StatisticsInterLibraryLoanDTO(final long illId, final String bibliographicRecordId, final String localHoldingsId) {
        this.illId = illId;
        this.bibliographicRecordId = bibliographicRecordId;
        this.localHoldingsId = localHoldingsId;
    }

    /**
     * Leaves all three fields null; the object is filled through setters.
     */
    public StatisticsInterLibraryLoanDTO() {

    }

    public long getIllId() {
        return illId;
    }

    public void setIllId(final long illId) {
        this.illId = illId;
    }

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(final String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getLocalHoldingsId() {
        return localHoldingsId;
    }

    public void setLocalHoldingsId(final String localHoldingsId) {
        this.localHoldingsId = localHoldingsId;
    }
}
