/*
 * Modal dialog for deleting a branch after choosing a replacement branch. The view forwards the
 * chosen replacement to the injected presenter, which receives this view in initialize and holds
 * the branch to delete and the deleted flag. showDialog sets the branch, clears the flag, waits in
 * showAndWait until the stage closes and returns the presenter's flag. The combo box is refilled
 * from the presenter whenever the stage is about to show.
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml("/fxml/branchconfiguration/DeleteBranchDialog.fxml")
public class DeleteBranchDialog implements Initializable, FbsComponent<ContentColumnTemplate>, DeleteBranchDialogPresenter.View {

    @FXML
    private ContentColumnTemplate columnTemplate;

    @FXML
    private LabelControlCiceroComboBox<BranchEntity> replacementBranchCombo;

    @FXML
    private LabelControlLabel informationLabel;

    @FXML
    private SaveButton saveButton;

    @Inject
    private DeleteBranchDialogPresenterActions presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // initializeView must precede intializeControls, because the onShowing handler is
        // registered on the stage that initializeView creates.
        presenter.initialize(this);
        initializeView();
        intializeControls();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return columnTemplate;
    }

    private void initializeView() {
        // One stage per dialog instance, reused across showDialog calls.
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.replace.delete.branch.title"));
    }

    private void intializeControls() {
        replacementBranchCombo.setConverter(new BranchConverter());
        // The replacement list is rebuilt on every showing, so it reflects the branch passed to
        // the latest showDialog.
        stage.setOnShowing(event -> replacementBranchCombo.setItems(FXCollections.observableArrayList(presenter.getBranchesToDisplay())));
        // Delete is only possible once a replacement is chosen; a null selection keeps the button
        // disabled.
        saveButton.disableProperty().bind(Bindings.isNull(replacementBranchCombo.selectedItemProperty()));
    }

    @FXML
    private void onCancelDialog() {
        // Closing without the presenter acting leaves the deleted flag as showDialog reset it.
        closeDialog();
    }

    @FXML
    private void onSaveChanges() {
        presenter.deleteBranch(replacementBranchCombo.getSelectedItem());
    }

    /**
     * Boolean.FALSE resets the flag before showing. Because showAndWait blocks, the result is read
     * only after the stage has closed.
     */
    public boolean showDialog(BranchEntity branchToDelete) {
        presenter.setBranchToDelete(branchToDelete);
        presenter.setBranchDeleted(Boolean.FALSE);
        stage.showAndWait();
        return presenter.isBranchDeleted();
    }

    @Override
    public void closeDialog() {
        stage.close();
    }
}
