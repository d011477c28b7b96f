/*
 * Presents the loaning profiles of a material group. The view's properties are bound both ways to
 * MaterialGroupDetailsModel, which holds the active profile, the profile list and the loaner
 * groups. Listeners keep the "loan days" and "check-in date" modes exclusive and copy loaner group
 * changes into the active profile's id list. Reordering and deleting renumber priorities from 1 in
 * list order, and deleting or saving runs CreateOrUpdateMaterialGroupTask to persist the group.
 * initialize must be called first, because every other method uses the view it stores.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.administrationclient.materialgroups.component.LoaningProfileLoanerGroupsTableCellFactory;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.CreateOrUpdateMaterialGroupTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelectionListCellFactory;

import java.time.Month;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import javax.inject.Inject;

public class LoaningProfilesDetailsPresenter
        implements Presenter<LoaningProfilesDetailsPresenter.View> {

    /**
     * Stays null until initialize runs. The handlers below dereference it without a check.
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
        // Bindings come before listeners. A two-way bind first copies the model's value into the
        // view property, and listeners added afterwards do not fire for that initial copy.
        this.view = view;
        setupBindingsToModel();
        setUpListeners();
        initLoaningProfileTableLoanerGroupColumn();
        initializeLoaningGroupsComponents();

    }

    public void showLoaningProfileSelectedRow(LoaningProfileEntityWrapper item) {
        // Clicking the row of the profile that is already active is a no-op.
        if (null != item && item.getLoaningProfile().equals(materialGroupDetailsModel.getActiveLoaningProfile())) {
            return;
        }
        if (materialGroupDetailsModel.validateActiveLoaningProfile()) {
            materialGroupDetailsModel.showSelectedLoaningProfileDetails();
        } else {
            // The current profile fails validation, so the table selection is moved back to the
            // row holding the active profile and an error is shown. The user cannot leave an
            // invalid profile by clicking another row.
            Optional<LoaningProfileEntityWrapper> first = materialGroupDetailsModel.getLoaningProfilesList().stream()
                    .filter(lpw -> lpw.getLoaningProfile().equals(materialGroupDetailsModel.getActiveLoaningProfile()))
                    .findFirst();
            first.ifPresent(loaningProfileEntityWrapper -> view.getSelectionModel().select(loaningProfileEntityWrapper));
            showValidationErrorMessage();
        }
    }

    private void showValidationErrorMessage() {
        messageService.showErrorMessage(Translations.translate("validationErrorCaption"),
                Translations.translate("validationErrorMessage"));
    }

    private void setUpListeners() {
        setupIsLoanDaysSelectedListener();
        setupMonthOfCheckinDatePropertyListener();
        setupDayOfCheckinDatePropertyListener();


    }

    private void setupDayOfCheckinDatePropertyListener() {
        view.getDayOfCheckinDateProperty().addListener((observable, oldValue, newValue) -> {
            // Null is skipped because switching to loan-days mode clears the day value to null.
            if (null != newValue) {
                materialGroupDetailsModel.dayOfCheckinDateSelected(newValue);
            }
        });
    }

    private void setupMonthOfCheckinDatePropertyListener() {
        view.getMonthOfCheckinDateProperty().addListener((observable, oldValue, newValue) -> {
            // A newly chosen month refills the day choices in the model. Null, which is set when
            // the mode is reset, leaves them alone.
            if (null != newValue) {
                materialGroupDetailsModel.setDaysOfCheckinDateComboboxItems(newValue);
            }
        });
    }

    private void setupIsLoanDaysSelectedListener() {
        // Turning loan days on clears the check-in month and day in the view and resets them in
        // the model. Turning it off clears the loan-days value, so only one mode keeps a value.
        view.isLoanDaysSelected().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                view.getMonthOfCheckinDateProperty().setValue(null);
                view.getDayOfCheckinDateProperty().setValue(null);
                materialGroupDetailsModel.resetCheckinMonthAndDayProperty();
            } else {
                view.loaningProfileLoanDaysIntegerProperty().setValue(null);
            }
        });
    }

    /**
     * setup bindings from view to model
     */
    private void setupBindingsToModel() {
        view.loaningProfileNameStringProperty()
                .bindBidirectional(materialGroupDetailsModel.loaningProfileNameStringProperty());
        view.loaningProfileLoanDaysIntegerProperty()
                .bindBidirectional(materialGroupDetailsModel.loaningProfileLoanDaysIntegerProperty());
        view.loaningProfileNumberOfRenewalsIntegerProperty().bindBidirectional(
                materialGroupDetailsModel.loaningProfileNumberOfRenewalsIntegerProperty());
        view.loaningProfileRenewalDays()
                .bindBidirectional(materialGroupDetailsModel.loaningProfileRenewalDaysIntegerProperty());
        view.getDayOfCheckinDateProperty().bindBidirectional(materialGroupDetailsModel.dayOfMonthSelectedProperty());
        view.getMonthOfCheckinDateProperty().bindBidirectional(materialGroupDetailsModel.monthSelectedProperty());
        view.canBeLoaned().bindBidirectional(materialGroupDetailsModel.canBeLoanedSelectedProperty());
        view.canBeRemoteLoaned().bindBidirectional(materialGroupDetailsModel.canBeRemoteLoanedSelectedProperty());
        view.canBeReserved().bindBidirectional(materialGroupDetailsModel.canBeReservedSelectedProperty());
        view.disableCanBeReserved().bindBidirectional(materialGroupDetailsModel.canBeReservedDisableProperty());
        view.isLoanDaysSelected().bindBidirectional(materialGroupDetailsModel.loaningDaysRadioSelectedProperty());
        view.isCheckinDaySelected().bindBidirectional(materialGroupDetailsModel.checkinDateRadioSelectedProperty());

        // Save stays disabled unless the profile is both valid and edited. For example, a valid
        // but unedited profile gives true and false, so the button is disabled.
        view.saveButtonDisableProperty().bind(materialGroupDetailsModel.loaningProfileIsValidProperty()
                .and(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty()).not());
    }


    public void initLoaningProfileTableLoanerGroupColumn() {
        // The cell factory receives every loaner group before it is set on the column, which lets
        // its cells show groups for each row.
        loaningProfileLoanerGroupsTableCellFactory
                .setAllLoanerGroups(materialGroupDetailsModel.getMaterialGroupsModel().getAllLoanerGroups());
        view.getLoanerGroupsTableColumn().setCellFactory(loaningProfileLoanerGroupsTableCellFactory);
    }

    private void initializeLoaningGroupsComponents() {
        // The cast assumes the list view's cell factory is a MultiPopupSelectionListCellFactory.
        // Any other factory throws ClassCastException here. Rows can be deleted only while the
        // profile has been edited.
        view.getLoanerGroups().setItems(materialGroupDetailsModel.getLoanerGroups());
        ((MultiPopupSelectionListCellFactory<LoanerGroupEntity>) view.getLoanerGroups().getCellFactory())
                .deletableRowsProperty().bind(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty());

        // Any change to the loaner group list replaces the active profile's whole id list with the
        // ids of the current list. Nothing happens when there is no active profile.
        materialGroupDetailsModel.getLoanerGroups().addListener((ListChangeListener<? super LoanerGroupEntity>) loanerGroupChange -> {
            LoaningProfileEntity activeLoaningProfile = materialGroupDetailsModel.getActiveLoaningProfile();
            if (activeLoaningProfile != null) {
                activeLoaningProfile.getLoanerGroupIds().clear();
                activeLoaningProfile.getLoanerGroupIds().addAll(materialGroupDetailsModel.getLoanerGroups().stream()
                        .map(Persistable::getId).collect(Collectors.toList()));
            }
        });
        materialGroupDetailsModel.getMaterialGroupsModel().initialiseLoanerGroupHandler();
        //Add to TableView
        view.getLoanerGroupsTableColumn().setCellFactory(loaningProfileLoanerGroupsTableCellFactory);
    }

    /**
     * View interface to manage loaning profiles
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

    /**
     * @param newIndex move  selected loaningProfile new index
     */

    public void moveLoaningProfile(int newIndex) {
        // An index outside 0 to size-1 is ignored. A row must be selected, because getSelectedItem
        // is dereferenced.
        int loaningProfileListSize = materialGroupDetailsModel.getLoaningProfilesList().size();
        if (newIndex < loaningProfileListSize && 0 <= newIndex) {
            List<LoaningProfileEntity> loaningProfilesList = materialGroupDetailsModel
                    .getLoaningProfilesList().stream().map(LoaningProfileEntityWrapper::getLoaningProfile)
                    .collect(Collectors.toList());
            LoaningProfileEntity loaningProfileEntity = view.getSelectionModel().getSelectedItem().getLoaningProfile();
            // Example: with profiles [A,B,C], A selected and newIndex 2, removing A gives [B,C]
            // and inserting it gives [B,C,A].
            loaningProfilesList.remove(loaningProfileEntity);
            loaningProfilesList.add(newIndex, loaningProfileEntity);
            // The existing wrappers are kept, and each receives the entity now at its position, so
            // the table's row objects stay the same.
            for (int i = 0; i < loaningProfileListSize; i++) {
                materialGroupDetailsModel.getLoaningProfilesList().get(i)
                        .setLoaningProfile(loaningProfilesList.get(i));
            }
            updateLoaningProfilePriorities();
            view.refreshTable();
            view.getLoaningProfilePriorityColumn().setSortable(true);
            view.getLoaningProfilePriorityColumn().setSortable(false);
            // The active profile is reselected, and its new priority is pushed into the model so
            // the details show the renumbered value.
            materialGroupDetailsModel.selectLoaningProfile(materialGroupDetailsModel.getActiveLoaningProfile());
            materialGroupDetailsModel.loaningProfilePriorityProperty()
                    .setValue(materialGroupDetailsModel.getActiveLoaningProfile().getPriority());
        }
    }

    /**
     * Priorities are assigned as 1, 2, 3 and so on in list order. Each entity is then set again on
     * the first wrapper whose profile equals it.
     */
    private void updateLoaningProfilePriorities() {
        int counter = 1;
        for (LoaningProfileEntityWrapper loaningProfileEntitywrapper : materialGroupDetailsModel
                .getLoaningProfilesList()) {
            LoaningProfileEntity loaningProfileEntity = loaningProfileEntitywrapper.getLoaningProfile();
            loaningProfileEntity.setPriority(counter++);
            Optional<LoaningProfileEntityWrapper> first = materialGroupDetailsModel.getLoaningProfilesList().stream()
                    .filter(lpw -> lpw.getLoaningProfile().equals(loaningProfileEntity))
                    .findFirst();
            first.ifPresent(
                    loaningProfileEntityWrapper -> loaningProfileEntityWrapper.setLoaningProfile(loaningProfileEntity));
        }
    }

    public void onDeleteLoaningProfileClicked() {
        // Renumbering after removal keeps the priorities contiguous. For example, deleting
        // priority 2 of 3 leaves 1 and 2. The group is then persisted and the details are hidden.
        materialGroupDetailsModel.deleteActiveLoaningProfile();
        updateLoaningProfilePriorities();
        createOrUpdateMaterialGroupTask.run();
        view.hideDetails();
    }

    public void onCancelEditLoaningProfileClicked() {
        // Because of short-circuit ||, the confirmation is asked only when the profile has been
        // edited. An unedited profile is rolled back and closed at once.
        if (!materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty().get()
                || messageService.ask(
                Translations.translate("administration.materialgroups.cancelmaterialgroup.caption"),
                Translations.translate("administration.materialgroups.cancelmaterialgroup.message"))) {
            materialGroupDetailsModel.rollbackLoaningProfileEntityMapper();
            view.hideDetails();
            view.getSelectionModel().clearSelection();
        }
    }

    public void onSaveLoaningProfileClicked() {
        // The active profile is added to the model and the group is persisted only when validation
        // passes. Otherwise only the error message is shown.
        if (materialGroupDetailsModel.validateActiveLoaningProfile()) {
            materialGroupDetailsModel.addActiveLoaningProfile();
            createOrUpdateMaterialGroupTask.run();
        } else {
            showValidationErrorMessage();
        }
    }

    public void onCreateLoaningProfileClicked() {
        // A new profile can be started only while the current active profile is valid, so invalid
        // edits block create mode.
        if (materialGroupDetailsModel.validateActiveLoaningProfile()) {
            materialGroupDetailsModel.resetActiveLoaningProfileDetails();
            materialGroupDetailsModel.showLoaningProfileControlsInCreateMode();
            view.showDetailsOnCreate();
        } else {
            showValidationErrorMessage();
        }
    }
}
