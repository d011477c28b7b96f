/*
 * Loanergroup add-from-hierarchy pop-up whose data source is LoanerGroupProvider.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;

import java.net.URL;
import java.util.ResourceBundle;

/**
 * Loanergroup pop-up using the {@link LoanerGroupProvider} as its data source.
 */
public class LoanergroupDefaultAddFromHierarchyPopUp extends BaseLoanergroupAddFromHierarchyPopUp {
    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        super.initialize(location, resources);
        // Runs after super.initialize, so the data source is chosen only once the base pop-up has
        // finished its own setup.
        setDataSource(LoanerGroupProvider.class);
    }
}
