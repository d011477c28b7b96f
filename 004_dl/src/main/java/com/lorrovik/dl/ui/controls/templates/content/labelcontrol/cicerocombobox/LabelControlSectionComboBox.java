/*
 * Labelled combo box for choosing a SectionDescriptorEntity, with a translated label and
 * SectionProvider as the source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.PlacementDescriptorConverter;

public class LabelControlSectionComboBox extends LabelControlCiceroComboBox<SectionDescriptorEntity> {

    public LabelControlSectionComboBox() {
        super();
        setLabelText(Translations.translate("general.section"));
        // PlacementDescriptorConverter is shared with the location and sublocation boxes; the
        // diamond infers the section type from setConverter.
        setConverter(new PlacementDescriptorConverter<>());
        setDataSource(SectionProvider.class);
    }
}
