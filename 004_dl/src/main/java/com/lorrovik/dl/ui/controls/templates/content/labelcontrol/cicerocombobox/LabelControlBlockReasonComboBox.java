/*
 * A combo box for block reasons. The label text comes from a translation key,
 * LocalizedDataConverter turns each entry into display text, and the items are loaded from
 * BlockReasonProvider through the data source set in the constructor.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BlockReasonProvider;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.LocalizedDataConverter;

/**
 * LabelControl for a CiceroComboBox<LocalizedData> of block reasons.
 * 
 *
 */
public class LabelControlBlockReasonComboBox extends LabelControlCiceroComboBox<LocalizedData> {

	public LabelControlBlockReasonComboBox() {
		setLabelText(Translations.translate("general.blockreason"));
		setConverter(new LocalizedDataConverter());
		setDataSource(BlockReasonProvider.class);
	}

}
