/*
 * Actions the booking overview view triggers on its presenter: search, filter reset, paging,
 * deletion, batch update, check-in, fulfil, and the sliding pane. The presenter also exposes the
 * pagination model holding the table's booking basket rows.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.client.mvp.Presenter;

public interface BookingOverviewPresenterActions
        extends Presenter<BookingOverviewPresenter.View> {

    void onSearchLoaner();

    void onAddLoanerGroup();

    void onResetSearchParameters();

    void onSearchBooking();

    void onPagination(int page);

    void onDeleteBookings();

    /**
     * Lets the view ask for the enabled state of the buttons to be recomputed.
     */
    void refreshButtonsDisableProperty();

    void onTableItemForSlidingPaneChanged(BookingBasketInfo bookingBasketInfo);

    void onBatchUpdateClicked();

    void onCheckinButtonClicked(BookingInfo booking);

    void onFulfillClicked();

    PaginationModel<BookingBasketInfo> getPaginationModel();
}
