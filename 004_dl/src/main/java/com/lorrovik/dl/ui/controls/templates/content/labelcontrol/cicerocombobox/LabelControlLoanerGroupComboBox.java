/*
 * Labelled combo box of LoanerGroupEntity values, set up with a translated label,
 * LoanerGroupConverter and LoanerGroupProvider.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.LoanerGroupConverter;

public class LabelControlLoanerGroupComboBox extends LabelControlCiceroComboBox<LoanerGroupEntity> {

    public LabelControlLoanerGroupComboBox() {
        super();
        setLabelText(Translations.translate("general.loanergroup"));
        setConverter(new LoanerGroupConverter());
        // The provider class is handed to the inherited data source handling, which fills the
        // entries.
        setDataSource(LoanerGroupProvider.class);
    }

}
