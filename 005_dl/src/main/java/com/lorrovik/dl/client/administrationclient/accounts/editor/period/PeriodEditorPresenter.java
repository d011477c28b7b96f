/*
 * Drives the period editor of one economy account, where the user lists, creates, edits, closes
 * and deletes its periods. Each user action lands in one of the PeriodEditorPresenterActions
 * methods, which either switches the View's mode or hands the current period to one of the
 * injected background tasks. The success callbacks registered in initialize show a translated
 * notification and reload the list, sorted newest first, into the view. accountEntity, period and
 * the three selection fields are shared between these calls, so initialize must run before any
 * task, and setPeriod must run before create, update, delete or close.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.Pair;

import org.apache.commons.lang3.SerializationUtils;

@Singleton
public class PeriodEditorPresenter implements PeriodEditorPresenterActions {

    private EconomyAccountEntity accountEntity;
    private ObservableList<EconomyPeriodEntity> periods;
    /**
     * The entity that create, update, delete and a confirmed close act on; it is only assigned
     * through setPeriod.
     */
    private EconomyPeriodEntity period;

    /**
     * Selection to restore when creation or deletion is cancelled.
     */
    private EconomyPeriodEntity previousSelection;
    /**
     * Serialization copy of the period handed to the update view, so edits there do not touch the
     * listed object.
     */
    private EconomyPeriodEntity temporatyCloneBeingEdited;
    /**
     * The period as it was when editing began; isClosingThePeriod compares against it, and a
     * reload reselects it.
     */
    private EconomyPeriodEntity periodSelectedForEdit;

    private View view;

    @Inject
    private LoadPeriodsTask loadPeriodsTask;
    /**
     * A second load task, so its success callback can reselect the edited period instead of
     * showing the list with nothing selected.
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
     * Before the first load this returns a new empty list that is not stored, so clear() on it is
     * harmless and callers never receive null.
     */
    public ObservableList<EconomyPeriodEntity> getPeriods() {
        if (periods == null) {
            return FXCollections.observableList(new ArrayList<>());
        }
        return periods;
    }

    public void setAccountEntity(EconomyAccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }

    public EconomyAccountEntity getAccountEntity() {
        return accountEntity;
    }

    @Override
    public void initialize(View view) {
        // The view is stored before the callbacks are wired, because every success callback ends
        // by calling into it.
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
        // Failures go to handleError together with their task, so an unknown error can still be
        // shown through that task.
        deletePeriodTask.onFailed(error -> handleError(deletePeriodTask, error));
    }

    private void setupClosePeriodTask() {
        closePeriodTask.onSucceeded(this::onClosePeriodSuccess);
        closePeriodTask.onFailed(error -> handleError(closePeriodTask, error));
    }

    private void onDeletePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
        showSuccesNotification("administration.account.period.delete.success.notification");
        // After a delete the list is reloaded through the plain load task, so no period is
        // selected, because the deleted one no longer exists.
        showPeriodEditor(getAccountEntity());
    }

    private void onClosePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
        showSuccesNotification("administration.economyAccount.period.close.success");
        // After a close the list is reloaded through refreshPeriodEditor, which reselects
        // periodSelectedForEdit.
        refreshPeriodEditor();
    }

    /**
     * ErrorTranslator yields a caption and text key pair for errors it knows. The
     * open-reservations close error becomes a question that can run the close task. Other known
     * errors show an error message, and unknown ones are passed to the task's own unexpected-error
     * display.
     */
    protected void handleError(IBusyTask task, Throwable error) {
        Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(error);
        if (captionAndTextResourceKeys.isPresent()) {
            if (error instanceof LibraryException && ((LibraryException) error).getErrorType() == ErrorType.ECONOMY_CANNOT_CLOSE_PERIOD_WITH_OPEN_RESERVATIONS) {
                showCloseFailedDialog(captionAndTextResourceKeys.get());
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
        orderListOfEconomyPeriodEntitiesByFromDate(periods);
        setPeriods(periods);
        // Passing periodSelectedForEdit keeps the period just saved or closed selected in the
        // refreshed list.
        view.showReadView(getPeriods(), periodSelectedForEdit);
    }

    private void setupCreatePeriodTask() {
        createPeriodTask.onSucceeded(this::onCreatePeriodSuccess);
        createPeriodTask.onFailed(error -> handleError(createPeriodTask, error));
    }

    private void onCreatePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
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

    private void orderListOfEconomyPeriodEntitiesByFromDate(List<EconomyPeriodEntity> periods) {
        // Sorts in place, with later from dates first: a period starting in spring comes before
        // one starting in winter of the same year. Every period needs a from date for the
        // comparison.
        periods.sort(Comparator.comparing(EconomyPeriodEntity::getFromDate).reversed());
    }

    private void setupUpdatePeriodTask() {
        updatePeriodTask.onSucceeded(this::onUpdatePeriodSuccess);
        updatePeriodTask.onFailed(error -> handleError(updatePeriodTask, error));
    }

    private void onUpdatePeriodSuccess(EconomyPeriodEntity economyPeriodEntity) {
        showSuccesNotification("administration.economyAccount.period.message.update.success");
        refreshPeriodEditor();
    }

    private void refreshPeriodEditor() {
        // This clears the list the view is showing, including the list underneath it, and the
        // reload callback then replaces the list with a new one.
        getPeriods().clear();
        reloadPeriodTask.runWith(accountEntity);
    }

    private void showFailedNotification(Pair<String, String> captionTextPair) {
        messageService.showErrorMessage(
                Translations.translate(captionTextPair.getKey()),
                Translations.translate(captionTextPair.getValue()));
    }

    private void showCloseFailedDialog(Pair<String, String> captionTextPair) {
        if (messageService.ask(
                Translations.translate(captionTextPair.getKey()),
                Translations.translate(captionTextPair.getValue()))) {
            // Runs only when the user answers the question with yes, and closes whatever period is
            // set at that moment.
            closePeriodTask.runWith(period);
        }
    }

    private void showSuccesNotification(String resourceKey) {
        messageService.showInformalNotification(Translations.translate(resourceKey));
    }

    @Override
    public void showPeriodEditor(EconomyAccountEntity accountToView) {
        setAccountEntity(accountToView);
        // Empties the displayed list while the load runs, so periods of the previously shown
        // account do not linger.
        getPeriods().clear();
        // GO get the data
        loadPeriodsTask.runWith(accountToView);
    }

    private void setPeriods(List<EconomyPeriodEntity> periods) {
        // FXCollections.observableList wraps the given list instead of copying it, so the sorted
        // list from the task is the backing store.
        this.periods = FXCollections.observableList(periods);
    }

    @Override
    public void hidePeriodEditor() {
        view.hideView();
    }

    @Override
    public void onAccountCancel() {
        view.showReadView(getPeriods());
    }

    @Override
    public void initUpdate() {
        // Requires that setPeriod has already run. previousSelection and periodSelectedForEdit
        // both point to the listed object, while the view edits only the clone.
        previousSelection = period;
        periodSelectedForEdit = period;
        temporatyCloneBeingEdited = clone(period);
        view.showUpdateView(temporatyCloneBeingEdited);
    }

    @Override
    public void update() {
        // A close of a fee account or a compensation account asks an extra question before the
        // general one, and a no to any question stops the save. For example, a fee account needs
        // two yes answers before the task runs.
        if (isClosingThePeriod(period)) {
            if (accountEntity.isFeeAccount() && !view.userConfirmClosePeriodOnDefaultFeeAccount()) {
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

    private boolean isClosingThePeriod(EconomyPeriodEntity period) {
        // True only for an OPEN to CLOSED change, and it needs initUpdate to have set
        // periodSelectedForEdit. Because it compares states, it only detects a change when period
        // refers to a different object from the one captured at initUpdate, such as the clone.
        return period.getState() == EconomyPeriodState.CLOSED && periodSelectedForEdit.getState() == EconomyPeriodState.OPEN;
    }

    @Override
    public void cancelUpdate() {
        // Drops the edited copy, so the listed object keeps its values, and the view returns to
        // the period that was selected.
        temporatyCloneBeingEdited = null;
        view.showReadView(getPeriods(), periodSelectedForEdit);
    }

    @Override
    public void cancelCreation() {
        view.showReadView(getPeriods(), previousSelection);
    }

    @Override
    public void initCreate(EconomyPeriodEntity previousSelection) {
        // The new entity is only given to the view; create() submits whatever the view later
        // passes through setPeriod.
        this.previousSelection = previousSelection;
        EconomyPeriodEntity newPeriod = new EconomyPeriodEntity();
        newPeriod.setAccount(accountEntity);
        newPeriod.setState(EconomyPeriodState.OPEN);
        newPeriod.setBudgetVatIncl(Money.ZERO);
        view.showCreateView(newPeriod);
    }

    @Override
    public void create() {
        // Sends the period last passed to setPeriod, so the view must set the filled-in new period
        // first.
        createPeriodTask.runWith(period);
    }

    @Override
    public void initDelete() {
        // Remembered so that cancelDelete can restore the selection.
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

    private static <T extends Serializable> T clone(T dtls) {
        // A deep copy by Java serialization, so every object reachable from the entity must be
        // Serializable, or SerializationUtils throws.
        return SerializationUtils.clone(dtls);
    }

    @Override
    public void setPeriod(EconomyPeriodEntity economyPeriodEntity) {
        this.period = economyPeriodEntity;
    }

    /**
     * Callbacks the presenter uses; each userConfirm method returns true to go ahead.
     */
    public interface View {

        void hideView();

        void showCreateView(EconomyPeriodEntity newPeriod);

        void showReadView(ObservableList<EconomyPeriodEntity> periods);

        void showReadView(ObservableList<EconomyPeriodEntity> periods, EconomyPeriodEntity selectedPeriod);

        void showUpdateView(EconomyPeriodEntity periodToUpdate);

        boolean userConfirmClosePeriodAccount();

        void showDeleteDialog();

        boolean userConfirmClosePeriodOnDefaultFeeAccount();

        boolean userConfirmClosePeriodOnDefaultCompensationAccount();
    }


}
