package com.lorrovik.dl.client.administrationclient.reservation.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.time.LocalDate;

import javafx.beans.binding.NumberExpression;

/**
 * Contains the information of a basket of reservations
 */
public interface ReservationBasket {

    /**
     * Add reservation items to basket
     * @param loanerList reservation items to add
     * @return boolean result
     */
    boolean addReservationsToBasket(Iterable<ReservationItemInfo> loanerList);

    /**
     * Add reservation items to basket
     * @param loanerList reservation items to add
     * @param loaner loaner to make reservations on
     * @return boolean result
     */
    boolean addReservationsToBasket(Iterable<ReservationItemInfo> loanerList, LoanerEntity loaner);

    /**
     * Gets the number of items in this reservation basket
     * @return a Number expression which contains the number of items
     */
    NumberExpression getNrItemsProperty();

    /**
     * Get default interest date
     * @return default interest date
     */
    LocalDate getDefaultInterestDate();
}
