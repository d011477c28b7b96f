/*
 * Shows only the loaner number and the pickup branch name of a LoanerStatus, for an anonymized
 * loaner. The print, HTML export and receipt actions do no work here; each fires a
 * PrintLoanerStatusEvent from the root pane, so a handler higher in the scene graph reacts to it.
 * The last displayed status is remembered for getDisplayedLoanerEntity.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import jakarta.inject.Inject;

import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class AnonymizedLoanerStatusController implements LoanerStatusControllerBase {

    @FXML
    private LabelControlLabel loanerNumberTextField;

    @FXML
    private LabelControlLabel pickupBranch;

    @FXML
    private VBox root;

    @FXML
    private CheckBox printLongTermLoans;

    @Inject
    @Login
    private BranchProvider branchProvider;

    /**
     * Null until displayLoanerStatus has run, so getDisplayedLoanerEntity must not be called
     * before then.
     */
    private LoanerStatus displayedLoanerStatus;

    @FXML
    private void onLoanerStatusPrint() {
        // The event starts at root, so only handlers on root or its ancestors receive it.
        root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_EVENT);
    }

    @FXML
    public void onLoanerStatusExportHTML() {
        root.fireEvent(PrintLoanerStatusEvent.EXPORT_LOANER_EVENT);
    }

    @FXML
    public void onLoanerStatusPrintReceipt() {
        root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_RECEIPT_EVENT);
    }

    public void changeRootVisibility(boolean visible) {
        root.setVisible(visible);
        // Setting managed along with visible makes a hidden pane take no layout space.
        root.setManaged(visible);
    }

    @Override
    public void displayLoanerStatus(LoanerStatus loanerStatus) {
        displayedLoanerStatus = loanerStatus;
        loanerNumberTextField.getControl().setText(loanerStatus.getLoanerNumber());
        // A loaner without a pickup branch gets an empty branch label.
        if (loanerStatus.getLoaner().getPickupBranchId() != null) {
            // The branch name is looked up through the login-qualified BranchProvider each time a
            // status is shown.
            pickupBranch.getControl().setText(branchProvider.findBranchEntity(loanerStatus.getLoaner().getPickupBranchId()).getName());
        } else {
            pickupBranch.getControl().setText("");
        }
    }

    @Override
    public LoanerEntity getDisplayedLoanerEntity() {
        return displayedLoanerStatus.getLoaner();
    }

    @Override
    public boolean isVisible() {
        return root.isVisible();
    }

    @Override
    public boolean printLongTermLoans() {
        return printLongTermLoans.isSelected();
    }

}
