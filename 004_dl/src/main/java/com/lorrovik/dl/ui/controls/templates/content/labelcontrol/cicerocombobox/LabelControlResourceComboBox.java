/*
 * Combo box of Resource entries whose provider is chosen at run time by class name. The
 * constructor sets only a converter, so it has no data source until setProviderClass is called.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.ui.controls.converter.ResourceConverter;

public class LabelControlResourceComboBox extends LabelControlCiceroComboBox<Resource> {

    public LabelControlResourceComboBox() {
        super();
        setConverter(new ResourceConverter());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setProviderClass(String providerClassName) throws ClassNotFoundException {
        setDataSource((Class) Class.forName(providerClassName));
    }

    public String getProviderClass() {
        return null;
    }


}
