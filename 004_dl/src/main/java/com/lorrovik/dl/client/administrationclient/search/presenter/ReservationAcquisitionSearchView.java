package com.lorrovik.dl.client.administrationclient.search.presenter;

import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;

/**
 * View of the acquisition search for records with at least a given number of reservations.
 */
public interface ReservationAcquisitionSearchView extends AbstractAcquisitionSearchPresenter.View {

    ContentCQLTableTemplate getSearchResultTable();

    /**
     * Boxed, so callers must allow for null.
     */
    Long getMinimumNumberOfReservations();

    void focusSearchInput();
}
