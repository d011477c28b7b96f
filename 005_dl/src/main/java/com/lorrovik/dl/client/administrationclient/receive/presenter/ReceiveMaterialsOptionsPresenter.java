/*
 * Holds the options chosen in the receive-materials dialog for one receive table type and starts
 * the receive action with them. `initialize` must run first: it stores the view and registers a
 * configuration handler that shows or hides the automatic-placement checkbox.
 * `initializeReceiveTableType` then loads the saved settings for that table type into the view's
 * properties, falling back to defaults. `setupBeforeShow` supplies the callback.
 * `onReceiveMaterials` saves the current choices for the next opening, closes the dialog and
 * passes a `ReceiveMaterialActionInfo` to that callback. Automatic placement is tracked twice: as
 * the checkbox value and as the client's remembered wish, so either order of configuration and
 * settings arrival ends consistently.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialacquisition.domain.ReceiveDialogSetting;
import com.lorrovik.dl.materialacquisition.domain.ReceiveDialogSettings;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialActionInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialNumberInput;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Map;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

public class ReceiveMaterialsOptionsPresenter implements Presenter<ReceiveMaterialsOptionsPresenter.View> {

	@Inject
	private PersistentClientState persistentClientState;

	private View view;

	@Inject
	private User user;

	@Inject
	private DataProviderManager dataProviderManager;

	private ReceiveTableType receiveTableType;

	/**
	 * Reads `view`, so `initialize(View)` must already have run; the table type also chooses which
	 * saved settings are loaded now and overwritten later.
	 */
	public void initializeReceiveTableType(ReceiveTableType receiveTableType) {
		this.receiveTableType = receiveTableType;
		setupReceiveSettings();
	}

	/**
	 * Set by `setupBeforeShow`; `onReceiveMaterials` calls it without a null check, so it must be
	 * set before the receive button is used.
	 */
	private Consumer<ReceiveMaterialActionInfo> onReceiveButtonClickedAction;

	public interface View {

		void closeDialog();

		ObjectProperty<ReceiveMaterialNumberInput> getMaterialNumberOption();

		BooleanProperty getPrintLabelLabelControlProperty();

		BooleanProperty getWriteToRFIDLabelControlProperty();

		BooleanProperty getFulfillReservationsLabelControlProperty();
		
		BooleanProperty getAutomaticPlacementLabelControlProperty();

		ObjectProperty<Integer> getEnclosedItemsControlNumberProperty();

		boolean isRFIDSettingsVisible();
		
		boolean isAutomaticPlacementCheckboxVisible();

		void setAutomaticPlacementCheckboxVisibility(boolean value);

		void setAutomaticPlacementWantedByClient(boolean enabled);

		boolean isAutomaticPlacementWantedByClient();
	}

	@Override
	public void initialize(View view) {
		this.view = view;
		// The handler may run after the saved settings were applied. It therefore sets visibility
		// first and then reapplies the remembered wish rather than the current checkbox value.
		// `Boolean.parseBoolean` yields true only for "true" in any letter case; anything else
		// hides the checkbox.
		dataProviderManager.registerHandler(
				ConfigurationProvider.class, configurations -> {
					String placementRulesEnabledString = configurations.get(ConfigurationConstants.activatePlacementRules)
							.getConfigurationValue();

					boolean placementRulesEnabled = Boolean.parseBoolean(placementRulesEnabledString);
					view.setAutomaticPlacementCheckboxVisibility(placementRulesEnabled);
					view.getAutomaticPlacementLabelControlProperty().setValue(view.isAutomaticPlacementWantedByClient());
				});
	}

	/**
	 * The agency's setting is read back from checkbox visibility, which only the configuration
	 * handler sets; before configuration arrives this reflects whatever the view starts with.
	 */
	public boolean isAutomaticPlacementEnabledOnAgency() {
		return view.isAutomaticPlacementCheckboxVisible();
	}

	public void setupBeforeShow(Consumer<ReceiveMaterialActionInfo> onReceiveButtonClickedAction) {
		this.onReceiveButtonClickedAction = onReceiveButtonClickedAction;
	}

	private void setupReceiveSettings() {
		ReceiveDialogSetting receiveSettings = persistentClientState.getReceiveDialogSettings(receiveTableType);

		boolean automaticPlacementWanted = false;
		// Only the `ReceiveDialogSettings` form carries an automatic-placement flag. Any other
		// `ReceiveDialogSetting`, and null (for which `instanceof` is false), leaves the wish at
		// false.
		if (receiveSettings instanceof ReceiveDialogSettings) {
			automaticPlacementWanted = ((ReceiveDialogSettings) receiveSettings).isAutomaticPlacement();
		}
		// With nothing saved yet for this table type: keep material numbers unchanged, enable
		// printing, reservations and RFID, and leave automatic placement off.
		if (receiveSettings == null) {
			view.getMaterialNumberOption().setValue(ReceiveMaterialNumberInput.UNCHANGED);
			view.getPrintLabelLabelControlProperty().setValue(true);
			view.getFulfillReservationsLabelControlProperty().setValue(true);
			view.getWriteToRFIDLabelControlProperty().setValue(true);
			view.getAutomaticPlacementLabelControlProperty().setValue(false);
			view.setAutomaticPlacementWantedByClient(false);

		} else {
			view.getMaterialNumberOption().setValue(receiveSettings.getReceiveMaterialNumberInput());
			view.getPrintLabelLabelControlProperty().setValue(receiveSettings.isPrintLabels());
			view.getFulfillReservationsLabelControlProperty().setValue(receiveSettings.isFulfillReservations());
			view.getWriteToRFIDLabelControlProperty().setValue(receiveSettings.isWriteToRFID());
			
			// The checkbox is ticked only if the agency allows placement and the client wanted it.
			// The wish is stored on its own, so if the checkbox is still hidden here, a later
			// configuration update can restore it.
			view.getAutomaticPlacementLabelControlProperty()
					.setValue(view.isAutomaticPlacementCheckboxVisible() && automaticPlacementWanted);
			view.setAutomaticPlacementWantedByClient(automaticPlacementWanted);
		}
	}

	/**
	 * Saves the raw checkbox values, including RFID and placement even when hidden, so they come
	 * back unchanged next time.
	 */
	private void persistReceiveDialogSettings() {
		persistentClientState.setReceiveDialogSettings(receiveTableType,
				new ReceiveDialogSettings(view.getMaterialNumberOption().getValue(),
						view.getPrintLabelLabelControlProperty().getValue(),
						view.getFulfillReservationsLabelControlProperty().getValue(),
						view.getWriteToRFIDLabelControlProperty().getValue(),
						view.getAutomaticPlacementLabelControlProperty().getValue()));
	}

	public void onReceiveMaterials() {
		// Persisting happens before closing and before the callback, so the choices are kept even
		// if the callback fails.
		persistReceiveDialogSettings();

		view.closeDialog();
		// RFID and automatic placement are forced to false when their controls are hidden,
		// whatever their saved value. The item count is the enclosed-items control plus one, so 2
		// enclosed items gives 3.
		ReceiveMaterialActionInfo receiveMaterialActionInfo = new ReceiveMaterialActionInfo(
				view.getMaterialNumberOption().getValue(),
				view.getPrintLabelLabelControlProperty().getValue(),
				view.getFulfillReservationsLabelControlProperty().getValue(),
				view.isRFIDSettingsVisible() ? view.getWriteToRFIDLabelControlProperty().getValue()
						: false,
				1 + view.getEnclosedItemsControlNumberProperty().getValue(),
				view.isAutomaticPlacementCheckboxVisible() ? view.getAutomaticPlacementLabelControlProperty().getValue()
						: false);

		onReceiveButtonClickedAction.accept(receiveMaterialActionInfo);
	}

}
