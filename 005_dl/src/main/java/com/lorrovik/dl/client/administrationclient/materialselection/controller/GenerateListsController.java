/*
 * Dialog view for picking weeks and requesting material selection lists, serving as the View for
 * GenerateListsPresenter. initialize wraps the FXML root in a stage owned by the injected scene's
 * window, hands itself to the presenter and ties the generate button to the week selection.
 * showDialog blocks until the stage is hidden through close. That happens on cancel, or when the
 * presenter starts generation.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.controller;

import com.lorrovik.dl.client.administrationclient.materialselection.presenter.GenerateListsPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialacquisition.domain.WeekModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

@LoadFxml("/fxml/materialselection/GenerateLists.fxml")
public class GenerateListsController implements Initializable, FbsComponent<VBox>, GenerateListsPresenter.View {

    @FXML
    private VBox root;

    @FXML
    private LabelControlDataCheckComboBox<WeekModel> weeksDropDownControl;

    @FXML
    private Button generateListsButton;

    @Inject
    private Scene ownerScene;

    @Inject
    private GenerateListsPresenter presenter;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        stage = new DialogBuilder().component(root).build();
        stage.setResizable(true);
        // initOwner is only allowed before the stage is first shown, which is why it runs here and
        // not in showDialog.
        stage.initOwner(ownerScene.getWindow());
        stage.setTitle(Translations.translate("materialselectionlisttab.weeklists.dialog.title"));

        // The presenter fills the week list during this call, so the weeks are in place before the
        // dialog is ever shown.
        presenter.initialize(this);
        // With no week checked the button stays disabled, so the button cannot start generation
        // with an empty selection.
        generateListsButton.disableProperty().bind(Bindings.isEmpty(weeksDropDownControl.getCheckModel().getCheckedItems()));

        // Checks are cleared each time the stage is shown, so reopening the dialog starts with no
        // weeks selected.
        stage.setOnShown((WindowEvent event) -> weeksDropDownControl.getDataCheckCombobox().getCheckModel().clearChecks());
    }

    @Override
    public VBox getRoot() {
        return root;
    }

    public void showDialog() {
        stage.showAndWait();
    }

    @Override
    public void close() {
        stage.hide();
    }

    @FXML
    private void onGenerateLists() {
        presenter.onGenerateLists();
    }

    @FXML
    private void onCancel() {
        close();
    }

    /**
     * The presenter reads this after close has hidden the stage. Checks are cleared only when the
     * stage is next shown, so the selection is still there at that point.
     */
    @Override
    public List<WeekModel> getSelectedWeeks() {
        return weeksDropDownControl.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<WeekModel> getWeeks() {
        return weeksDropDownControl.getDataCheckCombobox().getItems();
    }
}
