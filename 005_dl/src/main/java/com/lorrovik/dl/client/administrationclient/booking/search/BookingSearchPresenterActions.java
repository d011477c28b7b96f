package com.lorrovik.dl.client.administrationclient.booking.search;

import com.lorrovik.dl.client.mvp.Presenter;

/**
 * Actions the booking search view calls on its presenter.
 */
public interface BookingSearchPresenterActions extends
    Presenter<BookingSearchPresenter.View> {
  
  void onAddBookings();
}
