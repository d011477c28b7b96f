/*
 * Adapts one associated reservation's info into a row for a checkable table. Every getter reads
 * the wrapped info object on each call, so replacing it through refresh changes all shown values
 * at once. Bibliographic getters return null when the info has no record data, and the title is
 * combined with the periodical name through PeriodicalUtil. A second constructor builds a row from
 * a record picked in the selection dialog, filling fresh info with only that record's title and
 * author.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.domain.HasDisplayableQueueNumber;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.ui.controls.tableview.CheckableTableItem;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Table item for an associated reservation
 */

public class AssociatedReservationTableItem implements CheckableTableItem, HasDisplayableQueueNumber {

    /**
     * Not final: refresh swaps this object, and every getter reads from whatever it currently
     * holds.
     */
    private ReservationDetails.AssociatedReservationInfo searchResultInfo;

    public AssociatedReservationTableItem(ReservationDetails.AssociatedReservationInfo searchResultInfo) {
        this.searchResultInfo = searchResultInfo;
    }
    
    /**
     * Only title and author are copied into new record data; the state, dates, queue number,
     * versioned id and periodical name are left as a fresh AssociatedReservationInfo holds them.
     */
    public AssociatedReservationTableItem(SelectBibliographicRecordDialog.ChangeRecordBibliographicRecordDataAndPeriodicalInfo recordInfo) {
        this.searchResultInfo = new ReservationDetails.AssociatedReservationInfo();
        ReservationDetails.BibliographicRecordData recordData = new ReservationDetails.BibliographicRecordData();
        
        recordData.setTitle(recordInfo.getBibliographicRecordData().getTitle());
        recordData.setAuthor(recordInfo.getBibliographicRecordData().getAuthor());
        this.searchResultInfo.setBibliographicRecordData(recordData);
    }

    public long getReservationId() {
        return searchResultInfo.getVersionedId().getId();
    }
    
    public VersionedIdDTO getVersionedReservationId() {
        return searchResultInfo.getVersionedId();
    }

    /**
     * Missing record data gives null instead of throwing; otherwise the record id string comes
     * from the record data's id object.
     */
    public String getFaustNumber() {
        ReservationDetails.BibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        return bibliographicRecordData != null
                ? bibliographicRecordData.getRecordId().getBibliographicRecordId()
                : null;
    }

    public Author getAuthor() {
        ReservationDetails.BibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        return bibliographicRecordData != null
        		? bibliographicRecordData.getAuthor()
                : null;
    }

    public Title getTitle() {
        ReservationDetails.BibliographicRecordData bibliographicRecordData = searchResultInfo.getBibliographicRecordData();
        // A null title is handed on rather than returned at once, so PeriodicalUtil receives the
        // periodical name whether or not record data exists.
        return PeriodicalUtil.enrichTitleWithPeriodicalName(bibliographicRecordData != null
        		? bibliographicRecordData.getTitle()
                : null , searchResultInfo.getPeriodicalName());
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
    
    /**
     * Each row reports itself as checkable, whatever its reservation state.
     */
    public boolean isItemCheckable() {
        return true;
    }

    /**
     * Refresh representation of reservation
     */
    void refresh(ReservationDetails.AssociatedReservationInfo searchResultInfo) {
        // The row object stays the same, so its place in any table list is kept while its shown
        // values now come from the new info.
        this.searchResultInfo = searchResultInfo;
    }
}
