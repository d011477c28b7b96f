/*
 * Singleton presenter for the agency-level configuration detail pane. initialize must run before
 * show: it stores the view, registers the task callbacks and binds the reset button. show loads a
 * parameter into the view and binds edited to the value control's change flag. The reset flag is
 * set when a reset preview loads and is cleared by any edit or by a successful save. Both
 * successful saves and resets end in updateAfterSave, which refreshes the model, view, parent list
 * and data provider.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.agencyconfiguration.model.AgencyConfigurationParameter;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ValueLevel;
import com.lorrovik.dl.domain.AuditTrail;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

import jakarta.inject.Singleton;

@Singleton
public class AgencyConfigurationDetailsPresenter extends AbstractConfigurationDetailsPresenter
        implements AgencyConfigurationDetailsPresenterActions {
  
  private View view;
  /**
   * Value level of the shown parameter; it feeds the reset button's disable binding.
   */
  private final ObjectProperty<ValueLevel> valueLevelProperty = 
          new SimpleObjectProperty<>();
  /**
   * True while the global default is previewed in the view but not yet committed.
   */
  private final BooleanProperty reset = new SimpleBooleanProperty();
  private final BooleanProperty edited = new SimpleBooleanProperty();

  /**
   * Initializes the presenter to display the configuration parameters of an agency.
   *
   * @param view view
   */
  @Override
  public void initialize(View view) {
    this.view = view;
    setupTasks();
    // The listener fires on any change of edited, so an edit made after a reset preview cancels
    // the pending reset and a save then stores the typed text.
    edited.addListener((observable, oldValue, newValue) -> reset.set(false));
    // The button stays disabled only when nothing is edited, no reset is pending and the value is
    // not set at AGENCY level.
    view.getResetButtonDisableProperty()
            .bind(edited.not().and(reset.not())
                    .and(valueLevelProperty.isNotEqualTo(ValueLevel.AGENCY)));
  }

  @Override
  public void show(AgencyConfigurationParameter itemActivated) {
    super.curAgencyConfigurationParameter = itemActivated;
    editConfiguration(itemActivated.getKey(), itemActivated.getValue());
    view.updateRevisionHistory(itemActivated);
    setupResetbutton(super.curAgencyConfigurationParameter.getValueLevel());
    // JavaFX bind replaces the binding from the previous show, so edited always follows the
    // current value control.
    edited.bind(view.getCurrentConfigurationValueControl().hasChangedProperty());
    // Cleared after binding, because the new binding may change edited and run the listener.
    reset.set(false);
    // The control's own save action calls save directly, so it always stores the text and never
    // commits a pending reset.
    view.getCurrentConfigurationValueControl().setSaveFunction(this::save);
  }

  @Override
  public ReadOnlyBooleanProperty editedProperty() {
    return edited;
  }

  @Override
  public ReadOnlyBooleanProperty resetProperty() {
    return reset;
  }

  private void setupResetbutton(ValueLevel valueLevel) {
    valueLevelProperty.setValue(valueLevel);
  }

  @Override
  public void cancel() {
    view.closeSlidingPane();
  }

  private void setupTasks() {
    loadResetValueTask.onExecuteWith(key -> loadResetValue(key));
    loadResetValueTask.onSucceeded(this::updateViewWithResetValue);
    loadResetValueTask.onFailed(this::onResetValueNotFound);

    saveValueTask.onExecuteWith(value -> saveValue(value));
    saveValueTask.onSucceeded(this::onSaveValueSuccess);
    saveValueTask.onFailed(this::onSaveValueFailed);

    resetValueTask.onExecuteWith(key -> resetValue(key));
    resetValueTask.onSucceeded(this::onResetValueSuccess);
    resetValueTask.onFailed(this::onResetValueFailed);
  }

  /**
   * Runs in the background and resets the value at server side.
   *
   * @param key key
   * @return store configuration dto with server data
   */
  private ConfigurationInfoDTO resetValue(ConfigurationKey key) {
    // Deletes only when an agency value exists; otherwise the freshly read info is returned and no
    // delete call is made.
    ConfigurationInfoDTO configurationInfo = 
            configurationResource.getConfigurationInfo(user.getAgencyId(), key);
    if (configurationInfo.hasAgencyConfigurationValue()) {
      configurationInfo = 
              configurationResource.deleteKeyValuePairAgency(user.getAgencyId(), key);
    }
    return configurationInfo;
  }

  private void onResetValueSuccess(ConfigurationInfoDTO configurationInfoDTO) {
    updateAfterSave(configurationInfoDTO);
  }

  private void onSaveValueSuccess(ConfigurationInfoDTO configurationInfoDTO) {
    updateAfterSave(configurationInfoDTO);
  }

  @Override
  protected void updateViewWithResetValue(ConfigurationInfoDTO value) {
    super.updateViewWithResetValue(value);
    // Set after the view update, because updating the view may change edited, and the listener
    // would then clear the flag.
    reset.set(true);
  }

  private void updateAfterSave(ConfigurationInfoDTO configurationInfoDTO) {
    // The model is updated first so the parent list's refreshItem later sees the new level, audit
    // trail and value.
    curAgencyConfigurationParameter.setValueLevel(configurationInfoDTO.getValueLevel());
    curAgencyConfigurationParameter.setAuditTrail(configurationInfoDTO.getAuditTrail());
    curAgencyConfigurationParameter.setValue(configurationInfoDTO.getConfigurationValue());
    valueLevelProperty.setValue(configurationInfoDTO.getValueLevel());

    view.getCurrentConfigurationValueControl()
            .editConfiguration(
                    configurationInfoDTO.getConfigurationKey(),
                    configurationInfoDTO.getConfigurationValue());
    view.updateRevisionHistory(configurationInfoDTO);
    // A save or reset clears any pending reset, even if the view update did not change edited.
    reset.set(false);
    agencyConfigurationPresenter.refreshItem();
    showNotification("administration.agencyconfiguration.details.informalmessage.valueSaved");
    dataProviderManager.refreshData(ConfigurationProvider.class);
  }

  private ConfigurationInfoDTO saveValue(String value) {
    return configurationResource.setAgencyValueAsString(user.getAgencyId(),
            curAgencyConfigurationParameter.getKey(), value);
  }

  @Override
  protected void editConfiguration(ConfigurationKey key, String value) {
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

  /**
   * View of the agency configuration details.
   */
  public interface View {

    BooleanProperty getResetButtonDisableProperty();

    void closeSlidingPane();

    void updateRevisionHistory(AuditTrail.HasAuditTrail auditTrail);

    ConfigurationValueControl getCurrentConfigurationValueControl();

    void editConfiguration(ConfigurationKey key, String value);

    String getValue();
  }
}
