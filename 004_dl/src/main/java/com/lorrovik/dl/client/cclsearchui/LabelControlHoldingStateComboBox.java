/*
 * Combo box of holding states whose items follow the active bibliographic-record provider. The
 * constructor fills the items for the provider active at creation, then a listener on the provider
 * property refills them whenever the provider changes, clearing the selection each time.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.ui.controls.converter.HoldingStateConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.holding.HoldingState;

import java.util.Collection;

import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class LabelControlHoldingStateComboBox extends LabelControlCiceroComboBox<HoldingState> {

    private final ObservableList<HoldingState> items = FXCollections.observableArrayList();

    public LabelControlHoldingStateComboBox() {
        this.setConverter(new HoldingStateConverter());
        this.setItems(items);

        // The initial fill is needed because the listener only fires on later changes, not for the
        // value already present.
        ReadOnlyProperty<Provider> activeProviderProperty = BibliographicRecordServiceIntegrationManager.activeProviderProperty();
        Provider initialProvider = activeProviderProperty.getValue();
        setValues(HoldingState.forProvider(initialProvider));

        activeProviderProperty
                .addListener((observable, oldProvider, newProvider) -> setValues(HoldingState.forProvider(newProvider)));
    }

    private void setValues(Collection<HoldingState> holdingStates) {
        // The selection is cleared before replacing items so a state that belonged to the previous
        // provider is not left selected.
        setSelectedItem(null);
        items.clear();
        items.addAll(holdingStates);
    }
}
