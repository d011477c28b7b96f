/*
 * Controller for the sliding detail pane that creates or edits one branch across three tabs: info,
 * opening hours and closing days, and reservation rules. edit and createBranch both detach the old
 * Mapper's listeners, build a new Mapper over a branch model, prime the tabs and ask the presenter
 * to slide the pane in. The list controller passed in is kept so later refreshes and the
 * post-create edit can reach it. Editing works on a serialized clone, so tab edits do not touch
 * the caller's model. Active branches get all tabs enabled, inactive ones only the info tab, and
 * new branches get the other two tabs only once saved.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import static com.lorrovik.dl.translation.client.Translations.translate;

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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

import org.apache.commons.lang3.SerializationUtils;

@LoadFxml("/fxml/branchconfiguration/BranchConfigurationDetailsView.fxml")
public class BranchConfigurationDetailsController
	implements Initializable, BranchConfigurationDetailsPresenter.View {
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
	 * The list controller from the last edit or createBranch call; refresh and
	 * onSucceededCreatingBranch go through it, so it is null until one of those runs.
	 */
	private BranchConfigurationController mainController;
	private Mapper<BranchModel> mapper;
	
	public void initialize(URL location, ResourceBundle resources) {
		presenter.initialize(this);
	}
	
	public void edit(BranchModel branchModel, BranchConfigurationController branchConfigurationController) {
		mainController = branchConfigurationController;
		
		disableMapper();
		
		// A deep copy made through Java serialization, so edits in the tabs change this copy and
		// not the model the list passed in.
		BranchModel branch = SerializationUtils.clone(branchModel);
		flyInHeader.titleTextProperty().set(branch.getBranchEntity().getName());
		setupMapper(branch);
		
		infoController.prepareToEdit(branch);
		// The ISIL field is locked for existing branches and editable only when creating one.
		infoController.setISILFieldDisabled(true);
		
		// Inactive branches get only the info tab; the other two tabs stay disabled and their
		// controllers are not given the new mapper.
		if (branch.getBranchEntity().getBranchState() == BranchState.ACTIVE) {
			disableClosingDaysAndReservationRulesTabs(false);
			reservationRulesController.prepareToEdit(mapper, branchConfigurationController.getBranchModelList());
			closingDaysController.prepareToEdit(mapper);
		} else {
			disableClosingDaysAndReservationRulesTabs(true);
		}
		
		presenter.showSlidingPane();
	}
	
	@Override
	public void createBranch(BranchConfigurationController branchConfigurationController) {
		mainController = branchConfigurationController;
		
		disableMapper();
		
		BranchModel branch = new BranchModel();
		BranchEntity branchEntity = new BranchEntity();
		// New branches start active, set to SCANNING_IN_LMS for reservation notes, and in the
		// municipality the presenter looks up from the user's agency id.
		branchEntity.setBranchState(BranchState.ACTIVE);
		branchEntity
			.setPrintReservationNoteConfiguration(BranchReservationNoteConfiguration.SCANNING_IN_LMS);
		branchEntity.setMunicipalityId(getMunicipalityIdOfLoggedIdAgency());
		
		branch.setBranchEntity(branchEntity);
		
		flyInHeader.titleTextProperty()
			.set(translate("administration.branchconfiguration.create.label"));
		
		setupMapper(branch);
		
		infoController.prepareToEdit(branch);
		infoController.setISILFieldDisabled(false);
		infoController.setInfoMessage(
			translate("administration.branchconfiguration.sorting.profile.info"));
		
		// The other two tabs need a saved branch; they open after creation through
		// onSucceededCreatingBranch.
		disableClosingDaysAndReservationRulesTabs(true);
		
		presenter.showSlidingPane();
	}
	
	private void disableClosingDaysAndReservationRulesTabs(boolean disableTabs) {
		// Toggles tabs by position, 1 and 2, leaving position 0 always enabled, so these positions
		// must match the closing-days and reservation-rules tabs.
		getRoot().getNavigationDisabledTabPane().getTabs().get(1)
			.setDisable(disableTabs);
		getRoot().getNavigationDisabledTabPane().getTabs().get(2)
			.setDisable(disableTabs);
	}
	
	private void setupMapper(BranchModel branchModel) {
		mapper = new Mapper<>(branchModel);
	}
	
	private void disableMapper() {
		if (mapper != null) {
			// Stops the previous Mapper from reacting to changes once a new branch model replaces
			// it; null only before the first edit or create.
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
		// One binding that is true while any of the three tabs reports unsaved changes.
		return infoController.hasUnsavedProperty().or(closingDaysController.hasUnsavedProperty()
			.or(reservationRulesController.hasUnsavedProperty()));
	}
	
	@Override
	public Mapper<BranchModel> getMapper() {
		return mapper;
	}
	
	@Override
	public void onSucceededCreatingBranch(BranchModel branchModel) {
		// Reopens the saved branch in edit mode with the same list controller; if the returned
		// branch is active, this enables the other two tabs.
		edit(branchModel, mainController);
	}
	
	@Override
	public BooleanProperty institutionNumberViewChangedProperty() {
		return infoController.institutionNumberViewChangedProperty();
	}
	
	@Override
	public void clearMappersChangedProperties() {
		// Needs a mapper already built by edit or createBranch; it also resets the info tab's own
		// mapper and the closing-days tab's flag.
		mapper.clearHasChangedProperty();
		infoController.getMapper().clearHasChangedProperty();
		closingDaysController.clearHasChangedProperty();
	}
	
	@Override
	public void refresh() {
		mainController.refresh();
	}
}
