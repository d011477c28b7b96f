/*
 * Shows a table of branch-level configuration parameters and, inside a fly-in, an editor for one
 * selected agency parameter. It forwards every button and row event to the presenter. The
 * presenter drives the view back through the View callbacks to change button text, refresh the
 * table, close the pane or feed values into the current value editor. Each call to show swaps in
 * the supplied editor, its optional custom button and a fresh save-button binding, so one
 * controller instance serves whichever parameter is shown next.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.BranchConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.BranchAgencyConfigurationDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter.BranchAgencyConfigurationDetailsPresenterActions;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.LabelControlConfigurationValue;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

public class BranchAgencyConfigurationDetailsController implements Initializable, BranchAgencyConfigurationDetailsPresenter.View, ConfigurationFlyinDetailsController {

    @Inject
    private BranchAgencyConfigurationDetailsPresenterActions presenter;
    @Inject
    private SlidingPane slidingPane;

    @FXML
    private ContentTableDetailsTemplate<BranchConfigurationParameter> root;
    @FXML
    private ContentColumnTemplate configurationDetails;
    @FXML
    private LabelControlTextArea agencyConfigurationParameterDescription;
    @Inject
    @Any
    private Instance<ConfigurationValueControl> configurationValueEditors;
    @Inject
    @Default
    private ConfigurationValueControl defaultConfigurationValueControl;
    @FXML
    private LabelControlConfigurationValue configurationParameterValue;
    @FXML
    private Button saveButton;
    @FXML
    private Button resetButton;

    /**
     * Snapshot of the right-hand actions as loaded from FXML. show compares against it so that
     * only buttons added later are removed, and the linked set keeps their insertion order.
     */
    private Set<Region> initialButtons;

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
    public void initialize(URL location, ResourceBundle resources) {
        // Taken first so the snapshot holds only the FXML buttons, before the presenter gets a
        // reference to this view and can call back into it.
        resetToInitialButtons();
        presenter.initialize(this);
        // The table is filled after the presenter is initialized, because the list comes from the
        // presenter.
        initTable();
    }

    private void resetToInitialButtons() {
        initialButtons = new LinkedHashSet<>();
        initialButtons.addAll(root.getRightActions());
    }

    private void initTable() {
        root.getTableView().showItems(presenter.getBranchConfigurationParameterList());
    }

    @FXML
    private void onConfigurationRowSelected(TableViewItemChangedEvent<BranchConfigurationParameter> event) {
        // A null item, such as when the selection is cleared, is skipped rather than passed to the
        // presenter.
        if (event.getItemChanged() != null) {
            presenter.showDetails(event.getItemChanged());
        }
    }

    @Override
    public void show(AgencyConfigurationParameter itemActivated, FbsComponent<NoTabsFlyInTemplate> fbsComponent, ConfigurationValueControl valueEditor) {
        // Makes this view's template the only content of the fly-in, replacing whatever the
        // previously shown parameter put there.
        fbsComponent.getRoot().getContentTemplates().setAll(root);
        // drop custom buttons added by a previously shown editor
        root.getRightActions().removeIf(region -> !initialButtons.contains(region));
        // Index 1 places the editor's button right after the first existing action, so the right
        // actions must already hold at least one entry here.
        valueEditor.getCustomButton(itemActivated.getKey()).ifPresent(button -> root.getRightActions().add(1, button));
        configurationParameterValue.replaceConfigurationValueControl(valueEditor);
        agencyConfigurationParameterDescription.setText(itemActivated.getDescription());
        // Save is disabled when nothing is edited or reset, or when the editor reports an invalid
        // value. For example, edited false, reset true and valid true gives (true and false) or
        // false, which is false, so save is enabled. Rebinding on every show replaces the binding
        // to the previous editor's validProperty.
        saveButton.disableProperty().bind(presenter.editedProperty().not().and(presenter.resetProperty().not()).or(valueEditor.validProperty().not()));
        showSlidingPane(fbsComponent);
        // Called last so the presenter loads the parameter only after the editor, the bindings and
        // the sliding pane are in place.
        presenter.show(itemActivated);
    }

    private void showSlidingPane(FbsComponent fbsComponent) {
        // The dirty flag is edited or reset. The close callback looks up the editor when it runs,
        // so it reaches whichever editor is current at closing time, not necessarily the one
        // passed to this show.
        slidingPane.show(fbsComponent, presenter.editedProperty().or(presenter.resetProperty()), () -> getCurrentConfigurationValueControl().flyinClosing());
    }

    @Override
    public StringProperty getSaveButtonTextProperty() {
        return saveButton.textProperty();
    }

    @Override
    public StringProperty getResetButtonTextProperty() {
        return resetButton.textProperty();
    }

    @Override
    public BooleanProperty getResetButtonDisableProperty() {
        return resetButton.disableProperty();
    }

    @Override
    public void clearSelectionAndHideDetails() {
        root.getTableView().getSelectionModel().clearSelection();
        root.showDetailsProperty().setValue(Boolean.FALSE);
    }

    @Override
    public void closeSlidingPane() {
        slidingPane.tryHide();
    }

    @Override
    public void refreshTable() {
        root.getTableView().refresh();
    }

    @Override
    public void updateRevisionHistory(AuditTrail.HasAuditTrail hasAuditTrail) {
        configurationDetails.updateRevisionHistory(hasAuditTrail);
    }

    @Override
    public ConfigurationValueControl getCurrentConfigurationValueControl() {
        return configurationParameterValue.getEditor();
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // This method and getValue delegate to whichever editor show last installed in
        // configurationParameterValue.
        configurationParameterValue.getEditor().editConfiguration(key, value);
    }

    @Override
    public String getValue() {
        return configurationParameterValue.getEditor().getValue();
    }
}
