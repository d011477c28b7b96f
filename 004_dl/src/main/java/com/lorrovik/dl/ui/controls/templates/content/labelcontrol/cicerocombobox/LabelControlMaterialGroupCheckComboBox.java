/*
 * Labelled check combo box, built on LabelControlDataCheckComboBox, for picking
 * MaterialGroupEntity values from MaterialGroupProvider under a translated label.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.MaterialGroupConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;

public class LabelControlMaterialGroupCheckComboBox extends LabelControlDataCheckComboBox<MaterialGroupEntity> {
    
  public LabelControlMaterialGroupCheckComboBox() {
    super();
    setLabelText(Translations.translate("general.materialGroup"));
    // The converter goes on the inner check combo box returned by getDataCheckCombobox(), because
    // that control renders the entries, not the label control itself.
    getDataCheckCombobox().setConverter(new MaterialGroupConverter());
    setDataSource(MaterialGroupProvider.class);
  }

}
