/*
 * Backs the fly-in form for creating or editing one float group. FXML injects the controls, and
 * the View methods hand the presenter the controls' own text and disable properties so it can map
 * and bind them. initialize registers this view with the presenter first, then binds error
 * handlers for name and short name to the presenter's validator. createOrEditFloatGroup is the
 * entry point from the overview: it stores the delete callback, sets the header, and asks the
 * presenter to map the entity and show the sliding pane. Save, cancel and close go to the
 * presenter, while delete calls back into the caller.
 */
package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/floatgroups/FloatGroupsDetailsView.fxml")
public class FloatGroupDetailsController implements FloatGroupDetailsPresenter.View, Initializable, FbsComponent<NoTabsFlyInTemplate> {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private SelectionList<BranchEntity> selectionList;

    @FXML
    private ContentTableDetailsTemplate<FloatGroupEntity> floatGroupsContentTableDetailsTemplate;

    @FXML
    private Label header;

    @FXML
    private LabelControlTextField nameTextField;

    @FXML
    private LabelControlTextField shortNameTextField;

    @FXML
    private LabelControlTextArea descriptionTextArea;

    @FXML
    private Button saveButton;

    @FXML
    private Button deleteButton;

    @FXML
    private Button cancelButton;

    @Inject
    private FloatGroupDetailsPresenter presenter;

    private Consumer<FloatGroupEntity> onDelete;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run before the validator bindings below and before any createOrEditFloatGroup call,
        // because the presenter stores this view and configures its create and update tasks here.
        presenter.initialize(this);

        // Validation errors for name and short name are shown on their own fields; no error
        // handler is bound for the description here.
        presenter.getFloatGroupEntityValidator().bind(Handlers.defaultErrorHandler(nameTextField.getControl()), FloatGroupEntity::getName);
        presenter.getFloatGroupEntityValidator().bind(Handlers.defaultErrorHandler(shortNameTextField.getControl()), FloatGroupEntity::getShortName);
    }

    @FXML
    public void onCancel() {
        presenter.onCancelButtonClicked();
    }

    @FXML
    public void onSave(ActionEvent actionEvent) {
        presenter.onSaveButtonClicked();
    }

    @FXML
    public void onDelete() {
        // Relies on an earlier createOrEditFloatGroup call, which sets both this callback and the
        // presenter's mapper; the entity passed is the one the mapper currently holds.
        onDelete.accept(presenter.getMapper().getEntity());
    }

    public void createOrEditFloatGroup(FloatGroupEntity floatGroupEntity, Consumer<FloatGroupEntity> onDelete) {
        this.onDelete = onDelete;

        // A null id marks an entity that was never saved, such as the fresh FloatGroupEntity from
        // the add button. Saved groups show their own name as the header, and new ones show a
        // translated title.
        if (floatGroupEntity.getId() != null) {
            header.setText(floatGroupEntity.getName());
        } else {
            header.setText(Translations.translate("administration.floatgroups.details.headertitle"));
        }

        // The presenter rebuilds its mapper around this entity before it shows the sliding pane,
        // so the fields reflect this entity when the pane opens.
        presenter.handleSetup(floatGroupEntity);
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * Returns this controller so the presenter can pass it to the sliding pane as the component to
     * show.
     */
    @Override
    public FbsComponent getComponent() {
        return this;
    }

    /**
     * These accessors return the controls' live properties, so the presenter's mapper reads and
     * writes the controls directly.
     */
    @Override
    public StringProperty nameTextFieldStringProperty() {
        return nameTextField.textProperty();
    }

    @Override
    public StringProperty shortNameTextFieldStringProperty() {
        return shortNameTextField.textProperty();
    }

    @Override
    public StringProperty descriptionTextAreaStringProperty() {
        return descriptionTextArea.textProperty();
    }

    @Override
    public SelectionList<BranchEntity> getSelectionList() {
        return selectionList;
    }

    /**
     * The presenter binds this property on each setup to validity and change state.
     */
    @Override
    public BooleanProperty saveButtonDisabledProperty() {
        return saveButton.disableProperty();
    }

    /**
     * The presenter sets this property rather than binding it, disabling delete while the entity
     * has no id.
     */
    @Override
    public BooleanProperty deleteButtonDisabledProperty() {
        return deleteButton.disableProperty();
    }

    /**
     * Called by the overview only while the pane is visible; the presenter rolls back unsaved
     * edits before hiding.
     */
    public void closeSlidingPane() {
        presenter.closeSlidingPane();
    }
}
