package com.lorrovik.dl.client.administrationclient.homebounddelivery;

import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;

import javafx.beans.property.ObjectProperty;

/**
 * All actions available in the View of the homebound delivery search.
 *
 */
public interface HomeboundDeliverySearchPresenterActions extends Presenter<HomeboundDeliverySearchPresenter.View> {

    /**
     * Adds the given items to the reservation basket for the selected loaner. If they were added, informs
     * the user about this and clears the checked items.
     */
    void onAddToReservations(List<ReservationItemInfo> reservationItemInfos);

    /**
     * Finds the loaner given by the current search text.
     */
    void onFindLoaner();

    /**
     * Search for loaner.
     */
    void onSearchLoaner();

    /**
     * Runs the loaner status task for the selected loaner.
     */
    void onShowLoanerInfo();

    /**
     * Observable so the view can enable or disable loaner-dependent actions as the selection
     * changes; holds null when no loaner is selected.
     */
    ObjectProperty<LoanerEntity> selectedLoanerProperty();
}
