/*
 * Concrete ordering search page for material acquisition. It connects the CQL search details
 * controller to the result table in the ORDERING context. The add-to-list button is enabled only
 * when rows are checked and a list is chosen. It refetches material selection lists whenever the
 * view gains focus. It opens the bibliographic record tab for the row shown in the sliding pane,
 * and selects this page's radio button when a CQL search callback for ORDERING arrives.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.search.presenter.AbstractAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.presenter.MaterialAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.view.RadioButtonSearchPageContent;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallback;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallbackTopic;
import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;

import javax.inject.Inject;

public class MaterialAcquisitionSearchController extends AbstractAcquisitionSearchController {

    @FXML
    private CQLSearchDetailsController cqlSearchDetailsController;

    /**
     * This class's own root field is the one onCQLSearchCallback uses.
     */
    @FXML
    private RadioButtonSearchPageContent root;

    @Inject
    private MaterialAcquisitionSearchPresenter presenter;

    @Inject
    private CQLSearchCallbackTopic cqlSearchCallbackTopic;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The base initialize runs first so searchResultTable and the presenter are ready before
        // they are used here.
        super.initialize(location, resources);

        // Refetching on focus picks up lists created or changed elsewhere.
        ApplicationLifeCycleManager.setOnViewFocus(searchResultTable, getPresenter()::fetchMaterialSelectionLists);

        // Registered once per controller instance; every ordering callback selects this page.
        cqlSearchCallbackTopic.register(callback -> onCQLSearchCallback(callback));
    }

    @Override
    public void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> event) {
        final CCLSearchResult searchResult = event.getItemChanged();
        // Combines the row's record id and MARC 21 data with the agency, branches and profile of
        // the last search. The tab therefore shows the record in the same scope it was found in.
        materialAcquisitionBibliographicViewTabController.show(
                searchResult.getRecordId(),
                cqlSearchDetailsController.getLastSearchedAgencyId(),
                cqlSearchDetailsController.getSelectedBranchesIds(),
                cqlSearchDetailsController.getSelectedProfile(),
                searchResult.getMarc21()
        );
    }

    @Override
    protected SearchOutputModel getSearchResultModel() {
        // Title is two translated texts joined by " / ".
        String title =
                Translations.translate("mainpanel.button.acquire") + " / " +
                        Translations.translate("materialacquisition.tab.search");
        // Headers and rows are taken from the table as it is at call time, which is print or
        // export time.
        TableViewModel model = ModelBuilder.buildFromTableView(
                searchResultTable.tableView()
        );
        return new DefaultSearchOutputModel(title,
                cqlSearchDetailsController,
                model.getHeaders(),
                model.getRows());
    }

    @Override
    protected AbstractAcquisitionSearchPresenter getPresenter() {
        return presenter;
    }


    @Override
    protected void initializeCQLSearchTable() {
        cqlSearchDetailsController.connect(this.searchResultTable, SearchContext.ORDERING);
        // The add button stays disabled while no rows are checked or no list is selected. For
        // example, 3 checked rows with no list chosen keep it disabled; choosing a list enables
        // it.
        addToMaterialSelectionList.disableProperty()
                .bind(
                    Bindings.equal(
                            Bindings.size(
                                    searchResultTable
                                            .tableView()
                                            .checkedItems()
                            ),
                            0
                    ).or(
                            materialSelectionListCombobox.selectedItemProperty().isNull()
                    )
                );

    }

    private void onCQLSearchCallback(CQLSearchCallback cqlSearchCallback) {
        // Callbacks from other search contexts are ignored.
        if (cqlSearchCallback.getSearchContext() == SearchContext.ORDERING) {
            root.selectRadioButton();
        }
    }
}
