/*
 * Hosts the sorting-profile fly-in: a tabbed panel shown in the shared SlidingPane, holding the
 * profile details tab and a sorting-rules tab whose controllers are nested through FXML. It
 * listens on SortingProfileSubject. Selecting a profile sets the header, shows or hides the rules
 * tab and opens the pane. Creating a profile updates the header and tabs in place, and deleting or
 * cancelling hides the pane.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

@LoadFxml("/fxml/sortingprofile/SortingProfileFlyIn.fxml")
public class SortingProfileFlyInController implements Initializable, SortingProfileFlyInPresenter.View, SortingProfileSubject.SortingProfileTopicObserver {

    @FXML private FlyInHeader flyInHeader;
    @FXML private MasterFlyInTemplate root;
    @FXML private SortingProfileController sortingProfileController;
    @FXML private SortingRulesController sortingRulesController;
    @Inject private SortingProfileFlyInPresenter presenter;
    @Inject private SlidingPane slidingPane;
    @Inject private User user;
    @Inject private SortingProfileSubject sortingProfileSubject;
    /**
     * The tabs are kept as fields because the rules tab is removed from the tab pane and added
     * back later. Without these references, a removed tab could not be found again.
     */
    private Tab sortingProfileTab;
    private Tab sortingRulesTab;

    @Override public void initialize(URL location, ResourceBundle resources) {

        presenter.initialize(this);
        // Both tabs are looked up by index during initialize, while the pane still holds them in
        // FXML order (details at 0, rules at 1). Reading them after a removal would pick the wrong
        // tab.
        sortingRulesTab = getSortingRulesTab();
        sortingProfileTab = getSortingProfileTab();
        sortingProfileSubject.attach(this);
    }

    private Tab getSortingRulesTab() { return getTabs().get(1); }

    private List<Tab> getTabs() { return root.getNavigationDisabledTabPane().getTabs(); }

    private Tab getSortingProfileTab() { return getTabs().get(0); }

    @Override public MasterFlyInTemplate getRoot() { return root; }

    @Override public void onSortingProfileSelected(SortingProfileEntity sortingProfile) {

        // The details tab is forced only when the pane is about to open. While the pane is already
        // visible, a new selection leaves the current tab selection alone.
        if (!isSlidingPaneVisible()) selectTab(sortingProfileTab);
        setHeaderTitle(sortingProfile);
        showHideSortingRulesTab(sortingProfile);
        showSlidingPane();
    }

    private void setHeaderTitle(SortingProfileEntity sortingProfile) {

        // A new profile gets the translated create caption, and an existing one shows its name.
        flyInHeader.setHeaderTitle(sortingProfile.isNew() ? translate("administration.sortingprofile.header.create") : sortingProfile.getName());
    }

    private void showHideSortingRulesTab(SortingProfileEntity sortingProfile) {

        // A new profile shows only the details tab. The contains checks stop the rules tab from
        // being added twice or removed when it is absent.
        if (sortingProfile.isNew()) {

            if (isTabVisible(sortingRulesTab)) removeTab(sortingRulesTab);
        } else {

            if (!isTabVisible(sortingRulesTab)) addTab(sortingRulesTab);
        }
    }

    private boolean isTabVisible(Tab tab) { return getTabs().contains(tab); }

    private void removeTab(Tab tab) { getTabs().remove(tab); }

    private void addTab(Tab tab) { getTabs().add(tab); }

    private void showSlidingPane() {

        // The unsaved-changes flags are wired up only when the pane opens. A selection made while
        // the pane is visible reuses the pane as it is.
        if (!isSlidingPaneVisible()) {

            BooleanProperty sortingProfileUnsavedChangesProperty = sortingProfileController.hasUnsavedChangesProperty();
            ObservableBooleanValue sortingRulesUnsavedChangesProperty = sortingRulesController.hasUnsavedChangesProperty();

            // The pane receives the OR of both tabs' unsaved-changes flags, so it sees pending
            // edits in either tab.
            slidingPane.show(this, sortingProfileUnsavedChangesProperty.or(sortingRulesUnsavedChangesProperty), false);
        }
    }

    private void selectTab(Tab tab) { root.getNavigationDisabledTabPane().getSelectionModel().select(tab); }

    /**
     * After a create, the same fly-in stays open. The header switches from the create caption to
     * the name, and the rules tab appears if the returned entity is not new.
     */
    @Override public void onSortingProfileCreated(SortingProfileEntity sortingProfile) {

        setHeaderTitle(sortingProfile);
        showHideSortingRulesTab(sortingProfile);
    }

    @Override public void onSortingProfileDeleted(SortingProfileEntity sortingProfile) { hideSlidingPane(); }

    /**
     * tryHide is called only while the pane is visible. Whether it actually hides is up to the
     * pane.
     */
    private void hideSlidingPane() { if (isSlidingPaneVisible()) slidingPane.tryHide(); }

    public boolean isSlidingPaneVisible() { return slidingPane.isVisible(); }

    @Override public void onCancelEdit() { hideSlidingPane(); }
}
