/*
 * Shows the agency's bibliographic record drafts in a table and keeps that list current. One
 * BusyTask fetches the list for the user's agency. It runs with a null id when the view becomes
 * visible and with a draft id when the update topic reports that draft, so after a fetch that
 * draft can be selected. Choosing a row for the sliding pane opens the draft in the edit
 * controller, the create button delegates to the cataloging controller, and the print and export
 * actions go through the search output presenter using the table's current contents.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;
import com.lorrovik.dl.client.administrationclient.cataloging.CatalogingController;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.BibliographicRecordDraftUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableView;

import javax.inject.Inject;

@LoadFxml("/fxml/cataloging/dbc/CatalogingDraftsView.fxml")
public class CatalogingDraftsController implements Initializable, FbsComponent<RadioButtonPageContent> {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private AddIconButton createDraftButton;

	@FXML
	private ContentTableTemplate<BibliographicRecordDraftListItem> bibliographicRecordDraftTable;

    @Inject
    private BibliographicRecordDraftResource bibliographicRecordDraftResource;

    @Inject
    private BusyTask<BibliographicRecordDraftUpdate, Long> fetchBibliographicRecordDraftUpdateTask;

    @Inject
    private BibliographicRecordDraftUpdatedTopic bibliographicRecordDraftUpdatedTopic;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private User user;

	@Inject
    private CatalogingController catalogingController;

	@Inject
	private CatalogingEditDraftController catalogingEditDraftController;

	/**
	 * Pairs a fetch result with the draft id that triggered it; the id is null for a plain
	 * refresh.
	 */
	private static class BibliographicRecordDraftUpdate {

		private final Long updatedDraftId;
		private final Collection<BibliographicRecordDraftListItem> fetchResult;

		private BibliographicRecordDraftUpdate(Long updatedDraftId, Collection<BibliographicRecordDraftListItem> fetchResult) {
			this.updatedDraftId = updatedDraftId;
			this.fetchResult = fetchResult;
		}

		private Collection<BibliographicRecordDraftListItem> getFetchResult() {
			return fetchResult;
		}

		/**
		 * Returns null when no fetched item carries the triggering id.
		 */
		private BibliographicRecordDraftListItem getUpdatedDraft() {
			return fetchResult
					.stream()
					.filter(v -> v.getId().equals(updatedDraftId))
					.findFirst()
					.orElse(null);
		}
	}

    /**
     * The list behind the table, replaced as a whole by each successful fetch.
     */
    private ObservableList<BibliographicRecordDraftListItem> items = FXCollections.observableArrayList();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        searchOutputPresenter.initialize(this::getSearchResultModel);
		// Topic payloads are cast to Long, so publishers must send a draft id.
		bibliographicRecordDraftUpdatedTopic.register(draftId -> onBibliographicRecordDraftUpdated((Long)draftId));
		initializeTasks();
		initializeBibliographicRecordDraftsTable();
        // A null id means no draft is singled out, and the previous selection is restored instead.
        ApplicationLifeCycleManager.setOnViewVisible(createDraftButton, () -> fetchBibliographicRecordDraftUpdateTask.runWith(null));
    }

    @Override
    public RadioButtonPageContent getRoot() {
        return root;
    }

	@FXML
	private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<BibliographicRecordDraftListItem> event) {
		BibliographicRecordDraftListItem itemChanged = event.getItemChanged();
		catalogingEditDraftController.editDraft(itemChanged.getId(), itemChanged.getTitle().getValue());
	}

	private void initializeTasks() {
		fetchBibliographicRecordDraftUpdateTask.onExecuteWith(this::onFetchBibliographicRecordDraftListItemsExecute);
		fetchBibliographicRecordDraftUpdateTask.onSucceeded(this::onFetchBibliographicRecordDraftListItemsSucceeded);
	}

	private BibliographicRecordDraftUpdate onFetchBibliographicRecordDraftListItemsExecute(Long updatedDraftId) {
		return new BibliographicRecordDraftUpdate(updatedDraftId, bibliographicRecordDraftResource.getBibliographicRecordDraftListItems(user.getAgencyId()));
	}

	/**
	 * The selection is copied before clearing because replacing the items changes it. The updated
	 * draft wins; otherwise earlier items are reselected, which only finds rows whose fetched
	 * items are equal to the old ones. Example: rows 3 and 7 selected, update for draft 9 leads to
	 * only 9 selected.
	 */
	private void onFetchBibliographicRecordDraftListItemsSucceeded(BibliographicRecordDraftUpdate update) {
		TableView.TableViewSelectionModel<BibliographicRecordDraftListItem> selectionModel = bibliographicRecordDraftTable.getTableView().getSelectionModel();
		List<BibliographicRecordDraftListItem> previouslySelectedItems = new ArrayList<>(selectionModel.getSelectedItems());
		selectionModel.clearSelection();
		items.setAll(update.getFetchResult());

		BibliographicRecordDraftListItem updatedDraft = update.getUpdatedDraft();
		if (updatedDraft != null) {
			selectionModel.select(updatedDraft);
		} else {
			for (BibliographicRecordDraftListItem item : previouslySelectedItems) {
				selectionModel.select(item);
			}
		}
	}

	private void initializeBibliographicRecordDraftsTable() {
		bibliographicRecordDraftTable.getTableView().showItems(items);
		// The table is hidden while there are no drafts.
		bibliographicRecordDraftTable.visibleProperty().bind(Bindings.isNotEmpty(items));
	}

	@FXML
	private void onCreate() {
		catalogingController.createBibliographicRecord();
	}

    @FXML
    private void printList() { searchOutputPresenter.print(); }

    @FXML
    private void saveListAsHTML() { searchOutputPresenter.exportAsHTML(); }

    @FXML
    private void saveListAsCSV() { searchOutputPresenter.exportAsCSV(); }

    @FXML
    private void saveListAsXML() { searchOutputPresenter.exportAsXML(); }

    private void onBibliographicRecordDraftUpdated(Long draftId) {
        fetchBibliographicRecordDraftUpdateTask.runWith(draftId);
    }

	private SearchOutputModel getSearchResultModel() {
		// The title joins three translated labels with " / ", and the headers and rows are read
		// from the table as it currently stands.
		String title = Translations.translate("mainpanel.button.acquire") + " / " + Translations.translate("materialacquisition.tab.cataloging") + " / " + Translations.translate("materialacquisition.cataloging.radio.button.drafts");
		TableViewModel model = ModelBuilder.buildFromTableView(bibliographicRecordDraftTable.getTableView());
		return new DefaultSearchOutputModel(title, null, model.getHeaders(), model.getRows());
	}
}
