/*
 * Turns the check-in session's scan outputs into receipt models, one per loaner. Outputs are
 * filtered to CHECKED_IN and grouped by loaner id. Each group becomes a
 * CheckinReceiptLoanerPrintModel holding one material line per output, each line using a locale
 * taken from that output's loaner summary. Receipts come out in HashMap key order, not in scan
 * order.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.template.model.CheckinReceiptLoanerPrintModel;
import com.lorrovik.dl.template.model.CheckinReceiptMaterialPrintModel;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builder of data model for checkin receipt printing
 */
public class CheckinReceiptModelBuilder {

    /**
     * Supplies each material line's locale from the loaner summary of the output that line comes
     * from.
     */
    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;
    /**
     * Returns the list of checkin print models based on checkin workflow outputs, agency name and branch name
     *
     * @param agencyName name of agency to print
     * @param branchName name of branch to print
     * @param checkedInOutputs list of checkin operations
     * @return the list of checkin print models
     */
    public List<CheckinReceiptLoanerPrintModel> getReceiptModelsFromWorkflowOutput(String agencyName, String branchName, List<MaterialScanOutput> checkedInOutputs) {
        List<CheckinReceiptLoanerPrintModel> printModels = new ArrayList<>();
        Map<Long, List<MaterialScanOutput>> checkedInOutputMapByLoaner = groupCheckedInOutputsByLoaner(checkedInOutputs);
        checkedInOutputMapByLoaner.keySet().forEach(loanerId -> {
            // The receipt header uses the summary from the group's last output, which is the
            // latest scan. A null summary selects the constructor that takes only agency and
            // branch names.
            LoanerSummary loanerSummary = checkedInOutputMapByLoaner.get(loanerId).get(checkedInOutputMapByLoaner.get(loanerId).size() - 1).getLoanerSummary();
            List<CheckinReceiptMaterialPrintModel> materialPrintModels = checkedInOutputMapByLoaner.get(loanerId)
                    .stream()
                    .map(output -> buildCheckinMaterialPrintModel(output.getMaterialLoanInfo(), loanerLocaleHelper.getLocale(output.getLoanerSummary())))
                    .collect(Collectors.toList());
            if (loanerSummary == null) {
                printModels.add(new CheckinReceiptLoanerPrintModel(agencyName, branchName, materialPrintModels));
            } else {
                printModels.add(new CheckinReceiptLoanerPrintModel(loanerSummary, agencyName, branchName, materialPrintModels));
            }
        });
        return printModels;
    }

    private Map<Long, List<MaterialScanOutput>> groupCheckedInOutputsByLoaner(List<MaterialScanOutput> checkedInOutputs) {
        Map<Long, List<MaterialScanOutput>> checkedInOutputMapByLoaner = new HashMap<>();
        // Only CHECKED_IN outputs count; outputs in any other state, such as MATERIAL_DISCARDED,
        // get no receipt line.
        checkedInOutputs.stream().filter(checkinOutput -> checkinOutput.getCheckinResponseState() == CheckinResponseState.CHECKED_IN)
                .forEach(checkinOutput -> {
                    // A group's list is created the first time its loaner id is seen. For example,
                    // ids 7, 9, 7 give {7: [first, third], 9: [second]}, with scan order kept
                    // inside each group.
                    if (checkedInOutputMapByLoaner.get(checkinOutput.getLoanerId()) == null) {
                        checkedInOutputMapByLoaner.put(checkinOutput.getLoanerId(), new ArrayList<>());
                    }
                    checkedInOutputMapByLoaner.get(checkinOutput.getLoanerId()).add(checkinOutput);
                });
        return checkedInOutputMapByLoaner;
    }

    private CheckinReceiptMaterialPrintModel buildCheckinMaterialPrintModel(MaterialLoanInfo materialLoanInfo, Locale locale) {
        // The material number is shortened together with the license number, as on pickup notes.
        return new CheckinReceiptMaterialPrintModel(materialLoanInfo.getBrData(), materialLoanInfo.getReturnDate(), materialLoanInfo.getReturnedDate(), materialLoanInfo.getLoanedTime(),
                BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(materialLoanInfo.getMaterialNumber(), materialLoanInfo.getLicenseNumber()), materialLoanInfo.getPeriodicalName(), locale);
    }

}
