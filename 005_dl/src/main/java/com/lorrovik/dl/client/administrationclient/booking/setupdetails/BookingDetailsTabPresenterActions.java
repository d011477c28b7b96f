/*
 * Contract the details tab view controller calls. It covers showing the pane with a booking,
 * resetting the change flag, and forwarding entity change or update-failure notices. It also
 * extends Presenter, which supplies initialize(View).
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.client.mvp.Presenter;

import java.util.List;
import java.util.function.Consumer;

public interface BookingDetailsTabPresenterActions extends Presenter<BookingDetailsTabPresenter.View>
{
   boolean isSlidingPaneVisible();

   /**
    * editMode decides whether the fulfil presenter is prepared as well. closeAction may be null.
    */
   void showSetupBookingDetails(BookingInfo bookingInfo, List<BookingEntity> unsavedBookings, Consumer<BookingEntity> saveAction, Runnable closeAction, BookingEditMode editMode,
         BranchId loanerPickupBranchId, List<BranchId> branchesLoanerCanBookFrom);
   
   void clearHasChangedProperty();

   void onBookingEntityChanged(BookingEntity bookingEntity);

   void onBookingEntityUpdateFailed(BookingEntity bookingEntity);

}
