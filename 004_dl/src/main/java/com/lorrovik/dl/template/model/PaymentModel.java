/*
 * Collects what a payment receipt template shows. This covers the receipt number, whether the
 * payment is compensation or a fee, the amounts paid and still due with their VAT details, the
 * materials concerned, the fee type and a bibliographic record for a reservation fee. The
 * constructor sets each value once and the getters return it unchanged, with no computation.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

public class PaymentModel implements TemplateDataModel {

    private long receiptNumber;
    private boolean compensation;
    /**
     * Amounts are doubles, so the example 20.00 reaches the template as 20.0 and any two-decimal
     * display is left to the template.
     */
    private double amountPaid;
    /**
     * VAT details may be null; both VAT getters are annotated ZERO_TO_ONE.
     */
    private VatInformationModel amountPaidVatInformation;
    /**
     * The amount due is not derived from the amount paid. A caller passes, for example, 20.00 paid
     * and 15.00 due as separate values.
     */
    private double amountDue;
    private VatInformationModel amountDueVatInformation;
    private List<PaymentMaterialModel> materialModelList;
    private String feeType;
    private BasicBibliographicRecordModel reservationFeeBibliographicRecordData;

    public PaymentModel(long receiptNumber, boolean compensation, double amountPaid, VatInformationModel amountPaidVatInformation, double amountDue, VatInformationModel amountDueVatInformation, List<PaymentMaterialModel> materialModelList, String feeType, BasicBibliographicRecordModel reservationFeeBibliographicRecordData) {
        this.receiptNumber = receiptNumber;
        this.compensation = compensation;
        this.amountPaid = amountPaid;
        this.amountPaidVatInformation = amountPaidVatInformation;
        this.amountDue = amountDue;
        this.amountDueVatInformation = amountDueVatInformation;
        // The list is stored by reference without copying, so the caller's later changes are
        // visible to templates, and the getter hands out that same list.
        this.materialModelList = materialModelList;
        this.feeType = feeType;
        this.reservationFeeBibliographicRecordData = reservationFeeBibliographicRecordData;
    }

    @DocTemplateDataModel(description = "Kvitteringsnummer for betalingen", example = "3834936")
    public long getReceiptNumber() {
        return receiptNumber;
    }

    @DocTemplateDataModel(description = "Hvorvidt der er tale om kompensation eller gebyr", example = "true")
    public boolean isCompensation() {
        return compensation;
    }

    @DocTemplateDataModel(description = "Beløbet der er betalt", example = "20.00")
    public double getAmountPaid() {
        return amountPaid;
    }

    @DocTemplateDataModel(description = "Oplysninger om moms for det betalte beløb.", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public VatInformationModel getAmountPaidVatInformation() {
        return amountPaidVatInformation;
    }

    @DocTemplateDataModel(description = "Evt. resterende beløb der mangler at blive betalt", example = "15.00")
    public double getAmountDue() {
        return amountDue;
    }

    @DocTemplateDataModel(description = "Oplysninger om moms for det skyldige beløb.", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public VatInformationModel getAmountDueVatInformation() {
        return amountDueVatInformation;
    }

    @DocTemplateDataModel(description = "Liste af materialer, det drejer sig om")
    public List<PaymentMaterialModel> getMaterialModelList() {
        return materialModelList;
    }

    @DocTemplateDataModel(description = "Gebyrtype", example = "OVERDUE_LOAN")
    public String getFeeType() {
        return feeType;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det materiale som er afleveret")
    public BasicBibliographicRecordModel getReservationFeeBibliographicRecordData() {
        return reservationFeeBibliographicRecordData;
    }
}
