/*
 * A combo box for department descriptors. The label comes from a translation key, each entry is
 * rendered by a PlacementDescriptorConverter, and the items are loaded from DepartmentProvider
 * through the data source, following the same constructor pattern as the other typed combo boxes.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.PlacementDescriptorConverter;

/**
 * LabelControl for an CiceroComboBox<DepartmentDescriptorEntity>.
 * 
 *
 */
public class LabelControlDepartmentComboBox extends LabelControlCiceroComboBox<DepartmentDescriptorEntity> {

    public LabelControlDepartmentComboBox() {
        setLabelText(Translations.translate("general.department"));
        setConverter(new PlacementDescriptorConverter<>());
        setDataSource(DepartmentProvider.class);
    }

}
