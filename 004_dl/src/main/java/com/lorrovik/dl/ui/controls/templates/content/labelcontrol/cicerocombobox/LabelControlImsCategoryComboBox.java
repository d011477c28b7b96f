/*
 * Labelled combo box for choosing a Category, with a translated label, ImsCategoryConverter for
 * display and ImsCategoryProvider as the source.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ImsCategoryProvider;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.ImsCategoryConverter;

public class LabelControlImsCategoryComboBox extends LabelControlCiceroComboBox<Category> {

    public LabelControlImsCategoryComboBox() {
        super();
        setLabelText(Translations.translate("general.imscategory"));
        setConverter(new ImsCategoryConverter());
        // The provider is passed as a class, and the base class does the loading.
        setDataSource(ImsCategoryProvider.class);
    }

}
