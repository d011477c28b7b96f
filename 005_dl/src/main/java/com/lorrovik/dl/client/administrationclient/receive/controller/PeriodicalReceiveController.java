/*
 * Drives the periodical receive search form: it binds the FXML controls to an injected presenter
 * and exposes the controls' text and selection properties through the presenter's View interface,
 * so the presenter reads and writes the search criteria directly on the controls. During
 * initialize the presenter first receives this view, then the embedded receive table is switched
 * to periodical mode and its presenter is handed to this presenter. The search button stays
 * disabled until at least one criterion is filled in. Picking a subscription opens a search
 * dialog, and the chosen supplier subscription number is written into the subscription field.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.receive.presenter.PeriodicalReceivePresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceivePeriodicalMaterialPresenterActions;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SearchSubscriptionDialogController;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSupplierInfoComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

public class PeriodicalReceiveController implements Initializable, PeriodicalReceivePresenter.View {

    @FXML private LabelControlSinglePopupSelection subscriptionSinglePopupSelection;
    @FXML private LabelControlTextField titleLabelControl;
    @FXML private LabelControlTextField faustNumberLabelControl;
    @FXML private LabelControlSupplierInfoComboBox suppliersLabelControl;
    @FXML private LabelControlCheckBox includeReceivedMaterialsCheckbox;
    @FXML private Button resetSearchButton;
    @FXML private Button searchButton;
    @FXML private ContentTableDetailsTemplate receiveMaterialTable;
    /**
     * Filled by FXMLLoader's naming rule: the controller of the included node with fx:id
     * receiveMaterialTable is injected into the field of that name with "Controller" appended.
     */
    @FXML private ReceiveMaterialTableController receiveMaterialTableController;

    @Inject private ExtraMaterialsController extraMaterialsController;
    @Inject private ReceivePeriodicalMaterialPresenterActions presenter;
    @Inject private SearchSubscriptionDialogController searchSubscriptionDialogController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The order is fixed here: the presenter gets this view, the table controller is set to
        // PERIODICAL_RECEIVE, and only then is the table's presenter passed to this presenter,
        // followed by the search binding.
        presenter.initialize(this);
        receiveMaterialTableController.initializeReceiveTableType(ReceiveTableType.PERIODICAL_RECEIVE);
        presenter.setTablePresenter(receiveMaterialTableController.getPresenter());
        initializeSearchBinding();

        // Runs each time the view becomes visible, not just once, so focus returns to the
        // subscription field and the table shows the edition column instead of the author column
        // on every visit.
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

    /**
     * Clearing the table's checked set unchecks every row before the extra materials dialog opens.
     */
    public void doCreateExtraMaterial() {
        receiveMaterialTableController.getCheckedItems().clear();
        extraMaterialsController.showDialog();
    }

    /**
     * The button is disabled only while all four criteria are empty. For example, typing just a
     * title makes the title binding false, so the whole AND is false and searching is enabled.
     * Selecting only a supplier has the same effect.
     */
    private void initializeSearchBinding() {
        BooleanBinding subscriptionNumberControlBinding = CiceroBindings.isBlank(subscriptionSinglePopupSelection.getControl().textProperty());
        BooleanBinding titleLabelControlBinding = CiceroBindings.isBlank(titleLabelControl.getControl().textProperty());
        BooleanBinding faustNumberLabelControlBinding = CiceroBindings.isBlank(faustNumberLabelControl.getControl().textProperty());

        searchButton.disableProperty().bind(subscriptionNumberControlBinding.and(titleLabelControlBinding)
                .and(faustNumberLabelControlBinding).and(suppliersLabelControl.selectedItemProperty().isNull()));
    }

    @Override
    public StringProperty getTitleLabelControlProperty() {
        return titleLabelControl.getControl().textProperty();
    }

    @Override
    public StringProperty getFaustNumberLabelControlProperty() {
        return faustNumberLabelControl.getControl().textProperty();
    }

    @Override
    public void selectFirstSuppliersLabelControl() {
        suppliersLabelControl.selectFirst();
    }

    @Override
    public SupplierInfo getSelectedSupplier() {
        return suppliersLabelControl.getSelectedItem();
    }

    /**
     * Returns null instead of failing when no supplier is selected, so callers must handle a
     * missing id.
     */
    @Override
    public Long getSupplierInfoId() {
        SupplierInfo supplierInfo = suppliersLabelControl.selectedItemProperty().getValue();
        if (supplierInfo != null) {
            return supplierInfo.getId();
        }
        return null;
    }

    @Override
    public BooleanProperty getIncludeReceivedMaterialsCheckboxProperty() {
        return includeReceivedMaterialsCheckbox.getControl().selectedProperty();
    }

    @Override
    public StringProperty getSubscriptionSinglePopupSelectionStringProperty() {
        return subscriptionSinglePopupSelection.getControl().textProperty();
    }

    /**
     * The disable call is queued with runLater rather than run directly. showDialog hands its
     * result back to this method, and only a present result overwrites the subscription field; an
     * empty result leaves the field as it was.
     */
    @FXML
    private void onSelectedSubscription() {
        FxUtils.runLater(() -> searchSubscriptionDialogController.disableSubscriptionNumberTextField());
        Optional<SubscriptionSearchResult> subscriptionSearchResult = searchSubscriptionDialogController.showDialog();
        subscriptionSearchResult.ifPresent(result -> subscriptionSinglePopupSelection.getControl().setText(result.getSupplierSubscriptionNumber()));
    }
}
