/*
 * Keeps the desk's tab pane in step with the reservation basket. The reservation tab shows the
 * basket's item count. Navigation events fired inside the pane switch either to that tab or back
 * to whichever tab was open before it. A selection listener records that earlier tab each time the
 * reservation tab is entered.
 */
package com.lorrovik.dl.client.administrationclient.desk.controller;

import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToBasketEvent;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToSearchEvent;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class DeskController implements Initializable {

    @FXML
    private TabPane deskTabPane;

    @FXML
    private CustomTab reservationTab;

    @Inject
    private ReservationBasket reservationBasket;

    /**
     * Set only when the reservation tab becomes selected and null until then; leaving the
     * reservation tab does not change it.
     */
    private Tab tabSelectedBeforeReservationTab;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeReservationTab();
        setupTabPaneSelectionChangedListeners();
    }

    private void setupTabPaneSelectionChangedListeners() {
        deskTabPane.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Takes the old value of the change, so moving from tab A to the reservation tab
            // stores A.
            if (reservationTab.equals(newValue)) {
                tabSelectedBeforeReservationTab = oldValue;
            }
        });
    }

    private void initializeReservationTab() {
        // The tab text is the basket count in parentheses and follows it live, e.g. 2 items gives
        // "(2)".
        reservationTab.textProperty().bind(Bindings.concat("(", reservationBasket.getNrItemsProperty(), ")"));
        // Handlers on the pane receive these events as they bubble up from nodes inside it.
        deskTabPane.addEventHandler(NavigateToSearchEvent.NAVIGATE_TO_SEARCH, event -> deskTabPane.getSelectionModel().select(tabSelectedBeforeReservationTab));
        deskTabPane.addEventHandler(NavigateToBasketEvent.NAVIGATE_TO_BASKET, event -> deskTabPane.getSelectionModel().select(reservationTab));
    }
}
