/*
 * Drives the material group detail form: the controller holds the FXML controls and implements the
 * presenter's View by returning those controls' text, number, selection and disable properties, so
 * the presenter can bind to them. In initialize the entity validator is wired to the controls
 * first, then the presenter is handed this view, and the info icons are turned on for the two
 * checkboxes. Button and tab handlers do no work of their own: they forward to the presenter or to
 * MaterialGroupDetailsModel, which hold the state of the group being edited.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

/**
 * Shown as a view to MaterialGroupDetailsPresenter. Most of the state lives in the injected
 * models, not in this controller.
 */
public class MaterialGroupDetailsController implements Initializable, MaterialGroupDetailsPresenter.View {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlTextField materialGroupName;
    @FXML
    private LabelControlTextField materialGroupShortName;
    @FXML
    private LabelControlTextArea materialGroupDescription;
    @FXML
    private LabelControlCheckBox materialGroupBookable;
    @FXML
    private LabelControlNumericTextField bookingPeriodMaxDays;
    @FXML
    private LabelControlNumericTextField bookingPreparationDays;
    @FXML
    private LabelControlNumericTextField maxNumberOfLoansPerLoaner;
    @FXML
    private SaveButton saveButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private DeleteButton deleteButton;

    @FXML
    private LabelControlCheckBox isForTemporaryMaterialsCheckBox;
    @FXML
    private LabelControlCheckBox isForLongTermLoansCheckBox;

    @Inject
    private MaterialGroupDetailsModel materialGroupDetailsModel;
    @Inject
    private MessageService messageService;
    @Inject
    private MaterialGroupsModel materialGroupsModel;
    @Inject
    MaterialGroupDetailsPresenter materialGroupDetailsPresenter;
    @Inject
    private StockManagementBllResource stockManagementBllResource;

    public static final int MAXWIDTH_TOOLTIP = 400;

    /**
     * The validator bindings need the injected model and the FXML controls, so this must not run
     * before both have been set.
     */
    public void initialize(URL location, ResourceBundle resources) {
        initializeMaterialGroupEntityValidator();
        materialGroupDetailsPresenter.initialize(this);
        isForTemporaryMaterialsCheckBox.setShowInfoIcon(true);
        isForLongTermLoansCheckBox.setShowInfoIcon(true);
    }

    private void initializeMaterialGroupEntityValidator() {
        // Each bind links one entity getter to the error handler of its control, so a failed check
        // on that field is marked on the matching input. Preparation days are checked by a custom
        // rule instead, because the rule depends on two inputs.
        materialGroupDetailsModel.getMaterialGroupEntityValidator()
                .bind(Handlers.defaultErrorHandler(materialGroupName.getControl()), MaterialGroupEntity::getName)
                .bind(Handlers.defaultErrorHandler(materialGroupShortName.getControl()), MaterialGroupEntity::getShortName)
                .bind(Handlers.defaultErrorHandler(materialGroupDescription.getControl()),
                        MaterialGroupEntity::getDescription)
                .bind(Handlers.defaultErrorHandler(bookingPeriodMaxDays.getControl()),
                        MaterialGroupEntity::getBookingPeriodMaxDays)
                .bind(Handlers.defaultErrorHandler(maxNumberOfLoansPerLoaner.getControl()),
                        MaterialGroupEntity::getMaxNumberOfLoansPerLoaner)
                .bindCustomValidation(Handlers.defaultErrorHandler(bookingPreparationDays.getControl()),
                        this::preparationDaysIsValid,
                        Translations.translate("com.lorrovik.dl.validation.materialgroup.preparationdays"),
                        Arrays.asList(
                                bookingPreparationDays.getControl().numberProperty(),
                                materialGroupBookable.getControl().selectedProperty()));
    }

    /**
     * && binds tighter than ||. Not bookable is always valid. If bookable, the number must be
     * non-null and at least 0. Examples: bookable with null is invalid, bookable with 0 is valid,
     * bookable with -1 is invalid.
     */
    public boolean preparationDaysIsValid() {
        return !materialGroupBookable.isCheckBoxChecked()
                || bookingPreparationDays.getNumber() != null
                && bookingPreparationDays.getNumber() >= 0;
    }

    @FXML
    private void onNavigateFromTab() {
        // The null check makes leaving the tab do nothing when the model holds no original entity.
        if (null != materialGroupDetailsModel.getOriginalMaterialGroupEntity()) {
            materialGroupDetailsModel.showOriginalMaterialGroup();
        }
    }

    @FXML
    private void onNavigateToTab() {
        // Entering the tab makes the model recompute its bookable and reservable properties before
        // the user sees them.
        materialGroupDetailsModel.updateBookableReservableProperties();
    }

    @FXML
    public void onDeleteMaterialGroupClicked() {
        materialGroupDetailsPresenter.onDeleteMaterialGroupClicked();
    }

    @FXML
    public void onCancelEditMaterialGroupClicked() {
        materialGroupDetailsPresenter.onCancel();
    }

    @FXML
    public void onSaveMaterialGroupClicked() {
        materialGroupDetailsPresenter.createOrUpdateActiveMaterialGroup();
    }

    /**
     * Both create and edit hand the mode change to the presenter. The controller does not touch
     * the fields itself.
     */
    public void create() {
        materialGroupDetailsPresenter.create();
    }

    public void edit(MaterialGroupEntity materialGroupEntity) {
        materialGroupDetailsPresenter.edit(materialGroupEntity);
    }

    @Override
    public StringProperty materialGroupName() {
        // These accessors return the controls' own properties, not copies, so the presenter's
        // bindings read and write the form directly.
        return materialGroupName.textProperty();
    }

    @Override
    public StringProperty materialShortName() {
        return materialGroupShortName.textProperty();
    }

    @Override
    public StringProperty materialDescription() {
        return materialGroupDescription.textProperty();
    }

    @Override
    public BooleanProperty materialBookable() {
        return materialGroupBookable.selectedProperty();
    }

    @Override
    public ObjectProperty<Integer> bookingPeriodMaxDaysProperty() {
        return bookingPeriodMaxDays.numberProperty();
    }

    @Override
    public BooleanProperty temporaryMaterialsCheckBox() {
        return isForTemporaryMaterialsCheckBox.selectedProperty();
    }

    @Override
    public BooleanProperty longTermLoansCheckBoxCheckBox() {
        return isForLongTermLoansCheckBox.selectedProperty();
    }

    /**
     * This is the disable property of the bookable checkbox, not its checked state, which
     * materialBookable returns.
     */
    @Override
    public BooleanProperty materialBookabledisable() {
        return materialGroupBookable.disableProperty();
    }

    @Override
    public ObjectProperty<Integer> bookingPreparationDays() {
        return bookingPreparationDays.numberProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty deleteButtonDisableProperty() {
        return deleteButton.disableProperty();
    }

    @Override
    public BooleanProperty bookingPeriodMaxDisabled() {
        return bookingPeriodMaxDays.disableProperty();
    }

    @Override
    public BooleanProperty bookingPreparationDaysDisabled() {
        return bookingPreparationDays.disableProperty();
    }

    @Override
    public ObjectProperty<Integer> maxNumberOfLoansPerLoaner() {
        return maxNumberOfLoansPerLoaner.numberProperty();
    }

    @Override
    public BooleanProperty maxNumberOfLoansPerLoanerDisabled() {
        return maxNumberOfLoansPerLoaner.disableProperty();
    }
}
