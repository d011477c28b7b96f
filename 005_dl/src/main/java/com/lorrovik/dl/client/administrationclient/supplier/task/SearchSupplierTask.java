/*
 * Searches suppliers by one chosen criterion and fills SupplierListModel with the results.
 * onExecute trims the model's search text and, if anything remains, puts it into exactly one of
 * three parameters: name, agreement code or CVR. The selected search type picks which one, and the
 * other two stay null. Blank or missing text makes onExecute return null instead, and onSucceeded
 * treats that as missing criteria rather than as an empty result.
 */
package com.lorrovik.dl.client.administrationclient.supplier.task;

import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialacquisition.supplier.api.SupplierResource;
import com.lorrovik.dl.supplier.domain.SearchSupplierBy;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotSupportedException;

import java.util.List;

@Typed(SearchSupplierTask.class)
public class SearchSupplierTask extends BusyTask<List<SupplierInfo>, Void> {
    @Inject
    private SupplierListModel supplierListModel;

    @Inject
    private SupplierResource supplierResource;

    @Inject
    private User user;

    @Override
    public List<SupplierInfo> onExecute() {
        String searchText = supplierListModel.getSearchText();

        // Whitespace-only text counts as no criterion, so "  " returns null without a server call.
        // By contrast, " Acme " with type NAME searches for the name "Acme".
        if (searchText != null && !searchText.trim().isEmpty()) {
            searchText = searchText.trim();
            String name = null;
            String supplierAgreementCode = null;
            String cvr = null;

            SearchSupplierBy.SearchByType selectedSearchType = supplierListModel.getSelectedSearchType();

            switch (selectedSearchType) {
                case NAME:
                    name = searchText;
                    break;
                case CODE:
                    supplierAgreementCode = searchText;
                    break;
                case CVR:
                    cvr = searchText;
                    break;
                default:
                    // This branch is reached only for enum constants other than these three, and
                    // it aborts the search with an exception instead of sending a request without
                    // criteria.
                    throw new NotSupportedException("Enum value not supported");
            }

            return supplierResource.searchSupplier(user.getAgencyId(), name, supplierAgreementCode, cvr);
        }

        return null;
    }

    @Override
    public void onSucceeded(List<SupplierInfo> suppliers) {
        // A null list means no usable search text was given. The message is shown and the earlier
        // results stay in the model untouched.
        if (suppliers == null) {
            messageService.showErrorMessage(
                    Translations.translate("administration.supplier.caption.NoSearchCriteria"),
                    Translations.translate("administration.supplier.message.NoSearchCriteria")
            );
            return;
        }

        // The collection is cleared before it is refilled, so each search replaces the previous
        // results instead of adding to them.
        supplierListModel.getSupplierCollection().clear();
        supplierListModel.getSupplierCollection().addAll(suppliers);
        supplierListModel.getSuppliersFoundProperty().setValue(Boolean.TRUE);

        // The found flag is set to true first and switched back to false for an empty list. After
        // that, a message reports that nothing matched.
        if (suppliers.isEmpty()) {
            supplierListModel.getSuppliersFoundProperty().setValue(Boolean.FALSE);

            messageService.showErrorMessage(
                    Translations.translate("administration.supplier.message.EmptySearchResult.header"),
                    Translations.translate("administration.supplier.message.EmptySearchResult")
            );
        }
    }
}
