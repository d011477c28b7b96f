/*
 * Searches suppliers by one criterion chosen in the list model and puts the hits into that model's
 * collection. The trimmed search text goes into exactly one of three query slots, chosen by the
 * selected search type, and the other two stay null. Blank text makes the execute step return
 * null. The success step treats that null as missing criteria and an empty list as no matches, and
 * shows a translated error message for each.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SearchSupplierBy;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;
import javax.ws.rs.NotSupportedException;

@Typed(SearchSupplierTask.class)
public class SearchSupplierTask extends BusyTask<List<SupplierInfo>, Void>
{
    @Inject private SupplierListModel supplierListModel;
    @Inject private SupplierResource supplierResource;
    @Inject private User user;

    @Override
    public List<SupplierInfo> onExecute()
    {
        String searchText = supplierListModel.getSearchText();
        if ( searchText == null || searchText.trim().isEmpty() ) 
            return null;

        searchText = searchText.trim();

        String name = null;
        String supplierAgreementCode = null;
        String cvr = null;
        SearchSupplierBy.SearchByType selectedSearchType = supplierListModel.getSelectedSearchType();
        // For example, the text "  ACME " with type NAME is sent as name "ACME" with code and CVR
        // null; a null search type throws NullPointerException here, as switching on a null enum
        // does.
        switch (selectedSearchType) {
            case NAME: name = searchText; break;
            case CODE: supplierAgreementCode = searchText; break;
            case CVR: cvr = searchText; break;
            default: throw new NotSupportedException("Enum value not supported");
        }

        return supplierResource.searchSupplier( user.getAgencyId(), name, supplierAgreementCode, cvr);
    }

    @Override
    public void onSucceeded(final List<SupplierInfo> suppliers)
    {
        if ( suppliers == null )
        {
            final String header = Translations.translate("administration.supplier.caption.NoSearchCriteria");
            final String message = Translations.translate("administration.supplier.message.NoSearchCriteria");
            messageService.showErrorMessage( header, message);
            return;
        }

        // Old results are cleared before the new ones are added, so an empty search also empties
        // the list; the null case above returns first and keeps the previous results.
        supplierListModel.getSupplierCollection().clear();
        supplierListModel.getSupplierCollection().addAll( suppliers);
        supplierListModel.getSuppliersFoundProperty().setValue( Boolean.TRUE);

        if ( suppliers.isEmpty())
        {
            supplierListModel.getSuppliersFoundProperty().setValue( Boolean.FALSE);

            final String header = Translations.translate("administration.supplier.message.EmptySearchResult.header");
            final String message = Translations.translate("administration.supplier.message.EmptySearchResult");
            messageService.showErrorMessage( header, message);
            return;
        }
    }
}
