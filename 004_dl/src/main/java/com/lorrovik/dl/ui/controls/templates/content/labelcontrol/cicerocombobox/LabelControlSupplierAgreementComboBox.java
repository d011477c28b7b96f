/*
 * Combo box of supplier agreements whose entries follow the supplier chosen in a linked
 * LabelControlSupplierInfoComboBox. A handler registered with DataProviderManagerImpl groups every
 * agreement it receives by supplier id. A listener moves with the linked supplier box, and each
 * change of supplier refills this box's own item list from that grouping. No data source is set,
 * so the linked box must be given through setSupplierComboBox before any entries appear.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManagerImpl;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierAgreementProvider;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.converter.SupplierAgreementConverter;
import com.lorrovik.dl.util.CDI;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;

public class LabelControlSupplierAgreementComboBox extends LabelControlCiceroComboBox<SupplierAgreementEntity> {

    /**
     * Agreements keyed by supplier id. It is filled only by the handler registered in the
     * constructor and stays null until that handler runs.
     */
    private Map<Long, List<SupplierAgreementEntity>> supplierAgreementsMap;
    /**
     * Held in a property so the listener below can detach from the old supplier box and attach to
     * the new one whenever the link changes.
     */
    private ObjectProperty<LabelControlSupplierInfoComboBox> supplierComboBox;
    /**
     * A single instance, so the same object that was added can later be removed.
     */
    private ChangeListener<SupplierInfo> listener;

    public LabelControlSupplierAgreementComboBox() {
        super();

        supplierComboBox = new SimpleObjectProperty<>();
        listener = new SupplierInfoChangeListener();

        setConverter(new SupplierAgreementConverter());
        final DataProviderManagerImpl dataProviderManager = CDI.getBean(DataProviderManagerImpl.class);

        // The lambda replaces the whole map each time it runs. For example, agreements A and B for
        // supplier 7 and C for supplier 9 give {7=[A, B], 9=[C]}.
        dataProviderManager.registerHandler(SupplierAgreementProvider.class, supplierAgreements -> {
            supplierAgreementsMap = supplierAgreements.stream()
                    .collect(Collectors.groupingBy(agreement -> agreement.getSupplier().getId()));
        });

        // Moves the supplier listener so that only the currently linked box drives this one;
        // without the removal, an old box would keep changing the items.
        supplierComboBox.addListener((observable, oldValue, newValue) -> {
            if (oldValue != null) {
                oldValue.valueProperty().removeListener(listener);
            }

            if (newValue != null) {
                newValue.valueProperty().addListener(listener);
            }
        });

        // Starts with an empty, changeable list that the supplier listener clears and refills.
        setItems(FXCollections.observableArrayList());

    }

    public LabelControlSupplierInfoComboBox getSupplierComboBox() {
        return supplierComboBox.get();
    }

    public ObjectProperty<LabelControlSupplierInfoComboBox> supplierComboBoxProperty() {
        return supplierComboBox;
    }

    public void setSupplierComboBox(LabelControlSupplierInfoComboBox supplierComboBox) {
        this.supplierComboBox.set(supplierComboBox);
    }

    /**
     * Non-static, so it can reach this box's items and the shared map.
     */
    private class SupplierInfoChangeListener implements ChangeListener<SupplierInfo> {
        @Override
        public void changed(ObservableValue<? extends SupplierInfo> observable, SupplierInfo oldValue, SupplierInfo newValue) {
            // Clearing first means a null selection, or a supplier with no agreements, leaves the
            // list empty instead of keeping the previous supplier's agreements.
            getItems().clear();

            // With the map {7=[A, B], 9=[C]}, choosing supplier 9 shows [C], while supplier 5
            // finds no key and leaves the list empty.
            if (newValue != null && supplierAgreementsMap.keySet().contains(newValue.getId())) {
                getItems().setAll(supplierAgreementsMap.get(newValue.getId()));
            }
        }
    }
}
