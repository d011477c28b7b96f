/*
 * Carries what a pickup note receipt needs: reservation pickup details, bibliographic print data
 * and an item number. Instances come from the three-argument constructor, which Jackson also uses
 * when reading JSON. Each field can be replaced later through its setter.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PickupNoteReceiptData {
    private ReservationPickupInfo reservationPickupInfo;
    private BibliographicRecordILLPrintData bibliographicRecordData;

    private String itemNumber;

    /**
     * No no-arg constructor exists, so Jackson needs this creator. The JSON property names match
     * the field names, and a property missing from the input arrives as null.
     */
    @JsonCreator
    public PickupNoteReceiptData(@JsonProperty("reservationPickupInfo") ReservationPickupInfo reservationPickupInfo,
                                 @JsonProperty("bibliographicRecordData") BibliographicRecordILLPrintData bibliographicRecordData,
                                 @JsonProperty("itemNumber") String itemNumber) {
        this.reservationPickupInfo = reservationPickupInfo;
        this.bibliographicRecordData = bibliographicRecordData;
        this.itemNumber = itemNumber;
    }

    public BibliographicRecordILLPrintData getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    public void setBibliographicRecordData(BibliographicRecordILLPrintData bibliographicRecordData) {
        this.bibliographicRecordData = bibliographicRecordData;
    }

    public ReservationPickupInfo getReservationPickupInfo() {
        return reservationPickupInfo;
    }

    public void setReservationPickupInfo(ReservationPickupInfo reservationPickupInfo) {
        this.reservationPickupInfo = reservationPickupInfo;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }
}
