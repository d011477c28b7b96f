/*
 * Holds one material line on a checkout receipt: the bibliographic record, item number, two
 * renewal flags, the loan, the periodical name and a fulfilled reservation note. Three
 * constructors fill it, either from separate record and loan data or from a checkout response.
 * Fields a constructor does not set keep Java defaults (false or null), and the getters pass every
 * value unchanged to the template.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;

import java.util.Locale;

public class CheckoutReceiptMaterialPrintModel implements TemplateDataModel {

    private BasicBibliographicRecordModel bibliographicRecord;
    private String itemNumber;
    private boolean renewed;
    private boolean illRenewedTentatively;
    private MaterialLoanModel materialLoan;
    private String periodicalName;
    private String fulfilledReservationNote;


    /**
     * Builds a line for a plain new loan: renewed is set false explicitly, illRenewedTentatively
     * stays false by default, and periodicalName and fulfilledReservationNote stay null.
     */
    public CheckoutReceiptMaterialPrintModel(
            BasicBibliographicRecordModelData brData, MaterialLoanEntity materialLoanEntity, String itemNumber, Locale locale) {

        this.bibliographicRecord = new BasicBibliographicRecordModel(brData, locale);
        this.itemNumber = itemNumber;
        this.renewed = false;
        this.materialLoan = new MaterialLoanModel(materialLoanEntity);
    }

    public CheckoutReceiptMaterialPrintModel(CheckoutResponse checkoutResponse, Locale locale) {
        this.bibliographicRecord = new BasicBibliographicRecordModel(checkoutResponse.getBrData(), locale);
        // With a material, the item number is shortened by BibliomatikBarcodeConversion using the
        // license number of the branch of the material's active placement; without one, the raw
        // item number is kept. Precondition: when a material is present, its active placement and
        // that placement's branch must be non-null, or this line throws NullPointerException.
        this.itemNumber = checkoutResponse.getMaterial() == null ? checkoutResponse.getItemNumber() : BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(checkoutResponse.getItemNumber(), checkoutResponse.getMaterial().getActivePlacementEntity().getBranch().getLicenseNumber());
        this.renewed = checkoutResponse.isRenewed();
        // Both renewal flags are copied from the response as it reports them, with no derivation
        // here.
        this.illRenewedTentatively = checkoutResponse.isRenewedTentatively();
        this.materialLoan = new MaterialLoanModel(checkoutResponse.getMaterialLoan());
        this.periodicalName = checkoutResponse.getPeriodicalName();
        this.fulfilledReservationNote = checkoutResponse.getFulfilledReservationNote();
    }

    /**
     * Variant for callers that already hold every value. The parameter fulfillReservationNote is
     * stored in fulfilledReservationNote. Parameter order differs from field order, so check
     * argument positions when calling.
     */
    public CheckoutReceiptMaterialPrintModel(
            BasicBibliographicRecordModelData brData, MaterialLoanEntity materialLoanEntity, String itemNumber,
            boolean renewed, String periodicalName, boolean illRenewedTentatively, String fulfillReservationNote, Locale locale) {

        this.bibliographicRecord = new BasicBibliographicRecordModel(brData, locale);
        this.materialLoan = new MaterialLoanModel(materialLoanEntity);
        this.itemNumber = itemNumber;
        this.renewed = renewed;
        this.periodicalName = periodicalName;
        this.fulfilledReservationNote = fulfillReservationNote;
        this.illRenewedTentatively = illRenewedTentatively;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for materialet som er udlånt")
    public BasicBibliographicRecordModel getBibliographicRecord() {
        return bibliographicRecord;
    }

    @DocTemplateDataModel(description = "Materialenummer for materialet som er udlånt", example = "123456789")
    public String getItemNumber() {
        return itemNumber;
    }

    @DocTemplateDataModel(description = "Hvorvidt materialet er fornyet", example = "true")
    public boolean isRenewed() {
        return renewed;
    }

    @DocTemplateDataModel(description = "Hvorvidt fjernlånsmaterialet er fornyet med forbehold", example = "true")
    public boolean isILLRenewedTentatively() {
        return illRenewedTentatively;
    }

    @DocTemplateDataModel(description = "Lånet som er foretaget")
    public MaterialLoanModel getMaterialLoan() {
        return materialLoan;
    }

    @DocTemplateDataModel(description = "Udgave", example = "Vol. 6 Nr. 0 År 2015")
    public String getPeriodicalName() {
        return periodicalName;
    }

    @DocTemplateDataModel(description = "Reservationsnote på evt. opfyldt reservation", example = "Til læsekreds", translation = "templateModel.example.reservationNotes")
    public String getFulfilledReservationNote() {
        return fulfilledReservationNote;
    }

}
