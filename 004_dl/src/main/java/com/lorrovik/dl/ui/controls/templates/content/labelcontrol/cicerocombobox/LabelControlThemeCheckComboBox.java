/*
 * Builds a labelled check combo box for ThemeEntity items. It shows a translated theme label, puts
 * a ThemeConverter on the inner check combo box and uses ThemeProvider as its data source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ThemeProvider;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.ThemeConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

public class LabelControlThemeCheckComboBox extends LabelControlDataCheckComboBox<ThemeEntity> {

    public LabelControlThemeCheckComboBox() {
        setLabelText(Translations.translate("general.theme"));
        getDataCheckCombobox().setConverter(new ThemeConverter());
        // The provider is passed as a class, not as an instance, so the base class decides how it
        // is obtained.
        setDataSource(ThemeProvider.class);
    }

}
