/*
 * Modal dialog for temporarily closing a branch by choosing a replacement branch. The view only
 * collects input and forwards it to the injected presenter, which gets this view in initialize and
 * reports the outcome through isBranchClosed. showDialog stores the branch, resets the closed flag
 * to false, blocks in showAndWait until the stage closes, then returns the presenter's flag. The
 * replacement choices are reloaded from the presenter each time the stage is shown.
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml("/fxml/branchconfiguration/CloseBranchTemporarilyDialog.fxml")
public class CloseBranchTemporarilyDialog implements Initializable, FbsComponent<ContentColumnTemplate>, CloseBranchTemporarilyDialogPresenter.View {

    @FXML
    private ContentColumnTemplate columnTemplate;

    @FXML
    private LabelControlCiceroComboBox<BranchEntity> replacementBranchCombo;

    @FXML
    private LabelControlLabel informationLabel;

    @FXML
    private SaveButton saveButton;

    @Inject
    private CloseBranchTemporarilyDialogPresenterActions presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Order matters: initializeView creates the stage, and intializeControls registers an
        // onShowing handler on that stage, so the stage must exist first.
        presenter.initialize(this);
        initializeView();
        intializeControls();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return columnTemplate;
    }

    private void initializeView() {
        // The stage is built once here and reused for every showDialog call.
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.closetemporarily.branch.title"));
    }

    private void intializeControls() {
        replacementBranchCombo.setConverter(new BranchConverter());
        // Loading the items on showing, not once at startup, lets the list depend on the branch
        // set by the latest showDialog call.
        stage.setOnShowing(event -> replacementBranchCombo.setItems(FXCollections.observableArrayList(presenter.getBranchesToDisplay())));
        // Save stays disabled until a replacement branch is selected, so closeBranch never
        // receives a null selection from this button.
        saveButton.disableProperty().bind(Bindings.isNull(replacementBranchCombo.selectedItemProperty()));
    }

    @FXML
    private void onCancelDialog() {
        // Cancel only closes the stage and leaves the closed flag that showDialog reset untouched.
        closeDialog();
    }

    @FXML
    private void onSaveChanges() {
        presenter.closeBranch(replacementBranchCombo.getSelectedItem());
    }

    /**
     * Blocks until the stage closes; the returned value is whatever the presenter's closed flag
     * holds at that point.
     */
    public boolean showDialog(BranchEntity branchToClose) {
        presenter.setBranchToClose(branchToClose);
        presenter.setBranchClosed(false);
        stage.showAndWait();
        return presenter.isBranchClosed();
    }
}
