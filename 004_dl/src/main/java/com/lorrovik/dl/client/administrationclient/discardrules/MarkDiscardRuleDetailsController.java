/*
 * JavaFX controller for a fly-in form that edits one mark discard rule, acting as the passive view
 * of MarkDiscardRuleDetailsPresenter. The FXML loader fills the @FXML controls and CDI the @Inject
 * helpers; initialize then hands this view to the presenter and binds the presenter's validator to
 * the input controls. The presenter reads and writes the form through the accessors, which return
 * live control properties and lists, while button handlers and the public show, create and close
 * methods only forward to the presenter. Placements are chosen through the hierarchy popup and
 * listed with formatted tooltips.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.AddFromHierarchyPlacementPopUp;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObjectToPlacementEntityHelper;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSingleRowMultiSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialGroupCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Control;

import jakarta.inject.Inject;

@LoadFxml(value ="/fxml/discardrules/MarkDiscardRuleDetails.fxml")
public class MarkDiscardRuleDetailsController implements
        Initializable, MarkDiscardRuleDetailsPresenter.View, FbsComponent<NoTabsFlyInTemplate> {


    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    @FXML
    private FlyInHeader     flyInHeader;

    @FXML
    private LabelControlTextField nameTextField;

    @FXML
    private LabelControlTextArea descriptionTextArea;

    @FXML
    private LabelControlMaterialGroupCheckComboBox labelControlMaterialGroupCheckComboBox;

    @FXML
    private LabelControlNumericTextField acquisitionDateOlderThanDaysNumericField;

    @FXML
    private LabelControlNumericTextField numberOfLoansField;

    @FXML
    private LabelControlNumericTextField daysToCalculateNumberOfLoansField;

    @FXML
    private Button saveButton;

    @FXML
    private Button cancelButton;

    @FXML
    private Button deleteButton;

    @Inject
    private AddFromHierarchyPlacementPopUp selectPlacementHierarchicalPopup;

    @Inject
    private PlacementHierarchicalObjectToPlacementEntityHelper placementHierarchicalObjectToPlacementEntityHelper;

    @FXML
    private LabelControlSingleRowMultiSelection placementList;

    @Inject
    private MarkDiscardRuleDetailsPresenter presenter;

    @FXML
    public void onAddAction(ActionEvent actionEvent) {
        // The popup starts from the current list; only an OK result replaces the list with its
        // selection through setAll, so removals made in the popup also take effect, and any other
        // result leaves the list untouched.
        if(selectPlacementHierarchicalPopup.showAddFromHierarchyPopup(placementList.getControl().getItems()) == HierarchyPopUpResult.OK) {
            placementList.getControl().getItems().setAll(selectPlacementHierarchicalPopup.getSelectedItems());
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The presenter receives this view first, and the validator bound next is fetched from it.
        presenter.initialize(this);
        initializeMarkDiscardRuleValidator();

        // Each tooltip converts the hierarchical object to a placement entity and formats that, so
        // the text comes from the conversion helper rather than from the object's own fields.
        placementList.getControl().setTooltipExtractor(placementHierarchicalObject -> placementHierarchicalObjectToPlacementEntityHelper.convertHierarchicalObjectToPlacement(placementHierarchicalObject).formatPlacement());
    }

    private void initializeMarkDiscardRuleValidator() {
        // each lambda touches the entity properties whose validation errors are shown on the bound control
        presenter.getMarkDiscardRuleValidator()
                .bind(Handlers.defaultErrorHandler(nameTextField.getControl()), MarkDiscardRuleEntity::getName)
                .bind(Handlers.defaultErrorHandler(descriptionTextArea.getControl()), MarkDiscardRuleEntity::getDescription)
                .bind(Handlers.defaultErrorHandler(acquisitionDateOlderThanDaysNumericField.getControl()), entity -> {
                    // The acquisition field shows its own property errors as well as those of the
                    // at-least-one-rule check.
                    entity.getAcquisitionDateOlderThanDays();
                    // Because this check is touched in all three numeric bindings, its error
                    // appears on each of them.
                    entity.hasAtleastOneRule();
                })
                .bind(Handlers.defaultErrorHandler(numberOfLoansField.getControl()), entity -> {
                    // Both loan fields share the completeness check, so an incomplete loan rule
                    // marks both fields.
                    entity.getBelowNumberOfLoans();
                    entity.hasAtleastOneRule();
                    entity.isNumberOfLoansRuleComplete();
                })
                .bind(Handlers.defaultErrorHandler(daysToCalculateNumberOfLoansField.getControl()), entity -> {
                    entity.getDaysToCalculateNumberOfLoans();
                    entity.hasAtleastOneRule();
                    entity.isNumberOfLoansRuleComplete();
                });
    }

    public void showMarkDiscardRuleDetails(MarkDiscardRuleEntity markDiscardRule, Consumer<MarkDiscardRuleEntity> deleteAction, Consumer<MarkDiscardRuleEntity> saveAction) {
        // The revision history is refreshed before the presenter fills the form, so it matches the
        // rule being shown.
        contentColumnTemplate.updateRevisionHistory(markDiscardRule);
        presenter.showMarkDiscardRuleDetails(markDiscardRule, deleteAction, saveAction);
    }

    public void closeSlidingPane() {
        presenter.closeSlidingPane();
    }

    public void clearHasChangedProperty() {
        presenter.clearHasChangedProperty();
    }

    public void createNewMarkDiscardRule(MarkDiscardRuleEntity newMarkDiscardRuleEntity, Consumer<MarkDiscardRuleEntity> saveAction) {
        // Passing null clears the revision history for a rule that is being created.
        contentColumnTemplate.updateRevisionHistory(null);
        presenter.createNewMarkDiscardRule(newMarkDiscardRuleEntity, saveAction);
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        // Returning the control's own property lets the presenter bind or set it and change the
        // button directly.
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public StringProperty nameTextFieldStringProperty() {
        return nameTextField.textProperty();
    }

    @Override
    public StringProperty descriptionTextFieldStringProperty() {
        return descriptionTextArea.textProperty();
    }

    @Override
    public ObservableList<MaterialGroupEntity> selectedMaterialGroups() {
        // The check model's checked-items list is live, so it changes as the user ticks groups.
        return labelControlMaterialGroupCheckComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<PlacementHierarchicalObject> selectedPlacements() {
        // This is the same list that onAddAction replaces, so the presenter sees popup selections
        // here.
        return placementList.getControl().getItems();
    }

    @Override
    public ObjectProperty<Integer> acquisitionDateOlderThanDaysNumericFieldIntegerProperty() {
        return acquisitionDateOlderThanDaysNumericField.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> numberOfLoansNumericFieldIntegerProperty() {
        return numberOfLoansField.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> daysToCalculateNumberOfLoansNumericFieldIntegerProperty() {
        return daysToCalculateNumberOfLoansField.numberProperty();
    }

    @Override
    public StringProperty headerTitleStringProperty() {
        return flyInHeader.headerTitleProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    @Override
    public FbsComponent getFbsComponent() {
        return this;
    }

    @Override
    public List<PlacementHierarchicalObject> getPlacementHierarchicalObjects() {
        // The popup's tree items, independent of what is currently in the placement list.
        return selectPlacementHierarchicalPopup.getTreeItems();
    }

    @FXML
    public void onSaveButton() {
        // Save, cancel and delete all delegate to the presenter, which received the callbacks
        // passed to showMarkDiscardRuleDetails and createNewMarkDiscardRule.
        presenter.onSaveButtonClicked();
    }

    @FXML
    public void onCancelButton() {
        presenter.onCancelButtonClicked();
    }

    @FXML
    public void onDeleteButton() {
        presenter.onDeleteButtonClicked();
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        // The FXML root template, which FbsComponent exposes as this component's node.
        return root;
    }
}
