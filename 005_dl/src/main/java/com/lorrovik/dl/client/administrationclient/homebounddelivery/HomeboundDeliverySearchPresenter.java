/*
 * Resolves a homebound delivery loaner from the view's search text or from a search dialog, shows
 * that loaner in the view, and keeps them in selectedLoanerProperty so that reservations added to
 * the basket go to that loaner. initialize must run first, because it stores the view and wires
 * the execute, success and failure callbacks of the busy task. onFindLoaner runs the task with the
 * search text. On success the result becomes the selection. An ENTITY_NOT_FOUND failure opens the
 * search dialog with the same text, and any other failure clears the selection and reports a
 * server error.
 */
package com.lorrovik.dl.client.administrationclient.homebounddelivery;

import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.homebounddelivery.loanersearch.QuickSearchHomeboundDeliveryLoanerForSearchDialog;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

/**
 * Presenter for the homebound delivery search. Looks up the homebound delivery loaner for whom
 * reservations are added to the reservation basket.
 * View methods of this Presenter are supposed to be invoked by a component (View) in order to
 * notify about events.
 */
public class HomeboundDeliverySearchPresenter implements HomeboundDeliverySearchPresenterActions {

    /**
     * Set by initialize; every handler reads it, so none of them may run before initialize.
     */
    private View view;
    /**
     * Holds the current loaner, or null when none is chosen; outside code can bind to it through
     * selectedLoanerProperty.
     */
    private final ObjectProperty<LoanerEntity> selectedLoanerProperty = new SimpleObjectProperty<>();

    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    private ReservationBasket reservationBasket;
    @Inject
    private QuickSearchHomeboundDeliveryLoanerForSearchDialog quickSearchHomeboundDeliveryLoanerForSearchDialog;
    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private BusyTask<LoanerEntity, String> searchHomeboundLoanerTask;

    @Inject
    private LoanerResource loanerResource;

    /**
     * MVP initialization lifecycle method.
     *
     * @param view The view this presenter interacts with.
     */
    @Override
    public void initialize(View view) {
        this.view = view;

        initializeSearchHomeboundLoanerTask();
    }

    private void initializeSearchHomeboundLoanerTask() {
        // The search text is passed in as the identifier, and the lookup is scoped to the
        // logged-in user's agency id.
        searchHomeboundLoanerTask.onExecuteWith(identifier ->
                loanerResource.fetchHomeboundDeliveryLoaner(user.getAgencyId(), identifier));
        searchHomeboundLoanerTask.onSucceeded(loaner -> {
            handleSelectedLoaner(loaner);
            // A null result is still passed to handleSelectedLoaner first, so the name label and
            // selection are cleared before the not-found message appears.
            if (loaner == null) {
                messageService.showErrorMessage(
                        Translations.translate("desk.homebound.loanernotfound.caption"),
                        Translations.translate("desk.homebound.loanernotfound.message")
                );
            }
        });
        searchHomeboundLoanerTask.onFailed(this::onSearchHomeboundLoanerTaskFailed);
    }

    private void onSearchHomeboundLoanerTaskFailed(Throwable throwable) {

        // Only ENTITY_NOT_FOUND falls back to the dialog, which is prefilled with the current
        // text; if the dialog is cancelled the previous selection stays.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.ENTITY_NOT_FOUND)) {
            this.quickSearchHomeboundDeliveryLoanerForSearchDialog.showDialogAndSearchFor(view.loanerSearchTextProperty().getValue())
                    .ifPresent(this::handleSelectedLoanerLater);
        } else {
            // For any other failure the selection is cleared, so a stale loaner is not kept after
            // a failed lookup.
            handleSelectedLoanerLater(null);
            searchHomeboundLoanerTask.showUnexpectedServerError(throwable);
        }
    }

    @Override
    public void onAddToReservations(List<ReservationItemInfo> reservationItemInfos) {

        // Passes the current selection, which may be null. The notification and the clearing of
        // checked items happen only when the basket returns true.
        boolean reservationAdded = reservationBasket.addReservationsToBasket(reservationItemInfos, getSelectedLoaner());

        if (reservationAdded) {
            messageService.showInformalNotification(Translations.translate("desk.reservationbasket.bibliographicrecords.added"));
            view.clearCheckedItems();
        }
    }


    @Override
    public void onFindLoaner() {

        final String loanerNumber = view.loanerSearchTextProperty().getValue();

        // A null text skips the lookup, while an empty string is still sent to the task.
        if (loanerNumber != null) {
            searchHomeboundLoanerTask.runWith(loanerNumber);
        }

    }

    @Override
    public void onSearchLoaner() {
        // An empty Optional from a cancelled dialog leaves the current selection unchanged.
        this.quickSearchHomeboundDeliveryLoanerForSearchDialog.showDialog().ifPresent(this::handleSelectedLoaner);
    }

    private void handleSelectedLoanerLater(LoanerEntity loanerEntity) {
        // Defers the update through FxUtils.runLater; the failure handler uses this instead of
        // calling handleSelectedLoaner directly.
        FxUtils.runLater(() -> handleSelectedLoaner(loanerEntity));
    }

    private void handleSelectedLoaner(LoanerEntity loanerEntity) {

        // The details are reset and focused on every selection change, including a change to null.
        view.resetCQLDetails();
        view.requestFocusToCQLDetails();

        if (loanerEntity == null) {
            view.loanerNameLabelTextProperty().setValue(null);
        } else {
            // Writes the loaner number back into the search field, so that a loaner picked by name
            // in the dialog shows their number there.
            view.loanerSearchTextProperty().setValue(loanerEntity.getLoanerNumber());
            view.loanerNameLabelTextProperty().setValue(loanerEntity.getName());
        }
        this.selectedLoanerProperty.setValue(loanerEntity);
    }


    @Override
    public void onShowLoanerInfo() {
        // Expects a loaner to be selected, because the id is read directly from the current
        // selection.
        showLoanerStatusTask.runWith(getSelectedLoaner().getId());
    }

    private LoanerEntity getSelectedLoaner() {
        return selectedLoanerProperty.getValue();
    }

    @Override
    public ObjectProperty<LoanerEntity> selectedLoanerProperty() {
        return selectedLoanerProperty;
    }

    /**
     * The different view components the presenter is supposed to interact with.
     */
    public interface View {
        ObservableSet<CCLSearchResult> getCheckedItems();

        void clearCheckedItems();

        /**
         * @return The property holding the loaner search text; set to the loaner number once a loaner is selected.
         */
        StringProperty loanerSearchTextProperty();

        StringProperty loanerNameLabelTextProperty();

        void resetCQLDetails();

        void requestFocusToCQLDetails();
    }
}
