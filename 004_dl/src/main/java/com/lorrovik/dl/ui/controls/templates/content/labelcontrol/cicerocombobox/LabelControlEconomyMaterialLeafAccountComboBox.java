/*
 * Labelled combo box for picking an EconomyAccountEntity. It sets a translated label, a converter
 * that turns accounts into display text, and EconomyMaterialLeafAccountProvider as the source of
 * entries.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyMaterialLeafAccountProvider;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.EconomyAccountEntityConverter;

public class LabelControlEconomyMaterialLeafAccountComboBox extends LabelControlCiceroComboBox<EconomyAccountEntity> {

    public LabelControlEconomyMaterialLeafAccountComboBox() {
        super();
        setLabelText(Translations.translate("general.account"));
        setConverter(new EconomyAccountEntityConverter());
        // The provider is handed over as a class object, not an instance, so the inherited
        // setDataSource decides how it is obtained.
        setDataSource(EconomyMaterialLeafAccountProvider.class);
    }

}
