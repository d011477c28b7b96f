/*
 * Drives the branch detail pane for one agency configuration parameter. `show` takes the parameter
 * chosen in the agency table and rebuilds a row list with one row per known branch plus one agency
 * row. `showDetails` then loads a chosen row into the value editor and sets the button labels and
 * whether reset is enabled. Save and reset run as background tasks that call the configuration
 * resource at agency or branch level, depending on the row. Their success handlers change the
 * shared current agency parameter and row objects in place, then refresh the tables and notify.
 * `initialize` must run before `show`, and `showDetails` before any save or reset, because those
 * steps read the view and the current row.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.BranchConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ConfigurationValue;
import com.lorrovik.dl.configuration.ValueLevel;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * Provides methods to set dynamically content in the detail pane of the branch configuration view
 */
@Singleton
public class BranchAgencyConfigurationDetailsPresenter extends AbstractConfigurationDetailsPresenter implements
        BranchAgencyConfigurationDetailsPresenterActions {

    /**
     * Its cached data supplies the display name of the agency row appended in
     * `setBranchConfigurationParameterList`.
     */
    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;

    private View view;
    /**
     * Row most recently passed to `showDetails`; `setupButtons`, `saveValue`, `resetValue` and
     * every success handler read it, so it is null until a row has been shown.
     */
    private BranchConfigurationParameter curBranchConfigurationParameter;

    /**
     * Backing list of the branch table; rebuilds replace its whole content with `setAll` rather
     * than adding rows one at a time.
     */
    private final ObservableList<BranchConfigurationParameter> branchConfigurationParameters = FXCollections.observableArrayList();
    /**
     * Branches last delivered by `BranchProvider`; rows are built from this list, so a rebuild
     * reflects only the branches received so far.
     */
    private final List<BranchEntity> branchesList = new ArrayList<>();
    /**
     * Starts true so the reset button stays disabled until `setupButtons` finds a row that holds
     * its own value.
     */
    private final BooleanProperty disabledProperty = new SimpleBooleanProperty(true);
    /**
     * True once a reset value has been loaded into the editor and not yet saved or dropped;
     * reported through `hasBeenReset`.
     */
    private final BooleanProperty reset = new SimpleBooleanProperty();
    /**
     * While a row is shown, this is bound to the editor's changed flag and so mirrors unsaved
     * edits.
     */
    private final BooleanProperty edited = new SimpleBooleanProperty();

    /**
     * Both type labels are stored on each row and later compared with `equals` against the row's
     * type. This is how the agency row is told apart from branch rows, so the rows must be built
     * with these same strings.
     */
    private final String configurationTypeLevelAgency = Translations.translate(
            "administration.branchconfiguration.details.configurationType.agency");
    private final String configurationTypeLevelBranch = Translations.translate(
            "administration.branchconfiguration.details.configurationType.branch");

    /**
     * Button labels switched by `setupButtons` according to the row type.
     */
    private final String saveButtonAgency = Translations.translate("administration.branchconfiguration.details.saveAgencyvalue");
    private final String saveButtonBranch = Translations.translate("administration.branchconfiguration.details.saveBranchvalue");

    private final String resetButtonAgency = Translations.translate("administration.agencyconfiguration.details.resetvalue");
    private final String resetButtonBranch = Translations.translate("administration.branchconfiguration.details.resetvalue");

    /**
     * Shows the selected parameter and rebuilds the list of its branch values.
     *
     * @param itemActivated The current selected parameter with all information set
     */
    @Override
    public void show(final AgencyConfigurationParameter itemActivated) {
        // Save and reset handlers later change this object in place, and the main table shows
        // those changes after `refreshItem`.
        curAgencyConfigurationParameter = itemActivated;

        view.updateRevisionHistory(curAgencyConfigurationParameter);

        // Unbinding comes first, because a bound JavaFX property throws when `set` is called on
        // it.
        edited.unbind();
        edited.set(false);
        reset.set(false);

        // The rebuild is queued on the FX thread, so the new rows appear after this method
        // returns.
        setBranchConfigurationParameterList();
    }

    @Override
    public void showDetails(final BranchConfigurationParameter itemActivated) {
        curBranchConfigurationParameter = itemActivated;

        // A branch row with its own value edits and shows the history of that branch value. Every
        // other row, including a branch row that only inherits, edits the agency's value. Example:
        // a branch row at level `AGENCY` opens the editor with the agency value.
        if (curBranchConfigurationParameter.getValueLevel() == ValueLevel.BRANCH) {
            view.updateRevisionHistory(curBranchConfigurationParameter);
            editConfiguration(curAgencyConfigurationParameter.getKey(), itemActivated.getConfigurationValue());
        } else {
            view.updateRevisionHistory(curAgencyConfigurationParameter);
            editConfiguration(curAgencyConfigurationParameter.getKey(), curAgencyConfigurationParameter.getValue());
        }

        // The binding follows the current editor control, so it is made after `editConfiguration`
        // has set up the control for this key.
        edited.bind(view.getCurrentConfigurationValueControl()
                .hasChangedProperty());
        reset.set(false);
        // The editor's save action is routed to the inherited `save`, which in turn feeds the save
        // task.
        view.getCurrentConfigurationValueControl()
                .setSaveFunction(this::save);
        setupButtons();
    }

    private void setupButtons() {
        // Reset is enabled only when the row holds a value at its own level: an agency row at
        // level `AGENCY`, or a branch row at level `BRANCH`. Example: an agency row whose value is
        // still `GLOBAL` keeps reset disabled.
        disabledProperty.setValue(true);
        if (curBranchConfigurationParameter.getType()
                .equals(configurationTypeLevelAgency)) {
            if (curBranchConfigurationParameter.getValueLevel() == ValueLevel.AGENCY) {
                disabledProperty.setValue(false);
            }

            view.getSaveButtonTextProperty()
                    .setValue(saveButtonAgency);
            view.getResetButtonTextProperty()
                    .setValue(resetButtonAgency);
        } else {
            if (curBranchConfigurationParameter.getValueLevel() == ValueLevel.BRANCH) {
                disabledProperty.setValue(false);
            }

            view.getSaveButtonTextProperty()
                    .setValue(saveButtonBranch);
            view.getResetButtonTextProperty()
                    .setValue(resetButtonBranch);
        }
    }

    @Override
    public void cancel() {
        // Closing only hides the pane; the current parameter and row are left unchanged.
        view.closeSlidingPane();
    }

    @Override
    public void initialize(final View view) {
        this.view = view;
        setupTasks();

        // From here on, `setupButtons` and the success handlers control the reset button by
        // setting `disabledProperty`.
        view.getResetButtonDisableProperty()
                .bind(disabledProperty);
        // Any change to the edited flag clears a pending reset, so editing after a reset value was
        // loaded drops the reset state.
        edited.addListener((ChangeListener) (observable, oldValue, newValue) -> reset.set(false));

        // The cache is cleared before adding, so branches missing from a new delivery do not stay
        // in the table.
        dataProviderManager.registerHandler(BranchProvider.class, value -> {
            branchesList.clear();
            branchesList.addAll(value);
        });
    }

    private void setupTasks() {
        // Three task pipelines. Loading a reset value uses the inherited loader and reports a miss
        // to `onResetValueNotFound`.
        loadResetValueTask.onExecuteWith(key -> loadResetValue(key));
        loadResetValueTask.onSucceeded(this::updateViewWithResetValue);
        loadResetValueTask.onFailed(this::onResetValueNotFound);

        saveValueTask.onExecuteWith(value -> saveValue(value));
        saveValueTask.onSucceeded(this::onSaveValueSuccess);
        saveValueTask.onFailed(this::onSaveValueFailed);

        // The key argument is ignored; `resetValue` takes the key and target from the current
        // agency parameter and row.
        resetValueTask.onExecuteWith(key -> resetValue());
        resetValueTask.onSucceeded(this::onResetValueSuccess);
        resetValueTask.onFailed(this::onResetValueFailed);
    }

    @Override
    protected void editConfiguration(final ConfigurationKey key, final String value) {
        view.editConfiguration(key, value);
    }

    @Override
    protected String getValue() {
        return view.getValue();
    }

    @Override
    protected boolean hasBeenReset() {
        return reset.get();
    }

    @Override
    protected void updateViewWithResetValue(final ConfigurationInfoDTO value) {
        // For the agency row, reset uses the inherited handling. For a branch row, the editor
        // shows the agency's current value, which a branch without its own value inherits.
        if (curBranchConfigurationParameter.getType()
                .equals(configurationTypeLevelAgency)) {
            super.updateViewWithResetValue(value);
        } else {
            updateViewWithValue(value.getConfigurationKey(), curAgencyConfigurationParameter.getValue());
        }

        reset.set(true);
    }

    @Override
    public ObservableList<BranchConfigurationParameter> getBranchConfigurationParameterList() {
        return branchConfigurationParameters;
    }

    @Override
    public ReadOnlyBooleanProperty editedProperty() {
        return edited;
    }

    @Override
    public ReadOnlyBooleanProperty resetProperty() {
        return reset;
    }

    //CHECKSTYLE:OFF MethodLength

    /**
     * Creates a parsed list of branch values / entities out of an Entities Map
     */
    public void setBranchConfigurationParameterList() {
        // Everything below runs later on the FX thread and reads the current parameter and branch
        // cache at that time, not at call time.
        FxUtils.runLater(() -> {

            Collection<BranchConfigurationParameter> branchConfigurationParameterList = new ArrayList<>();

            // This map may be null. In that case every branch row falls back to the agency values.
            Map<BranchId, ConfigurationValue> branchConfigurations = curAgencyConfigurationParameter.getBranchConfigurations();

            branchesList.forEach(branchEntity -> {
                // A branch with its own entry gets its own value, level `BRANCH` and audit trail.
                // Otherwise it copies the agency's value, level and trail. Example: with map {B1
                // -> "5"} and agency value "3", row B1 shows "5" at `BRANCH` and row B2 shows "3"
                // at the agency's level.
                boolean hasBranchValue = branchConfigurations != null && branchConfigurations.containsKey(branchEntity.getBranchId());

                branchConfigurationParameterList
                        .add(new BranchConfigurationParameter(
                                branchEntity.getName(),
                                branchEntity.getBranchId(),
                                configurationTypeLevelBranch,
                                hasBranchValue ?
                                        branchConfigurations.get(branchEntity.getBranchId()).getValue() :
                                        curAgencyConfigurationParameter.getValue(),
                                hasBranchValue ?
                                        ValueLevel.BRANCH :
                                        curAgencyConfigurationParameter.getValueLevel(),
                                hasBranchValue ?
                                        branchConfigurations.get(branchEntity.getBranchId()).getAuditTrail() :
                                        curAgencyConfigurationParameter.getAuditTrail()
                        ));
            });

            // The agency row is added last and carries the user's `AgencyId` in the same slot that
            // branch rows fill with a `BranchId`. The save and reset handlers test that slot with
            // `instanceof AgencyId`.
            branchConfigurationParameterList.add(new BranchConfigurationParameter(
                    activeAgencyProvider.getCachedData().getName(),
                    user.getAgencyId(),
                    configurationTypeLevelAgency,
                    curAgencyConfigurationParameter.getValue(),
                    curAgencyConfigurationParameter.getValueLevel(),
                    curAgencyConfigurationParameter.getAuditTrail()));

            branchConfigurationParameters.setAll(branchConfigurationParameterList);

            // Clearing the selection hides the details, so a row must be passed to `showDetails`
            // again before the next save or reset.
            view.refreshTable();
            view.clearSelectionAndHideDetails();
        });
    }
    //CHECKSTYLE:ON MethodLength

    private ConfigurationInfoDTO resetValue() {
        // The agency row deletes the agency value. Any other row deletes its branch value, and the
        // cast relies on non-agency rows holding a `BranchId`.
        if (curBranchConfigurationParameter.getType()
                .equals(configurationTypeLevelAgency)) {
            return configurationResource.deleteKeyValuePairAgency(
                    user.getAgencyId(),
                    curAgencyConfigurationParameter.getKey());
        }

        return configurationResource.deleteKeyValuePairBranch(
                user.getAgencyId(),
                (BranchId) curBranchConfigurationParameter.getIsilNumber(),
                curAgencyConfigurationParameter.getKey());
    }

    private void onResetValueSuccess(final ConfigurationInfoDTO configurationInfoDTO) {
        // The first branch runs when an agency reset falls back to `GLOBAL`. It updates the agency
        // parameter and pushes the value to the rows that inherit it. The else branch covers
        // branch rows and any reset whose returned level is not `GLOBAL`.
        if (configurationInfoDTO.getValueLevel() == ValueLevel.GLOBAL && curBranchConfigurationParameter.getIsilNumber() instanceof AgencyId) {
            curAgencyConfigurationParameter.setValueLevel(ValueLevel.GLOBAL);
            curAgencyConfigurationParameter.setAuditTrail(configurationInfoDTO.getAuditTrail());
            curAgencyConfigurationParameter.setValue(configurationInfoDTO.getConfigurationValue());
            updateBranchConfigurations();
            view.updateRevisionHistory(curAgencyConfigurationParameter);
            resetAfterSave(true);
        } else {
            // Removing the branch entry makes later rebuilds treat this branch as inheriting from
            // the agency.
            curAgencyConfigurationParameter.getBranchConfigurations().remove(curBranchConfigurationParameter.getIsilNumber());
            curBranchConfigurationParameter.setValueLevel(configurationInfoDTO.getValueLevel());
            curBranchConfigurationParameter.setAuditTrail(configurationInfoDTO.getAuditTrail());
            curBranchConfigurationParameter.setConfigurationValue(configurationInfoDTO.getConfigurationValue());
            view.updateRevisionHistory(curBranchConfigurationParameter);
            resetAfterSave(false);
        }
        // The editor is reloaded with the returned value. Reset is then disabled because the row
        // no longer holds its own value, and the reset flag is cleared.
        editConfiguration(configurationInfoDTO.getConfigurationKey(), configurationInfoDTO.getConfigurationValue());
        disabledProperty.setValue(true);
        reset.set(false);
    }

    private void resetAfterSave(final boolean isAgency) {
        // The main agency table item is refreshed and `ConfigurationProvider` data is reloaded so
        // other views see the change. The notification key depends on whether the agency or a
        // branch was changed.
        agencyConfigurationPresenter.refreshItem();
        dataProviderManager.refreshData(ConfigurationProvider.class);
        if (isAgency) {
            showNotification("administration.agencyconfiguration.details.informalmessage.valueSaved.agency");
        } else {
            showNotification("administration.agencyconfiguration.details.informalmessage.valueSaved.branch");
        }
        view.refreshTable();

    }

    private void onSaveValueSuccess(final ConfigurationInfoDTO configurationInfoDTO) {
        // The agency row is recognized by the type of its id. Its save sets the agency level to
        // `AGENCY`, reloads the editor and pushes the new value to the inheriting rows.
        if (curBranchConfigurationParameter.getIsilNumber() instanceof AgencyId) {
            curAgencyConfigurationParameter.setValueLevel(ValueLevel.AGENCY);
            curAgencyConfigurationParameter.setAuditTrail(configurationInfoDTO.getAuditTrail());
            curAgencyConfigurationParameter.setValue(configurationInfoDTO.getConfigurationValue());
            view.getCurrentConfigurationValueControl().editConfiguration(
                    configurationInfoDTO.getConfigurationKey(), configurationInfoDTO.getConfigurationValue());

            updateBranchConfigurations();
            view.updateRevisionHistory(curAgencyConfigurationParameter);
            resetAfterSave(true);
        } else {
            // The saved branch value is looked up in the returned branch map under the row's id.
            // It is then stored in the agency parameter's map so later rebuilds keep it as the
            // branch's own value.
            ConfigurationValue savedValue = configurationInfoDTO.getBranchConfigurations()
                    .get(curBranchConfigurationParameter.getIsilNumber());
            curAgencyConfigurationParameter.getBranchConfigurations()
                    .put((BranchId) curBranchConfigurationParameter.getIsilNumber(), savedValue);
            curBranchConfigurationParameter.setValueLevel(ValueLevel.BRANCH);
            curBranchConfigurationParameter.setAuditTrail(savedValue.getAuditTrail());
            curBranchConfigurationParameter.setConfigurationValue(savedValue.getValue());
            view.getCurrentConfigurationValueControl().editConfiguration(
                    configurationInfoDTO.getConfigurationKey(), savedValue.getValue());

            view.updateRevisionHistory(curBranchConfigurationParameter);
            resetAfterSave(false);
        }

        // After a save the row holds its own value, so reset is enabled.
        reset.set(false);
        disabledProperty.setValue(false);
    }

    /**
     * Only rows without their own branch value follow the agency. The value is taken from the
     * updated agency parameter.
     */
    private void updateBranchConfigurations() {
        // Example: after the agency value becomes "7", rows at level `BRANCH` keep their values,
        // and every other row, the agency row included, takes "7" and the agency's level.
        getBranchConfigurationParameterList().stream()
                .filter(bce -> bce.getValueLevel() != ValueLevel.BRANCH)
                .forEach(bce -> {
                    bce.setConfigurationValue(curAgencyConfigurationParameter.getValue());
                    bce.setValueLevel(curAgencyConfigurationParameter.getValueLevel());
                });

    }

    @SuppressWarnings("PMD.ShortVariable")
    private ConfigurationInfoDTO saveValue(final String value) {
        // Both calls return the updated DTO, which `onSaveValueSuccess` uses to update the shown
        // parameter and row.
        AgencyId agencyId = user.getAgencyId();

        if (curBranchConfigurationParameter.getType().equals(configurationTypeLevelAgency)) {
            return configurationResource.setAgencyValueAsString(agencyId, curAgencyConfigurationParameter.getKey(), value);
        }

        return configurationResource.setBranchValueAsString(agencyId, (BranchId) curBranchConfigurationParameter.getIsilNumber(),
                curAgencyConfigurationParameter.getKey(), value);
    }

    /**
     * Definition of the communication between the branch agency configuration details presenter and the UI
     */
    public interface View {

        /**
         * Sets the text for the "reset" button
         *
         * @return the reset button text property
         */
        StringProperty getResetButtonTextProperty();

        /**
         * Sets the disable status for the "reset" button
         *
         * @return the reset button disable property
         */
        BooleanProperty getResetButtonDisableProperty();

        /**
         * Sets the text for the "save" button
         *
         * @return the save button text property
         */
        StringProperty getSaveButtonTextProperty();

        /**
         * Clears the selected agency parameter item and hides the details' slide pane
         */
        void clearSelectionAndHideDetails();

        /**
         * Closes the sliding pane
         */
        void closeSlidingPane();

        /**
         * Refreshes the content of the table
         */
        void refreshTable();

        /**
         * Gets the current configuration value control.
         *
         * @return the configuration value control, can handle all the different configuration types
         */
        ConfigurationValueControl getCurrentConfigurationValueControl();

        /**
         * Update the revision history.
         *
         * @param configurationParameter Configuration value
         */
        void updateRevisionHistory(final AuditTrail.HasAuditTrail configurationParameter);

        /**
         * Modify the configuration data. Changes the control which is shown and its value.
         *
         * @param key   key that identifies the configuration.
         * @param value configured value for the key.
         */
        void editConfiguration(ConfigurationKey key, String value);

        /**
         * Current editor value, returned by `getValue` above for the inherited save logic.
         */
        String getValue();
    }
}
