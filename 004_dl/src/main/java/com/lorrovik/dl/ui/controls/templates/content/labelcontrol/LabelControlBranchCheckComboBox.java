/*
 * Wraps a multi-select box of branches with a label, filling it from BranchProvider and able to
 * pre-check the branch of the current login once the first data load finishes. That pre-check
 * happens only when both the showLoginBranchAsDefault flag and the autoSelectLoginBranchEnabled
 * configuration value are true. restoreDefaultBranch works it out again from scratch each time it
 * runs. The service-point flag switches the data source between the unfiltered provider and the
 * same provider with BranchProvider.servicePointFilter applied. Callers read the result as branch
 * ids.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.util.CDI;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Button;

public class LabelControlBranchCheckComboBox extends LabelControlDataCheckComboBox<BranchEntity> {

	/**
	 * These three beans are looked up once, when the class loads, and every instance shares them.
	 */
	private static final LoginBranchManager loginBranchManager = CDI.getBean(LoginBranchManager.class);

	private static final BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());

	private static final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);

	private boolean showLoginBranchAsDefault;
	private boolean filterServicePoints;

	public LabelControlBranchCheckComboBox() {
		super(BranchProvider.class);
		setLabelText(Translations.translate("general.branch"));

		// Running restoreDefaultBranch after the first data load means the default check is
		// applied once items have been loaded.
		getControl().getNode().onAfterFirstDataLoadProperty().set(event -> restoreDefaultBranch());

		setConverter(new BranchConverter());
	}

	public LabelControlBranchCheckComboBox(final Button addBranchButton) {
		super(BranchProvider.class, addBranchButton);
		setLabelText(Translations.translate("general.branch"));

		// This constructor registers the same first-load hook as the one above, so the default
		// branch is handled the same way.
		getControl().getNode().onAfterFirstDataLoadProperty().set(event -> restoreDefaultBranch());
	}

	public boolean isShowLoginBranchAsDefault() {
		return showLoginBranchAsDefault;
	}

	public void setShowLoginBranchAsDefault(final boolean showLoginBranchAsDefault) {
		this.showLoginBranchAsDefault = showLoginBranchAsDefault;
		// Reapplying at once lets the change affect data that is already loaded; setting the flag
		// to false leaves the box with nothing checked.
		restoreDefaultBranch();
	}

	public void setFilterServicePoints(final boolean filterServicePoints) {
		this.filterServicePoints = filterServicePoints;
		// True swaps in the filtered source and false restores the plain provider, so the flag and
		// the active source stay in step.
		if (filterServicePoints) {
			getControl().getNode().setDataSource(BranchProvider.class, BranchProvider.servicePointFilter);
		} else {
			getControl().getNode().setDataSource(BranchProvider.class);
		}
	}

	public boolean isFilterServicePoints() {
		return filterServicePoints;
	}

	public void restoreDefaultBranch() {
		// Clearing first means each call resets any user checks; if either condition is false,
		// nothing stays checked.
		getCheckModel().clearChecks();
		// Boolean.TRUE.equals treats a null or non-Boolean configuration value as disabled.
		if (showLoginBranchAsDefault && Boolean.TRUE
				.equals(configurationFacade.getValue(ConfigurationConstants.autoSelectLoginBranchEnabled))) {
			final BranchEntity loginBranchEntity = branchProvider.findBranchEntity(loginBranchManager.getLoginBranch());
			// If the login branch cannot be resolved to an entity, the box stays with nothing
			// checked.
			if (loginBranchEntity != null) {
				getCheckModel().check(loginBranchEntity);
			}
		}
	}

	public List<BranchId> getCheckedBranchIds() {
		// Maps checked entities to their ids in the order the check model lists them, and returns
		// the list read-only.
		return Collections.unmodifiableList(getCheckModel().getCheckedItems().stream().map(BranchEntity::getBranchId)
				.collect(Collectors.toList()));
	}
}
