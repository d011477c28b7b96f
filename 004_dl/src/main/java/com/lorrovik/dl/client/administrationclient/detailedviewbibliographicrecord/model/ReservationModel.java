/*
 * Wraps a ReservationInfo together with a JavaFX date-of-interest property that UI controls can
 * bind to, plus a separate edited flag. Only updateDateOfInterest writes the date through to the
 * underlying reservation; setDateOfInterrest changes the property alone. Editability is read from
 * the reservation and defaults to editable when none is set.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model;

import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.reservation.domain.ReservationInfo;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * MVC model class for a ReservationInfo DO
 */
public class ReservationModel implements UIEditable {
    
    private ReservationInfo reservationInfo;
    /**
     * Created empty at field initialization, so the property object exists before the constructor
     * sets its value and listeners bound to it stay attached across later changes.
     */
    private ObjectProperty<LocalDate> dateOfInterrest = new SimpleObjectProperty<>();
    /**
     * Changed only by setEdited; no date update in this class sets it.
     */
    private boolean isEdited;

    public ReservationModel(ReservationInfo reservationInfo, LocalDate dateOfInterest) {
        this.reservationInfo = reservationInfo;
        setDateOfInterrest(dateOfInterest);
    }

    /* ****************************************
    * get/set                                *
    **************************************** */
    public ReservationInfo getReservationInfo() {
        return reservationInfo;
    }
    
    public void setReservationInfo(ReservationInfo reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public LocalDate getDateOfInterrest() {
        return dateOfInterrest.get();
    }

    public ObjectProperty<LocalDate> dateOfInterrestProperty() {
        return dateOfInterrest;
    }

    public void setDateOfInterrest(LocalDate dateOfInterrest) {
        this.dateOfInterrest.setValue(dateOfInterrest);
    }


    /* ****************************************
     * Implement UIEditable interface         *
     * **************************************** */
    @Override
    public boolean isEditable() {
        // A model without a reservation counts as editable; otherwise the reservation decides.
        return reservationInfo == null || reservationInfo.isEditable();
    }

    public void updateDateOfInterest(LocalDate dateOfInterest){
        setDateOfInterrest(dateOfInterest);
        // Needs a non-null reservationInfo and reservation. The property is set first, so
        // listeners bound to it fire before the domain object gets the same date.
        getReservationInfo().getReservation().setDateOfInterest(dateOfInterest);
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        this.isEdited = edited;
    }
}
