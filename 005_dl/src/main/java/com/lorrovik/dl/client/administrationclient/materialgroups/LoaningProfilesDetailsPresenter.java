/*
 * Drives the loaning-profile detail pane of a material group. It binds the view's form fields
 * two-way to MaterialGroupDetailsModel, reacts to the radio, month and day inputs, and handles the
 * select, move, create, save, cancel and delete actions. initialize must run before anything else,
 * because every other method uses the view it stores and the bindings it sets up. The model holds
 * the active loaning profile and the wrapper list shown in the table. After a reorder or a delete,
 * the presenter renumbers priorities from 1 in list order. A delete, or a save that passes
 * validation, then runs the injected create-or-update task for the material group.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.administrationclient.materialgroups.component.LoaningProfileLoanerGroupsTableCellFactory;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.CreateOrUpdateMaterialGroupTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelectionListCellFactory;

import jakarta.inject.Inject;

import java.time.Month;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class LoaningProfilesDetailsPresenter implements Presenter<LoaningProfilesDetailsPresenter.View> {

    /**
     * Set once in initialize and null before that call.
     */
    private View view;

    @Inject
    private MaterialGroupDetailsModel materialGroupDetailsModel;

    @Inject
    private MessageService messageService;

    @Inject
    private LoaningProfileLoanerGroupsTableCellFactory<LoaningProfileEntityWrapper> loaningProfileLoanerGroupsTableCellFactory;

    @Inject
    private CreateOrUpdateMaterialGroupTask createOrUpdateMaterialGroupTask;

    @Override
    public void initialize(View view) {
        this.view = view;
        // The bindings are made before any listener is attached. bindBidirectional first copies
        // each model value into the view property, and that copy does not fire the listeners.
        setupBindingsToModel();
        setUpListeners();
        initLoaningProfileTableLoanerGroupColumn();
        initializeLoaningGroupsComponents();
    }

    /**
     * Runs when a table row is selected. Selecting the row of the active profile again does
     * nothing. A null wrapper skips that check and goes on to validation. The details switch only
     * if the current active profile validates. If it fails, its row is selected again so the user
     * stays on it, and an error is shown.
     */
    public void showLoaningProfileSelectedRow(LoaningProfileEntityWrapper wrapper){
        if(null != wrapper && wrapper.getLoaningProfile().equals(materialGroupDetailsModel.getActiveLoaningProfile())){
            return;
        }
        if(materialGroupDetailsModel.validateActiveLoaningProfile()){
            materialGroupDetailsModel.showSelectedLoaningProfileDetails();
        } else {
            // Looks up the wrapper whose profile equals the active one. If none matches, no row is
            // reselected, but the error message still appears.
            Optional<LoaningProfileEntityWrapper> first = materialGroupDetailsModel.getLoaningProfilesList().stream().filter(lpw -> lpw.getLoaningProfile().equals(materialGroupDetailsModel.getActiveLoaningProfile())).findFirst();
            first.ifPresent(loaningProfileEntityWrapper -> view.getSelectionModel().select(loaningProfileEntityWrapper));
            showValidationErrorMessage();
        }
    }

    private void showValidationErrorMessage() {
        messageService.showErrorMessage(translate("validationErrorCaption"),
                translate("validationErrorMessage"));
    }

    private void setUpListeners() {
        setupIsLoanDaysSelectedListener();
        setupMonthOfCheckinDatePropertyListener();
        setupDayOfCheckinDatePropertyListener();
    }

    /**
     * A null day is never passed to the model, such as the null written when the loan-days radio
     * is chosen.
     */
    private void setupDayOfCheckinDatePropertyListener() {
        view.getDayOfCheckinDateProperty().addListener((ChangeListener<Integer>) (observable, oldValue, newValue) -> {
            if(null != newValue) {
                materialGroupDetailsModel.dayOfCheckinDateSelected(newValue);
            }
        });
    }

    /**
     * A new month refills the day combo items with the days valid for that month. A null month,
     * from the loan-days reset, is ignored.
     */
    private void setupMonthOfCheckinDatePropertyListener() {
        view.getMonthOfCheckinDateProperty().addListener((ChangeListener<Month>) (observable, oldValue, newValue) -> {
            if(null != newValue) {
                materialGroupDetailsModel.setDaysOfCheckinDateComboboxItems(newValue);
            }
        });
    }

    /**
     * Keeps only the chosen way of setting the loan period filled. Selecting loan days clears the
     * check-in month and day in both view and model. Deselecting it clears the loan-day count.
     */
    private void setupIsLoanDaysSelectedListener() {
        view.isLoanDaysSelected().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            if (newValue) {
                // Because these properties are bound bidirectionally, writing null here also
                // clears the model's month and day. The month and day listeners skip null, so they
                // do nothing in this case.
                view.getMonthOfCheckinDateProperty().setValue(null);
                view.getDayOfCheckinDateProperty().setValue(null);
                materialGroupDetailsModel.resetCheckinMonthAndDayProperty();
            } else {
                view.loaningProfileLoanDaysIntegerProperty().setValue(null);
            }
        });
    }

    private void setupBindingsToModel() {
        view.loaningProfileNameStringProperty().bindBidirectional(materialGroupDetailsModel.loaningProfileNameStringProperty());
        view.loaningProfileLoanDaysIntegerProperty().bindBidirectional(materialGroupDetailsModel.loaningProfileLoanDaysIntegerProperty());
        view.loaningProfileNumberOfRenewalsIntegerProperty().bindBidirectional(materialGroupDetailsModel.loaningProfileNumberOfRenewalsIntegerProperty());
        view.loaningProfileRenewalDays().bindBidirectional(materialGroupDetailsModel.loaningProfileRenewalDaysIntegerProperty());
        view.getDayOfCheckinDateProperty().bindBidirectional(materialGroupDetailsModel.dayOfMonthSelectedProperty());
        view.getMonthOfCheckinDateProperty().bindBidirectional(materialGroupDetailsModel.monthSelectedProperty());
        view.canBeLoaned().bindBidirectional(materialGroupDetailsModel.canBeLoanedSelectedProperty());
        view.canBeRemoteLoaned().bindBidirectional(materialGroupDetailsModel.canBeRemoteLoanedSelectedProperty());
        view.canBeReserved().bindBidirectional(materialGroupDetailsModel.canBeReservedSelectedProperty());
        view.disableCanBeReserved().bindBidirectional(materialGroupDetailsModel.canBeReservedDisableProperty());
        view.isLoanDaysSelected().bindBidirectional(materialGroupDetailsModel.loaningDaysRadioSelectedProperty());
        view.isCheckinDaySelected().bindBidirectional(materialGroupDetailsModel.checkinDateRadioSelectedProperty());
        // A one-way bind: the model computes this state. Save is enabled only when the profile is
        // both valid and edited. For example, valid but unedited gives true AND false, which is
        // false, negated to true, so the button stays disabled.
        view.saveButtonDisableProperty().bind(materialGroupDetailsModel.loaningProfileIsValidProperty().and(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty()).not());
    }

    /**
     * Hands the cell factory the full loaner-group list from the material-groups model before
     * installing it on the loaner-groups column.
     */
    public void initLoaningProfileTableLoanerGroupColumn() {
        loaningProfileLoanerGroupsTableCellFactory.setAllLoanerGroups(materialGroupDetailsModel.getMaterialGroupsModel().getAllLoanerGroups());
        view.getLoanerGroupsTableColumn().setCellFactory(loaningProfileLoanerGroupsTableCellFactory);
    }

    private void initializeLoaningGroupsComponents() {
        // The list view shows the model's own loaner-group list, so edits in the view change that
        // list. The cast needs the view to have a MultiPopupSelectionListCellFactory installed.
        // Its rows are deletable only while the profile is marked as edited.
        view.getLoanerGroups().setItems(materialGroupDetailsModel.getLoanerGroups());
        ((MultiPopupSelectionListCellFactory) view.getLoanerGroups().getCellFactory()).deletableRowsProperty().bind(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty());
        // Mirrors every change to the loaner-group list into the active profile by replacing its
        // whole ID list, so the IDs follow the list's order and duplicates. If no profile is
        // active, the change is not recorded on any profile.
        materialGroupDetailsModel.getLoanerGroups().addListener((ListChangeListener<LoanerGroupEntity>) loanerGroupChange -> {
                    LoaningProfileEntity activeLoaningProfile = materialGroupDetailsModel.getActiveLoaningProfile();
                    if(activeLoaningProfile != null) {
                        activeLoaningProfile.getLoanerGroupIds().clear();
                        activeLoaningProfile.getLoanerGroupIds().addAll(materialGroupDetailsModel.getLoanerGroups().stream().map(Persistable::getId).collect(Collectors.toList()));
                    }
                }
        );

        materialGroupDetailsModel.getMaterialGroupsModel().initialiseLoanerGroupHandler();

        view.getLoanerGroupsTableColumn().setCellFactory(loaningProfileLoanerGroupsTableCellFactory);
    }

    /**
     * Moves the selected profile to newIndex in priority order, and needs a selected row. An index
     * below 0 or at or beyond the list size is ignored. The profiles are copied out, the selected
     * one is removed and reinserted, and the result is written back into the existing wrappers in
     * order. For example, with A, B, C and B selected, newIndex 0 gives B, A, C with priorities 1,
     * 2, 3.
     */
    public void moveLoaningProfile(int newIndex) {
        int loaningProfileListSize = materialGroupDetailsModel.getLoaningProfilesList().size();
        if(newIndex < loaningProfileListSize && 0 <= newIndex) {
            List<LoaningProfileEntity> loaningProfilesList = materialGroupDetailsModel.getLoaningProfilesList().stream().map(LoaningProfileEntityWrapper::getLoaningProfile).collect(Collectors.toList());
            LoaningProfileEntity loaningProfileEntity = view.getSelectionModel().getSelectedItem().getLoaningProfile();
            // remove relies on equals and drops only the first matching profile.
            loaningProfilesList.remove(loaningProfileEntity);
            loaningProfilesList.add(newIndex, loaningProfileEntity);
            // One profile was removed and one inserted, so the copy has as many entries as there
            // are wrappers.
            for(int i = 0; i < loaningProfileListSize; i++) {
                materialGroupDetailsModel.getLoaningProfilesList().get(i).setLoaningProfile(loaningProfilesList.get(i));
            }
            updateLoaningProfilePriorities();
            view.refreshTable();
            view.getLoaningProfilePriorityColumn().setSortable(true);
            view.getLoaningProfilePriorityColumn().setSortable(false);
            // Selects the active profile again and copies its new priority into the model's
            // priority property.
            materialGroupDetailsModel.selectLoaningProfile(materialGroupDetailsModel.getActiveLoaningProfile());
            materialGroupDetailsModel.loaningProfilePriorityProperty().setValue(materialGroupDetailsModel.getActiveLoaningProfile().getPriority());
        }
    }

    /**
     * Numbers the profiles 1, 2, 3 and so on, following the current order of the wrapper list.
     */
    private void updateLoaningProfilePriorities() {
        int counter = 1;
        for(LoaningProfileEntityWrapper loaningProfileEntitywrapper : materialGroupDetailsModel.getLoaningProfilesList()) {
            LoaningProfileEntity loaningProfileEntity = loaningProfileEntitywrapper.getLoaningProfile();
            loaningProfileEntity.setPriority(counter++);
            Optional<LoaningProfileEntityWrapper> first = materialGroupDetailsModel.getLoaningProfilesList().stream().filter(lpw -> lpw.getLoaningProfile().equals(loaningProfileEntity)).findFirst();
            first.ifPresent(loaningProfileEntityWrapper -> loaningProfileEntityWrapper.setLoaningProfile(loaningProfileEntity));
        }
    }

    /**
     * Deletes without validating. It closes the gap in priorities before persisting the material
     * group, then hides the pane.
     */
    public void onDeleteLoaningProfileClicked() {
        materialGroupDetailsModel.deleteActiveLoaningProfile();
        updateLoaningProfilePriorities();
        createOrUpdateMaterialGroupTask.run();
        view.hideDetails();
    }

    /**
     * An unedited profile is dropped at once, because the short-circuit skips the question. An
     * edited one is dropped only if the user confirms. In both cases the model rolls back its
     * changes, the pane is hidden and the selection is cleared.
     */
    public void onCancelEditLoaningProfileClicked() {
        if (!materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty().get() ||
                messageService.ask(translate("administration.materialgroups.cancelmaterialgroup.caption"),
                        translate("administration.materialgroups.cancelmaterialgroup.message"))) {
            materialGroupDetailsModel.rollbackLoaningProfileEntityMapper();
            view.hideDetails();
            view.getSelectionModel().clearSelection();
        }
    }

    /**
     * Adds the active profile to the model and persists the material group only if the profile
     * validates. Otherwise nothing is saved and an error is shown.
     */
    public void onSaveLoaningProfileClicked() {
        if(materialGroupDetailsModel.validateActiveLoaningProfile()) {
            materialGroupDetailsModel.addActiveLoaningProfile();
            createOrUpdateMaterialGroupTask.run();
        } else {
            showValidationErrorMessage();
        }
    }

    /**
     * A new profile can start only once the current active one validates. Then the model resets
     * the detail fields and the pane opens in create mode.
     */
    public void onCreateLoaningProfileClicked() {
        if(materialGroupDetailsModel.validateActiveLoaningProfile()) {
            materialGroupDetailsModel.resetActiveLoaningProfileDetails();
            materialGroupDetailsModel.showLoaningProfileControlsInCreateMode();
            view.showDetailsOnCreate();
        } else {
            showValidationErrorMessage();
        }
    }

    /**
     * Implemented by the detail view. Its property accessors are bound to the model, so they must
     * return writable properties. getLoanerGroups must use a MultiPopupSelectionListCellFactory,
     * because initializeLoaningGroupsComponents casts to it.
     */
    public interface View {

        void hideDetails();
        void showDetailsOnCreate();

        TableView.TableViewSelectionModel<LoaningProfileEntityWrapper> getSelectionModel();

        void refreshTable();

        TableColumn getLoaningProfilePriorityColumn();

        TableColumn<LoaningProfileEntityWrapper, String> getLoanerGroupsTableColumn();

        StringProperty loaningProfileNameStringProperty();
        ObjectProperty<Integer> loaningProfileLoanDaysIntegerProperty();
        ObjectProperty<Month> getMonthOfCheckinDateProperty();
        ObjectProperty<Integer> getDayOfCheckinDateProperty();
        ObjectProperty<Integer> loaningProfileNumberOfRenewalsIntegerProperty();
        ObjectProperty<Integer> loaningProfileRenewalDays();
        BooleanProperty canBeLoaned();
        BooleanProperty canBeReserved();
        BooleanProperty canBeRemoteLoaned();

        ListView<LoanerGroupEntity> getLoanerGroups();
        BooleanProperty saveButtonDisableProperty();
        BooleanProperty disableCanBeReserved();
        BooleanProperty isLoanDaysSelected();
        BooleanProperty isCheckinDaySelected();
    }
}
