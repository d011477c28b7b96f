/*
 * Material acquisition search page built on the shared acquisition search wiring, driven by a CQL
 * search details controller in the ordering context. After base setup it refreshes the material
 * selection lists whenever the page regains focus. It also listens for ordering search callbacks
 * and then selects this page's radio button. Opening a result row shows its bibliographic record
 * with the agency, branches and profile of the last search. The add-to-list button is enabled only
 * while rows are checked and a list is chosen.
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

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;

public class MaterialAcquisitionSearchController extends AbstractAcquisitionSearchController {

	@FXML
	private CQLSearchDetailsController cqlSearchDetailsController;

	@FXML
	private RadioButtonSearchPageContent root;

	@Inject
	private MaterialAcquisitionSearchPresenter presenter;

	@Inject
	private CQLSearchCallbackTopic cqlSearchCallbackTopic;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The base setup must run first, since the focus hook uses the cached result table and the
		// presenter has to be initialized.
		super.initialize(location, resources);

		ApplicationLifeCycleManager.setOnViewFocus(
				searchResultTable, getPresenter()::fetchMaterialSelectionLists);

		// The callback topic is shared by several search contexts, so the handler filters on the
		// context.
		cqlSearchCallbackTopic.register(callback -> onCQLSearchCallback(callback));
	}

	@Override
	public void onTableItemForSlidingPaneChanged(
			TableItemForSlidingPaneChangedEvent<CCLSearchResult> event) {
		final CCLSearchResult searchResult = event.getItemChanged();
		// Agency, branches and profile come from the search details, not the row, so the record
		// view matches the search that produced the row.
		materialAcquisitionBibliographicViewTabController.show(searchResult.getRecordId(),
				cqlSearchDetailsController.getLastSearchedAgencyId(),
				cqlSearchDetailsController.getSelectedBranchesIds(),
				cqlSearchDetailsController.getSelectedProfile(),
				searchResult.getMarc21());
	}

	@Override
	protected SearchOutputModel getSearchResultModel() {
		// The printed title joins two translated labels with " / "; headers and rows are copied
		// from the table as it currently appears.
		final String title = Translations.translate("mainpanel.button.acquire") + " / " + Translations.translate("materialacquisition.tab.search");
		final TableViewModel model = ModelBuilder.buildFromTableView(searchResultTable.tableView());
		return new DefaultSearchOutputModel(title, cqlSearchDetailsController, model.getHeaders(),
				model.getRows());
	}

	@Override
	protected AbstractAcquisitionSearchPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected void initializeCQLSearchTable() {
		cqlSearchDetailsController.connect(searchResultTable, SearchContext.ORDERING);

		// The button is disabled when zero rows are checked or no list is selected; for example,
		// three checked rows with no list still leave it disabled. The binding updates itself as
		// either state changes.
		addToMaterialSelectionList.disableProperty().bind(
				Bindings.equal(Bindings.size(searchResultTable.tableView().checkedItems()), 0)
						.or(materialSelectionListCombobox.selectedItemProperty().isNull())
		);
	}

	private void onCQLSearchCallback(CQLSearchCallback cqlSearchCallback) {
		if (cqlSearchCallback.getSearchContext() == SearchContext.ORDERING) {
			root.selectRadioButton();
		}
	}
}
