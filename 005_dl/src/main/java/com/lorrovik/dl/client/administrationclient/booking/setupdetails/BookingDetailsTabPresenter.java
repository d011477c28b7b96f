/*
 * Presenter behind the booking details fly-in. It fills its View's header text properties from a
 * BookingInfo and passes the booking on to the setup details presenter. In edit mode it also
 * passes it to the fulfil details presenter. It then shows the view in the injected SlidingPane.
 * initialize must run before anything else, since every other path writes through the stored view.
 * Later header refreshes come from two places: onBookingEntityChanged calls it from outside, and
 * the fulfil presenter calls it back through a callback.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.StringProperty;

@Singleton
public class BookingDetailsTabPresenter implements BookingDetailsTabPresenterActions
{
   private View view;

   @Inject
   private SlidingPane slidingPane;

   @Inject
   private BookingFulfillDetailsPresenter bookingFulfillDetailsPresenter;

   @Inject
   private BookingSetupDetailsPresenter bookingSetupDetailsPresenter;

   @Override
   public void initialize(View view)
   {
      this.view = view;
   }

   @Override
   public boolean isSlidingPaneVisible()
   {
      return slidingPane.isVisible();
   }

   /**
    * The header is filled before the sub-presenters are set up, and the pane is shown only last,
    * so the view is populated when it appears.
    */
   @Override
   public void showSetupBookingDetails(BookingInfo bookingInfo, List<BookingEntity> unsavedBookings, Consumer<BookingEntity> saveAction, Runnable closeAction, BookingEditMode editMode,
         BranchId loanerPickupBranchId, List<BranchId> branchesLoanerCanBookFrom)
   {
      setupHeader(bookingInfo);

      bookingSetupDetailsPresenter.setupBeforeShowing(bookingInfo, unsavedBookings, saveAction, editMode, loanerPickupBranchId, branchesLoanerCanBookFrom);

      // Only EDIT prepares the fulfil presenter. It gets a callback so that its own changes can
      // refresh the header's id, state and count.
      if (editMode == BookingEditMode.EDIT)
      {
         bookingFulfillDetailsPresenter.setupBeforeShowing(bookingInfo, () -> updateHeader(bookingInfo.getBooking()));
      }

      // The close callback runs each time the pane closes. It first resets the booking's
      // enough-materials flag to true, then runs the caller's closeAction, which may be null.
      slidingPane.show(view.getComponent(), () -> {
         bookingInfo.getBooking().setEnoughMaterialsInPeriod(true);

         if (closeAction != null)
         {
            closeAction.run();
         }
      });
   }

   @Override
   public void clearHasChangedProperty()
   {
      bookingSetupDetailsPresenter.getBookingEntityMapper().clearHasChangedProperty();
   }

   @Override
   public void onBookingEntityChanged(BookingEntity bookingEntity)
   {
      updateHeader(bookingEntity);
      bookingSetupDetailsPresenter.onBookingEntityChanged();
   }

   @Override
   public void onBookingEntityUpdateFailed(BookingEntity bookingEntity)
   {
      bookingSetupDetailsPresenter.onBookingEntityUpdateFailed(bookingEntity);
   }

   /**
    * Title, author and record number are static for a BookingInfo, so they are set once here. The
    * booking-dependent fields go through updateHeader.
    */
   private void setupHeader(BookingInfo bookingInfo)
   {
      view.titleTextProperty().setValue(bookingInfo.getTitle().getValue());
      view.authorTextProperty().setValue(bookingInfo.getAuthor().getValue());
      view.faustNumberTextProperty().setValue(bookingInfo.getRecordId().getFaustNumber());

      updateHeader(bookingInfo.getBooking());
   }

   /**
    * Refreshes the booking-dependent header fields. It runs again on every entity change or fulfil
    * callback.
    */
   private void updateHeader(BookingEntity bookingEntity)
   {
      view.bookingIdTextProperty().setValue(bookingEntity.getBookingId());

      // A booking with a null id counts as unsaved: its state and count are cleared rather than
      // shown.
      if (bookingEntity.getId() == null)
      {
         view.bookingStateTextProperty().setValue(null);
         view.countTextProperty().setValue(null);
      }
      else
      {
         // The state text comes from the translation key "booking.states." plus the enum constant
         // name.
         view.bookingStateTextProperty().setValue(Translations.translate("booking.states." + bookingEntity.getState().name()));
         // For example, a minimum of 2 and a preferred count of 5 give "2 - 5".
         view.countTextProperty().setValue(
               String.format("%d - %d", bookingEntity.getMinimumMaterials(), bookingEntity.getPreferredMaterials()));
      }
   }

   public interface View
   {
      FbsComponent getComponent();

      StringProperty titleTextProperty();

      StringProperty authorTextProperty();

      StringProperty bookingIdTextProperty();

      StringProperty faustNumberTextProperty();

      StringProperty bookingStateTextProperty();

      StringProperty countTextProperty();
   }
}
