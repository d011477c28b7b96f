/*
 * Gathers what processing a reservation produced: pickup information, an optional automatic loan
 * with its loaner, notes to print, route plans, and material and agency details for output.
 * Callers fill it through setters and addNoteToPrint and then read it back, while
 * successfulAutoLoan and reservationPersonLoaner derive flags from the stored state.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class ProcessReservationResult {

    private ReservationPickupInfo reservationPickupInfo;
    private CheckoutResponse autoLoanResponse;
    private LoanerSummary autoLoanLoaner;
    private String autoLoanLoanerNumber;
    /**
     * Created lazily by getNotesToPrint, so it may be null internally, but the getter never
     * returns null.
     */
    private List<ProcessMaterialAndReservationNotes> notesToPrint;
    private List<String> routePlans;
    private String materialNumber;
    private Integer licenseNumber;
    private CirculationBibliographicRecordData materialBRData;
    private String agencyName;
    private String periodicalName;
    @JsonIgnore
    boolean personLoaner = true;

    public ReservationPickupInfo getReservationPickupInfo() {
        return reservationPickupInfo;
    }

    public void setReservationPickupInfo(ReservationPickupInfo reservationPickupInfo) {
        this.reservationPickupInfo = reservationPickupInfo;
    }

    public CheckoutResponse getAutoLoanResponse() {
        return autoLoanResponse;
    }

    @JsonIgnore
    public boolean successfulAutoLoan() {
        return autoLoanResponse != null && autoLoanResponse.isSuccessful();
    }

    public void setAutoLoanResponse(CheckoutResponse autoLoanResponse) {
        this.autoLoanResponse = autoLoanResponse;
    }

    public LoanerSummary getAutoLoanLoaner() {
        return autoLoanLoaner;
    }

    public void setAutoLoanLoaner(LoanerSummary autoLoanLoaner) {
        this.autoLoanLoaner = autoLoanLoaner;
    }

    public List<ProcessMaterialAndReservationNotes> getNotesToPrint() {
        // Creating the list on first access lets addNoteToPrint always append, and adding the same
        // note more than once keeps each copy.
        if (notesToPrint == null) {
            notesToPrint = new ArrayList<>();
        }
        return notesToPrint;
    }

    public void addNoteToPrint(ProcessMaterialAndReservationNotes noteToPrint) {
        getNotesToPrint().add(noteToPrint);
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(Integer licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public CirculationBibliographicRecordData getMaterialBRData() {
        return materialBRData;
    }

    public void setMaterialBRData(CirculationBibliographicRecordData materialBRData) {
        this.materialBRData = materialBRData;
    }

    public String getAutoLoanLoanerNumber() {
        return autoLoanLoanerNumber;
    }

    public void setAutoLoanLoanerNumber(String autoLoanLoanerNumber) {
        this.autoLoanLoanerNumber = autoLoanLoanerNumber;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    /**
     * Marks the result as not for a person loaner, after which reservationPersonLoaner returns
     * false.
     */
    public void noPersonLoaner() {
        this.personLoaner = false;
    }

    public boolean reservationPersonLoaner() {
        return this.personLoaner;
    }

    public String getPeriodicalName() {
        return this.periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    /**
     * Unlike notesToPrint, this list is not created lazily, so it returns null until setRoutePlans
     * is called.
     */
    public List<String> getRoutePlans() {
        return routePlans;
    }

    public void setRoutePlans(List<String> routePlans) {
        this.routePlans = routePlans;
    }

}
