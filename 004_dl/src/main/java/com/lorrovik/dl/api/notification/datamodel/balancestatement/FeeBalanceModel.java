/*
 * Extends the shared bill data with fee details: optional VAT information, the material loans the
 * fee covers, a loan date, a fee type string and a bibliographic record. The constructor forwards
 * the common values to the parent, copies the loan list and stores the rest. The getters expose
 * these values to templates and convert the loan date to java.util.Date.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.VatInformationModel;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeeBalanceModel extends AbstractBalanceModel {

    private VatInformationModel vatInformationModel;
    private List<MaterialLoanModel> materialLoans;
    private LocalDate loanDate;
    /**
     * The fee type is kept as a plain string, so whatever value the caller passes is shown as it
     * is.
     */
    private String feeType;
    /**
     * The record is stored as passed, and nothing here ties it to a particular feeType value.
     */
    private BasicBibliographicRecordModel reservationFeeBibliographicRecordData;

    public FeeBalanceModel(String billNumber, String migratedBillNumber, String text, Double amount,
                           VatInformationModel vatInformationModel, BalanceState state, LocalDate createdDate,
                           LocalDate balanceDate, LocalDate returnDate, LocalDate dueDate, LocalDate loanDate,
                           List<MaterialLoanModel> materialLoans, List<BalanceTransactionModel> transactions,
                           String feeType, BasicBibliographicRecordModel reservationFeeBibliographicRecordData) {
        // As in the compensation model, a null boxed amount throws NullPointerException when it is
        // unboxed for this call.
        super(billNumber, migratedBillNumber, text, amount, state, createdDate, balanceDate, returnDate, dueDate, transactions);
        this.vatInformationModel = vatInformationModel;
        // The list is copied so the caller can change theirs later without affecting the fee. A
        // null list throws NullPointerException.
        this.materialLoans = new ArrayList<>(materialLoans);
        if (loanDate != null) {
            this.loanDate = loanDate;
        }
        this.feeType = feeType;
        this.reservationFeeBibliographicRecordData = reservationFeeBibliographicRecordData;
    }

    @DocTemplateDataModel(description = "Momsinformation for gebyret", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public VatInformationModel getVatInformation() {
        return vatInformationModel;
    }

    @DocTemplateDataModel(description = "Materialelånene dette gebyr er udskrevet for", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_MANY)
    public List<MaterialLoanModel> getMaterialLoans() {
        return materialLoans;
    }

    @DocTemplateDataModel(description = "Udlånsdatoen for de lån gebyret dækker. Dette kan være udlånsdato eller seneste dato for fornyelse/sat i bero.", example = "20. september 2019")
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Date getLoanDate() {
        // Converts the stored LocalDate through the inherited asDate helper on each call.
        return asDate(loanDate);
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
