/*
 * A combo box for economy accounts. The label comes from the translation key for account, each
 * entry is shown through EconomyAccountEntityConverter, and the items are loaded from
 * EconomyMaterialAccountProvider once it is set as the data source in the constructor.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EconomyMaterialAccountProvider;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.EconomyAccountEntityConverter;

/**
 * LabelControl for a CiceroComboBox<EconomyAccountEntity>.
 * 
 *
 */
public class LabelControlEconomyMaterialAccountComboBox extends LabelControlCiceroComboBox<EconomyAccountEntity> {

	public LabelControlEconomyMaterialAccountComboBox() {
		setLabelText(Translations.translate("general.account"));
		setConverter(new EconomyAccountEntityConverter());
		setDataSource(EconomyMaterialAccountProvider.class);
	}

}
