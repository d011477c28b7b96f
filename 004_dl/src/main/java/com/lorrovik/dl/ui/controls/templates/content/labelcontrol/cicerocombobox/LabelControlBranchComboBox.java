package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.BooleanProperty;
import javafx.scene.control.Button;

/**
 * LabelControl for a CiceroComboBox<BranchEntity>.
 * 
 *
 */
public class LabelControlBranchComboBox extends LabelControlCiceroComboBox<BranchEntity> {

	/**
	 * These beans are static, so they are looked up once when the class loads, not once per
	 * instance.
	 */
	private static final LoginBranchManager loginBranchManager = CDI.getBean(LoginBranchManager.class);
	private static final BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());
	private static final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);

	private boolean showLoginBranchAsDefault;
	private boolean filterServicePoints;

	public LabelControlBranchComboBox() {
		this(null);
	}

	public LabelControlBranchComboBox(Button button) {
		super(button);
		setLabelText(Translations.translate("general.branch"));
		setConverter(new BranchConverter());
		setDataSource(BranchProvider.class);
		// Applies the default only after the first data fetch, since choosing a branch needs the
		// list to be loaded.
		getControl().getNode().onFirstPostDataFetchProperty().set(event -> {
			restoreDefaultBranch();
		});
	}

	/**
	 * This sets the list filter of this branch selection combo box to
	 * BranchProvider.servicePointFilter
	 * 
	 * @param filterServicePoints
	 * @see BranchProvider.servicePointFilter
	 * @see setDataSource
	 */
	public void setFilterServicePoints(boolean filterServicePoints) {
		this.filterServicePoints = filterServicePoints;
		if (filterServicePoints) {
			// Each call replaces the data source, so the filter and the plain provider never both
			// apply.
			setDataSource(BranchProvider.class, BranchProvider.servicePointFilter);
		} else {
			setDataSource(BranchProvider.class);
		}
	}

	/**
	 * 
	 * @return filterServicePoints
	 * @see LabelControlBranchComboBox.setFilterServicePoints(boolean)
	 */
	public boolean isFilterServicePoints() {
		return filterServicePoints;
	}

	/**
	 * @return the showLoginBranchAsDefault
	 */
	public boolean isShowLoginBranchAsDefault() {
		return showLoginBranchAsDefault;
	}

	/**
	 * @param showLoginBranchAsDefault the showLoginBranchAsDefault to set
	 */
	public void setShowLoginBranchAsDefault(boolean showLoginBranchAsDefault) {
		this.showLoginBranchAsDefault = showLoginBranchAsDefault;
		// The new default is applied at once, even if the data has already been loaded.
		restoreDefaultBranch();
	}

	/**
	 * Sets the default to the login site branch (if enabled by configuration
	 * autoSelectLoginBranchEnabled) or first or empty.
	 */
	public void restoreDefaultBranch() {
		// The login branch is used only when both the instance flag and the configuration switch
		// are on; otherwise the empty item or the first entry is chosen.
		if (showLoginBranchAsDefault
				&& configurationFacade.getValue(ConfigurationConstants.autoSelectLoginBranchEnabled)) {
			// If the login branch is not found, null is selected, the same as the empty option.
			BranchEntity loginBranchEntity = branchProvider.findBranchEntity(loginBranchManager.getLoginBranch());
			setSelectedItem(loginBranchEntity);
		} else {
			// If the combo box has a default empty or similar option, select that first
			// instead.
			if (hasEmptyItem()) {
				setSelectedItem(null);
			} else {
				selectFirst();
			}
		}
	}

	public boolean getButtonVisible() {
		return getControl().isButtonVisible();
	}

	public void setButtonVisible(boolean buttonVisible) {
		getControl().setButtonVisible(buttonVisible);
	}

	public BooleanProperty buttonVisibleProperty() {
		return getControl().buttonVisibleProperty();
	}
}
