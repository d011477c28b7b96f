/*
 * Drives the details tab for one material selection list item, which holds a purchase view and a
 * note view loaded from FXML. show passes the item to both child presenters and the branch filter
 * to the purchase presenter. It then hands the item's record id, the user's agency and an empty
 * branch list to the inherited show, which loads the bibliographic record. showCreate also hands
 * over a callback, tied to the purchase view's root, that moves to the purchase tab and starts a
 * new purchase. Unsaved-data tracking combines the edited flags of both child presenters.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.purchase.controller;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BasicBibliographicRecordController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.ui.ApplicationArea;
import com.lorrovik.dl.ui.controls.navigation.NavigationManager;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

import jakarta.inject.Inject;

/**
 * The controller for the MaterialSelectionListItemDetailsTabView.
 *
 */
@LoadFxml("/fxml/materialselection/materialselectionlistitem/MaterialSelectionListItemDetailsTabView.fxml")
public class MaterialSelectionListItemDetailsTabController extends BasicBibliographicRecordController {

    /**
     * Set by FXMLLoader from the included purchase view, so it is null until the FXML is loaded;
     * show and anyUnsavedData need a loaded view.
     */
    @FXML
    private PurchaseController purchaseController;

    @FXML
    private MaterialSelectionListItemNoteController materialSelectionListItemNoteViewController;

    @Inject
    private User user;

    @Inject
    private NavigationManager navigationManager;

    @Override
    protected SearchContext searchContext() {
        return SearchContext.ORDERING;
    }

    @Override
    protected ObservableBooleanValue anyUnsavedData() {
        // True while either the purchase presenter or the note presenter has edits; as a JavaFX
        // binding it follows later changes of both flags.
        return purchaseController.getPresenter().editedProperty()
                .or(materialSelectionListItemNoteViewController.getPresenter().editedProperty());
    }

    @Override
    protected void onBibliographicInformationUpdated(BibliographicInformation bibliographicInformation, List<BranchId> searchBranches) {
    }

    public void show(MaterialSelectionListItemInfo materialSelectionListItemInfo, BranchId filterBranchId) {
        // Both presenters hold the item and the branch filter before the inherited show runs with
        // the record query.
        updateSelectedMaterialItemInfo(materialSelectionListItemInfo);
        purchaseController.getPresenter().setFilterBranchId(filterBranchId);
        show(new BibliographicRecordQueryParameters(materialSelectionListItemInfo.getRecordId(), user.getAgencyId(), new ArrayList<>()));
    }

    public void showCreate(MaterialSelectionListItemInfo materialSelectionListItemInfo, BranchId filterBranchId) {
        // The callback is registered before show is called, so it is in place before the views for
        // this item are shown.
        navigateToPurchaseTabAndCreatePurchase();
        show(materialSelectionListItemInfo, filterBranchId);
    }

    private void navigateToPurchaseTabAndCreatePurchase() {
        // Inside the callback, navigation to the purchase tab comes before createPurchase.
        ApplicationLifeCycleManager.setOnFirstShow(purchaseController.getRoot(), () -> {
            navigationManager.navigateTo(false, getRoot(), ApplicationArea.MATERIALACQUISITION_MATERIALSELECTION_MATERIALSELCTIONLISTITEMDETAILS_PURCHASE_TAB);
            purchaseController.createPurchase();
        });
    }

    private void updateSelectedMaterialItemInfo(MaterialSelectionListItemInfo materialSelectionListItemInfo) {
        purchaseController.getPresenter().setActiveMaterialSelectionListItemInfo(materialSelectionListItemInfo);
        materialSelectionListItemNoteViewController.getPresenter().setActiveMaterialSelectionListItemInfo(materialSelectionListItemInfo);
    }
}
