/*
 * Drives the subscription fly-in that holds the subscription details editor and the placement
 * editor. create and edit set the header title and load both nested editors, then open the shared
 * sliding pane. For a new subscription both editors get null; for an existing one they get the
 * search result and its id. An edited flag combines the two editors' unsaved-changes properties
 * and is passed to the sliding pane when it opens.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

@LoadFxml("/fxml/subscription/SubscriptionDetailsFlyin.fxml")
public class SubscriptionDetailsTabPaneController implements Initializable, FbsComponent<MasterFlyInTemplate> {

    @FXML
    private MasterFlyInTemplate root;

    @FXML
    private FlyInHeader flyInHeader;

    @FXML
    private SubscriptionDetailsController subscriptionDetailsController;

    @FXML
    private SubscriptionPlacementController placementDetailsController;

    @Inject
    private SlidingPane slidingPane;

    /**
     * True while either nested editor reports unsaved changes. It is bound in initialize, so it
     * must never be set directly.
     */
    private final BooleanProperty edited = new SimpleBooleanProperty();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        edited.bind(
                subscriptionDetailsController
                        .unsavedChangesProperty()
                        .or(placementDetailsController.unsavedChangesProperty()));
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    public void create() {
        flyInHeader.setHeaderTitle(
                Translations.translate(
                        "materialacquisition.subscription.flyin.tab.label.create"));
        subscriptionDetailsController.edit(null);
        placementDetailsController.edit(null);
        showSlidingPane();
    }

    public void edit(SubscriptionSearchResult subscriptionSearchResult) {
        flyInHeader.setHeaderTitle(
                Translations.translate(
                        "materialacquisition.subscription.flyin.tab.label.edit"));

        subscriptionDetailsController.edit(subscriptionSearchResult);
        // The search result must not be null, since its id is read here. The placement editor
        // receives only the id and loads its own rows.
        placementDetailsController.edit(subscriptionSearchResult.getId());
        showSlidingPane();
    }

    private void showSlidingPane() {
        // The pane is shown only when hidden. Calling create or edit while the fly-in is open
        // reloads its contents and leaves the pane as it is.
        if (!slidingPane.isVisible())
            slidingPane.show(this, edited);
    }
}
