/*
 * Modal confirmation dialog for reopening a branch. Unlike the close and delete dialogs it has no
 * replacement choice: save simply asks the injected presenter to reopen the branch that showDialog
 * stored. showDialog resets the presenter's reopened flag, blocks in showAndWait until the stage
 * closes, and returns that flag.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.ReopenBranchDialogPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.ReopenBranchDialogPresenterActions;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml("/fxml/branchconfiguration/ReopenBranchDialog.fxml")
public class ReopenBranchDialog implements Initializable, FbsComponent<ContentColumnTemplate>, ReopenBranchDialogPresenter.View {

    @FXML
    private ContentColumnTemplate columnTemplate;

    @FXML
    private LabelControlLabel informationLabel;

    @FXML
    private SaveButton saveButton;

    @Inject
    private ReopenBranchDialogPresenterActions presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this view before the stage exists, so anything it does in its own
        // initialize cannot rely on closeDialog yet.
        presenter.initialize(this);
        initializeView();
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
        // The stage is created once and reused for every showDialog call.
        stage = new DialogBuilder().component(columnTemplate).build();
        stage.setResizable(false);
        informationLabel.getControl().setWrapText(true);
        columnTemplate.setContentVgrow(Priority.ALWAYS);
        stage.setTitle(Translations.translate("administration.branchconfiguration.reopen.branch.title"));
    }

    @FXML
    private void onCancelDialog() {
        // Cancel closes the stage without calling the presenter, so the reopened flag keeps the
        // false value set by showDialog.
        closeDialog();
    }

    @FXML
    private void onSaveChanges() {
        // The branch to reopen is the one set on the presenter in showDialog; the view passes
        // nothing.
        presenter.reopenBranch();
    }

    /**
     * Returns only after the stage closes, reporting the presenter's reopened flag.
     */
    public boolean showDialog(BranchEntity branchToReopen) {
        presenter.setBranchToReopen(branchToReopen);
        presenter.setBranchReopened(false);
        stage.showAndWait();
        return presenter.isBranchReopened();
    }
}
