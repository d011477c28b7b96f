/*
 * Lists the actions a material search view can ask its presenter to perform: scanning, searching
 * by input or CSV file, discarding, refreshing the table after edits and adding reservations, plus
 * three state queries.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.client.administrationclient.search.model.MaterialInfoSearchModel;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;

import java.io.File;

import javafx.collections.ObservableSet;

public interface MaterialSearchPresenterActions {

    void discardMaterials();

    void onResetSearchButtonPressed();

    void onScanStart();

    void onMaterialScanned( String scannedBarcode );

    void performMaterialSearch();

    void performMaterialSearchFromFile( File csvFile );

    void updateTableAfterEdit( Iterable<MaterialUpdate> entitiesUpdates );

    void addToReservation( ObservableSet<MaterialInfoSearchModel> selectedLoans );

    /**
     * Reports whether the material with the given barcode has been discarded.
     */
    boolean isMaterialDiscarded( String barcode );

    boolean isCqlMaterialSearch();

    boolean isAccurate();
}
