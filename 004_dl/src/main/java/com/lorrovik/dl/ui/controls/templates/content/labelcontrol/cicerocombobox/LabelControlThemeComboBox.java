/*
 * Single-selection counterpart of the theme check combo box. It extends
 * LabelControlCiceroComboBox, so the converter is set on this control itself rather than on an
 * inner check combo box.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ThemeProvider;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.ThemeConverter;

public class LabelControlThemeComboBox extends LabelControlCiceroComboBox<ThemeEntity> {

    public LabelControlThemeComboBox() {
        setLabelText(Translations.translate("general.theme"));
        setConverter(new ThemeConverter());
        setDataSource(ThemeProvider.class);
    }

}
