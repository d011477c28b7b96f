/*
 * Holds the data for a check-in receipt: the optional loaner, the returned materials, and the
 * branch and agency names. Three constructors chain down to the full one. The shorter ones default
 * the page break to false and the loaner to null. The count of checked-in materials is derived
 * from the material list rather than stored.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Afleveringskvittering",
        description = "Kvittering når en låner har afleveret et antal materialer.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "smartclient.template.print.checkin.receipt",
                        description = "Print af kvittering på en bonprinter efter aflevering via administrationsklienten"
                )
        }
)
public class CheckinReceiptLoanerPrintModel implements TemplateDataModel {
    private final String branchName;
    private final String agencyName;
    private LoanerSummaryModel loanerSummary;
    private List<CheckinReceiptMaterialPrintModel> materialModels;
    private boolean hasPageBreak;


    public CheckinReceiptLoanerPrintModel(final LoanerSummary loanerSummary, final String agencyName, final String branchName, final List<CheckinReceiptMaterialPrintModel> materialModels, final boolean hasPageBreak) {
        this.agencyName = agencyName;
        this.branchName = branchName;
        // A null summary leaves loanerSummary null. The three-argument constructor always takes
        // this path, giving a receipt with no loaner.
        if (null != loanerSummary) {
            this.loanerSummary = new LoanerSummaryModel(loanerSummary);
        }
        this.materialModels = materialModels;
        this.hasPageBreak = hasPageBreak;
    }

    public CheckinReceiptLoanerPrintModel(final LoanerSummary loanerSummary, final String agencyName, final String branchName, final List<CheckinReceiptMaterialPrintModel> materialModels) {
        // A receipt built without an explicit flag gets no page break at its end.
        this(loanerSummary, agencyName, branchName, materialModels, false);
    }

    public CheckinReceiptLoanerPrintModel(final String agencyName, final String branchName, final List<CheckinReceiptMaterialPrintModel> materialModels) {
        this(null, agencyName, branchName, materialModels);
    }

    @DocTemplateDataModel(description = "Låneren som har foretaget aflevering")
    public LoanerSummaryModel getLoanerSummary() {
        return loanerSummary;
    }

    @DocTemplateDataModel(description = "Materialerne som er blevet afleveret", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<CheckinReceiptMaterialPrintModel> getMaterialModels() {
        return materialModels;
    }

    @DocTemplateDataModel(
            description = "Antallet af materialer som er blevet afleveret",
            example = "4"
    )
    public int getNrCheckedInMaterials() {
        // Computed from the list on each call, so it always matches the materials shown. A list of
        // 4 entries gives 4.
        return materialModels.size();
    }

    @DocTemplateDataModel(
            description = "Filial som materialet er afleveret på",
            example = "Horsens Bibliotek"
    )
    public String getBranchName() {
        return branchName;
    }

    @DocTemplateDataModel(
            description = "Biblioteket som materialet er afleveret på",
            example = "Horsens Bibliotek"
    )
    public String getAgencyName() {
        return agencyName;
    }

    @DocTemplateDataModel(
            description = "Has page break added at the end of receipt",
            example = "false"
    )
    public boolean getHasPageBreak() {
        // The get prefix on a boolean exposes it to the template as hasPageBreak.
        return hasPageBreak;
    }
}
