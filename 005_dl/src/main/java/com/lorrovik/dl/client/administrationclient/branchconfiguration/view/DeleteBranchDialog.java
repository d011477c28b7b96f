/*
 * Modal dialog for deleting a branch after choosing a replacement branch; it is the View of an
 * injected presenter that does the deletion. initialize hands the view to the presenter, builds
 * the non-resizable stage and then wires the controls, which need that stage to exist. Each
 * showDialog call stores the branch to delete, resets the deleted flag, blocks until the stage
 * closes and returns the flag. Save stays disabled until a replacement branch is selected.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.DeleteBranchDialogPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.DeleteBranchDialogPresenterActions;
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

@LoadFxml("/fxml/branchconfiguration/DeleteBranchDialog.fxml")
public class DeleteBranchDialog implements Initializable, FbsComponent<ContentColumnTemplate>, DeleteBranchDialogPresenter.View {

    @FXML private ContentColumnTemplate columnTemplate;
    @FXML private LabelControlCiceroComboBox<BranchEntity> replacementBranchCombo;
    @FXML private LabelControlLabel informationLabel;
    @FXML private SaveButton saveButton;

    @Inject private DeleteBranchDialogPresenterActions presenter;

    private Stage stage;

    /**
     * initializeView must run before intializeControls, since the latter attaches a showing
     * handler to the stage.
     */
    @Override public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeView();
        intializeControls();
    }

    @Override public ContentColumnTemplate getRoot() {
        return columnTemplate;
    }

    private void initializeView() {
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.replace.delete.branch.title"));
    }

    private void intializeControls() {
        replacementBranchCombo.setConverter(new BranchConverter());
        // Items are fetched from the presenter again each time the stage is shown, not once at
        // creation.
        stage.setOnShowing(event -> replacementBranchCombo.setItems(FXCollections.observableArrayList(presenter.getBranchesToDisplay())));
        saveButton.disableProperty()
                .bind(Bindings.isNull(replacementBranchCombo.selectedItemProperty()));
    }

    @FXML
    private void onCancelDialog() {
        closeDialog();
    }

    @FXML
    private void onSaveChanges() {
        // Passes the selection to the presenter; the save button's binding keeps this unreachable
        // while nothing is selected.
        presenter.deleteBranch(replacementBranchCombo.getSelectedItem());
    }

    /**
     * Resetting the flag to false first means a cancelled dialog returns false. showAndWait blocks
     * until the stage closes.
     */
    public boolean showDialog(BranchEntity branchToDelete) {
        presenter.setBranchToDelete(branchToDelete);
        presenter.setBranchDeleted(Boolean.FALSE);
        stage.showAndWait();
        return presenter.isBranchDeleted();
    }

    /**
     * Called on cancel and, as the View's close method, available to the presenter.
     */
    @Override public void closeDialog() {
        stage.close();
    }
}
