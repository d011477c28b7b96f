/*
 * Hosts the editor for one agency configuration parameter in a fly-in shown by the sliding pane,
 * serving as the View for the details presenter. initialize records the root's right-hand action
 * buttons before anything is added, so that show can strip buttons a previous editor added and
 * insert the current editor's custom button. show places this root in the fly-in, swaps in the
 * given value editor, passes the parameter to the presenter, binds the save button and opens the
 * sliding pane. Save, reset and cancel are forwarded to the presenter, which calls back through
 * the View methods to read or edit the value and close the pane.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.AgencyConfigurationDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.AgencyConfigurationDetailsPresenterActions;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.LabelControlConfigurationValue;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import jakarta.inject.Inject;

/**
 * Controller class for details view of agency configuration parameters.
 */
public class AgencyConfigurationDetailsController
		implements
			AgencyConfigurationDetailsPresenter.View,
			Initializable,
			FbsComponent<ContentColumnTemplate>,
			ConfigurationFlyinDetailsController {

	@Inject
	private AgencyConfigurationDetailsPresenterActions presenter;

	@Inject
	private SlidingPane slidingPane;

	@FXML
	private LabelControlTextArea agencyConfigurationParameterDescription;

	@FXML
	private LabelControlConfigurationValue configurationValueLabelControl;

	@FXML
	private Button saveButton;

	@FXML
	private Button resetButton;

	/**
	 * Right-hand actions present at initialize; anything else in that list was added by an editor
	 * and is removed on the next show.
	 */
	private Set<Region> initialButtons;

	/**
	 * The fbsComponent's root node
	 */
	@FXML
	private ContentColumnTemplate root;

	@FXML
	private void onSave() {
		presenter.saveParameter();
	}

	@FXML
	private void onReset() {
		presenter.loadResetParameter();
	}

	@FXML
	private void onCancel() {
		presenter.cancel();
	}

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		// Must run before any show so the snapshot holds only the buttons from the layout, not an
		// editor's custom button.
		resetToInitialButtons();
		presenter.initialize(this);
		initGUI();
	}

	private void resetToInitialButtons() {
		this.initialButtons = new LinkedHashSet<>();
		initialButtons.addAll(root.getRightActions());
	}

	private void initGUI() {
		this.agencyConfigurationParameterDescription.readonlyProperty().setValue(true);
	}

	@Override
	public void show(final AgencyConfigurationParameter itemActivated,
			final FbsComponent<NoTabsFlyInTemplate> fbsComponent,
			final ConfigurationValueControl valueEditor) {
		// Replaces whatever the fly-in showed with this root. The custom button added below goes
		// in at index 1, after the first initial action, which needs at least one initial right
		// action or add throws IndexOutOfBoundsException.
		fbsComponent.getRoot().getContentTemplates().setAll(root);

		// remove all(!) buttons which were added by the editor
		root.getRightActions().removeIf(region -> !initialButtons.contains(region));

		/*
		 * add the editor's custom button to the actions
		 */
		valueEditor.getCustomButton(itemActivated.getKey()).ifPresent(button -> root.getRightActions().add(1, button));

		// The editor is swapped in before presenter.show so that any getValue or editConfiguration
		// call during show reaches the new editor.
		configurationValueLabelControl.replaceConfigurationValueControl(valueEditor);

		agencyConfigurationParameterDescription.setText(itemActivated.getDescription());

		presenter.show(itemActivated);

		/*
		 * Enable save button only when a valid change has been made or a reset is to be performed
		 */
		final BooleanBinding enabled = presenter.editedProperty().and(valueEditor.validProperty())
				.or(presenter.resetProperty());
		// Rebound on each show because the editor and its validProperty change; save is enabled
		// when an edit is valid or a reset is pending, so an invalid edit keeps it disabled unless
		// reset is set.
		saveButton.disableProperty().bind(enabled.not());

		showSlidingPane(fbsComponent);

	}

	private void showSlidingPane(final FbsComponent fbsComponent) {
		// The pane gets the same edited-or-reset state that gates saving, and a callback that
		// calls flyinClosing on whichever editor is current when it runs.
		slidingPane.show(fbsComponent, presenter.editedProperty().or(presenter.resetProperty()),
				() -> getCurrentConfigurationValueControl().flyinClosing());
	}

	@Override
	public void closeSlidingPane() {
		slidingPane.tryHide();
	}

	@Override
	public void updateRevisionHistory(final AuditTrail.HasAuditTrail auditTrail) {
		root.updateRevisionHistory(auditTrail);
	}

	@Override
	public ConfigurationValueControl getCurrentConfigurationValueControl() {
		return configurationValueLabelControl.getEditor();
	}

	@Override
	public void editConfiguration(final ConfigurationKey key, final String value) {
		configurationValueLabelControl.getEditor().editConfiguration(key, value);
	}

	@Override
	public String getValue() {
		return configurationValueLabelControl.getEditor().getValue();
	}

	@Override
	public BooleanProperty getResetButtonDisableProperty() {
		return resetButton.disableProperty();
	}

	@Override
	public ContentColumnTemplate getRoot() {
		return root;
	}
}
