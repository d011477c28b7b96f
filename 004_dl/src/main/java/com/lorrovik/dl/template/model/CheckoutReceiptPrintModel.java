/*
 * Builds a checkout receipt for one loaner: library and branch names, the material lines, counts
 * of new loans and renewals, an autoloan flag and an optional primary loaner. Four constructors
 * cover a single loan, a batch of checkout responses with or without a primary loaner, and fully
 * precomputed values. The batch path derives both counts while it builds one material line per
 * response. Getters expose the stored values unchanged to the receipt template.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
             title = "Udlånskvittering",
             description = "Kvittering når en låner har lånt et antal materialer.",
             configurationKeys = @DocTemplate.ConfigurationKey(
                 key = "smartclient.template.print.checkout.receipt",
                 description = "Print af kvittering på en bonprinter efter udlån via administrationsklienten"
                )
)
public class CheckoutReceiptPrintModel implements TemplateDataModel {

    private final String agencyName;
    private final String branchName;
    private final List<CheckoutReceiptMaterialPrintModel> checkedOutMaterials;
    private final LoanerSummaryModel loanerSummary;
    /**
     * Set per constructor: 1 and 0 for a single loan, counted from the responses in the batch
     * path, or taken as given by the precomputed constructor.
     */
    private long nrLendoutMaterials;
    private long nrRenewedMaterials;
    private boolean autoloan;
    /**
     * Null unless a constructor receives a primary loaner, which matches the 0..1 cardinality on
     * its getter.
     */
    private final LoanerSummaryModel primaryLoanerLoanerSummary;

    public CheckoutReceiptPrintModel(
            BasicBibliographicRecordModelData brData, LoanerSummary loanerSummary, String itemNumber, MaterialLoanEntity materialLoan,
            String agencyName, String branchName, boolean isAutoloan, Locale locale) {

        this.agencyName = agencyName;
        this.branchName = branchName;
        this.loanerSummary = new LoanerSummaryModel(loanerSummary);
        this.nrLendoutMaterials = 1;
        this.nrRenewedMaterials = 0;
        // Collections.singletonList returns an immutable one-element list, so on this path the
        // lines cannot be added to or removed. The batch path uses a mutable ArrayList instead.
        checkedOutMaterials = Collections.singletonList(new CheckoutReceiptMaterialPrintModel(brData, materialLoan, itemNumber, locale));
        this.autoloan = isAutoloan;
        // A single-loan receipt never has a primary loaner.
        primaryLoanerLoanerSummary = null;
    }

    public CheckoutReceiptPrintModel(
            Iterable<CheckoutResponse> checkoutResponses, LoanerSummary loanerSummary,
            String agencyName, String branchName,
            boolean isAutoloan, LoanerSummaryModel primaryLoanerLoanerSummary, Locale locale) {
        this.agencyName = agencyName;
        this.branchName = branchName;

        int numberOfRenewedMaterials = 0;
        int numberOfCheckedOutMaterials = 0;

        checkedOutMaterials = new ArrayList<>();
        // Every response gets a material line, failed ones included, but only successful responses
        // are counted. A successful response with LOAN_RENEWED or LOAN_RENEWED_TENTATIVELY counts
        // as a renewal, and any other successful one counts as a new loan. Example: responses
        // [success with LOAN_RENEWED, plain success, failure] give nrRenewedMaterials 1,
        // nrLendoutMaterials 1 and three lines.
        for (CheckoutResponse response : checkoutResponses) {
            if (response.isSuccessful()) {
                if (response.has(CheckoutResult.LOAN_RENEWED) || response.has(CheckoutResult.LOAN_RENEWED_TENTATIVELY)) {
                    numberOfRenewedMaterials++;
                } else {
                    numberOfCheckedOutMaterials++;
                }
            }

            checkedOutMaterials.add(new CheckoutReceiptMaterialPrintModel(response, locale));
        }

        this.nrLendoutMaterials = numberOfCheckedOutMaterials;
        this.nrRenewedMaterials = numberOfRenewedMaterials;
        this.loanerSummary = new LoanerSummaryModel(loanerSummary);
        this.autoloan = isAutoloan;
        this.primaryLoanerLoanerSummary = primaryLoanerLoanerSummary;
    }

    public CheckoutReceiptPrintModel(
            Iterable<CheckoutResponse> checkoutResponses, LoanerSummary loanerSummary,
            String agencyName, String branchName,
            boolean isAutoloan, Locale locale) {
        // Delegates with a null primary loaner.
        this(checkoutResponses,loanerSummary,agencyName,branchName,isAutoloan, null,locale);
    }

    public CheckoutReceiptPrintModel(String agencyName,
                                     String branchName,
                                     LoanerSummary loanerSummary,
                                     List<CheckoutReceiptMaterialPrintModel> materials,
                                     int numberOfLendoutMaterials,
                                     int numberOfRenewedMaterials,
                                     boolean isAutoLoan,
                                     LoanerSummary primaryLoanerLoanerSummary) {

        this.agencyName = agencyName;
        this.branchName = branchName;
        // The list is stored as passed, and the two counts are not checked against it, so they may
        // differ from its contents.
        this.checkedOutMaterials = materials;
        this.nrLendoutMaterials = numberOfLendoutMaterials;
        this.nrRenewedMaterials = numberOfRenewedMaterials;
        this.autoloan = isAutoLoan;
        // Both summaries go through getLoanerSummaryModel, so a null argument gives a null model
        // here. The other constructors wrap the loaner summary without that check.
        this.loanerSummary = getLoanerSummaryModel(loanerSummary);
        this.primaryLoanerLoanerSummary = getLoanerSummaryModel(primaryLoanerLoanerSummary);
    }

    @DocTemplateDataModel(description = "Materialerne som er blevet udlånt", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<CheckoutReceiptMaterialPrintModel> getCheckedOutMaterials() {
        return checkedOutMaterials;
    }

    /**
     * In the batch constructor this value is the number of successful non-renewal responses in
     * that batch.
     */
    @DocTemplateDataModel(description = "Antallet af materialer låneren har udlånt i alt (ikke kun i dette udlån)", example = "4")
    public long getNrLendoutMaterials() {
        return nrLendoutMaterials;
    }

    @DocTemplateDataModel(description = "Antallet af materialer som blev fornyet", example = "2")
    public long getNrRenewedMaterials() {
        return nrRenewedMaterials;
    }

    @DocTemplateDataModel(description = "Låneren som har foretaget et udlån")
    public LoanerSummaryModel getLoanerSummary() {
        return loanerSummary;
    }

    @DocTemplateDataModel(description = "Biblioteket som udlånet er foretaget på", example = "Solvang Læsehus")
    public String getAgencyName() {
        return agencyName;
    }

    @DocTemplateDataModel(description = "Filial som udlånet er foretaget på", example = "Solvang Læsehus")
    public String getBranchName() {
        return branchName;
    }

    @DocTemplateDataModel(description = "Autoudlånkvittering", example = "true")
    public boolean isAutoloan() {
        return autoloan;
    }


    @DocTemplateDataModel(description = "Primær låner, kun tilgængelig hvis det drejer sig om viderelån", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public LoanerSummaryModel getPrimaryLoanerLoanerSummary(){
        return primaryLoanerLoanerSummary;
    }

    /**
     * Returns null for a null summary and otherwise a new LoanerSummaryModel.
     */
    private LoanerSummaryModel getLoanerSummaryModel(LoanerSummary loanerSummary){
        if(loanerSummary == null) {
            return null;
        }

        return new LoanerSummaryModel(loanerSummary);
    }
}
