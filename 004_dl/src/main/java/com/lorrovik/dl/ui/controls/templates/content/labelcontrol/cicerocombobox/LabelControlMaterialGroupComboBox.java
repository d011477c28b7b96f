/*
 * Labelled single-choice combo box for MaterialGroupEntity, using the same label key, converter
 * and provider as the check-box variant.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.MaterialGroupConverter;

public class LabelControlMaterialGroupComboBox extends LabelControlCiceroComboBox<MaterialGroupEntity> {

    public LabelControlMaterialGroupComboBox() {
        super();
        setLabelText(Translations.translate("general.materialGroup"));
        setConverter(new MaterialGroupConverter());
        // Given as a class object; the inherited setDataSource takes care of supplying the groups.
        setDataSource(MaterialGroupProvider.class);
    }

}
