/*
 * Lists the cataloging drafts of the user's agency and keeps the table current. A BusyTask fetches
 * the agency's draft list items when the view becomes visible, with no draft id, or when the
 * draft-updated topic reports one. On success the shared items list is replaced, and the selection
 * goes to the updated draft or else to the earlier selection. Choosing a row for the sliding pane
 * opens that draft for editing. Print and export hand the search output presenter a model built
 * from the table as shown.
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

import jakarta.inject.Inject;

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

    /**
     * The input is the id of a draft to select after the refresh, or null; the output pairs that
     * id with the fetched list.
     */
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
     * Carries the triggering draft id from the task's execute step to its success step, together
     * with the fetched list.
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
         * Looks the draft up by id in the fresh list. A null updatedDraftId matches nothing and
         * yields null, which sends the caller to its restore branch.
         */
        private BibliographicRecordDraftListItem getUpdatedDraft() {
            return fetchResult.stream().filter(v -> v.getId().equals(updatedDraftId)).findFirst().orElse(null);
        }
    }

    /**
     * The table shows this one list, and the table's visibility is bound to it. Refreshes replace
     * its contents in place, so both stay attached.
     */
    private ObservableList<BibliographicRecordDraftListItem> items = FXCollections.observableArrayList();

    public void initialize(URL location, ResourceBundle resources) {
        // The model is supplied on demand, so each print or export reads the table as it is at
        // that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);

        bibliographicRecordDraftUpdatedTopic.register(draftId -> onBibliographicRecordDraftUpdated(draftId));
        initializeTasks();
        initializeBibliographicRecordDraftsTable();

        // Each time the view becomes visible the list is refetched with a null id, so the previous
        // selection is restored rather than a specific draft selected.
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
        fetchBibliographicRecordDraftUpdateTask.onExecuteWith(updatedDraftId -> onFetchBibliographicRecordDraftListItemsExecute(updatedDraftId));
        fetchBibliographicRecordDraftUpdateTask.onSucceeded(this::onFetchBibliographicRecordDraftListItemsSucceeded);
    }

    /**
     * The id is passed through unchanged; the query covers the logged-in user's agency.
     */
    private BibliographicRecordDraftUpdate onFetchBibliographicRecordDraftListItemsExecute(Long updatedDraftId) {
        return new BibliographicRecordDraftUpdate(updatedDraftId, bibliographicRecordDraftResource.getBibliographicRecordDraftListItems(user.getAgencyId()));
    }

    private void onFetchBibliographicRecordDraftListItemsSucceeded(BibliographicRecordDraftUpdate update) {
        TableView.TableViewSelectionModel<BibliographicRecordDraftListItem> selectionModel = bibliographicRecordDraftTable.getTableView().getSelectionModel();
        // The selection is copied first, because getSelectedItems is a live view that
        // clearSelection would empty.
        List<BibliographicRecordDraftListItem> previouslySelectedItems = new ArrayList<>(selectionModel.getSelectedItems());
        selectionModel.clearSelection();
        items.setAll(update.getFetchResult());
        BibliographicRecordDraftListItem updatedDraft = update.getUpdatedDraft();
        // A refresh from draft 42 selects only draft 42, even if other rows were selected before.
        // A refresh with null reselects the earlier items. select(item) matches items by equals
        // against the new list, so whether old selections come back depends on that equals.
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
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    private void onBibliographicRecordDraftUpdated(Long draftId) {
        fetchBibliographicRecordDraftUpdateTask.runWith(draftId);
    }

    private SearchOutputModel getSearchResultModel() {
        // The title joins three translated labels with " / ", e.g. "A / B / C".
        String title = Translations.translate("mainpanel.button.acquire")
                + " / " + Translations.translate("materialacquisition.tab.cataloging")
                + " / " + Translations.translate("materialacquisition.cataloging.radio.button.drafts");
        TableViewModel model = ModelBuilder.buildFromTableView(bibliographicRecordDraftTable.getTableView());
        return new DefaultSearchOutputModel(title, null, model.getHeaders(), model.getRows());
    }
}
