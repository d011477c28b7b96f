/*
 * Configures a labelled check combo box for Tag items. The inner check combo box gets a
 * TagConverter, and the data source is set to the TagProvider class. Unlike its sibling controls,
 * it sets no label text here.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.TagProvider;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.ui.controls.converter.TagConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

public class LabelControlTagCheckComboBox extends LabelControlDataCheckComboBox<Tag> {


    public LabelControlTagCheckComboBox() {
        getDataCheckCombobox().setConverter(new TagConverter());
        setDataSource(TagProvider.class);
    }


}
