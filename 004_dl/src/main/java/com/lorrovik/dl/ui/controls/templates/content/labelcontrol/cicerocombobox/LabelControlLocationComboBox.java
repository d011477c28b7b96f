/*
 * Labelled combo box for choosing a LocationDescriptorEntity, with a translated label and
 * LocationProvider as the source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.PlacementDescriptorConverter;

public class LabelControlLocationComboBox extends LabelControlCiceroComboBox<LocationDescriptorEntity> {

    public LabelControlLocationComboBox() {
        super();
        setLabelText(Translations.translate("general.location"));
        // The diamond lets PlacementDescriptorConverter take its type from setConverter; the same
        // converter is also used for sections and sublocations.
        setConverter(new PlacementDescriptorConverter<>());
        setDataSource(LocationProvider.class);
    }
}
