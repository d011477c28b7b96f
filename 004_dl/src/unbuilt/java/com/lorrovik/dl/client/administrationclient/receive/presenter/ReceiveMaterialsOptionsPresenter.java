/*
 * Runs the options dialog shown before materials are received. It loads the last-used options for
 * the current receive table type from persistent client state into the view's properties. It shows
 * the automatic placement checkbox only when the configuration enables placement rules. When the
 * user receives, it saves the current options, closes the dialog and passes a
 * ReceiveMaterialActionInfo to a callback. The expected call order is initialize, then
 * initializeReceiveTableType, then setupBeforeShow before onReceiveMaterials, because the last two
 * set the table type key and the callback that later steps read.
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

import java.util.Map;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

import javax.inject.Inject;

public class ReceiveMaterialsOptionsPresenter implements Presenter<ReceiveMaterialsOptionsPresenter.View> {

    @Inject
    private PersistentClientState persistentClientState;

    private View view;

    @Inject
    private User user;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Key under which options are loaded and persisted in persistent client state; set by
     * initializeReceiveTableType.
     */
    private ReceiveTableType receiveTableType;

    private Consumer<ReceiveMaterialActionInfo> onReceiveButtonClickedAction;

    @Override
    public void initialize(View view) {
        this.view = view;
        // The handler runs whenever configurations are delivered. The payload is cast to a map,
        // and the entry under activatePlacementRules is parsed with Boolean.parseBoolean, which
        // yields true only for "true" in any letter case.
        this.dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            String placementRulesEnabledString = ((ConfigurationInfoDTO) ((Map) configurations).get(ConfigurationConstants.activatePlacementRules)).getConfigurationValue();
            boolean placementRulesEnabled = Boolean.parseBoolean(placementRulesEnabledString);
            // Visibility may arrive after setupReceiveSettings has already run. The stored wish is
            // therefore reapplied to the property here, so it is not lost when the checkbox first
            // appears.
            view.setAutomaticPlacementCheckboxVisibility(placementRulesEnabled);

            // restore the client's wish for automatic placement on the property:
            view.getAutomaticPlacementLabelControlProperty().setValue(view.isAutomaticPlacementWantedByClient());
        });
    }

    /**
     * Must precede any persisting, since receiveTableType is the storage key; it immediately loads
     * that type's saved options into the view.
     */
    public void initializeReceiveTableType(ReceiveTableType receiveTableType) {
        this.receiveTableType = receiveTableType;
        setupReceiveSettings();
    }

    /**
     * @return {@code true} if the general service property for automatic placement is activated, which
     * controls whether the option for activation is shown in the dialog.
     */
    public boolean isAutomaticPlacementEnabledOnAgency() {
        // Reads the checkbox visibility set by the configuration handler, so before configurations
        // arrive it reports whatever the view starts with.
        return view.isAutomaticPlacementCheckboxVisible();
    }

    public void setupBeforeShow(Consumer<ReceiveMaterialActionInfo> onReceiveButtonClickedAction) {
        this.onReceiveButtonClickedAction = onReceiveButtonClickedAction;
    }

    private void setupReceiveSettings() {
        // The result can be null when nothing is stored for this table type. It can also be a
        // plain ReceiveDialogSetting, which has no automatic placement flag, so the wish stays
        // false.
        ReceiveDialogSetting receiveSettings = this.persistentClientState.getReceiveDialogSettings(this.receiveTableType);
        boolean automaticPlacementWanted = false;

        // also set the toggle for the automatic placement, if available:
        if (receiveSettings instanceof ReceiveDialogSettings) {
            ReceiveDialogSettings receiveDialogSettings = (ReceiveDialogSettings) receiveSettings;
            automaticPlacementWanted = receiveDialogSettings.isAutomaticPlacement();
        }
        // Defaults for a first use: material number unchanged, print labels, fulfill reservations
        // and write RFID all on, automatic placement off.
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
            // Checking the checkbox property requires both a visible checkbox and a stored wish.
            // For example, a stored wish of true with the checkbox still hidden leaves the
            // property false. The wish is then kept in the view, so the configuration handler can
            // check the box later.
            view.getAutomaticPlacementLabelControlProperty().setValue(view.isAutomaticPlacementCheckboxVisible() && automaticPlacementWanted);
            view.setAutomaticPlacementWantedByClient(automaticPlacementWanted);
        }
    }

    /**
     * Stores the raw property values, including the automatic placement property regardless of
     * checkbox visibility, as ReceiveDialogSettings under the current table type.
     */
    private void persistReceiveDialogSettings() {
        this.persistentClientState.setReceiveDialogSettings(
                this.receiveTableType,
                new ReceiveDialogSettings(
                        view.getMaterialNumberOption().getValue(),
                        view.getPrintLabelLabelControlProperty().getValue(),
                        view.getFulfillReservationsLabelControlProperty().getValue(),
                        view.getWriteToRFIDLabelControlProperty().getValue(),
                        view.getAutomaticPlacementLabelControlProperty().getValue()
                )
        );
    }

    /**
     * Options are persisted first, so they are saved even if the callback fails; the view
     * properties are still read after closeDialog.
     */
    public void onReceiveMaterials() {
        this.persistReceiveDialogSettings();
        view.closeDialog();
        ReceiveMaterialActionInfo receiveMaterialActionInfo = new ReceiveMaterialActionInfo(
                view.getMaterialNumberOption().getValue(),
                view.getPrintLabelLabelControlProperty().getValue(),
                view.getFulfillReservationsLabelControlProperty().getValue(),
                view.isRFIDSettingsVisible() && view.getWriteToRFIDLabelControlProperty().getValue(),
                1 + view.getEnclosedItemsControlNumberProperty().getValue(),
                view.isAutomaticPlacementCheckboxVisible() && view.getAutomaticPlacementLabelControlProperty().getValue()
        );
        // Uses the callback stored by setupBeforeShow.
        this.onReceiveButtonClickedAction.accept(receiveMaterialActionInfo);
    }

    /**
     * Property-based contract the presenter reads and writes; the dialog implementation binds its
     * controls to these properties.
     */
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

        void setAutomaticPlacementCheckboxVisibility(boolean visible);

        /**
         * Holds the client's wish separately from the checkbox property, so the wish survives
         * while the checkbox is hidden.
         */
        void setAutomaticPlacementWantedByClient(boolean value);

        boolean isAutomaticPlacementWantedByClient();

    }
}
