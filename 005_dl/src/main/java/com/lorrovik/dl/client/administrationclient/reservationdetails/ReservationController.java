/*
 * Shows one reservation's details in the sliding pane. show(id) hands the id to the fetch task,
 * whose execute step loads the details for the user's agency. Its success step fills the header,
 * passes the same details to the four tab controllers and then shows this content. Its failure
 * step either clears the edited state and hides the pane when the reservation is not found, or
 * reports the error. The last loaded details are kept so the content can be reloaded when it is
 * reshown, when an update is published, and when a transfer event needs periodical data.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPaneContent;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.reservation.api.ReservationDetailsResource;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FaustNumberHeaderDetailsLink;
import com.lorrovik.dl.ui.controls.header.FaustNumberInfoEvent;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

/**
 * Controller for the sliding pane content used to display reservation details.
 */
@ApplicationScoped
@LoadFxml("/fxml/reservationdetails/ReservationView.fxml")
public class ReservationController implements Initializable, SlidingPaneContent<MasterFlyInTemplate> {
    @FXML
    private MasterFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private HeaderDetailsText authorHeaderDetail;
    @FXML
    private HeaderDetailsText loanerHeaderDetail;
    @FXML
    private FaustNumberHeaderDetailsLink bibliographicRecordIdHeaderDetail;
    @FXML
    private ReservationTabController reservationTabController;
    @FXML
    private SerialReservationsTabController serialReservationsTabController;
    @FXML
    private ParallelReservationsTabController parallelReservationsTabController;
    @FXML
    private ReservationChangeLogTabController reservationChangeLogTabController;
    
    @Inject
    private BusyTask<ReservationDetails, Long> fetchReservationDetailsTask;
    @Inject
    private ReservationDetailsResource reservationDetailsResource;
    @Inject
    private ReservationUpdatedTopic reservationUpdatedTopic;
    @Inject
    private User user;
    @Inject
    private SlidingPane slidingPane;
    
    /**
     * Last successfully loaded details, null until the first fetch succeeds; onOnContentReshown
     * and onOverrideValueToTransfer dereference it, so they assume a prior load.
     */
    private ReservationDetails reservationDetails;
    /**
     * True while any of the three editable tabs reports unsaved changes; it is exposed to the
     * sliding pane through getEditedBooleanValue.
     */
    private BooleanProperty edited = new SimpleBooleanProperty();
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The change log tab is left out of the binding, so its state never marks the content as
        // edited.
        edited.bind(reservationTabController.editedProperty()
                .or(parallelReservationsTabController.editedProperty())
                .or(serialReservationsTabController.editedProperty()));
        
        // The callbacks are registered once here, and show depends on them to turn a reservation
        // id into a visible pane.
        fetchReservationDetailsTask.onExecuteWith(this::onfetchReservationDetailsExecuteWith);
        fetchReservationDetailsTask.onSucceeded(this::onfetchReservationDetailsSucceeded);
        fetchReservationDetailsTask.onFailed(this::onfetchReservationDetailsFailed);
        // Only the payload's displayed id is reloaded, not its list of updated ids; a successful
        // reload also calls slidingPane.show again.
        reservationUpdatedTopic.register(payload -> show(payload.getReservationIdBeingDisplayed()));
    }
    
    private ReservationDetails onfetchReservationDetailsExecuteWith(Long reservationId) {
        return reservationDetailsResource.getReservationDetails(user.getAgencyId(), reservationId);
    }
    
    private void onfetchReservationDetailsSucceeded(ReservationDetails reservationDetails) {
        // The view is filled before the pane is shown, so the pane never appears with the previous
        // reservation's data.
        updateReservationDetails(reservationDetails);
        slidingPane.show(this);
    }
    
    private void onfetchReservationDetailsFailed(Throwable throwable) {
        // A not-found error ends with the pane hidden, and the tab edit flags are cleared first so
        // edited already reads false when tryHide is called; any other error leaves the pane as it
        // is and only reports the failure.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(throwable, ErrorType.ENTITY_NOT_FOUND)) {
            reservationTabController.markAsNotEdited();
            parallelReservationsTabController.markAsNotEdited();
            serialReservationsTabController.markAsNotEdited();
            slidingPane.tryHide();
        } else {
            fetchReservationDetailsTask.showUnexpectedServerError(throwable);
        }
    }
    
    private void updateReservationDetails(ReservationDetails reservationDetails) {
        this.reservationDetails = reservationDetails;
        flyInHeader.setHeaderTitle(reservationDetails.getBibliographicRecordData().getTitle().getValue());
        authorHeaderDetail.setText(reservationDetails.getBibliographicRecordData().getAuthor().getValue());
        // The loaner header gets null when the details carry no loaner data.
        loanerHeaderDetail.setText(reservationDetails.getLoanerData().map(ReservationDetails.LoanerData::getLoanerNumber).orElse(null));
        bibliographicRecordIdHeaderDetail.setText(reservationDetails.getBibliographicRecordData()
                .getBibliographicRecordId());
        
        // All four tabs receive the same details instance that is stored in the field above.
        reservationTabController.setReservationDetailsAndUpdateView(reservationDetails);
        reservationChangeLogTabController.setReservationDetailsAndUpdateView(reservationDetails);
        serialReservationsTabController.setReservationDetailsAndUpdateView(reservationDetails);
        parallelReservationsTabController.setReservationDetailsAndUpdateView(reservationDetails);
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }
    
    @Override
    public ObservableBooleanValue getEditedBooleanValue() {
        return edited;
    }

    @Override
    public Optional<Runnable> getOnContentReshown() {
        // Always present, so the sliding pane can always run the reload below when this content is
        // shown again.
        return Optional.of(this::onOnContentReshown);
    }
    
    /**
     * Discards unsaved tab edits and then refetches the reservation that was last loaded, so
     * reshowing always displays fresh server data.
     */
    private void onOnContentReshown() {
        reservationTabController.markAsNotEdited();
        parallelReservationsTabController.markAsNotEdited();
        serialReservationsTabController.markAsNotEdited();
        show(reservationDetails.getReservationEntity().getId());
    }

    @Override
    public String getFlyInTitle() {
        return Translations.translate("reservation.details.slidingPane.title");
    }

    /**
     * Public entry point; the result reaches the view only through the success or failure
     * callbacks registered in initialize.
     */
    public void show(Long reservationId) {
        fetchReservationDetailsTask.runWith(reservationId);
    }
    
    /**
     * Answers a transfer event by pairing the event's own number with the periodical number,
     * volume and year of the currently loaded reservation.
     */
    @FXML
    private void onOverrideValueToTransfer(FaustNumberInfoEvent faustNumberInfoEvent) {
        ReservationEntity reservation = reservationDetails.getReservationEntity();
        faustNumberInfoEvent.setFaustNumberInfo(new FaustNumberInfo(
                faustNumberInfoEvent.getFaustNumber(),
                reservation.getPeriodicalNumber(),
                reservation.getPeriodicalVolume(),
                reservation.getPeriodicalYear()));
    }
}
