/*
 * Declares what the booking basket view can call on its presenter: delete, cancel, create or force
 * bookings, find or search a loaner, open details, open loaner status, add entries, and receive a
 * transferred faust number. It is typed to BookingBasketPresenter.View.
 */
package com.lorrovik.dl.client.administrationclient.booking.basket;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;

import java.util.Collection;

public interface BookingBasketPresenterActions extends Presenter<BookingBasketPresenter.View> {

    void onDeleteBookings();

    void onCancelBookings();

    void onCreateBookings(boolean forced);

    void onFindLoaner();

    void onSearchLoaner();

    void onTableItemForSlidingPaneChanged(BookingBasketInfo bookingBasketInfo);

    void onLoanerSummaryClicked(LoanerSummaryPanel.Field field);

    void addBookings(Collection<BookingBasketInfo> bookingBasketInfos);

    boolean setReceivedValue(ReceiveValueType type, FaustNumberInfo faustNumberInfo);
}
