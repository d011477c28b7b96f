/*
 * Drives the period editor for one economy account: it loads, creates, updates, closes and deletes
 * periods through injected background tasks and tells the View which screen to show. initialize
 * must run first, because it wires each task's success and failure callbacks to this presenter.
 * The View reports the period it works on through setPeriod, and create, update and delete all
 * send that shared period field to the server. Successful loads sort the periods newest first and
 * hand them to the read view. Failures become translated messages, and a period with open
 * reservations gets a confirmation dialog that can start a close task.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.Pair;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.SerializationUtils;

@Singleton
public class PeriodEditorPresenter implements PeriodEditorPresenterActions {

    /**
     * The account whose periods are shown; create and reload both use it, so showPeriodEditor must
     * have set it first.
     */
    private EconomyAccountEntity accountEntity;
    private ObservableList<EconomyPeriodEntity> periods;
    /**
     * The period the View last passed to setPeriod; create, update, delete and the close dialog
     * all act on it.
     */
    private EconomyPeriodEntity period;
    /**
     * Selection to restore in the read view when a create or delete is cancelled; initUpdate and
     * initDelete fill it from period.
     */
    private EconomyPeriodEntity previousSelection;
    /**
     * Serialized copy of period that initUpdate hands to the update view; cancelUpdate drops it.
     */
    private EconomyPeriodEntity temporatyCloneBeingEdited;

    /**
     * The period as it was when initUpdate ran: isClosingThePeriod compares its state, and a
     * reload or a cancelled update reselects it.
     */
    private EconomyPeriodEntity periodSelectedForEdit;

    private View view;

    /**
     * Two load tasks so each can carry its own success callback: this one shows the read view with
     * nothing selected.
     */
    @Inject
    private LoadPeriodsTask loadPeriodsTask;
    /**
     * Reload after an update or close, whose callback reselects periodSelectedForEdit.
     */
    @Inject
    private LoadPeriodsTask reloadPeriodTask;
    @Inject
    private UpdatePeriodTask updatePeriodTask;
    @Inject
    private MessageService messageService;
    @Inject
    private CreatePeriodTask createPeriodTask;
    @Inject
    private DeletePeriodTask deletePeriodTask;
    @Inject
    private ClosePeriodTask closePeriodTask;

    /**
     * Until a load has finished, periods is null and each call returns a new empty list, so
     * clearing that list changes no stored state.
     */
    public ObservableList<EconomyPeriodEntity> getPeriods() {
        if(periods==null){
            return FXCollections.observableList((new ArrayList<>()));
        }
        return periods;
    }

    public void setAccountEntity(EconomyAccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public EconomyAccountEntity getAccountEntity() {
        return accountEntity;
    }

    /**
     * Registers callbacks on every task and must run before any task starts; the two load tasks
     * get only a success callback.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        setupUpdatePeriodTask();
        setupLoadPeriodTask();
        setupCreatePeriodTask();
        setupReloadPeriodsTask();
        setupDeletePeriodTask();
        setupClosePeriodTask();
    }

    private void setupDeletePeriodTask() {
        deletePeriodTask.onSucceeded(this::onDeletePeriodSuccess);
        deletePeriodTask.onFailed(error -> handleError(deletePeriodTask, error));
    }

    private void setupClosePeriodTask() {
        closePeriodTask.onSucceeded(this::onClosePeriodSuccess);
        closePeriodTask.onFailed(error -> handleError(closePeriodTask, error));
    }

    /**
     * Runs a full load for the account, so the read view opens with no period selected.
     */
    private void onDeletePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
        showSuccesNotification("administration.account.period.delete.success.notification");
        showPeriodEditor(getAccountEntity());
    }

    /**
     * Uses the reload path, so the closed period stays selected in the read view.
     */
    private void onClosePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
        showSuccesNotification("administration.economyAccount.period.close.success");
        refreshPeriodEditor();
    }

    /**
     * ErrorTranslator maps the error to caption and text resource keys; when it finds none, the
     * task shows its generic server error. A LibraryException of type
     * ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS gets a yes/no dialog, and every other
     * mapped error gets a plain error message.
     */
    protected void handleError(IBusyTask task, Throwable error) {
        final Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(error);
        if (captionAndTextResourceKeys.isPresent()) {
            if (error instanceof LibraryException) {
                if (((LibraryException) error).getErrorType() == ErrorType.ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS) {
                    showCloseFailedDialog(captionAndTextResourceKeys.get());
                } else {
                    showFailedNotification(captionAndTextResourceKeys.get());
                }
            } else {
                showFailedNotification(captionAndTextResourceKeys.get());
            }
        } else {
            task.showUnexpectedServerError(error);
        }
    }

    private void setupReloadPeriodsTask() {
        reloadPeriodTask.onSucceeded(this::onReloadPeriodsSuccess);
    }

    private void onReloadPeriodsSuccess(List<EconomyPeriodEntity> periods) {
        // Sorts in place before wrapping, so the list the view receives is already newest first.
        orderListOfEconomyPeriodEntitiesByFromDate(periods);
        setPeriods(periods);
        view.showReadView(getPeriods(), periodSelectedForEdit);
    }

    private void setupCreatePeriodTask() {
        createPeriodTask.onSucceeded(this::onCreatePeriodSuccess);
        createPeriodTask.onFailed(error -> handleError(createPeriodTask, error));
    }

    private void onCreatePeriodSuccess(EconomyPeriodEntity periodEntity) {
        showSuccesNotification("administration.economyAccount.period.message.create.success");
        showPeriodEditor(accountEntity);
    }

    private void setupLoadPeriodTask() {
        loadPeriodsTask.onSucceeded(this::onLoadPeriodsSuccess);
    }

    private void onLoadPeriodsSuccess(List<EconomyPeriodEntity> periods) {
        orderListOfEconomyPeriodEntitiesByFromDate(periods);
        setPeriods(periods);
        view.showReadView(getPeriods());
    }

    /**
     * Sorts the given list in place by from date, latest first: from dates in March and January
     * end up March, then January. The list must be mutable, and a null from date makes the
     * comparator throw.
     */
    private void orderListOfEconomyPeriodEntitiesByFromDate(List<EconomyPeriodEntity> periods) {
        periods.sort(Comparator.comparing(EconomyPeriodEntity::getFromDate).reversed());
    }

    private void setupUpdatePeriodTask() {
        updatePeriodTask.onSucceeded(this::onUpdatePeriodSuccess);
        updatePeriodTask.onFailed(error -> handleError(updatePeriodTask, error));
    }

    private void onUpdatePeriodSuccess(EconomyPeriodEntity periodEntity) {
        showSuccesNotification("administration.economyAccount.period.message.update.success");
        refreshPeriodEditor();
    }

    private void refreshPeriodEditor() {
        // Empties the shown list so no stale rows remain while the reload runs for the stored
        // account.
        getPeriods().clear();
        reloadPeriodTask.runWith(accountEntity);
    }

    private void showFailedNotification(Pair<String, String> captionTextPair) {
        messageService.showErrorMessage(Translations.translate(captionTextPair.getKey()), Translations.translate(captionTextPair.getValue()));
    }

    /**
     * A yes runs the close task on the current period; a no leaves everything as it is.
     */
    private void showCloseFailedDialog(Pair<String, String> captionTextPair) {
        if(messageService.ask(Translations.translate(captionTextPair.getKey()), Translations.translate(captionTextPair.getValue()))){
            closePeriodTask.runWith(period);
        }
    }

    private void showSuccesNotification(String resourceKey) {
        messageService.showInformalNotification(Translations.translate(resourceKey));
    }

    /**
     * Stores the account, empties the list and starts the initial load, whose callback shows the
     * read view.
     */
    @Override
    public void showPeriodEditor(EconomyAccountEntity accountToView) {
        setAccountEntity(accountToView);
        getPeriods().clear();
        loadPeriodsTask.runWith(accountToView);
    }

    private void setPeriods(List<EconomyPeriodEntity> periods) {
        // Wraps the given list without copying, so the observable list is backed by the sorted
        // list.
        this.periods = javafx.collections.FXCollections.observableList(periods);
    }

    @Override
    public void hidePeriodEditor() {
        view.hideView();
    }

    @Override
    public void onAccountCancel() {
        view.showReadView(getPeriods());
    }

    /**
     * Records the current period as the previous selection and as the baseline for
     * isClosingThePeriod, then gives the update view a deep copy.
     */
    @Override
    public void initUpdate() {
        previousSelection = period;
        periodSelectedForEdit = period;
        temporatyCloneBeingEdited = clone(period);
        view.showUpdateView(temporatyCloneBeingEdited);
    }

    /**
     * Moving an open period to closed needs confirmation. A fee account and a compensation account
     * each add their own question before the general one, and any refusal returns without sending.
     * Other changes are sent at once.
     */
    @Override
    public void update() {
        if (isClosingThePeriod(period)) {
            if(accountEntity.isFeeAccount() && !view.userConfirmClosePeriodOnDefaultFeeAccount()){
                return;
            }

            if (accountEntity.isCompensationAccount() && !view.userConfirmClosePeriodOnDefaultCompensationAccount()) {
                return;
            }

            if (!view.userConfirmClosePeriodAccount()) {
                return;
            }
        }

        updatePeriodTask.runWith(period);
    }

    /**
     * True only when period now says CLOSED and the state recorded by initUpdate was OPEN, so
     * initUpdate must have run first.
     */
    private boolean isClosingThePeriod(EconomyPeriodEntity period) {
        return period.getState() == EconomyPeriodState.CLOSED && periodSelectedForEdit.getState() == EconomyPeriodState.OPEN;
    }

    @Override
    public void cancelUpdate() {
        temporatyCloneBeingEdited = null;
        view.showReadView(getPeriods(), periodSelectedForEdit);
    }

    @Override
    public void cancelCreation() {
        view.showReadView(getPeriods(), previousSelection);
    }

    /**
     * Builds a new open period for the current account with a zero VAT-inclusive budget. It is not
     * stored in period here, so create sends whatever the View later passes to setPeriod.
     */
    @Override
    public void initCreate(EconomyPeriodEntity previousSelection) {
        this.previousSelection=previousSelection;
        EconomyPeriodEntity newPeriod = new EconomyPeriodEntity();
        newPeriod.setAccount(accountEntity);
        newPeriod.setState(EconomyPeriodState.OPEN);
        newPeriod.setBudgetVatIncl(Money.ZERO);
        view.showCreateView(newPeriod);
    }

    @Override
    public void create() {
        createPeriodTask.runWith(period);
    }

    @Override
    public void initDelete() {
        // Keeps the current period so cancelDelete can reselect it.
        previousSelection = period;
        view.showDeleteDialog();
    }

    @Override
    public void delete() {
        deletePeriodTask.runWith(period);
    }

    @Override
    public void cancelDelete() {
        view.showReadView(getPeriods(), previousSelection);
    }

    /**
     * Deep copy by Java serialization; the entity and everything it references must be
     * serializable.
     */
    private static <T extends Serializable> T clone(T dtls) {
        return SerializationUtils.clone(dtls);
    }

    @Override
    public void setPeriod(EconomyPeriodEntity economyPeriodEntity) {
        this.period = economyPeriodEntity;
    }

    /**
     * Screen side driven by the presenter; each userConfirm method returns true when the user
     * agrees.
     */
    public interface View {

        void hideView();

        void showCreateView(EconomyPeriodEntity periodEntity);

        void showReadView(ObservableList<EconomyPeriodEntity> periods);

        void showReadView(ObservableList<EconomyPeriodEntity> periods, EconomyPeriodEntity selectedPeriod);

        void showUpdateView(EconomyPeriodEntity periodEntity);

        boolean userConfirmClosePeriodAccount();

        void showDeleteDialog();

        boolean userConfirmClosePeriodOnDefaultFeeAccount();

        boolean userConfirmClosePeriodOnDefaultCompensationAccount();
    }
}
