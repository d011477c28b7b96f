package com.lorrovik.dl.client.searches.win;

import jakarta.inject.Singleton;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;

/**
 * Manages the list of recent search queries
 */
@Singleton
public class CQLSearchHistoryList {

    protected static final int MAX_HISTORY_SIZE = 50;
    private ObservableList<CQLSearchHistory> cqlSearchHistories = FXCollections.observableArrayList();

    /**
     * Add a new search history in front. Will not add duplicates in a row. maximum list size 50.
     * @param query query to add
     */
    public void addSearchHistory(String query) {
        if (StringUtils.isBlank(query)) {
            return;
        }
        query = query.trim();
        // Only consecutive repeats are skipped, ignoring case. An older identical query further
        // down is kept.
        if (!cqlSearchHistories.isEmpty()
                && cqlSearchHistories.get(0).getValue().equalsIgnoreCase(query)) {
            return;
        }
        cqlSearchHistories.add(0, new CQLSearchHistory(query));

        // Only one entry is added per call, so removing the element at index 50 keeps the size at
        // 50, dropping the oldest.
        if (cqlSearchHistories.size() > MAX_HISTORY_SIZE) {
            cqlSearchHistories.remove(MAX_HISTORY_SIZE);
        }

        renumberQueries();
    }

    /**
     * Remove query from the list
     * @param displayName name to remove
     */
    public void deleteSearchHistory(String displayName) {
        removeFromList(displayName);
        renumberQueries();
    }

    /**
     * @return observable list of queries
     */
    public ObservableList<CQLSearchHistory> getCqlSearchHistories() {
        return cqlSearchHistories;
    }

    private void removeFromList(String displayName) {
        // The get() throws NoSuchElementException when no entry matches the name, ignoring case.
        var identicalExistingHistory = cqlSearchHistories.stream()
                .filter(cqlSearchHistory -> cqlSearchHistory.getDisplayName().equalsIgnoreCase(displayName))
                .findFirst()
                .get();
        cqlSearchHistories.remove(identicalExistingHistory);
    }

    private void renumberQueries() {
        int number = 1;
        for (var cqlSearchHistory : cqlSearchHistories) {
            cqlSearchHistory.setNumber(number++);
        }
    }
}
