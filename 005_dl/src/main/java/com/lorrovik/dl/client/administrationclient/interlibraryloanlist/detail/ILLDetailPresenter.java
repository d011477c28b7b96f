/*
 * Presenter for an interlibrary loan detail pane that loads one loan into the view, binds the
 * view's fields back to that loan, and saves it or asks the server for a status update. setILLData
 * sets which print and edit controls are enabled from the loan's status and fields, then rebuilds
 * the Mapper so that edits in the view write into the current DTO. doSave runs saveTask, which
 * sends the DTO with the login branch. On success the returned DTO goes back through setILLData
 * and is published to the update topic, and on failure the server error type is turned into a
 * translated message. initialize must run before setILLData, because setILLData and updateMapper
 * use the view it stores.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_3_6_LOOK_INTO_TRANSIT;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_4_1_ON_LOAN;
import static com.lorrovik.dl.ill.states.InterLibraryLoanStatus.STATUS_4_7_LENDOUT_WITH_COMPENSATION;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail.print.ILLPrintHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.ill.states.ILLStatesService;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

public class ILLDetailPresenter implements Presenter<ILLDetailPresenter.View> {

    private ILLDetailPresenter.View view;
    private Mapper<ILLDetailDTO> mapper;
    /**
     * Replaced on each setILLData call; the mapper's setters are bound to whichever instance was
     * held when updateMapper last ran.
     */
    private ILLDetailDTO illDetailDTO = new ILLDetailDTO();
    /**
     * Status as it was when the loan was loaded, kept so that after a save the print helper can
     * compare the old status with the new one.
     */
    private InterLibraryLoanStatus oldStatus;

    @Inject
    private IBusyTask<ILLDetailDTO> saveTask;

    @Inject
    private BusyTask<Boolean, Void> sendStatusRequestTask;

    @Inject
    private ILLPrintHelper illPrintHelper;

    @Inject
    private User user;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private ILLUpdateResource illUpdateResource;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private ILLStatesService illStatesService;

    @Inject
    private InterLibraryLoanUpdatedTopic interLibraryLoanUpdatedTopic;

    @Override
    public void initialize(ILLDetailPresenter.View view) {
        this.view = view;

        // The handlers are registered once: run() calls the execute callback, then exactly one of
        // the succeeded or failed callbacks, depending on whether execute returned or threw.
        saveTask.onExecute(this::onSaveExecute);
        saveTask.onSucceeded(this::onSaveSucceeded);
        saveTask.onFailed(this::onSaveFailed);

        sendStatusRequestTask.onExecute(this::onSendStatusRequestExecute);
        sendStatusRequestTask.onSucceeded(this::onStatusRequestSucceeded);
    }

    public void setILLData(ILLDetailDTO illDetailDTO) {
        this.illDetailDTO = illDetailDTO;
        oldStatus = illDetailDTO.getStatus();
        // The pickup notice can be printed only when the current status is in the ready-for-pickup
        // set.
        if (InterLibraryLoanStatus.getReadyForPickupSet().contains(illDetailDTO.getStatus())) {
            view.enablePrintPickupNotice(true);
        } else {
            view.enablePrintPickupNotice(false);
        }
        // The transit note is printable only in the two transit states, 3.5 (on the way to pickup
        // location) and 3.6 (look into transit).
        if (illDetailDTO.getStatus() == STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION
                || illDetailDTO.getStatus() == STATUS_3_6_LOOK_INTO_TRANSIT) {
            view.enablePrintTransitNote(true);
        } else {
            view.enablePrintTransitNote(false);
        }

        if (illDetailDTO.getStatus() == STATUS_4_1_ON_LOAN) {
            view.enablePrintAutoCheckoutReceipt(true);
        } else {
            view.enablePrintAutoCheckoutReceipt(false);
        }

        // A route plan is printed by material id, so it is disabled when the loan has no material
        // id yet.
        if (illDetailDTO.getMaterialId() == null) {
            view.enablePrintRoutePlan(false);
        } else {
            view.enablePrintRoutePlan(true);
        }
        // The pickup branch is editable before arrival unless the reservation is in a deleted
        // state, and also while the item is in transit (3.5 or 3.6).
        if ((InterLibraryLoanStatus.getBeforeArrivalSet().contains(illDetailDTO.getStatus()) &&
                !InterLibraryLoanStatus.getReservationDeletedSet().contains(illDetailDTO.getStatus()))
                || illDetailDTO.getStatus() == STATUS_3_5_ON_THE_WAY_FOR_PICKUP_LOACTION
                || illDetailDTO.getStatus() == STATUS_3_6_LOOK_INTO_TRANSIT) {
            view.enablePickupBranchEdit(true);
        } else {
            view.enablePickupBranchEdit(false);
        }

        // The sent material number is shown only when it exists and differs from the material
        // number; for example sent "A1" with material "A2" shows it, while equal values or a null
        // sent number hide it.
        if (illDetailDTO.getSentMaterialNumber() != null && !illDetailDTO.getSentMaterialNumber().equals(illDetailDTO.getMaterialNumber())) {
            view.showSentMaterialNumber(true);
        } else {
            view.showSentMaterialNumber(false);
        }

        // One predicate on the reservation state gates both the loaner id field and the date of
        // interest field, so they are always enabled or disabled together.
        boolean reservationChangeAllowed = ILLDetailDTO.isReservationChangeAllowed().test(illDetailDTO.getReservationState());
        view.enableILLUserIdEdit(reservationChangeAllowed);
        view.enableDateOfInterestEdit(reservationChangeAllowed);

        // Compensation fields appear for status 4.7 (lent out with compensation) or when either
        // agency is already flagged as compensated.
        view.showCompensationsFields(illDetailDTO.getStatus() == STATUS_4_7_LENDOUT_WITH_COMPENSATION
                || illDetailDTO.isRequestingAgencyCompensated() || illDetailDTO.isSupplyingAgencyCompensated());

        view.setILLData(illDetailDTO);
        // The mapper is rebuilt last so that its bindings point at the DTO that was just stored in
        // the field.
        updateMapper();
    }

    void updateMapper() {
        // Detaching the previous mapper's listeners stops edits in the view from still writing
        // into the DTO that was shown before.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }

        // The method references below are evaluated now, so each setter and getter is tied to this
        // particular DTO instance.
        this.mapper = new Mapper<>(illDetailDTO);
        mapper.change(view.illUserIdProperty(), illDetailDTO::setIllLoanerNumber, illDetailDTO::getIllLoanerNumber);
        // The material number is trimmed before it is stored; " 123 " becomes "123", and
        // StringUtils.trim leaves null as null.
        mapper.change(view.materialNumberProperty(), n -> illDetailDTO.setMaterialNumber(StringUtils.trim(n)),
                illDetailDTO::getMaterialNumber);
        mapper.change(view.queueNumberProperty(), illDetailDTO::setQueueNumber, illDetailDTO::getQueueNumber);
        mapper.change(view.dateOfInterestProperty(), illDetailDTO::setDateOfInterest, illDetailDTO::getDateOfInterest);
        mapper.change(view.dueDateProperty(), illDetailDTO::setDueDate, illDetailDTO::getDueDate);
        // Material group and pickup branch are read and written through the view's own accessors
        // rather than through the DTO.
        mapper.change(view.materialGroupProperty(), view::setMaterialGroup, view::getMaterialGroup);
        mapper.change(view.pickBranchProperty(), view::setPickupBranch, view::getPickupBranch);
        // The status change has a setter only; bogusState supplies a getter that always returns
        // null.
        mapper.change(view.statusChangeProperty(), illDetailDTO::setStatusChange, this::bogusState);
        mapper.change(view.internalNoteProperty(), illDetailDTO::setInternalNote, illDetailDTO::getInternalNote);
        mapper.change(view.replacementProperty(), illDetailDTO::setReplacementPrice, illDetailDTO::getReplacementPrice);
        mapper.change(view.supplyingAgencyCompensatedProperty(), illDetailDTO::setSupplyingAgencyCompensated,
                illDetailDTO::isSupplyingAgencyCompensated);
        // The value is written as the explicit return agency id but read back through the
        // effective id getter, so the two sides use different getters.
        mapper.change(view.returnToAgencyProperty(), illDetailDTO::setReturnToAgencyId,
                illDetailDTO::getEffectiveReturnToAgencyId);
        // A permanently closed loan is offered no next states; otherwise the state service derives
        // the allowed transitions from the current status.
        view.setValidStates(illDetailDTO.isPermanentlyClosed() ?
                Collections.emptySet() :
                illStatesService.validNextSteps(illDetailDTO.getStatus()));

        // The same mapper serves as the view's validator and is handed to the sliding pane.
        view.setValidator(this.mapper);
        slidingPane.setMapper(this.mapper);
    }

    public void doSave() {
        saveTask.run();
    }

    public void doCancel() {
        slidingPane.tryHide();
    }

    public void sendStatusRequest() {
        sendStatusRequestTask.run();
    }

    public void doPrintPickupNotice() {
        // The pickup and transit notes are printed by loan id, while the auto-checkout receipt
        // below receives the whole DTO.
        illPrintHelper.printReadyForPickupNote(illDetailDTO.getIllId());

    }

    public void doPrintTransitNote() {
        illPrintHelper.printTransitNote(illDetailDTO.getIllId());
    }

    public void doAutoCheckoutReceipt() {
        illPrintHelper.printAutoCheckoutReceipt(illDetailDTO);
    }

    public void doPrintRoutePlan() {
        illPrintHelper.printRoutePlan(illDetailDTO.getMaterialId());
    }

    private InterLibraryLoanStatus bogusState() {
        // placeholder getter to fit the mapper's function type
        return null;
    }

    ILLDetailDTO onSaveExecute() {
        // The save request combines the login branch, the loan DTO and the user's agency id.
        BranchId loginBranch = loginBranchManager.getLoginBranch();
        return illUpdateResource.saveILL(user.getAgencyId(), new SaveILLRequest(loginBranch, illDetailDTO));
    }

    void onSaveSucceeded(ILLDetailDTO illDetailDTO) {
        // A null result from the save is reported as a missing-branch warning; in that case the
        // view and the DTO are left unchanged.
        if (illDetailDTO != null) {
            // Both loaner numbers are read before setILLData, because that call replaces
            // this.illDetailDTO with the server's copy and the requested number would then be
            // lost.
            String illLoanerNumberRes = illDetailDTO.getIllLoanerNumber();
            String illLoanerNumberReq = this.illDetailDTO.getIllLoanerNumber();

            // Prints are chosen before setILLData, since setILLData overwrites oldStatus with the
            // new status.
            illPrintHelper.determinePrintsToPrintAfterUpdate(illDetailDTO, oldStatus);
            this.setILLData(illDetailDTO);
            displaySavedStatusMessage(illLoanerNumberReq, illLoanerNumberRes);

            // tell that illDetailDTO got updated
            interLibraryLoanUpdatedTopic.publishUpdate(illDetailDTO);
        } else {
            messageService.showWarning(Translations.translate("desk.interlibraryloanlist.warn.missingbranch.caption"),
                    Translations.translate("desk.interlibraryloanlist.warn.missingbranch"));
        }
    }

    /**
     * If the server returned a different loaner number from the one sent, it is reported as an
     * error instead of as a saved message. A null number on either side equals only another null.
     */
    private void displaySavedStatusMessage(String illLoanerNumberReq, String illLoanerNumberRes) {
        if (!StringUtils.equals(illLoanerNumberReq, illLoanerNumberRes)) {
            messageService.showErrorMessage(
                    Translations.translate("desk.ill.error.message.illLoanerNumberDoesNotExist.caption"),
                    Translations.translate("desk.ill.error.message.illLoanerNumberDoesNotExist.message"));
        } else {
            messageService.showInformalNotification(Translations.translate("general.dialog.savedmessage"));
        }
    }

    void onSaveFailed(Throwable throwable) {
        // A LibraryException whose error type is one of the listed cases gets a translated message
        // under the validation caption; any other error type, and any other kind of exception,
        // goes to the task's generic server error display.
        if (throwable instanceof LibraryException) {
            ErrorType errorType = ((LibraryException) throwable).getErrorType();
            switch (errorType) {
                case ILL_OWN_LIBRARY_LOANER:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.libraryLoaner"));
                    break;
                case ENTITY_EXISTS:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.materialNumberAlreadyUsed"));
                    break;
                case ILL_ACTION_CHECKOUT:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.checkout"));
                    break;
                case ILL_ACTION_RENEW:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.renew"));
                    break;
                case ILL_ACTION_CHECKIN:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.checkin"));
                    break;
                case ILL_NO_VALID_DEFAULT_BRANCH:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.ILL_NO_VALID_DEFAULT_BRANCH"));
                    break;
                case ILL_NO_VALID_DEFAULT_MATERIAL_GROUP:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.ILL_NO_VALID_DEFAULT_MATERIAL_GROUP"));
                    break;
                case ILL_AUTO_LOAN_FAILED:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.ILL_AUTO_LOAN_FAILED"));
                    break;
                case ILL_CLOSE_ACTION_MATERIAL_LENDOUT_WITH_COMPENSATION:
                    messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.ill.error.message.action.ILL_CLOSE_ACTION_MATERIAL_LENDOUT_WITH_COMPENSATION"));
                    break;
                default:
                    saveTask.showUnexpectedServerError(throwable);
            }
        } else {
            saveTask.showUnexpectedServerError(throwable);
        }
    }

    Boolean onSendStatusRequestExecute() {
        // Asks the server for a status update on this loan by agency and loan id; the Boolean
        // result selects the notification shown in onStatusRequestSucceeded.
        return illUpdateResource.sendStatusRequest(user.getAgencyId(), illDetailDTO.getIllId());
    }

    void onStatusRequestSucceeded(Boolean successful) {
        if (successful) {
            messageService.showInformalNotification(
                    Translations.translate("interlibraryloan.notification.sendStatusRequest.success"));
        } else {
            messageService.showErrorMessage(
                    Translations.translate("interlibraryloan.error.caption.sendStatusRequest.failed"),
                    Translations.translate("interlibraryloan.error.message.sendStatusRequest.failed"));
        }
    }

    /**
     * Contract the presenter drives: the property accessors are bound by the mapper, and the
     * enable and show methods are set from the loan's state in setILLData.
     */
    public interface View {
        void setILLData(ILLDetailDTO illDetailDTO);

        StringProperty materialNumberProperty();

        StringProperty illUserIdProperty();

        ObjectProperty<MaterialGroupEntity> materialGroupProperty();

        ObjectProperty<BranchEntity> pickBranchProperty();

        StringProperty statusProperty();

        ObjectProperty<InterLibraryLoanStatus> statusChangeProperty();

        StringProperty internalNoteProperty();

        ObjectProperty<Integer> queueNumberProperty();

        ObjectProperty<LocalDate> dateOfInterestProperty();

        ObjectProperty<LocalDate> dueDateProperty();

        ObjectProperty<Money> replacementProperty();

        BooleanProperty supplyingAgencyCompensatedProperty();

        StringProperty returnToAgencyProperty();

        /**
         * Receives the mapper built in updateMapper, which is also given to the sliding pane.
         */
        void setValidator(Mapper<ILLDetailDTO> illDetailDTOMapper);

        /**
         * Receives the next states allowed from the current status, or an empty set for a
         * permanently closed loan.
         */
        void setValidStates(Set<InterLibraryLoanStatus> validStates);

        void setMaterialGroup(MaterialGroupEntity materialGroup);

        MaterialGroupEntity getMaterialGroup();

        void setPickupBranch(BranchEntity pickupBranch);

        BranchEntity getPickupBranch();

        void enablePrintPickupNotice(boolean enabled);

        void enablePrintRoutePlan(boolean enabled);

        void enablePrintTransitNote(boolean enabled);

        void enablePrintAutoCheckoutReceipt(boolean enabled);

        void enablePickupBranchEdit(boolean enabled);

        void showSentMaterialNumber(boolean b);

        void enableILLUserIdEdit(boolean b);

        void enableDateOfInterestEdit(boolean b);

        void showCompensationsFields(boolean show);
    }
}
