/*
 * Labelled single-choice combo box of MaterialTagEntity values, with a translated label,
 * MaterialTagConverter and MaterialTagProvider.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialTagProvider;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.MaterialTagConverter;

public class LabelControlMaterialTagComboBox extends LabelControlCiceroComboBox<MaterialTagEntity> {

    public LabelControlMaterialTagComboBox() {
        super();
        setLabelText(Translations.translate("general.materialtag"));
        setConverter(new MaterialTagConverter());
        // The provider class, not an instance, is handed to the inherited data source handling.
        setDataSource(MaterialTagProvider.class);
    }
}
