/*
 * Singleton state shared by the reservations status tab. It holds the original ready-for-pickup
 * and active reservations keyed by reservation id, editable cloned copies in observable lists, and
 * the properties behind the counters and the cancel, save and force buttons.
 * setOriginalLoanerStatus must run first: it builds the original maps and, from them, the
 * transaction indexes that every cloned reservation is stamped with. Editing state flows out
 * through enableEditButtons, which also sets the unsaved-changes flag on the shared
 * UnsavedChangesModel.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab;

import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

@Singleton
public class ReservationsStatusTabModel {

    /**
     * Maps a transaction id to its display index as a string, such as 1 or 2, for parallel and
     * serial reservations only. It stays null until indexes are first set.
     */
    Map<String, String> reservationParalelOrSerialIndex;
    private Map<Long, ReservationInfo> originalReadyForPickupReservationInfosById;
    private Map<Long, ReservationInfo> originalActiveReservationInfosById;
    /**
     * Starts true; refreshTableContent flips it to tell listeners that the table content should be
     * redrawn.
     */
    private BooleanProperty refreshTableContentProperty = new SimpleBooleanProperty(true);

    @Inject
    private UnsavedChangesModel unsavedChangesModel;


    /**
     * Collectors.toMap throws IllegalStateException if two reservations in the same list share an
     * id. The indexes are regenerated at the end, so they match the newly set originals.
     */
    public void setOriginalLoanerStatus(LoanerStatus originalLoanerStatus){
        this.originalReadyForPickupReservationInfosById = originalLoanerStatus.getReadyForPickupReservationInfos().stream()
                .collect(Collectors.toMap(r -> r.getReservation().getId(), Function.identity()));
        this.originalActiveReservationInfosById = originalLoanerStatus.getActiveReservationInfos().stream()
                .collect(Collectors.toMap(r -> r.getReservation().getId(), Function.identity()));
        this.generateReservationParalelOrSerialIndexes();
    }

    public BooleanProperty refreshTableContentProperty() {
        return this.refreshTableContentProperty;
    }

    public Map<String, String> getReservationParalelOrSerialIndex() {
        return reservationParalelOrSerialIndex;
    }

    public void setReservationParalelOrSerialIndexes(Map<String, String> reservationParalelOrSerialIndex) {
        this.reservationParalelOrSerialIndex = reservationParalelOrSerialIndex;
    }

    private final ObservableList<ReservationInfo> readyForPickupReservationInfos = FXCollections.observableArrayList();
    private final ObservableList<ReservationInfo> activeReservationInfos = FXCollections.observableArrayList();

    public ReservationsStatusTabModel() {
    }

    public ObservableList<ReservationInfo> getActiveReservationInfos() {
        return this.activeReservationInfos;
    }

    public ObservableList<ReservationInfo> getReadyForPickupReservationInfos() {
        return this.readyForPickupReservationInfos;
    }

    /**
     * Replaces the list content with clones rather than the passed-in objects, each stamped with
     * its transaction's index. The clear and each add notify list observers separately.
     */
    public void setActiveReservationInfos(Collection<ReservationInfo> reservationInfos) {
        this.activeReservationInfos.clear();
        for (ReservationInfo reservationInfo : reservationInfos) {
            ReservationInfo clonedInfo = buildClonedReservationInfo(reservationInfo);

            this.activeReservationInfos.add(clonedInfo);

        }
    }

    public void setReadyForPickupReservationInfos(Collection<ReservationInfo> reservationInfos) {
        this.readyForPickupReservationInfos.clear();
        for (ReservationInfo reservationInfo : reservationInfos) {
            ReservationInfo clonedInfo = buildClonedReservationInfo(reservationInfo);

            this.readyForPickupReservationInfos.add(clonedInfo);

        }
    }

    /**
     * Needs the index map, so setOriginalLoanerStatus or setReservationParalelOrSerialIndexes must
     * have run first. A reservation whose transaction has no index, such as one that is neither
     * parallel nor serial, gets null.
     */
    private ReservationInfo buildClonedReservationInfo(ReservationInfo reservationInfo) {
        ReservationInfo clonedInfo = reservationInfo.cloneReservationInfo();
        clonedInfo.setParallelOrSerialIndex(reservationParalelOrSerialIndex.get(clonedInfo.getReservation().getTransactionId()));
        return clonedInfo;
    }

    /**
     * Set the content refresh property to {@code false} and back to {@code true}.
     */
    public void refreshTableContent() {
        // Setting true while the value is already true fires no change event, so the property
        // drops to false first. Listeners see two changes, and the value ends up true.
        this.refreshTableContentProperty().setValue(false);
        this.refreshTableContentProperty().setValue(true);
    }

    private final Property<String> numberOfReadyForPickupText = new SimpleStringProperty("");
    private final Property<String> numberOfActiveText = new SimpleStringProperty("");

    public Property<String> getNumberOfReadyForPickupText() {
        return this.numberOfReadyForPickupText;
    }

    public Property<String> getNumberOfActiveText() {
        return this.numberOfActiveText;
    }

    private final SimpleBooleanProperty cancelButtonDisabled = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty saveButtonDisabled = new SimpleBooleanProperty(true);

    private final SimpleBooleanProperty forceButtonVisible = new SimpleBooleanProperty(false);

    public SimpleBooleanProperty getCancelButtonDisabled() {
        return this.cancelButtonDisabled;
    }

    public SimpleBooleanProperty getSaveButtonDisabled() {
        return this.saveButtonDisabled;
    }

    public SimpleBooleanProperty getForceButtonVisible() {
        return this.forceButtonVisible;
    }

    public SimpleBooleanProperty forceButtonVisibleProperty() {
        return this.forceButtonVisible;
    }

    public Map<Long, ReservationInfo> getOriginalReadyForPickupReservationInfosById() {
        return this.originalReadyForPickupReservationInfosById;
    }

    public Map<Long, ReservationInfo> getOriginalActiveReservationInfosById() {
        return this.originalActiveReservationInfosById;
    }

    /**
     * Unlike setOriginalLoanerStatus, these setters do not regenerate the transaction indexes.
     * Call generateReservationParalelOrSerialIndexes afterwards if the indexes must follow the new
     * originals.
     */
    public void setOriginalReadyForPickupReservationInfosById(List<ReservationInfo> originalReadyForPickupReservationInfos) {
        this.originalReadyForPickupReservationInfosById = originalReadyForPickupReservationInfos.stream()
                .collect(Collectors.toMap(r -> r.getReservation().getId(), Function.identity()));
    }

    public void setOriginalActiveReservationInfosById(List<ReservationInfo> originalActiveReservationInfos) {
        this.originalActiveReservationInfosById = originalActiveReservationInfos.stream()
                .collect(Collectors.toMap(r -> r.getReservation().getId(), Function.identity()));
    }

    /**
     * Cancel and save are disabled together, and the unsaved-changes flag mirrors the enabled
     * state. enableEditButtons(true) marks changes as unsaved; false clears the flag.
     */
    public void enableEditButtons(boolean enabled) {
        cancelButtonDisabled.set(!enabled);
        saveButtonDisabled.set(!enabled);
        unsavedChangesModel.getUnsavedChangedProperty().setValue(!cancelButtonDisabled.getValue());
    }

    /**
     * Both original maps must be set beforehand. Ready-for-pickup reservations are numbered before
     * active ones, each map in its own iteration order. The counter advances only when a new
     * transaction id appears, and other reservation types are skipped. For example, a parallel
     * reservation in transaction A, a serial one in B and a second one in A yield A to 1 and B to
     * 2.
     */
    public void generateReservationParalelOrSerialIndexes() {
        List<ReservationInfo> reservationInfos = new ArrayList<>();
        reservationInfos.addAll(originalReadyForPickupReservationInfosById.values());
        reservationInfos.addAll(originalActiveReservationInfosById.values());

        Map<String, String> paralelOrSerialIndexes = new HashMap<>();
        int counter = 1;

        for (ReservationInfo reservationInfo : reservationInfos) {
            ReservationEntity reservation = reservationInfo.getReservation();
            if (reservation.getType() != ReservationType.PARALLEL && reservation.getType() != ReservationType.SERIAL) {
                continue;
            }
            String transactionId = reservation.getTransactionId();
            if (paralelOrSerialIndexes.get(transactionId) == null) {
                paralelOrSerialIndexes.put(transactionId, String.valueOf(counter));
                counter = counter + 1;
            }
        }
        setReservationParalelOrSerialIndexes(paralelOrSerialIndexes);
    }
}
