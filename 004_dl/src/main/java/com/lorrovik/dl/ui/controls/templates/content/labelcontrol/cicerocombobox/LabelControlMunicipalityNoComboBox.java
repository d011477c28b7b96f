/*
 * Labelled combo box of MunicipalityEntity values, with a translated label,
 * MunicipalityNoConverter for display and MunicipalityProvider as the source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MunicipalityProvider;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.MunicipalityNoConverter;

public class LabelControlMunicipalityNoComboBox extends LabelControlCiceroComboBox<MunicipalityEntity> {

    public LabelControlMunicipalityNoComboBox() {
        super();
        setLabelText(Translations.translate("general.municipalityno"));
        setConverter(new MunicipalityNoConverter());
        // The provider is given as a class object and resolved by the inherited setDataSource.
        setDataSource(MunicipalityProvider.class);
    }

}
