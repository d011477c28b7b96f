/*
 * Hosts the material group fly-in: create and edit set the header title, pass the call on to the
 * details controller, prepare the loaning profile table's loaner group column and then show the
 * sliding pane. The second tab is disabled while a new group is created and enabled again on edit,
 * and showSlidingPane selects the first tab whenever the second is disabled, so a disabled tab is
 * not left selected.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

@LoadFxml("/fxml/materialgroups/MaterialGroupDetailsTabView.fxml")
public class MaterialGroupDetailsTabController implements Initializable, FbsComponent<MasterFlyInTemplate> {

    @FXML private MasterFlyInTemplate masterFlyInTemplate;
    @FXML private FlyInHeader flyInHeader;
    @Inject private SlidingPane slidingPane;
    @FXML private MaterialGroupDetailsController materialGroupDetailsViewController;
    @FXML private LoaningProfilesDetailsController loaningProfileDetailsViewController;
    @Inject private MaterialGroupDetailsModel materialGroupDetailsModel;

    @Override public void initialize(URL location, ResourceBundle resources) {
    }

    @Override public MasterFlyInTemplate getRoot() {
        return masterFlyInTemplate;
    }

    public void create() {
        flyInHeader.titleTextProperty().setValue(Translations.translate("administration.materialgroups.button.creatematerialgroup"));
        materialGroupDetailsViewController.create();
        loaningProfileDetailsViewController.initLoaningProfileTableLoanerGroupColumn();
        disableLoaningProfileTab(true);
        showSlidingPane();
    }

    public void edit(MaterialGroupEntity materialGroupEntity) {
        flyInHeader.titleTextProperty().setValue(materialGroupEntity.getName());
        materialGroupDetailsViewController.edit(materialGroupEntity);
        loaningProfileDetailsViewController.initLoaningProfileTableLoanerGroupColumn();
        disableLoaningProfileTab(false);
        showSlidingPane();
    }

    private void disableLoaningProfileTab(boolean disableTab) {
        // Tab index 1 is treated as the loaning profile tab; the tab pane must hold at least two
        // tabs or get(1) throws.
        getRoot().getNavigationDisabledTabPane().getTabs().get(1).setDisable(disableTab);
    }

    private void showSlidingPane() {
        // focus first tab if second is disabled (by creating a material group)
        if(getRoot().getNavigationDisabledTabPane().getTabs().get(1).isDisabled()) {
            masterFlyInTemplate.getNavigationDisabledTabPane().getSelectionModel().select(0);
        }
        // The pane gets its content through a supplier and an observable flag that is true while
        // either the group or one of its loaning profiles has unsaved edits.
        slidingPane.show(() -> masterFlyInTemplate, materialGroupDetailsModel.hasBeenEditedProperty().or(materialGroupDetailsModel.hasLoaningProfileBeenEditedProperty()));
    }

    /**
     * Package-private check of whether the sliding pane is currently visible.
     */
    boolean isShown() {
        return slidingPane.isVisible();
    }
}
