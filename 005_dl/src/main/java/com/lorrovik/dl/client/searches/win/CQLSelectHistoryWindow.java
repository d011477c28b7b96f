/*
 * Popup that lists recent search queries from the shared history list. The list is bound only
 * while the window is showing and unbound when it hides. Removing an entry deletes it from the
 * history and closes the popup.
 */
package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupselector.EntityPopupCell;
import com.lorrovik.dl.ui.controls.popupselector.FetchPopupSelectorWindow;
import com.lorrovik.dl.util.CDI;

/**
 * A popup selector to show search history
 */
public class CQLSelectHistoryWindow extends FetchPopupSelectorWindow<CQLSearchHistory, Void> {

    private final CQLSearchHistoryList cqlSearchHistoryList = CDI.getBean(CQLSearchHistoryList.class);

    /**
     * Constructor
     */
    public CQLSelectHistoryWindow() {
        super(view -> new EntityPopupCell<>(CQLSearchHistory::getDisplayName));
        setTitle(Translations.translate("historysearch.fetch.title"));
        setOnRemove(cqlSearchHistory -> {
            // The history matches the display name ignoring case and then renumbers the remaining
            // queries.
            cqlSearchHistoryList.deleteSearchHistory(cqlSearchHistory.getDisplayName());
            hide();
        });
        setOnShowing(event -> setList(cqlSearchHistoryList.getCqlSearchHistories()));
        setOnHidden(event -> setList(null));
    }
}
