/*
 * Labelled combo box for a preferred language as LocalizedData entries from
 * PreferredLanguageProvider, shown through LocalizedDataConverter.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PreferredLanguageProvider;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.LocalizedDataConverter;

public class LabelControlPreferredLanguageComboBox extends LabelControlCiceroComboBox<LocalizedData> {

    public LabelControlPreferredLanguageComboBox() {
        super();
        setLabelText(Translations.translate("general.preferredLanguage"));
        // Unlike most sibling combo boxes, it also sets a translated tooltip on the label, taken
        // from its own translation key.
        setLabelTooltip(Translations.translate("general.preferredLanguage.tooltip"));
        setConverter(new LocalizedDataConverter());
        setDataSource(PreferredLanguageProvider.class);
    }

}
