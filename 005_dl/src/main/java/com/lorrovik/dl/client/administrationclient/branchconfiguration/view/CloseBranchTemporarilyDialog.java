/*
 * Modal dialog for closing a branch temporarily by picking a replacement branch; it serves as the
 * View its injected presenter drives. initialize links the presenter first, then builds the stage,
 * then wires the controls, which need that stage. showDialog hands the branch to the presenter,
 * resets its closed flag, blocks until the window closes and returns that flag. Save is enabled
 * only while a replacement is selected, and choosing it passes the selection to the presenter.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.CloseBranchTemporarilyDialogPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.CloseBranchTemporarilyDialogPresenterActions;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

@LoadFxml("/fxml/branchconfiguration/CloseBranchTemporarilyDialog.fxml")
public class CloseBranchTemporarilyDialog implements Initializable, FbsComponent<ContentColumnTemplate>, CloseBranchTemporarilyDialogPresenter.View {

    @FXML private ContentColumnTemplate columnTemplate;
    @FXML private LabelControlCiceroComboBox<BranchEntity> replacementBranchCombo;
    @FXML private LabelControlLabel informationLabel;
    @FXML private SaveButton saveButton;

    @Inject private CloseBranchTemporarilyDialogPresenterActions presenter;

    private Stage stage;

    /**
     * Order matters: intializeControls registers a showing handler on the stage, which
     * initializeView creates.
     */
    @Override public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeView();
        intializeControls();
    }

    /**
     * Used by the cancel handler and available to the presenter through the View interface.
     */
    @Override public void closeDialog() {
        stage.close();
    }

    @Override public ContentColumnTemplate getRoot() {
        return columnTemplate;
    }

    private void initializeView() {
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.closetemporarily.branch.title"));
    }

    private void intializeControls() {
        replacementBranchCombo.setConverter(new BranchConverter());
        // The combo box items are reloaded from the presenter every time the stage is about to
        // show, so each call to showDialog sees a fresh list.
        stage.setOnShowing(event -> replacementBranchCombo
                .setItems(FXCollections.observableArrayList(presenter.getBranchesToDisplay())));
        saveButton.disableProperty()
                .bind(Bindings.isNull(replacementBranchCombo.selectedItemProperty()));
    }

    @FXML
    private void onCancelDialog() {
        closeDialog();
    }

    @FXML
    private void onSaveChanges() {
        // Does not close the stage itself; the window stays open until closeDialog is called.
        presenter.closeBranch(replacementBranchCombo.getSelectedItem());
    }

    /**
     * The flag is reset before showing, so the return value reflects only this run of the dialog.
     * showAndWait blocks until the stage closes.
     */
    public boolean showDialog(BranchEntity branchToClose) {
        presenter.setBranchToClose(branchToClose);
        presenter.setBranchClosed(false);
        stage.showAndWait();
        return presenter.isBranchClosed();
    }
}
