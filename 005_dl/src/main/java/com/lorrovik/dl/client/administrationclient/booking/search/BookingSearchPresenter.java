/*
 * Turns the search results a user has checked into new booking basket entries. For each checked
 * result it copies the record's descriptive fields into a BookingBasketInfo and attaches a fresh
 * ACTIVE BookingEntity for the user's agency that points at the record to create. It hands all
 * entries to the basket presenter in one call, then clears the checks and shows a notification.
 * initialize must run first because onAddBookings reads the view.
 */
package com.lorrovik.dl.client.administrationclient.booking.search;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.booking.domain.BookingState;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketInfo;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;

import javafx.collections.ObservableSet;

public class BookingSearchPresenter
    implements BookingSearchPresenterActions {

  /**
   * The view owns the checked set; the presenter reads and clears it but never changes it in any
   * other way.
   */
  public interface View {

    ObservableSet<CCLSearchResult> getCheckedItems();

    void clearCheckedItems();
  }

  private View view;

  @Inject
  private BookingBasketPresenterActions bookingBasketPresenter;

  @Inject
  private User user;
  
  @Inject
  private MessageService messageService;

  @Override
  public void initialize(View view) {
    this.view = view;
  }

  @Override
  public void onAddBookings() {
    // Entries are collected first and added in one batch, so the basket receives all new bookings
    // together.
    Collection<BookingBasketInfo> bookingBasketInfos = new ArrayList<>();
    // The set is iterated before clearCheckedItems runs; clearing first would leave nothing to
    // add.
    for (CCLSearchResult item : view.getCheckedItems()) {
      BookingBasketInfo bookingBasketInfo = new BookingBasketInfo();
      bookingBasketInfo.setTitle(item.getTitle());
      bookingBasketInfo.setAuthor(item.getAuthor());
      bookingBasketInfo.setRecordId(item.getRecordId());
      bookingBasketInfo.setMaterialTypes(item.getMaterialTypes());
      bookingBasketInfo.setMaterialCategory(item.getMaterialCategory());
      bookingBasketInfo.setMinimumLoanerAge(item.getMinimumLoanerAge());
      BookingEntity bookingEntity = new BookingEntity();
      // New bookings start ACTIVE, belong to the logged-in user's agency, and name the record via
      // setRecordIdToCreate instead of an existing booking id.
      bookingEntity.setState(BookingState.ACTIVE);
      bookingEntity.setAgencyId(user.getAgencyId());
      bookingEntity.setRecordIdToCreate(item.getRecordId());
      bookingBasketInfo.setBooking(bookingEntity);
      bookingBasketInfos.add(bookingBasketInfo);
    }

    bookingBasketPresenter.addBookings(bookingBasketInfos);
    view.clearCheckedItems();
    // The notification appears even when nothing was checked; an empty collection is still passed
    // to the basket.
    messageService.showInformalNotification(Translations.translate("booking.search.bookingadded"));
  }
}
