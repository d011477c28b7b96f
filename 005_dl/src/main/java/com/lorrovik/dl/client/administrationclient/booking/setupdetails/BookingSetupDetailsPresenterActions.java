/*
 * Contract for the booking setup details presenter. It covers save, cancel, loaner search, loaner
 * group selection, route checks, focus handling and date-range refreshes. It also exposes the
 * validator bound to the edited BookingEntity.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.ValidationBinder;

import java.time.LocalDate;

import javafx.scene.input.KeyEvent;

public interface BookingSetupDetailsPresenterActions extends Presenter<BookingSetupDetailsPresenter.View>
{
   void onSaveButtonClicked();

   void onCancelButtonClicked();

   void onLoanerGroupSelectButtonClicked();

   ValidationBinder<BookingEntity> getBookingEntityValidator();

   void onSearchLoaner();

   void checkRouteValid();

   /**
    * daysSinceWorkflowStartsItemChanged is a boxed Integer, so callers may pass null.
    */
   void refreshValidDateRanges(Integer daysSinceWorkflowStartsItemChanged, LocalDate newSelection);

   /**
    * Receives the previously selected date together with the key event it is told to consume.
    */
   void refreshValidDatesAndConsumeEvent(LocalDate oldSelection, KeyEvent event);

   void onFocused();
}
