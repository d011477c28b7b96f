/*
 * Combo box for choosing a MaterialType from ParsedMaterialTypeProvider, shown through
 * MaterialTypeConverter. It sets no label text.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ParsedMaterialTypeProvider;
import com.lorrovik.dl.ui.controls.converter.MaterialTypeConverter;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

public class LabelControlMaterialTypeComboBox extends LabelControlCiceroComboBox<MaterialType> {

    public LabelControlMaterialTypeComboBox() {
        super();
        setConverter(new MaterialTypeConverter());
        // Only the provider class is passed; loading the types is left to the base class.
        setDataSource(ParsedMaterialTypeProvider.class);
    }

}
