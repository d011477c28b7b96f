/*
 * Fly-in details view that edits an existing branch or creates a new one, with an info tab, an
 * opening-hours and closing-days tab and a reservation rules tab. Both entry points detach the
 * previous mapper's listeners, build a fresh mapper over the model being shown, prepare the tabs
 * and ask the presenter to slide the pane in. Editing works on a serialized deep copy, so table
 * rows are untouched until a save succeeds, and the two extra tabs open only for active branches.
 * After a branch is created the presenter calls back, and the saved branch is reopened in edit
 * mode. The branch list controller handed to edit or createBranch is kept and used for refresh and
 * the branch list.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchReservationNoteConfiguration;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import org.apache.commons.lang3.SerializationUtils;

import static com.lorrovik.dl.translation.client.Translations.translate;

@LoadFxml("/fxml/branchconfiguration/BranchConfigurationDetailsView.fxml")
public class BranchConfigurationDetailsController implements Initializable, BranchConfigurationDetailsPresenter.View {

    @Inject
    private BranchConfigurationDetailsPresenter presenter;

    @Inject
    private User user;

    @FXML
    private BranchConfigurationInfoTabController infoController;

    @FXML
    private BranchConfigurationOpeningHoursAndClosingDaysTabController closingDaysController;

    @FXML
    private BranchConfigurationReservationRulesTabController reservationRulesController;

    @FXML
    private MasterFlyInTemplate masterFlyInTemplate;
    @FXML
    private FlyInHeader flyInHeader;

    /**
     * Set by edit and createBranch; refresh and onSucceededCreatingBranch depend on one of them
     * having run first.
     */
    private BranchConfigurationController mainController;

    /**
     * Replaced on every edit or create; the old instance is detached first so its listeners stop
     * reacting to the new form.
     */
    private Mapper<BranchModel>mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    public void edit(BranchModel branchModel, BranchConfigurationController mainController) {
        this.mainController = mainController;
        disableMapper();
        // A deep copy through Java serialization, so cancelling leaves the table's model
        // unchanged.
        BranchModel cloned = SerializationUtils.clone(branchModel);
        flyInHeader.titleTextProperty().set(cloned.getBranchEntity().getName());
        setupMapper(cloned);
        infoController.prepareToEdit(cloned);
        // The ISIL field is locked for existing branches and left open only when creating.
        infoController.setISILFieldDisabled(true);
        // Inactive branches can still have their info edited, but the closing-days and reservation
        // rules tabs stay disabled and are not prepared.
        if(cloned.getBranchEntity().getBranchState()==BranchState.ACTIVE){
            disableClosingDaysAndReservationRulesTabs(false);
            // The reservation rules tab shares this mapper and also gets the naturally sorted list
            // of every branch in the table.
            reservationRulesController.prepareToEdit(mapper, mainController.getBranchModelList());
            closingDaysController.prepareToEdit(mapper);
        }else {
            disableClosingDaysAndReservationRulesTabs(true);
        }
        presenter.showSlidingPane();
    }

    @Override
    public void createBranch(BranchConfigurationController mainController) {
        this.mainController = mainController;
        disableMapper();
        BranchModel branchModel = new BranchModel();

        BranchEntity branchEntity = new BranchEntity();
        // A new branch starts active and with the scanning-in-LMS reservation note setting, and
        // takes the municipality of the logged-in user's agency.
        branchEntity.setBranchState(BranchState.ACTIVE);
        branchEntity.setPrintReservationNoteConfiguration(BranchReservationNoteConfiguration.SCANNING_IN_LMS);
        branchEntity.setMunicipalityId(getMunicipalityIdOfLoggedIdAgency());
        branchModel.setBranchEntity(branchEntity);
        flyInHeader.titleTextProperty().set(translate("administration.branchconfiguration.create.label"));
        setupMapper(branchModel);

        infoController.prepareToEdit(branchModel);
        infoController.setISILFieldDisabled(false);
        infoController.setInfoMessage(translate("administration.branchconfiguration.sorting.profile.info"));
        // The extra tabs stay disabled until the branch is saved; onSucceededCreatingBranch then
        // reopens it through edit, which enables them for an active branch.
        disableClosingDaysAndReservationRulesTabs(true);
        presenter.showSlidingPane();
    }

    private void disableClosingDaysAndReservationRulesTabs(boolean isDisabled) {
        // Tabs are found by position, so indexes 1 and 2 must match the tab order in the FXML;
        // reordering the tabs changes which ones get disabled.
        getRoot().getNavigationDisabledTabPane().getTabs().get(1).setDisable(isDisabled);
        getRoot().getNavigationDisabledTabPane().getTabs().get(2).setDisable(isDisabled);
    }

    private void setupMapper(BranchModel branchModel) {
        mapper = new Mapper<>(branchModel);
    }

    private void disableMapper() {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
    }

    private Long getMunicipalityIdOfLoggedIdAgency() {
        return presenter.getMunicipalityIdOfLoggedInAgency(user.getAgencyId());

    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return masterFlyInTemplate;
    }

    @Override
    public ObservableBooleanValue hasAnyUnsavedData() {
        // The combined binding is true while any of the three tabs reports unsaved changes and
        // updates as soon as one of their flags changes.
        return infoController.hasUnsavedProperty().or(closingDaysController.hasUnsavedProperty().or(reservationRulesController.hasUnsavedProperty()));
    }

    @Override
    public Mapper<BranchModel> getMapper() {
        return mapper;
    }

    @Override
    public void onSucceededCreatingBranch(BranchModel result) {
        // The server's result, not the form's model, is reopened, so any values filled in by the
        // server appear in the edit form.
        edit(result, mainController);
    }

    @Override
    public BooleanProperty institutionNumberViewChangedProperty() {
        return infoController.institutionNumberViewChangedProperty();
    }

    @Override
    public void clearMappersChangedProperties() {
        // Clears the changed flags of this controller's mapper, the info tab's own mapper and the
        // closing-days tab; this needs mapper to have been set by edit or createBranch.
        mapper.clearHasChangedProperty();
        infoController.getMapper().clearHasChangedProperty();
        closingDaysController.clearHasChangedProperty();
    }

    @Override
    public void refresh() {
        mainController.refresh();
    }
}
