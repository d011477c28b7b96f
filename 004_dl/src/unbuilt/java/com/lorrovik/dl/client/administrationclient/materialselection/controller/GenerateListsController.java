/*
 * Shows a dialog for choosing the weeks to generate lists for. The initialize method wraps the
 * FXML root in a resizable stage owned by the injected scene's window, hands this view to the
 * presenter and ties the generate button to the week selection. The presenter reads the offered
 * and the checked weeks through the View methods and is called when generate is clicked, while
 * cancel and close hide the stage.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.controller;

import com.lorrovik.dl.client.administrationclient.materialselection.presenter.GenerateListsPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialacquisition.domain.WeekModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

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

import javax.inject.Inject;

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
    public void initialize(final URL location, final ResourceBundle resources) {
        this.stage = new DialogBuilder().component(root).build();
        this.stage.setResizable(true);
        this.stage.initOwner(ownerScene.getWindow());
        this.stage.setTitle(Translations.translate("materialselectionlisttab.weeklists.dialog.title"));

        this.presenter.initialize(this);

        // Generate stays disabled while no week is checked.
        this.generateListsButton.disableProperty().bind(
                Bindings.isEmpty(this.weeksDropDownControl.getCheckModel().getCheckedItems()));

        // Checks are cleared each time the dialog is shown, so every opening starts with no week
        // checked.
        this.stage.setOnShown(event -> this.weeksDropDownControl.getDataCheckCombobox().getCheckModel().clearChecks());
    }

    @Override
    public VBox getRoot() {
        return this.root;
    }

    public void showDialog() {
        // showAndWait returns only after the stage is hidden, by close or otherwise, so the caller
        // continues only once the dialog has ended.
        this.stage.showAndWait();
    }

    @Override
    public void close() {
        this.stage.hide();
    }

    @FXML
    private void onGenerateLists() {
        this.presenter.onGenerateLists();
    }

    @FXML
    private void onCancel() {
        this.close();
    }

    @Override
    public List<WeekModel> getSelectedWeeks() {
        return this.weeksDropDownControl.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<WeekModel> getWeeks() {
        return this.weeksDropDownControl.getDataCheckCombobox().getItems();
    }

}
