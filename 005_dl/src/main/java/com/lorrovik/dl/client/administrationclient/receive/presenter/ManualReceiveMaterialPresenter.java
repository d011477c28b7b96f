/*
 * Searches ordered materials by supplier, order number, order line number, faust number and ISBN,
 * running the search on a busy task against the acquisition resource for the user's agency and
 * replacing the table presenter's contents with the results. initialize stores the view and binds
 * the search button property to the field contents. setTablePresenter wires the task handlers, so
 * it must be called before any search. Unless received materials are included, the search is
 * limited to the ORDERED and SENT_FROM_SUPPLIER states. An empty result leaves the table cleared
 * and shows an error.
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

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

public class ManualReceiveMaterialPresenter implements ReceiveManualMaterialPresenterActions {
    /**
     * Counted after non-digits are removed, so fewer than 10 digits counts as too short.
     */
    private static final int MINIMUM_ISBN_LENGTH = 10;
    /**
     * State filter used when received materials are excluded; when they are included, an empty
     * list is passed instead.
     */
    private static final List<MaterialState> NOT_RECEIVED_MATERIAL_STATES = Arrays.asList(MaterialState.ORDERED, MaterialState.SENT_FROM_SUPPLIER);

    private View view;
    private ReceiveMaterialTablePresenterActions tablePresenter;

    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    @Inject
    private BusyTask<List<ReceiveMaterialInfo>, ReceiveMaterialsSearchParametersDTO> searchForMaterialsOnOrdersTask;

    public interface View {
        boolean isIncludeReceivedMaterials();

        StringProperty getOrderNumberLabelControlProperty();

        StringProperty getOrderLineNumberLabelControlProperty();

        Long getSelectedSupplierId();

        StringProperty getFaustNumberLabelControlTextProperty();

        StringProperty getIsbnLabelControlTextProperty();

        ObjectProperty<SupplierInfo> getSuppliersLabelControlTextProperty();

        BooleanProperty getSearchButtonBooleanProperty();
    }

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeSearchBinding();
    }

    @Override
    public void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter) {
        this.tablePresenter = tablePresenter;
        // The tasks are wired here rather than in initialize because the success handler writes
        // into the table presenter.
        initializeTasks();
    }

    @Override
    public ReceiveMaterialTablePresenterActions getTablePresenter() {
        return tablePresenter;
    }

    @Override
    public void searchForMaterials(Long supplierId, String orderNumber, String orderLineNumber, String faustNumber,
                                   boolean includeReceivedMaterials, String isbnNumber) {

        // The DTO constructor takes faustNumber before orderNumber, unlike this method's parameter
        // order, so keep the arguments in this order.
        ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(
                supplierId,
                faustNumber,
                orderNumber,
                orderLineNumber,
                includeReceivedMaterials ? new ArrayList<>() : NOT_RECEIVED_MATERIAL_STATES,
                null,
                null,
                isbnNumber);

        searchForMaterialsOnOrdersTask.runWith(receiveMaterialsSearchParametersDTO);
    }

    @Override
    public void searchForMaterials(boolean includeReceivedMaterials, String isbn) {
        // Only the include flag and the ISBN come from the caller; the other criteria are read
        // from the view.
        String faustNumber = view.getFaustNumberLabelControlTextProperty().getValue();
        String orderNumber =  view.getOrderNumberLabelControlProperty().getValue();
        String orderLineNumber = view.getOrderLineNumberLabelControlProperty().getValue();
        Long supplierId = view.getSelectedSupplierId();

        ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(
                supplierId,
                faustNumber,
                orderNumber,
                orderLineNumber,
                includeReceivedMaterials ? new ArrayList<>() : NOT_RECEIVED_MATERIAL_STATES,
                null,
                null,
                isbn);

        searchForMaterialsOnOrdersTask.runWith(receiveMaterialsSearchParametersDTO);
    }

    private void initializeTasks() {
        searchForMaterialsOnOrdersTask.onExecuteWith(arg -> searchForMaterialsOnOrdersExecute(arg));
        searchForMaterialsOnOrdersTask.onSucceeded(this::searchForMaterialsOnOrdersSucceeded);
    }

    private List<ReceiveMaterialInfo> searchForMaterialsOnOrdersExecute(ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO) {
        return materialAcquisitionResource.findMaterialsOnOrders(
                user.getAgencyId(),
                receiveMaterialsSearchParametersDTO);
    }

    private void searchForMaterialsOnOrdersSucceeded(List<ReceiveMaterialInfo> materialsOnOrders) {
        // The table is cleared first, so earlier results disappear even when the new search finds
        // nothing.
        tablePresenter.clearMaterials();
        if (!materialsOnOrders.isEmpty()) {
            tablePresenter.addMaterials(materialsOnOrders);
        } else {
            messageService.showErrorMessage(
                    Translations.translate("materialacquisition.receive.error.no.search.results.caption"),
                    Translations.translate("materialacquisition.receive.error.no.search.results.message"));
        }
    }

    /**
     * Worked values: with every field empty, no supplier and no ISBN, the criteria part and the
     * 0-digit check are both true, so the property is true. With order number "123" and no ISBN,
     * both sides of the OR are false, so it is false. With ISBN "978-3-16", six digits make it
     * true regardless of the other fields.
     */
    private void initializeSearchBinding() {
        BooleanBinding isOrderNumberBlank = CiceroBindings.isBlank(view.getOrderNumberLabelControlProperty());
        BooleanBinding isOrderLineNumberBlank = CiceroBindings.isBlank(view.getOrderLineNumberLabelControlProperty());
        BooleanBinding isFaustNumberBlank = CiceroBindings.isBlank(view.getFaustNumberLabelControlTextProperty());
        // Holds the result of hasNotISBNLength, true while the ISBN has too few digits, and is
        // recomputed whenever the ISBN text changes.
        BooleanBinding hasCorrectISBNLength = Bindings.createBooleanBinding(this::hasNotISBNLength, view.getIsbnLabelControlTextProperty());
        // True when no supplier is selected.
        BooleanBinding supplierControlNotNull = view.getSuppliersLabelControlTextProperty().isNull();
        BooleanBinding isbnNotBlank = CiceroBindings.isNotBlank(view.getIsbnLabelControlTextProperty());

        // true while the ISBN, stripped of non-digits, is too short and either the ISBN is filled in
        // or none of the other search criteria (order number, order line number, faust number, supplier) is given
        view.getSearchButtonBooleanProperty().bind(
                isOrderNumberBlank.and(isOrderLineNumberBlank).and(isFaustNumberBlank).and(supplierControlNotNull)
                        .or(isbnNotBlank).and(hasCorrectISBNLength));
    }

    private boolean hasNotISBNLength() {
        // A null ISBN becomes "" and counts as zero digits. The [\D] pattern removes every
        // non-digit, including hyphens, spaces and an "X" check character, so "0-306-40615-X"
        // leaves 9 digits and is too short.
        String strippedIsbnNumber = Objects.toString(view.getIsbnLabelControlTextProperty().getValue(), "").replaceAll("[\\D]", "");
        return strippedIsbnNumber.length() < MINIMUM_ISBN_LENGTH;
    }
}
