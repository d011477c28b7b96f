package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierProvider;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.SupplierConverter;

/**
 * Combo box for supplier entities, filled from the supplier provider and rendered through the
 * supplier converter.
 */
public class LabelControlSupplierComboBox extends LabelControlCiceroComboBox<SupplierEntity> {

    public LabelControlSupplierComboBox() {
        super();
        setLabelText(Translations.translate("general.supplier"));
        setDataSource(SupplierProvider.class);
        setConverter(new SupplierConverter());
    }



}
