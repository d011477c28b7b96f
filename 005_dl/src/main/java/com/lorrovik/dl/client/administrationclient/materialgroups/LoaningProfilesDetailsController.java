/*
 * Controller for the loaning-profile part of a material group's details. It wires the FXML
 * controls, the validator bindings and the profile table, then hands itself to the presenter,
 * which reads and writes the form through the View getters. MaterialGroupDetailsModel is shared
 * state: it holds the profile list, the table's selection model, the entity validator and the
 * chosen loaner groups with their ids. The controller, the presenter and the model therefore act
 * on the same data. Most button and navigation handlers just forward to the presenter. The
 * controller itself keeps the move and remove buttons in step with the selected row and fills the
 * loaner groups from the hierarchy popup.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveToTopIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelection;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRadioButtonTwoOptionsWithContent;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Control;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.util.StringConverter;

/**
 * <p>
 * Controller class for the right part of the material Group Loaning profiles
 * tab
 * </p>
 * <p>
 * This is where the loaning profiles for the selected material group are shown
 * </p>
 * <p>
 * the actual logic of saving and managing shown data is done in the presenter
 * LoaningProfilesDetailsPresenter
 * </p>
 */
public class LoaningProfilesDetailsController implements Initializable, LoaningProfilesDetailsPresenter.View {

    /**
     * Template that combines the profile table and the details pane; its showDetailsProperty
     * toggles whether the pane is visible.
     */
    @FXML
    private ContentTableDetailsTemplate<LoaningProfileEntityWrapper> root;

    @FXML
    private TableColumn loaningProfilePriorityColumn;
    @FXML
    private TableColumn loaningProfileNameColumn;
    @FXML
    private TableColumn loaningProfileRulesColumn;

    /**
     * Handed out through getLoanerGroupsTableColumn; the presenter sets it up when
     * initLoaningProfileTableLoanerGroupColumn is called.
     */
    @FXML
    private TableColumn<LoaningProfileEntityWrapper, String> loanerGroupsTableColumn;

    @FXML
    private RemoveIconButton removeButton;
    @FXML
    private MoveToTopIconButton moveToTopButtom;
    @FXML
    private MoveDownIconButton moveDownButton;
    @FXML
    private MoveUpIconButton moveUpButton;
    @FXML
    private AddIconButton addButton;

    @FXML
    private ContentColumnTemplate loaningProfileDetails;
    @FXML
    private LabelControlTextField loaningProfileName;
    @FXML
    private LabelControlRadioButtonTwoOptionsWithContent loaningDaysRadioButton;
    @FXML
    private LabelControlNumericTextField loaningProfileNumberOfRenewals;
    @FXML
    private LabelControlNumericTextField loaningProfileRenewalDays;

    @FXML
    private LabelControlMultiPopupSelection<LoanerGroupEntity> loaningProfileLoanerGroups;

    @FXML
    private LabelControlCheckBox canBeLoanedCheckBox;
    @FXML
    private LabelControlCheckBox canBeRemoteLoanedCheckBox;
    @FXML
    private LabelControlCheckBox canBeReservedCheckBox;

    @FXML
    private SaveButton saveButton;

    @FXML
    private CancelButton cancelButton;

    /**
     * Created in code, not by FXML; initializeRadioButtons makes it the only control of the radio
     * control's first option.
     */
    private NumericTextField loaningProfileLoanDaysTextField = new NumericTextField();
    /**
     * The month and day pickers together make up the second option. Their selections reach the
     * presenter through getMonthOfCheckinDateProperty and getDayOfCheckinDateProperty.
     */
    private CiceroComboBox<Month> monthOfCheckinDateCombobox = new CiceroComboBox<>();
    private CiceroComboBox<Integer> dayOfCheckinDateCombobox = new CiceroComboBox<>();

    /**
     * Its data source is set in initialize, before onAddLoanerGroup can show it.
     */
    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;

    @Inject
    private MaterialGroupDetailsModel materialGroupDetailsModel;

    @Inject
    private LoaningProfilesDetailsPresenter presenter;

    /** Hide details view */
    @Override
    public void hideDetails() {
        // Hiding the pane, clearing the table selection and resetting the model's active profile
        // together leave no selected row or half-shown profile behind.
        root.showDetailsProperty().setValue(Boolean.FALSE);
        getLoaningProfileTable().getSelectionModel().clearSelection();
        materialGroupDetailsModel.resetActiveLoaningProfileDetails();
    }

    /** Show details view when record is created */
    @Override
    public void showDetailsOnCreate() {
        // The selection is cleared before the pane opens, so no existing row stays selected while
        // a new record is entered.
        getLoaningProfileTable().getSelectionModel().clearSelection();
        root.showDetailsProperty().setValue(Boolean.TRUE);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeAddLoanerGroupPopup();
        initializeRadioButtons();

        initializeLoaningProfileEntityValidator();

        bindLoaningProfileMoveButtons();

        initLoaningProfilesTable();

        // Runs last, so the presenter gets a view whose controls, validator bindings, table items
        // and shared selection model are already in place.
        presenter.initialize(this);
    }

    private void initializeLoaningProfileEntityValidator() {
        // Chains one binding per field. Each binding pairs a control's error handler with an
        // accessor on the loaning profile.
        materialGroupDetailsModel.getLoaningProfileEntityValidator()
                .bind(Handlers.defaultErrorHandler((Control) loaningProfileName.getControl()),
                        LoaningProfileEntity::getName)
                .bind(Handlers.defaultErrorHandler(loaningProfileLoanDaysTextField), entity -> {
                    // The loan-days field touches both the loan period and the check-in-or-period
                    // flag. That same flag is also bound to both date pickers below, so the days
                    // field and the two pickers share one check.
                    entity.getLoanPeriod();
                    entity.isCheckinDateOrLoaningPeriodSelected(); // put here to revalidate when using two
                    // fields
                })
                .bind(Handlers.defaultErrorHandler((Control) loaningProfileNumberOfRenewals.getControl()),
                        LoaningProfileEntity::getMaxRenewals)
                .bind(Handlers.defaultErrorHandler((Control) loaningProfileRenewalDays.getControl()),
                        LoaningProfileEntity::getRenewPeriod)
                .bind(dayOfCheckinDateCombobox.getErrorHandler(), LoaningProfileEntity::isCheckinDateOrLoaningPeriodSelected)
                .bind(monthOfCheckinDateCombobox.getErrorHandler(), LoaningProfileEntity::isCheckinDateOrLoaningPeriodSelected);
    }

    private void initializeRadioButtons() {

        // Preferred widths for the month picker and the loan-days field; the day picker's width of
        // 100 is set inline further down.
        final int prefWidthMonth = 180;
        final int prefWidthNumberField = 300;

        loaningDaysRadioButton.setOptionText(Translations.translate("administration.materialgroup.loaningprofile.loandays"),
                Translations.translate("administration.materialgroup.loaningprofile.checkindate"));

        loaningProfileLoanDaysTextField.setPrefWidth(prefWidthNumberField);

        // Sorting is disabled on both pickers. Month.values() supplies JANUARY through DECEMBER in
        // calendar order.
        monthOfCheckinDateCombobox.setDisableSorting(true);
        monthOfCheckinDateCombobox.setPrefWidth(prefWidthMonth);
        dayOfCheckinDateCombobox.setDisableSorting(true);
        dayOfCheckinDateCombobox.setPrefWidth(100);
        monthOfCheckinDateCombobox.setItems(FXCollections.observableArrayList(Month.values()));
        monthOfCheckinDateCombobox.setConverter(new StringConverter<Month>() {
            @Override
            public String toString(Month month) {
                if (month == null) {
                    return "";
                }
                // Full month name in the JVM default locale; for example, MARCH shows as "March"
                // under an English locale.
                return month.getDisplayName(TextStyle.FULL, Locale.getDefault());
            }

            @Override
            public Month fromString(String string) {
                // Always null: text typed into the picker is never parsed back into a Month.
                return null;
            }
        });

        // The possible days come from the model rather than being built here.
        dayOfCheckinDateCombobox.setItems(materialGroupDetailsModel.possibleDaysOfCheckinItems());

        // The first option holds only the loan-days field; the second holds the month picker, then
        // the day picker. isLoanDaysSelected and isCheckinDaySelected report which option is
        // active.
        loaningDaysRadioButton.setOptions(Collections.singletonList(loaningProfileLoanDaysTextField),
                Arrays.asList(monthOfCheckinDateCombobox, dayOfCheckinDateCombobox));
    }

    private void initializeAddLoanerGroupPopup() {
        addLoanerGroupPopup.setDataSource(LoanerGroupProvider.class);
    }

    /**
     * Index -1 means no row, and all four buttons are disabled. Otherwise move-to-top and move-up
     * are disabled on the first row, move-down on the last row, and remove is enabled. Example:
     * with 3 rows at index 2, size 3 equals 2 + 1, so only move-down is disabled. At index 0 both
     * upward buttons are disabled instead.
     */
    private void updateDisabledStateOnMoveButtons(int selectedIndex) {

        if (selectedIndex == -1) {
            moveToTopButtom.disableProperty().setValue(Boolean.TRUE);
            moveUpButton.disableProperty().setValue(Boolean.TRUE);
            moveDownButton.disableProperty().setValue(Boolean.TRUE);
            removeButton.disableProperty().setValue(Boolean.TRUE);
        } else {
            moveToTopButtom.disableProperty().setValue(selectedIndex == 0);
            moveUpButton.disableProperty().setValue(selectedIndex == 0);
            moveDownButton.disableProperty().setValue(getLoaningProfileTable().getItems().size() == selectedIndex + 1);
            removeButton.disableProperty().setValue(Boolean.FALSE);
        }
    }

    /**
     * Only sets the no-selection state; later updates come from onLoaningProfileRowSelected.
     */
    private void bindLoaningProfileMoveButtons() {
        updateDisabledStateOnMoveButtons(-1);
    }

    /**
     * On navigate from tab, hide the details section
     */
    @FXML
    private void onNavigateFromTab() {
        hideDetails();
    }

    /**
     * Navigate to tab, refresh bookable and reservable properties
     */
    @FXML
    private void onNavigateToTab() {
        materialGroupDetailsModel.updateBookableReservableProperties();
    }

    /**
     * On row selected
     *
     * @param event The row selected event
     */
    @FXML
    public void onLoaningProfileRowSelected(TableViewItemChangedEvent<LoaningProfileEntityWrapper> event) {

        LoaningProfileEntityWrapper itemChanged = event.getItemChanged();
        // indexOf gives -1 when the changed item is null or not in the table, which disables every
        // move button and the remove button.
        int selectedIndex = getLoaningProfileTable().getItems().indexOf(itemChanged);
        updateDisabledStateOnMoveButtons(selectedIndex);

        // If no record is selected, select the changed row
        if (null == getSelectionModel().getSelectedItem() && 0 <= selectedIndex) {
            // The 0 <= selectedIndex guard ensures select is never called with -1.
            getSelectionModel().select(selectedIndex);
        }

        // A null item still updated the buttons above, but it is not passed on to the presenter.
        if (null != itemChanged) {
            presenter.showLoaningProfileSelectedRow(itemChanged);
        }

    }

    private void initLoaningProfilesTable() {
        // The table shows the model's profile list, and the model receives the table's selection
        // model, so the model and presenter can read and change the selection. The details pane
        // then starts out hidden.
        getLoaningProfileTable().showItems(materialGroupDetailsModel.getLoaningProfilesList());
        materialGroupDetailsModel.setLoaningProfilesTableSelectionModel(getSelectionModel());
        hideDetails();
    }

    /**
     * Lets the presenter initialize the loaner groups column of the loaning
     * profile table
     */
    public void initLoaningProfileTableLoanerGroupColumn() {
        presenter.initLoaningProfileTableLoanerGroupColumn();
    }

    // region getters
    public CheckBoxTableView<LoaningProfileEntityWrapper> getLoaningProfileTable() {
        // The table lives inside the root template; every table and selection access in this class
        // goes through this getter.
        return root.getTableView();
    }

    @Override
    public TableColumn getLoaningProfilePriorityColumn() {
        return loaningProfilePriorityColumn;
    }

    @Override
    public TableColumn<LoaningProfileEntityWrapper, String> getLoanerGroupsTableColumn() {
        return loanerGroupsTableColumn;
    }

    @Override
    public StringProperty loaningProfileNameStringProperty() {
        return loaningProfileName.textProperty();
    }

    @Override
    public ObjectProperty<Integer> loaningProfileLoanDaysIntegerProperty() {
        return loaningProfileLoanDaysTextField.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> loaningProfileNumberOfRenewalsIntegerProperty() {
        return loaningProfileNumberOfRenewals.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> loaningProfileRenewalDays() {
        return loaningProfileRenewalDays.numberProperty();
    }

    @Override
    public BooleanProperty canBeLoaned() {
        return canBeLoanedCheckBox.selectedProperty();
    }

    @Override
    public BooleanProperty canBeReserved() {
        return canBeReservedCheckBox.selectedProperty();
    }

    @Override
    public BooleanProperty disableCanBeReserved() {
        return canBeReservedCheckBox.disableProperty();
    }

    @Override
    public BooleanProperty canBeRemoteLoaned() {
        return canBeRemoteLoanedCheckBox.selectedProperty();
    }

    @Override
    public ListView<LoanerGroupEntity> getLoanerGroups() {
        // Precondition: the labelled control must be a MultiPopupSelection, otherwise this cast
        // throws ClassCastException.
        return ((MultiPopupSelection) loaningProfileLoanerGroups.getControl()).getListView();
    }

    @Override
    public ObjectProperty<Month> getMonthOfCheckinDateProperty() {
        return monthOfCheckinDateCombobox.selectedItemProperty();
    }

    @Override
    public BooleanProperty isLoanDaysSelected() {
        // This property and isCheckinDaySelected come from the same radio control, one per option.
        return loaningDaysRadioButton.isFirstOptionSelected();
    }

    @Override
    public BooleanProperty isCheckinDaySelected() {
        return loaningDaysRadioButton.isSecondOptionSelected();
    }

    @Override
    public ObjectProperty<Integer> getDayOfCheckinDateProperty() {
        return dayOfCheckinDateCombobox.selectedItemProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public TableView.TableViewSelectionModel<LoaningProfileEntityWrapper> getSelectionModel() {
        return getLoaningProfileTable().getSelectionModel();
    }

    @Override
    public void refreshTable() {
        getLoaningProfileTable().refresh();
    }

    // endregion

    // region onAction methods
    @FXML
    public void onDeleteLoaningProfileClicked() {
        presenter.onDeleteLoaningProfileClicked();
    }

    @FXML
    public void onCancelEditLoaningProfileClicked() {
        presenter.onCancelEditLoaningProfileClicked();
    }

    @FXML
    public void onSaveLoaningProfileClicked() {
        presenter.onSaveLoaningProfileClicked();
    }

    @FXML
    public void onCreateLoaningProfileClicked() {
        presenter.onCreateLoaningProfileClicked();
    }

    @FXML
    public void onMoveToTop() {
        // Target index 0 moves the selected profile to the first position.
        presenter.moveLoaningProfile(0);
    }

    @FXML
    public void onMoveDown() {
        // Passes the selected index plus one; for example, row 1 becomes target 2. Move-down is
        // disabled on the last row by updateDisabledStateOnMoveButtons.
        presenter.moveLoaningProfile(getLoaningProfileTable().getSelectionModel().getSelectedIndex() + 1);
    }

    @FXML
    public void onMoveUp() {
        // Passes the selected index minus one; for example, row 2 becomes target 1. Move-up is
        // disabled on row 0.
        presenter.moveLoaningProfile(getLoaningProfileTable().getSelectionModel().getSelectedIndex() - 1);
    }

    @FXML
    private void onAddLoanerGroup() {
        // The popup receives the model's current loaner groups; only an OK result changes
        // anything.
        if (addLoanerGroupPopup.showAddFromHierarchyPopup(materialGroupDetailsModel.getLoanerGroups()) == HierarchyPopUpResult.OK) {
            // The group list is replaced and the id list is rebuilt from the same selection, one
            // id per group in the same order, so the two lists stay aligned. Updating one without
            // the other would let them drift apart.
            materialGroupDetailsModel.getLoanerGroups().setAll(addLoanerGroupPopup.getSelectedItems());
            materialGroupDetailsModel.getLoanerGroupIds().clear();
            materialGroupDetailsModel.getLoanerGroupIds().addAll(
                    addLoanerGroupPopup.getSelectedItems().stream().map(AbstractGenIdtEntity::getId).collect(Collectors.toList()));
        } // else nothing changed
    }
    // endregion

}
