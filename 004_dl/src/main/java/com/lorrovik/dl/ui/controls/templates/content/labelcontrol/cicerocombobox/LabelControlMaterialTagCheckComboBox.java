/*
 * Labelled check combo box for picking MaterialTagEntity values from MaterialTagProvider, with a
 * translated label.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialTagProvider;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.MaterialTagConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

public class LabelControlMaterialTagCheckComboBox extends LabelControlDataCheckComboBox<MaterialTagEntity> {

    public LabelControlMaterialTagCheckComboBox() {
        super();
        setLabelText(Translations.translate("general.materialtag"));
        // The converter is set on the inner check combo box from getDataCheckCombobox(), since
        // that is the control that shows the tags.
        getDataCheckCombobox().setConverter(new MaterialTagConverter());
        setDataSource(MaterialTagProvider.class);
    }
}
