/*
 * Declares the three import actions the view can trigger on a presenter that works with
 * LoanerImportPresenter.View: service-side import, UNILogin-format CSV import and
 * branch-controlled loaner CSV import.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.mvp.Presenter;

import java.io.File;
import java.util.List;

public interface LoanerImportPresenterActions extends Presenter<LoanerImportPresenter.View> {
    void startImport();
    void startImportCsv(File csvFile);
    void startCSVImportOfLoaners(File csvFile, List<BranchId> controlLoanerGroupsForBranches, boolean partialImport);
}
