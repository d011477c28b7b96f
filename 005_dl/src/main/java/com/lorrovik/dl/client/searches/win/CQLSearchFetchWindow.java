/*
 * Popup that lists the user's saved searches. fetchList runs the fetch task, and on success the
 * shared list is cleared and refilled with entries numbered from 1. Removing an entry asks for
 * confirmation, then runs the delete task. On success the delete drops the entry locally, and the
 * window hides once the delete task ends. Other code reads the same list through
 * getCqlSavedSearchList.
 */
package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.searches.task.CQLSearchDeleteTask;
import com.lorrovik.dl.client.searches.task.CQLSearchFetchTask;
import com.lorrovik.dl.searches.api.SavedSearchFetchParametersDTO;
import com.lorrovik.dl.searches.domain.CQLSearchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselector.EntityPopupCell;
import com.lorrovik.dl.ui.controls.popupselector.FetchPopupSelectorWindow;
import com.lorrovik.dl.util.CDI;

import java.util.List;

/**
 * A popup selector to show saved searches
 */
public class CQLSearchFetchWindow
        extends FetchPopupSelectorWindow<CQLWrapperSearchEntity, SavedSearchFetchParametersDTO> {

    private final MessageService messageService = CDI.getBean(MessageService.class);
    private final BaseTask<List<CQLSearchEntity>, SavedSearchFetchParametersDTO> fetchTask
            = CDI.getBean(CQLSearchFetchTask.class);
    private final BaseTask<CQLSearchEntity, CQLSearchEntity> deleteTask
            = CDI.getBean(CQLSearchDeleteTask.class);
    private final CQLSavedSearchList cqlSavedSearchList = new CQLSavedSearchList();

    /**
     * Constructor
     */
    public CQLSearchFetchWindow() {
        // Each cell shows the wrapper's display name, which is its number followed by the saved
        // name.
        super(cqlSearchEntityListView -> new EntityPopupCell<>(
                CQLWrapperSearchEntity::getDisplayName));

        setTitle(Translations.translate("savesearch.fetch.title"));

        // The confirmation prompt names the search that is about to be removed.
        setDeleteConfirmationOverride(cqlWrapperSearchEntity -> messageService.ask(
                Translations.translate("savesearch.delete.confirm.caption"),
                Translations.translate(
                        "savesearch.delete.confirm",
                        cqlWrapperSearchEntity.getCqlSearchEntity().getName())));

        setList(cqlSavedSearchList.getCqlWrapperSearchEntities());

        // Refilling through addSearchEntity renumbers from 1 and merges a repeated name into the
        // first entry's value, so two server results named alike show as one.
        fetchTask.onSucceeded(cqlSearchEntities -> {
            cqlSavedSearchList.getCqlWrapperSearchEntities().clear();
            for (int i = 0; i < cqlSearchEntities.size(); i++) {
                cqlSavedSearchList.addSearchEntity(cqlSearchEntities.get(i));
            }
        });

        deleteTask.onSucceeded(cqlSearchEntity ->
                cqlSavedSearchList.deleteSearchEntity(cqlSearchEntity));

        // The window closes after a delete ends.
        deleteTask.onTerminated(e -> hide());
        setOnRemove(cqlWrapperSearchEntity ->
                deleteTask.runWith(cqlWrapperSearchEntity.getCqlSearchEntity()));
    }

    /**
     * Fetches list of saved searches
     */
    public void fetchList() {
        // The argument is read from the base window's fetch argument each time a fetch starts.
        fetchTask.runWith(getFetchArgument().get());
    }

    /**
     * @return full list of queries
     */
    public CQLSavedSearchList getCqlSavedSearchList() {
        return cqlSavedSearchList;
    }
}
