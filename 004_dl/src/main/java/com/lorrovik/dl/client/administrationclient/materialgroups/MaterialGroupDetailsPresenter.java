/*
 * Drives the details form for one material group: it binds the view's fields to
 * MaterialGroupDetailsModel, starts the create and edit flows, saves through
 * CreateOrUpdateMaterialGroupTask and deletes through a BusyTask that calls the stock management
 * resource. Deletion is a two-step exchange: the first request carries no replacement group, and
 * when the server refuses it the presenter either shows why the group is still in use or, if
 * closed purchases are reported, offers to move them to another group and reruns the task with
 * that group's id. initialize stores the view and registers the delete task callbacks, so it has
 * to run before a delete is started.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.CreateOrUpdateMaterialGroupTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import java.util.Comparator;
import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class MaterialGroupDetailsPresenter implements Presenter<MaterialGroupDetailsPresenter.View> {

    private View view;
    /**
     * The Long input is the id of the replacement group that closed purchases should move to, null
     * for a plain delete; the server's answer goes to onDeleteMaterialTaskSucceeded.
     */
    @Inject private BusyTask<MaterialGroupDeleteResponseDTO, Long> deleteMaterialTask;
    @Inject private MessageService messageService;
    @Inject private MaterialGroupDetailsModel materialGroupDetailsModel;
    @Inject private StockManagementBllResource stockManagementBllResource;
    @Inject @Login private MaterialGroupProvider materialGroupProvider;
    @Inject private MaterialGroupsModel materialGroupsModel;
    @Inject private SlidingPane slidingPane;
    @Inject private User user;
    @Inject private DataProviderManager dataProviderManager;
    @Inject CreateOrUpdateMaterialGroupTask createOrUpdateTask;

    /**
     * Translation keys for the error shown when the group is still referenced; the message key is
     * filled with the group name, the reference counts and the ILL note.
     */
    private static final String TRANSLATION_KEY_CANT_DELETE_MATERIAL_GROUP_CAPTION = "administration.materialgroup.delete.caption";
    private static final String TRANSLATION_KEY_DELETE_MATERIAL_GROUP_FORBID_MESSAGE = "administration.materialgroup.delete.message";

    @Override public void initialize(View view) {
        this.view = view;
        setupBindingsToModel();
        // The task's work reads the active group when it runs, not when it is started, and
        // receives the replacement id passed to runWith.
        deleteMaterialTask.onExecuteWith(materialGroupId -> onDeleteMaterialTaskExecute(materialGroupId));
        deleteMaterialTask.onSucceeded(this::onDeleteMaterialTaskSucceeded);

        // clear a value as soon as its field gets disabled
        view.bookingPeriodMaxDisabled().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                // The null written here reaches the model through the bidirectional binding made
                // in setupBindingsToModel, so the group keeps no maximum booking period while the
                // field is disabled; the listeners react only to changes of the flags, not to
                // their first value.
                view.bookingPeriodMaxDaysProperty().setValue(null);
            }
        });
        view.bookingPreparationDaysDisabled().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                view.bookingPreparationDays().setValue(null);
            }
        });
        view.maxNumberOfLoansPerLoanerDisabled().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                view.maxNumberOfLoansPerLoaner().setValue(null);
            }
        });
    }

    /**
     * Asks for confirmation and starts the delete with a null replacement id, so the first request
     * only tries to remove the active group; a refusal is handled in handleDeleteNotSuccessfull.
     */
    public void onDeleteMaterialGroupClicked() {
        materialGroupDetailsModel.getActiveMaterialGroup();
        if (askForDelete(Translations.translate("administration.materialgroups.deletematerialgroup.message"))) {
            deleteMaterialTask.runWith(null);
        }
    }

    /**
     * Prepares the form for a new group: the table selection is cleared, and a fresh entity
     * holding only the current user's agency id becomes both the original and the shown group,
     * titled with the create caption; the loaning profile selection is cleared last.
     */
    public void create() {
        materialGroupsModel.getMaterialGroupsTableSelectionModel().clearSelection();
        MaterialGroupEntity materialGroupEntity = new MaterialGroupEntity();
        materialGroupEntity.setAgencyId(user.getAgencyId());
        materialGroupDetailsModel.setOriginalMaterialGroupEntity(materialGroupEntity);
        materialGroupDetailsModel.showMaterialGroup(materialGroupEntity, Translations.translate("administration.materialgroups.button.creatematerialgroup"));
        materialGroupDetailsModel.getLoaningProfilesTableSelectionModel().clearSelection();
    }

    /**
     * Only a group that passes the model's validation is sent to the create-or-update task;
     * otherwise a generic validation error is shown and nothing is saved.
     */
    public void createOrUpdateActiveMaterialGroup() {
        if (materialGroupDetailsModel.validateMaterialGroup()) {
            createOrUpdateTask.run();
        } else {
            showValidationErrorMessage();
        }
    }

    private void showValidationErrorMessage() {
        messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("validationErrorMessage"));
    }

    /**
     * Returns true when the user confirms; the caption is fixed and only the message varies
     * between the plain question and the closed-purchases variant.
     */
    private boolean askForDelete(String deleteMessage) {
        return messageService.ask(Translations.translate("administration.materialgroups.deletematerialgroup.caption"), deleteMessage);
    }

    /**
     * Builds the delete request from the active group's agency and versioned id plus the
     * replacement id, which is null on the first attempt and the chosen replacement group's id on
     * the retry started in handleDeleteNotSuccessfull.
     */
    private MaterialGroupDeleteResponseDTO onDeleteMaterialTaskExecute(Long newMaterialGroupId) {
        MaterialGroupEntity activeMaterialGroup = materialGroupDetailsModel.getActiveMaterialGroup();
        return stockManagementBllResource.deleteMaterialGroup(activeMaterialGroup.getAgencyId(), new MaterialGroupDeleteDTO(activeMaterialGroup.getVersionedIdDTO(), newMaterialGroupId));
    }

    /**
     * Text, checkbox and number fields follow the model in both directions, while the disable
     * flags and the save button only follow the model through one-way bindings.
     */
    private void setupBindingsToModel() {
        view.materialGroupName().bindBidirectional(materialGroupDetailsModel.materialGroupNameStringProperty());
        view.materialShortName().bindBidirectional(materialGroupDetailsModel.materialGroupShortNameStringProperty());
        view.materialDescription().bindBidirectional(materialGroupDetailsModel.materialGroupDescriptionStringProperty());
        view.materialBookable().bindBidirectional(materialGroupDetailsModel.canBeBookedSelectedProperty());
        view.materialBookabledisable().bindBidirectional(materialGroupDetailsModel.canBeBookedDisableProperty());
        view.temporaryMaterialsCheckBox().bindBidirectional(materialGroupDetailsModel.isForTemporaryMaterialsPropertyProperty());
        view.longTermLoansCheckBoxCheckBox().bindBidirectional(materialGroupDetailsModel.isForLongTermLoansPropertyProperty());

        view.bookingPeriodMaxDaysProperty().bindBidirectional(materialGroupDetailsModel.bookingPeriodMaxDaysProperty());
        view.bookingPreparationDays().bindBidirectional(materialGroupDetailsModel.bookingPreparationDaysProperty());
        view.maxNumberOfLoansPerLoaner().bindBidirectional(materialGroupDetailsModel.maxNumberOfLoansPerLoanerProperty());

        // The booking period and preparation fields are disabled exactly while the bookable flag
        // is off, and turning it off fires the clearing listeners from initialize.
        view.bookingPeriodMaxDisabled().bind(materialGroupDetailsModel.canBeBookedSelectedProperty().not());
        view.bookingPreparationDaysDisabled().bind(materialGroupDetailsModel.canBeBookedSelectedProperty().not());
        view.maxNumberOfLoansPerLoanerDisabled().bind(materialGroupDetailsModel.canBeBookedSelectedProperty());

        // Save stays disabled unless the group is both valid and edited: valid true and edited
        // false gives false, negated to true, so the button is disabled; only true and true
        // enables it.
        view.saveButtonDisableProperty().bind(materialGroupDetailsModel.materialGroupIsValidProperty().and(materialGroupDetailsModel.hasBeenEditedProperty()).not());
    }

    /**
     * Loads an existing group into the form. When a group with an equal id is already active, the
     * loaning profile selected in its table is carried over; for any other group the selection is
     * reset to none. The loaning profiles are sorted in place by priority before they are shown,
     * and the edited flag is cleared last so the freshly loaded state counts as unchanged.
     */
    public void edit(MaterialGroupEntity materialGroupEntity) {
        LoaningProfileEntity activeLoaningProfile = null;
        if (materialGroupDetailsModel.getActiveMaterialGroup() != null && materialGroupEntity.getId().equals(materialGroupDetailsModel.getActiveMaterialGroup().getId())) {
            LoaningProfileEntityWrapper selectedWrapper = materialGroupDetailsModel.getLoaningProfilesTableSelectionModel().getSelectedItem();
            activeLoaningProfile = selectedWrapper == null ? null : selectedWrapper.getLoaningProfile();
        }
        materialGroupEntity.getLoaningProfiles().sort(Comparator.comparing(LoaningProfileEntity::getPriority));
        materialGroupDetailsModel.setOriginalMaterialGroupEntity(materialGroupEntity);
        materialGroupDetailsModel.showMaterialGroup(materialGroupEntity, materialGroupEntity.getName());
        materialGroupDetailsModel.selectLoaningProfile(activeLoaningProfile);
        materialGroupDetailsModel.clearHasChangedProperty();
    }

    /**
     * A successful delete updates the list and closes the pane; any other answer either explains
     * the refusal or offers the retry with a replacement group.
     */
    private void onDeleteMaterialTaskSucceeded(MaterialGroupDeleteResponseDTO materialGroupDeleteResponseDTO) {
        if (materialGroupDeleteResponseDTO.isDeleteSuccessfull()) {
            handleSuccessDelete(materialGroupDeleteResponseDTO);
        } else {
            handleDeleteNotSuccessfull(materialGroupDeleteResponseDTO);
        }
    }

    /**
     * Closes without asking when nothing was edited; with unsaved edits the user must confirm, and
     * declining leaves the form open and the edited flag as it is.
     */
    public void onCancel() {
        if (!materialGroupDetailsModel.hasBeenEditedProperty().get() || messageService.ask(Translations.translate("administration.materialgroups.cancelmaterialgroup.caption"), Translations.translate("administration.materialgroups.cancelmaterialgroup.message"))) {
            materialGroupDetailsModel.clearHasChangedProperty();
            slidingPane.tryHide();
            materialGroupsModel.getMaterialGroupsTableSelectionModel().clearSelection();
        }
    }

    /**
     * Closes the pane, finds the list wrapper whose entity equals the one the provider returns for
     * the id in the response, removes it from the shared list so the table drops the row, notifies
     * the user and asks the provider to fetch its data again.
     */
    private void handleSuccessDelete(MaterialGroupDeleteResponseDTO materialGroupDeleteResponseDTO) {
        slidingPane.tryHide();
        MaterialGroupEntity materialGroupEntity = materialGroupProvider.findMaterialGroup(materialGroupDeleteResponseDTO.getmaterialGroupId());
        Optional<MaterialGroupEntityWrapper> opt = materialGroupsModel.getMaterialGroupsList().stream().filter(materialGroupEntityWrapper1 -> materialGroupEntityWrapper1.getMaterialGroupEntity().equals(materialGroupEntity)).findAny();
        MaterialGroupEntityWrapper materialGroupEntityWrapper = opt.get();
        materialGroupsModel.getMaterialGroupsList().remove(materialGroupEntityWrapper);
        messageService.showInformalNotification(Translations.translate("administration.materialgroups.materialgroupdeleted"));
        materialGroupProvider.fetchData();
    }

    /**
     * If the group is still referenced, an error lists the references, with the ILL default note
     * or an empty string as its last part. Otherwise, only when the response reports closed
     * purchases, the user is asked to move them to a replacement group and the delete runs again
     * with that group's id; with zero closed purchases nothing is shown. For a list A, B, C with A
     * active the replacement is B; with B active it is A.
     */
    private void handleDeleteNotSuccessfull(MaterialGroupDeleteResponseDTO materialGroupDeleteResponseDTO) {
        MaterialGroupEntity activeMaterialGroup = materialGroupDetailsModel.getActiveMaterialGroup();
        ObservableList<MaterialGroupEntityWrapper> materialGroupsList = materialGroupDetailsModel.getMaterialGroupsModel().getMaterialGroupsList();
        // replacement group: the first one in the list that is not the group being deleted
        MaterialGroupEntity firstInList = materialGroupsList.get(0).getMaterialGroupEntity().equals(activeMaterialGroup) ? materialGroupsList.get(1).materialGroupEntity : materialGroupsList.get(0).getMaterialGroupEntity();
        if (materialGroupDeleteResponseDTO.isMaterialGroupUsed()) {
            String isIll = materialGroupDeleteResponseDTO.isILLdefaultMaterialGroup() ? Translations.translate("administration.materialgroup.delete.isDefaultILL") : "";
            showErrorMessageForDelete(activeMaterialGroup, materialGroupDeleteResponseDTO, isIll);
        } else {
            // askForDelete runs only when closed purchases exist, and its question names their
            // count and the replacement group.
            if(materialGroupDeleteResponseDTO.getNumberOfClosedPurchases() > 0 && askForDelete(translationForDelete(materialGroupDeleteResponseDTO.getNumberOfClosedPurchases(), firstInList.getName()))) {
                // The rerun is queued through FxUtils.runLater instead of being started inside
                // this succeeded handler of the same task.
                FxUtils.runLater(() -> {
                    deleteMaterialTask.runWith(firstInList.getId());
                });
            }
        }
    }

    /**
     * The translation arguments are the group name, each reference count from the response in a
     * fixed order and the ILL note last; the message key's placeholders must match that order.
     */
    private void showErrorMessageForDelete(MaterialGroupEntity activeMaterialGroup, MaterialGroupDeleteResponseDTO materialGroupDeleteResponseDTO, String isIll) {
        messageService.showErrorMessage(Translations.translate(TRANSLATION_KEY_CANT_DELETE_MATERIAL_GROUP_CAPTION), Translations.translate(
                TRANSLATION_KEY_DELETE_MATERIAL_GROUP_FORBID_MESSAGE, activeMaterialGroup.getName(),
                materialGroupDeleteResponseDTO.getnumberOfMaterialsWithDefaultMaterialGroup(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedPurchases(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedSubscriptions(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedThemes(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedSortingRules(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedPlacementRules(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedMaterialReservationSelectionListTemplates(),
                materialGroupDeleteResponseDTO.getNumberOfAffectedStandardPrices(), isIll));
    }

    /**
     * Prefixes the plain delete question with the closed-purchases sentence when the count is
     * positive: for 3 and group Books the result is the purchase text built from 3 and Books
     * followed by the question; for zero or less only the question is returned.
     */
    private String translationForDelete(long numberOfClosedPurchases, String materialGroupName) {
        String question = Translations.translate("administration.materialgroups.deletematerialgroup.message");
        if (numberOfClosedPurchases > 0) {
            String purchaseString = Translations.translate("administration.materialgroups.deletematerialgroup.purchase.message", numberOfClosedPurchases, materialGroupName);
            return purchaseString + question;
        }
        return question;
    }

    /**
     * Properties the view exposes so the presenter can bind form values and enable states to the
     * model without handling controls directly.
     */
    public interface View {
        StringProperty materialGroupName();

        StringProperty materialShortName();

        StringProperty materialDescription();

        BooleanProperty materialBookable();

        ObjectProperty<Integer> bookingPeriodMaxDaysProperty();

        BooleanProperty materialBookabledisable();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty deleteButtonDisableProperty();

        BooleanProperty temporaryMaterialsCheckBox();

        BooleanProperty longTermLoansCheckBoxCheckBox();

        ObjectProperty<Integer> bookingPreparationDays();

        BooleanProperty bookingPeriodMaxDisabled();

        BooleanProperty bookingPreparationDaysDisabled();

        ObjectProperty<Integer> maxNumberOfLoansPerLoaner();

        BooleanProperty maxNumberOfLoansPerLoanerDisabled();
    }
}
