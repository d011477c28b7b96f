/*
 * Presenter for the batch-update dialog, which edits the preferred and minimum material counts of
 * a booking. Calling initialize first stores the view and disables saving while the validator
 * reports invalid. Each setupMapper call then ties the two view number properties to a new entity
 * through a fresh Mapper. It also rebinds the save button so it is enabled only when the entity is
 * both valid and changed. Because setupMapper reads the view, initialize must run before it.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

public class BatchUpdateBookingsDialogPresenter implements BatchUpdateBookingsDialogPresenterActions {

    /**
     * Created once per presenter and kept across setupMapper calls, so the view's error-handler
     * bindings stay attached to it.
     */
    private final ValidationBinder<BookingEntity> bookingEntityValidator = new BeanValidator<>(BookingEntity.class);

    private View view;

    private Mapper<BookingEntity> bookingEntityMapper;
    private BookingEntity bookingEntity;

    @Override
    public void initialize(View view) {
        this.view = view;
        view.saveButtonDisableProperty().bind(bookingEntityValidator.isValidProperty().not());
    }

    @Override
    public void setupMapper(BookingEntity bookingEntity) {
        this.bookingEntity = bookingEntity;
        // The previous mapper's listeners are detached so that edits stop writing into the entity
        // from an earlier call.
        if (this.bookingEntityMapper != null) {
            this.bookingEntityMapper.detachAllChangeListeners();
        }

        this.bookingEntityMapper = new Mapper<>(bookingEntity);
        this.bookingEntityMapper.change(view.preferedNumberProperty(), bookingEntity::setPreferredMaterials,
                bookingEntity::getPreferredMaterials);
        this.bookingEntityMapper.change(view.minimumNumberProperty(), bookingEntity::setMinimumMaterials,
                bookingEntity::getMinimumMaterials);

        this.bookingEntityMapper.setValidator(bookingEntityValidator);
        // Binding again replaces the binding made in initialize, so the button stays disabled on a
        // fresh, untouched entity even when it is valid.
        view.saveButtonDisableProperty().bind(bookingEntityValidator.isValidProperty()
                .and(this.bookingEntityMapper.hasChangedProperty()).not());
    }

    @Override
    public ValidationBinder<BookingEntity> getBookingEntityValidator() {
        return bookingEntityValidator;
    }

    public interface View {
        BooleanProperty saveButtonDisableProperty();

        ObjectProperty<Integer> preferedNumberProperty();

        ObjectProperty<Integer> minimumNumberProperty();
    }

}
