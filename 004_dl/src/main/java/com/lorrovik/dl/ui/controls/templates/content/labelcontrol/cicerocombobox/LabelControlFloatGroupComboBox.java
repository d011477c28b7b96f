/*
 * Labelled combo box for FloatGroupEntity values, with a translated label, FloatGroupConverter for
 * display and FloatGroupProvider as the data source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.FloatGroupProvider;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.FloatGroupConverter;

public class LabelControlFloatGroupComboBox extends LabelControlCiceroComboBox<FloatGroupEntity> {

    public LabelControlFloatGroupComboBox() {
        super();
        setLabelText(Translations.translate("general.floatGroup"));
        setConverter(new FloatGroupConverter());
        // Passing the provider class lets the inherited combo box obtain the entries; this class
        // itself never holds the list.
        setDataSource(FloatGroupProvider.class);
    }

}
