/*
 * Labelled combo box of SupplierInfo entries whose source depends on one flag. By default it lists
 * only suppliers with agreements, through SupplierInfoWithAgreementProvider; clearing the flag
 * switches to SupplierInfoProvider. This is the type LabelControlSupplierAgreementComboBox links
 * to.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierInfoProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SupplierInfoWithAgreementProvider;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.SupplierInfoConverter;

public class LabelControlSupplierInfoComboBox extends LabelControlCiceroComboBox<SupplierInfo> {

    /**
     * Starts as true to match the provider the constructor sets; the getter reports this flag and
     * does not look at the data source.
     */
    private boolean fetchSuppliersWithAgreementsOnly = true;

    public LabelControlSupplierInfoComboBox() {
        super();
        setLabelText(Translations.translate("general.supplier"));
        setConverter(new SupplierInfoConverter());
        setDataSource(SupplierInfoWithAgreementProvider.class);
    }

    public boolean isFetchSuppliersWithAgreementsOnly() {
        return fetchSuppliersWithAgreementsOnly;
    }

    public void setFetchSuppliersWithAgreementsOnly(boolean fetchSuppliersWithAgreementsOnly) {
        // Each call sets the data source again, even when the value does not change: true selects
        // SupplierInfoWithAgreementProvider and false selects SupplierInfoProvider.
        this.fetchSuppliersWithAgreementsOnly = fetchSuppliersWithAgreementsOnly;
        if (fetchSuppliersWithAgreementsOnly) {
            setDataSource(SupplierInfoWithAgreementProvider.class);
        } else {
            setDataSource(SupplierInfoProvider.class);
        }
    }
}
