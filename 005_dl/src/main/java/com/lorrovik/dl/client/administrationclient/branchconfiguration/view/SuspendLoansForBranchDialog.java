/*
 * Modal dialog that asks for a new return date and whether to act on all branches, then passes
 * both to the presenter to suspend loans. initialize registers the view with the presenter, builds
 * a non-resizable stage around the column template and wires the date picker to the suspend
 * button. The button stays disabled until a date strictly after CiceroDateTime.today() is picked.
 * showDialog sets the target branch, resets the suspended flag, blocks until the stage closes and
 * returns the presenter's result.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.SuspendLoansForBranchDialogPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SuspendLoansButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

@LoadFxml("/fxml/branchconfiguration/SuspendLoansForBranchDialog.fxml")
public class SuspendLoansForBranchDialog implements Initializable, FbsComponent<ContentColumnTemplate>, SuspendLoansForBranchDialogPresenter.View {

    @FXML
    private LabelControlCheckBox suspendLoansForAllBranches;

    @FXML
    private LabelControlDatePicker datePicker;

    @FXML
    private ContentColumnTemplate columnTemplate;

    @FXML
    private LabelControlLabel informationLabel;

    @FXML
    private SuspendLoansButton suspendButton;

    @Inject
    private SuspendLoansForBranchDialogPresenter presenter;
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeView();
        // Must follow initializeView only by convention; it touches the button and picker, which
        // FXML has already injected by now.
        intializeControls();
    }

    @Override
    public ContentColumnTemplate getRoot() {
	return columnTemplate;
    }

    private void initializeView() {
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.suspend.loans.title"));
    }

    private void intializeControls() {
        // Disabled at start because the listener below fires only on a change, and the picker may
        // open empty.
        suspendButton.setDisable(true);
        // Rechecked on each date change: today or a cleared picker keeps the button disabled,
        // while tomorrow enables it. A day passing while the dialog is open does not re-evaluate
        // it.
        datePicker.getControl().valueProperty().addListener((listener, oldDate, newDate) -> suspendButton.setDisable(newDate == null || !newDate.isAfter(CiceroDateTime.today())));
    }

    @FXML
    private void onCancelDialog() {
        closeDialog();
    }

    @FXML
    private void onSuspend(ActionEvent actionEvent) {
        // The button's enable rule means this value is normally a future date when the action
        // fires.
        LocalDate newReturnDate = datePicker.getControl().getValue();
        // The checkbox state is read at click time, so the presenter receives whatever the user
        // last toggled.
        presenter.suspendLoans(newReturnDate, suspendLoansForAllBranches.getControl().selectedProperty().getValue());
    }

    public boolean showDialog(BranchEntity branchToSuspendLoansFor) {
        presenter.setBranchToSuspendLoansFor(branchToSuspendLoansFor);
        // Reset before showing so a previous showing's outcome cannot be returned.
        presenter.setLoansAreSuspended(Boolean.FALSE);
        // Blocks here; the return value reflects whatever the presenter recorded during the
        // dialog.
        stage.showAndWait();
        return presenter.areBranchLoansSuspended();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }
}
