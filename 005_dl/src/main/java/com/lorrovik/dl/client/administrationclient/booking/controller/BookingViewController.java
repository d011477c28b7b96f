/*
 * Controls the booking tab pane with its search, bookings and basket tabs and keeps the basket tab
 * in step with the basket presenter. It remembers which tab was selected right before the basket
 * tab. Navigation events fired from nested views are handled on the pane, so NAVIGATE_TO_SEARCH
 * returns to the remembered tab and NAVIGATE_TO_BASKET opens the basket. Initialization sets up
 * the basket tab, then the event handlers, then the selection listener that keeps the remembered
 * tab up to date.
 */
package com.lorrovik.dl.client.administrationclient.booking.controller;

import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketPresenter;
import com.lorrovik.dl.client.administrationclient.booking.basket.BookingBasketViewController;
import com.lorrovik.dl.client.administrationclient.booking.overview.BookingOverviewViewController;
import com.lorrovik.dl.client.administrationclient.booking.search.BookingSearchViewController;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToBasketEvent;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToSearchEvent;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;

public class BookingViewController implements Initializable {

	/**
	 * Stays null until the basket tab has been selected once.
	 */
	private Tab tabSelectedBeforeBookingTab;

	@FXML
	private CustomTabPane bookingTabPane;

	@FXML
	private CustomTab searchTab;

	@FXML
	private CustomTab bookingsTab;

	@FXML
	private CustomTab basketTab;

	@FXML
	private BookingSearchViewController bookingSearchController; // FXML only.
	@FXML
	private BookingOverviewViewController bookingOverviewController; // FXML only.
	@FXML
	private BookingBasketViewController bookingBasketController; // FXML only.
	@Inject
	private BookingBasketPresenter bookingBasketPresenter;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {

		this.initializeBasketTab();
		this.initializeBookingTabPane();
		this.setupTabPaneSelectionChangedListeners();
	}

	private void initializeBasketTab() {

		// The text follows the presenter's count; for example, 3 bookings shows "(3)".
		this.basketTab.textProperty().bind(Bindings.concat("(", this.bookingBasketPresenter.numberOfBookingsProperty(), ")"));

		// When the basket tab becomes disabled, selection moves to the search tab, so a disabled
		// tab does not stay selected.
		this.basketTab.disableProperty().addListener((observable, oldValue, newValue) -> {

			if (newValue) {
				this.bookingTabPane.getSelectionModel().select(this.searchTab);
			}
		});
	}

	private void initializeBookingTabPane() {

		// Handlers on the pane catch these events as they bubble up from nested views, such as the
		// basket's table.
		this.bookingTabPane.addEventHandler(NavigateToSearchEvent.NAVIGATE_TO_SEARCH,
			event -> this.bookingTabPane.getSelectionModel().select(this.tabSelectedBeforeBookingTab));
		this.bookingTabPane.addEventHandler(NavigateToBasketEvent.NAVIGATE_TO_BASKET,
			event -> this.bookingTabPane.getSelectionModel().select(this.basketTab));
	}

	private void setupTabPaneSelectionChangedListeners() {

		this.bookingTabPane.getSelectionModel()
			.selectedItemProperty()
			.addListener((observable, oldValue, newValue) -> {
				// Calling equals on basketTab also handles a null newValue.
				if (this.basketTab.equals(newValue)) {
					// Only a switch into the basket is recorded. For example, going from search to
					// basket stores the search tab, so a later NAVIGATE_TO_SEARCH goes back to
					// search.
					this.tabSelectedBeforeBookingTab = oldValue;
				}
			});
	}
}
