/*
 * Sets up and opens the sliding pane that holds the details of one material group, either for a
 * new group or for an existing one. Both create and edit follow the same order: set the header
 * title, prepare the details controller, reset the loaner group column of the loaning profile
 * table, switch the second tab on or off, then show the pane. The pane is shown with a binding
 * that is true while either of the model's two edited flags is true.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

@LoadFxml("/fxml/materialgroups/MaterialGroupDetailsTabView.fxml")
public class MaterialGroupDetailsTabController implements Initializable, FbsComponent<MasterFlyInTemplate> {
    @FXML
    private MasterFlyInTemplate masterFlyInTemplate;
    @FXML
    private FlyInHeader flyInHeader;
    @Inject
    private SlidingPane slidingPane;
    @FXML
    private MaterialGroupDetailsController materialGroupDetailsViewController;
    @FXML
    private LoaningProfilesDetailsController loaningProfileDetailsViewController;
    @Inject
    private MaterialGroupDetailsModel materialGroupDetailsModel;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return masterFlyInTemplate;
    }

    /**
     * Prepare the sliding pane to view/edit a new material group.
     */
    public void create() {
        // A new group has no name yet, so the title comes from a translation key; edit uses the
        // entity's name instead.
        flyInHeader.titleTextProperty()
                   .setValue(Translations.translate("administration.materialgroups.button.creatematerialgroup", new Object[0]));

        materialGroupDetailsViewController.create();
        // Called on both the create and the edit path, so the loaner group column is reset each
        // time the pane opens.
        loaningProfileDetailsViewController.initLoaningProfileTableLoanerGroupColumn();

        // The loaning profile tab, at index 1, is disabled for a new group and enabled again in
        // edit.
        disableLoaningProfileTab(true);

        showSlidingPane();
    }

    /**
     * Prepare the sliding pane to view/edit the given material group.
     *
     * @param materialGroupEntity the material group to edit
     */
    public void edit(final MaterialGroupEntity materialGroupEntity) {
        flyInHeader.titleTextProperty().setValue(materialGroupEntity.getName());

        materialGroupDetailsViewController.edit(materialGroupEntity);
        loaningProfileDetailsViewController.initLoaningProfileTableLoanerGroupColumn();

        disableLoaningProfileTab(false);

        showSlidingPane();
    }

    private void disableLoaningProfileTab(boolean disableTab) {
        // Index 1 is the second tab; this assumes the tab pane holds at least two tabs, or get
        // throws IndexOutOfBoundsException.
        getRoot().getNavigationDisabledTabPane().getTabs().get(1).setDisable(disableTab);
    }

    private void showSlidingPane() {
        // If the second tab is disabled, the first tab is selected so the pane does not open on a
        // tab that cannot be used. getRoot() and masterFlyInTemplate are the same object here.
        if (getRoot().getNavigationDisabledTabPane().getTabs().get(1).isDisabled()) {
            masterFlyInTemplate.getNavigationDisabledTabPane().getSelectionModel().select(0);
        }
        // The combined binding is true when either the details or the loaning profile edited flag
        // is true, and false only when both are false.
        slidingPane.show(() -> masterFlyInTemplate,
                                   materialGroupDetailsModel.hasBeenEditedProperty()
                                                            .or(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty()));
    }

    /**
     * Reports the shared sliding pane's visibility, which is not specific to this controller's
     * content.
     */
    boolean isShown() {
        return slidingPane.isVisible();
    }
}
