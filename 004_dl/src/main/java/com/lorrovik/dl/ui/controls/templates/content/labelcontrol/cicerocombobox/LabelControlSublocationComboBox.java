/*
 * Labelled combo box for choosing a SublocationDescriptorEntity, with a translated label and
 * SublocationProvider as the data source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.PlacementDescriptorConverter;

public class LabelControlSublocationComboBox extends LabelControlCiceroComboBox<SublocationDescriptorEntity> {

    public LabelControlSublocationComboBox() {
        super();
        setLabelText(Translations.translate("general.sublocation"));
        // The generic PlacementDescriptorConverter is shared with locations and sections; here the
        // diamond gives it the SublocationDescriptorEntity type.
        setConverter(new PlacementDescriptorConverter<>());
        setDataSource(SublocationProvider.class);
    }
}
