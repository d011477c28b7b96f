/*
 * Drives the periodical-receive search screen, which searches by subscription, title, faust number
 * and supplier. Results go to the shared receive table, which is set to PERIODICAL_RECEIVE. The
 * search and reset buttons delegate to the presenter. Picking a subscription goes through a
 * separate search dialog that writes its chosen number into the subscription field. The
 * extra-materials dialog is injected here and opened from doCreateExtraMaterial. Each time the
 * view becomes visible, the subscription field gets focus and the table's edition column is shown.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.receive.presenter.PeriodicalReceivePresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceivePeriodicalMaterialPresenterActions;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SearchSubscriptionDialogController;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.popupselection.SinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSupplierInfoComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

public class PeriodicalReceiveController implements Initializable, PeriodicalReceivePresenter.View {

    @FXML
    private LabelControlSinglePopupSelection subscriptionSinglePopupSelection;
    @FXML
    private LabelControlTextField titleLabelControl;
    @FXML
    private LabelControlTextField faustNumberLabelControl;
    @FXML
    private LabelControlSupplierInfoComboBox suppliersLabelControl;
    @FXML
    private LabelControlCheckBox includeReceivedMaterialsCheckbox;
    @FXML
    private Button resetSearchButton;
    @FXML
    private Button searchButton;
    @FXML
    private ContentTableDetailsTemplate receiveMaterialTable;
    @FXML
    private ReceiveMaterialTableController receiveMaterialTableController;

    @Inject
    private ExtraMaterialsController extraMaterialsController;
    @Inject
    private ReceivePeriodicalMaterialPresenterActions presenter;
    @Inject
    private SearchSubscriptionDialogController searchSubscriptionDialogController;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {

        // The presenter gets the view first, then the table is typed for periodicals and its
        // presenter handed over, matching the other receive controllers.
        presenter.initialize(this);
        receiveMaterialTableController.initializeReceiveTableType(ReceiveTableType.PERIODICAL_RECEIVE);
        presenter.setTablePresenter(receiveMaterialTableController.getPresenter());

        initializeSearchBinding();
        // This runs on each visibility change reported by ApplicationLifeCycleManager, not once,
        // so the edition column is made visible again whenever the screen is shown.
        ApplicationLifeCycleManager.setOnViewVisible(subscriptionSinglePopupSelection, () -> {
            FxUtils.applyFocus(subscriptionSinglePopupSelection);
            receiveMaterialTableController.setEditionVisible();
        });
    }

    @FXML
    public void onResetSearchButtonPressed() {
        presenter.onResetSearchButtonPressed();
    }

    @FXML
    public void onSearchButtonPressed() {
        presenter.onSearchButtonPressed();
    }

    public void doCreateExtraMaterial() {
        // The table's checked items are cleared before the dialog opens, so checked rows are not
        // kept while extra materials are being created.
        receiveMaterialTableController.getCheckedItems().clear();
        extraMaterialsController.showDialog();
    }

    private void initializeSearchBinding() {
        // CiceroBindings.isBlank is used for the text fields, while the supplier counts as empty
        // only when it is null.
        final BooleanBinding subscriptionNumberControlBinding = CiceroBindings.isBlank(subscriptionSinglePopupSelection.getControl().textProperty());
        final BooleanBinding titleLabelControlBinding = CiceroBindings.isBlank(titleLabelControl.getControl().textProperty());
        final BooleanBinding faustNumberLabelControlBinding = CiceroBindings.isBlank(faustNumberLabelControl.getControl().textProperty());

        // Search is only disabled when every criterion is empty
        searchButton.disableProperty()
                .bind(subscriptionNumberControlBinding
                        .and(titleLabelControlBinding)
                        .and(faustNumberLabelControlBinding)
                        .and(suppliersLabelControl.selectedItemProperty().isNull()));

    }

    @Override
    public StringProperty getTitleLabelControlProperty() {
        return ((CiceroCustomTextField) titleLabelControl.getControl()).textProperty();
    }

    @Override
    public StringProperty getFaustNumberLabelControlProperty() {
        return ((CiceroCustomTextField) faustNumberLabelControl.getControl()).textProperty();
    }

    @Override
    public void selectFirstSuppliersLabelControl() {
        suppliersLabelControl.selectFirst();
    }

    @Override
    public SupplierInfo getSelectedSupplier() {
        return suppliersLabelControl.getSelectedItem();
    }

    @Override
    public Long getSupplierInfoId() {
        final SupplierInfo supplierInfo = suppliersLabelControl.selectedItemProperty().getValue();
        if (supplierInfo != null) {
            return supplierInfo.getId();
        }
        // null means no supplier is selected; the same value getSelectedSupplier would return.
        return null;
    }

    @Override
    public BooleanProperty getIncludeReceivedMaterialsCheckboxProperty() {
        return includeReceivedMaterialsCheckbox.getControl().selectedProperty();
    }

    @Override
    public StringProperty getSubscriptionSinglePopupSelectionStringProperty() {
        return ((SinglePopupSelection<String>) subscriptionSinglePopupSelection.getControl()).textProperty();
    }

    @FXML
    private void onSelectedSubscription() {
        // The disabling is queued through FxUtils.runLater rather than run inline before
        // showDialog is called.
        FxUtils.runLater(() -> searchSubscriptionDialogController.disableSubscriptionNumberTextField());
        Optional<SubscriptionSearchResult> subscriptionSearchResult = searchSubscriptionDialogController.showDialog();

        // Only a chosen result changes the field, and it is set to the supplier subscription
        // number. A cancelled dialog leaves the earlier text, and the search button state,
        // unchanged.
        subscriptionSearchResult.ifPresent(result -> ((SinglePopupSelection) subscriptionSinglePopupSelection.getControl()).setText(result.getSupplierSubscriptionNumber()));

    }

}
