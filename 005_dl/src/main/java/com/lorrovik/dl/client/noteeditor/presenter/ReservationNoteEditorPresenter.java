/*
 * Keeps the note a dialog was opened with and answers whether the current user holds the
 * permission to create and edit reservations.
 */
package com.lorrovik.dl.client.noteeditor.presenter;

import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

/*
 * Presenter class for the reservation note dialog.
 */
public class ReservationNoteEditorPresenter {

    @Inject
    private User user;

    private String initialNote;

    public void setInitialNote(String reservationNote) {
        // Storing an empty string for null lets the controller call isEmpty and compare the text
        // without null checks.
        if (reservationNote == null) {
            initialNote = "";
        } else {
            initialNote = reservationNote;
        }
    }

    public String getInitialNote() {
        return initialNote;
    }

    public boolean userCanEditNotes() {
        return user.hasPermission(FBSPermission.CREATE_EDIT_RESERVATIONS);
    }

}
