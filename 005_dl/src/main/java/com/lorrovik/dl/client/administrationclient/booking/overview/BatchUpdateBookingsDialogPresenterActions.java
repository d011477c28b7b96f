/*
 * Contract between the batch-update dialog view and its presenter: the view gets the validator to
 * bind its fields, and hands in each new entity to edit.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.ValidationBinder;

public interface BatchUpdateBookingsDialogPresenterActions
        extends Presenter<BatchUpdateBookingsDialogPresenter.View> {

    ValidationBinder<BookingEntity> getBookingEntityValidator();

    void setupMapper(BookingEntity entity);
}
