/*
 * Turns search criteria into a parameters object and runs it through an injected busy task, which
 * queries the material acquisition resource for the user's agency. On success, the table presenter
 * is emptied and then filled, or a no-results message is shown. The criteria come either straight
 * from the caller or from the view's order, order line, supplier and faust fields. initialize also
 * binds the view's search-button flag to blank checks and an ISBN digit count. initialize must run
 * before the view-reading search, since that search reads the view.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;

/**
 * Presenter for searching order lines to receive by hand; setTablePresenter wires the search task,
 * so it must be called before any search.
 */
public class ManualReceiveMaterialPresenter implements ReceiveManualMaterialPresenterActions {

    /**
     * Compared with the digit count after non-digits are stripped, using a strict less-than, so
     * exactly ten digits already reaches the minimum.
     */
    private static final int MINIMUM_ISBN_LENGTH = 10;
    /**
     * Used when received materials are excluded; including them sends an empty state list instead.
     */
    private static final List<MaterialState> NOT_RECEIVED_MATERIAL_STATES =
            Arrays.asList(MaterialState.ORDERED, MaterialState.SENT_FROM_SUPPLIER);

    /**
     * Set by initialize; the second searchForMaterials overload and the search binding both read
     * it.
     */
    private View view;
    /**
     * Set by setTablePresenter and used by the success callback to clear and refill the results
     * table.
     */
    private ReceiveMaterialTablePresenterActions tablePresenter;

    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    /**
     * Its execute and success handlers are attached in initializeTasks, which only
     * setTablePresenter calls.
     */
    @Inject
    private BusyTask<List<ReceiveMaterialInfo>, ReceiveMaterialsSearchParametersDTO> searchForMaterialsOnOrdersTask;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeSearchBinding();
    }

    @Override
    public void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter) {
        this.tablePresenter = tablePresenter;
        // The task handlers are registered here rather than in initialize, so the success callback
        // only runs once a table presenter exists.
        initializeTasks();
    }

    @Override
    public ReceiveMaterialTablePresenterActions getTablePresenter() {
        return tablePresenter;
    }

    @Override
    public void searchForMaterials(Long supplierId, String orderNumber, String orderLineNumber, String faustNumber, boolean includeReceivedMaterials, String isbnNumber) {
        // The constructor takes the faust number before the order numbers, unlike this method's
        // parameter order; the two nulls are passed unset.
        ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(
                supplierId, faustNumber, orderNumber, orderLineNumber, includeReceivedMaterials ? new ArrayList<>() : NOT_RECEIVED_MATERIAL_STATES, null, null, isbnNumber);
        searchForMaterialsOnOrdersTask.runWith(receiveMaterialsSearchParametersDTO);
    }

    @Override
    public void searchForMaterials(boolean includeReceivedMaterials, final String isbn) {

        // Values are taken as they stand at call time and passed on even when blank or null; the
        // ISBN comes from the argument, not the view.
        String orderNumber = view.getOrderNumberLabelControlProperty().getValue();
        String orderLineNumber = view.getOrderLineNumberLabelControlProperty().getValue();
        Long supplierId = view.getSelectedSupplierId();
        String faustNumber = view.getFaustNumberLabelControlTextProperty().getValue();
        ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(
                supplierId, faustNumber, orderNumber, orderLineNumber, includeReceivedMaterials ? new ArrayList<>() : NOT_RECEIVED_MATERIAL_STATES, null, null, isbn);
        searchForMaterialsOnOrdersTask.runWith(receiveMaterialsSearchParametersDTO);
    }

    private void initializeTasks() {
        searchForMaterialsOnOrdersTask.onExecuteWith(arg -> searchForMaterialsOnOrdersExecute((ReceiveMaterialsSearchParametersDTO) arg));
        searchForMaterialsOnOrdersTask.onSucceeded(this::searchForMaterialsOnOrdersSucceeded);
    }

    private List<ReceiveMaterialInfo> searchForMaterialsOnOrdersExecute(ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO) {
        // The injected user's agency id is sent with every search, so results are scoped to that
        // agency.
        return materialAcquisitionResource.findMaterialsOnOrders(user.getAgencyId(), receiveMaterialsSearchParametersDTO);
    }

    private void searchForMaterialsOnOrdersSucceeded(List<ReceiveMaterialInfo> materialsOnOrders) {
        // The table is cleared before results are shown, so a search with no hits also leaves it
        // empty.
        tablePresenter.clearMaterials();

        // Any non-empty result list goes to the table; an empty list shows an error dialog and
        // leaves the table empty.
        if (!materialsOnOrders.isEmpty()) {
            tablePresenter.addMaterials(materialsOnOrders);
        } else {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.error.no.search.results.caption"), Translations.translate("materialacquisition.receive.error.no.search.results.message"));
        }

    }

    private void initializeSearchBinding() {
        // Each binding recomputes whenever its text property changes, so the button flag follows
        // the user's typing.
        BooleanBinding isOrderNumberBlank = CiceroBindings.isBlank(view.getOrderNumberLabelControlProperty());
        BooleanBinding isOrderLineNumberBlank = CiceroBindings.isBlank(view.getOrderLineNumberLabelControlProperty());
        BooleanBinding isFaustNumberBlank = CiceroBindings.isBlank(view.getFaustNumberLabelControlTextProperty());
        // Despite its name, this binding is true when the ISBN has fewer than ten digits.
        BooleanBinding hasCorrectISBNLength = Bindings.createBooleanBinding(this::hasNotISBNLength, view.getIsbnLabelControlTextProperty());
        // Despite its name, this is true when no supplier is selected.
        BooleanBinding supplierControlNotNull = view.getSuppliersLabelControlTextProperty().isNull();
        BooleanBinding isbnNotBlank = CiceroBindings.isNotBlank(view.getIsbnLabelControlTextProperty());
        // Evaluates as (all order fields blank and no supplier, or ISBN not blank) and ISBN
        // shorter than ten digits; the bound property is true in that case.
        view.getSearchButtonBooleanProperty().bind((isOrderNumberBlank.and(isOrderLineNumberBlank).and(isFaustNumberBlank).and(supplierControlNotNull)).or(isbnNotBlank).and(hasCorrectISBNLength));
    }

    private boolean hasNotISBNLength() {
        // Strips every non-digit before counting, so "0-306-40615-2" has 10 digits; a null ISBN
        // value throws here.
        String strippedIsbnNumber = view.getIsbnLabelControlTextProperty().getValue().replaceAll("[\\D]", "");
        // For example, a 9-digit value gives true, while a 10- or 13-digit value gives false.
        return strippedIsbnNumber.length() < MINIMUM_ISBN_LENGTH;
    }

    public interface View {

        boolean isIncludeReceivedMaterials();

        StringProperty getOrderNumberLabelControlProperty();

        StringProperty getOrderLineNumberLabelControlProperty();

        Long getSelectedSupplierId();

        StringProperty getFaustNumberLabelControlTextProperty();

        StringProperty getIsbnLabelControlTextProperty();

        /**
         * Only checked for null in the search binding; the supplier id for a search comes from
         * getSelectedSupplierId instead.
         */
        ObjectProperty<SupplierInfo> getSuppliersLabelControlTextProperty();

        BooleanProperty getSearchButtonBooleanProperty();

    }

}
