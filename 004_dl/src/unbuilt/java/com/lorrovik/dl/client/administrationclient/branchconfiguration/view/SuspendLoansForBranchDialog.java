/*
 * Modal dialog that suspends a branch's loans until a new return date, optionally for all
 * branches. The suspend button is enabled only while the date picker holds a date after today.
 * Clicking it passes that date and the checkbox state to the injected presenter. showDialog stores
 * the branch, resets the suspended flag, blocks in showAndWait and returns the presenter's result.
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

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

import javax.inject.Inject;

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
        // Presenter setup comes first, then the stage, then the control rules that depend on it.
        presenter.initialize(this);
        initializeView();
        intializeControls();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return columnTemplate;
    }

    private void initializeView() {
        // Built once and reused by each showDialog call.
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.suspend.loans.title"));
    }

    private void intializeControls() {
        // Starts disabled because the listener below reacts only to changes, and the picker starts
        // without a qualifying date.
        suspendButton.setDisable(true);
        // Disabled for an empty value or any date up to and including today. Picking today keeps
        // it disabled, picking tomorrow enables it, and clearing the field disables it again.
        datePicker.getControl().valueProperty().addListener((observable, oldDate, newDate) ->
                suspendButton.setDisable(newDate == null || !newDate.isAfter(CiceroDateTime.today())));
    }

    @FXML
    private void onCancelDialog() {
        closeDialog();
    }

    @FXML
    private void onSuspend(ActionEvent actionEvent) {
        // The date is non-null here, because the button can only be clicked once the listener has
        // enabled it with a future date.
        LocalDate newReturnDate = datePicker.getControl().getValue();
        // The second argument is the checkbox's selected state, which asks for loans at every
        // branch to be suspended rather than only this one.
        presenter.suspendLoans(newReturnDate,
                suspendLoansForAllBranches.getControl().selectedProperty().getValue());

    }

    /**
     * Boolean.FALSE resets the presenter's flag; after the blocking showAndWait the method reports
     * whether loans were suspended.
     */
    public boolean showDialog(BranchEntity branchToSuspendLoansFor) {
        presenter.setBranchToSuspendLoansFor(branchToSuspendLoansFor);
        presenter.setLoansAreSuspended(Boolean.FALSE);
        stage.showAndWait();
        return presenter.areBranchLoansSuspended();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }
}
