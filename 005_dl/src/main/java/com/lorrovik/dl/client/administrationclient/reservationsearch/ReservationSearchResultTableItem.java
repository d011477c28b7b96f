/*
 * Adapts one reservation search result for display and selection in the reservation search table.
 * Getters pass values through or guard the nested loaner and bibliographic data, which may be
 * null. Several boolean rules, built from the state, the type and the agency flags, decide which
 * batch actions a row allows. refresh swaps the wrapped data, so one item object can show new
 * server data without being replaced.
 */
package com.lorrovik.dl.client.administrationclient.reservationsearch;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerReservationInfo;
import com.lorrovik.dl.reservation.domain.HasDisplayableQueueNumber;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchBibliographicRecordData;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResultInfo;
import com.lorrovik.dl.ui.controls.tableview.CheckableTableItem;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class ReservationSearchResultTableItem implements CheckableTableItem, HasDisplayableQueueNumber, NumberOfReservationsTableCellFactory.NumberOfReservationsColumnData {

    /**
     * Not final because refresh replaces it. Every getter reads the current value.
     */
    private ReservationSearchResultInfo searchResultInfo;

    public ReservationSearchResultTableItem(ReservationSearchResultInfo searchResultInfo) {
        this.searchResultInfo = searchResultInfo;
    }

    public long getReservationId() {
        return searchResultInfo.getId();
    }

    public VersionedIdDTO getVersionedId() {
        return searchResultInfo.getVersionedId();
    }

    public String getLoanerNumber() {
        LoanerReservationInfo loanerInfo = searchResultInfo.getLoanerInfo();
        // Returns null when the reservation has no loaner info.
        return loanerInfo != null ? loanerInfo.getLoanerNumber() : null;
    }

    public String getFaustNumber() {
        ReservationSearchBibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        // Returns null when there is no bibliographic data; otherwise it returns the record id
        // from that data.
        return bibliographicRecordData != null ? bibliographicRecordData.getRecordId().getBibliographicRecordId() : null;
    }

    public Author getAuthor() {
        ReservationSearchBibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        return bibliographicRecordData != null ? bibliographicRecordData.getAuthor() : null;
    }

    public Title getTitle() {
        ReservationSearchBibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        // A missing record still passes a null title together with the periodical name, leaving
        // PeriodicalUtil to build the result.
        return PeriodicalUtil.enrichTitleWithPeriodicalName(bibliographicRecordData != null ? bibliographicRecordData.getTitle() : null, searchResultInfo.getPeriodicalName());
    }

    @Override
    public ReservationState getState() {
        return searchResultInfo.getState();
    }

    @Override
    public LocalDateTime getStateChangedTime() {
        return searchResultInfo.getStateChangedTime();
    }

    @Override
    public LocalDate getActivationDate() {
        return searchResultInfo.getActivationDate();
    }

    public LocalDate getCreationDate() {
        return searchResultInfo.getCreationDate();
    }

    @Override
    public Integer getQueueNumber() {
        return searchResultInfo.getQueueNumber();
    }

    @Override
    public long getNumberOfReservationsOfRecord() {
        return searchResultInfo.getNumberOfReservationsOfRecord();
    }

    @Override
    public long getNumberOfAvailableMaterials() {
        return searchResultInfo.getNumberOfAvailableMaterials();
    }

    @Override
    public long getNumberOfMaterialsInHoldings() {
        return searchResultInfo.getNumberOfMaterialsInHolding();
    }

    public String getPickupNumber() {
        return searchResultInfo.getPickupNumber();
    }

    @Override
    public boolean isItemCheckable() {
        // Every row can be checked; the action rules below decide what a checked row may be used
        // for.
        return true;
    }

    public boolean isRequestingOrSupplyingAgencyReservation() {
        return searchResultInfo.isRequestingAgencyReservation() || searchResultInfo.isSupplyingAgencyReservation();
    }

    public boolean isDeletable() {
        // Only active reservations count as deletable.
        return getState().isActive();
    }

    public boolean canChangeRecordAndIssue() {
        // For example, a PASSIVE reservation with neither agency flag returns true, while an
        // ACTIVE requesting-agency one returns false.
        return getState().in(ReservationState.ACTIVE, ReservationState.PASSIVE) && !isRequestingOrSupplyingAgencyReservation();
    }

    public boolean canChangeLoaner() {
        // Stricter than the record rule: it requires an active state and also excludes the SERIAL
        // and PARALLEL types.
        return getState().isActive() && !isRequestingOrSupplyingAgencyReservation() && searchResultInfo.getType() != ReservationType.SERIAL && searchResultInfo.getType() != ReservationType.PARALLEL;
    }

    /**
     * Replaces the wrapped data in place, so every getter and rule reflects the new info.
     */
    void refresh(ReservationSearchResultInfo searchResultInfo) {
        this.searchResultInfo = searchResultInfo;
    }

}
