/*
 * Keeps saved searches in an observable list for a popup to show, treating each name, compared
 * exactly and case-sensitively, as the key. Adding a new name or deleting one renumbers every
 * entry from 1 in list order, so display numbers stay gapless.
 */
package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.searches.domain.CQLSearchEntity;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Manages the list of saved search queries
 */
public class CQLSavedSearchList {

    /**
     * Handed out by reference, so a bound view sees every change, and callers may clear it
     * directly.
     */
    private final ObservableList<CQLWrapperSearchEntity> cqlWrapperSearchEntities
            = FXCollections.observableArrayList();

    /**
     * Add the query if not already in list. If already exists, update value.
     *
     * @param cqlSearchEntity
     */
    public void addSearchEntity(CQLSearchEntity cqlSearchEntity) {
        var existingEntity = cqlWrapperSearchEntities.stream()
                .filter(cqlWrapperSearchEntity -> cqlWrapperSearchEntity.getCqlSearchEntity().getName()
                        .equals(cqlSearchEntity.getName()))
                .findFirst()
                .orElse(null);

        // A new name goes at the end and takes the next number after renumbering, for example a
        // third search becomes number 3.
        if (existingEntity == null) {
            cqlWrapperSearchEntities.add(new CQLWrapperSearchEntity(cqlSearchEntity));
            renumberQueries();
        } else {
            // An existing name keeps its position and number; only the stored entity's value is
            // overwritten, and the passed-in entity object is not kept.
            existingEntity.getCqlSearchEntity().setValue(cqlSearchEntity.getValue());
        }
    }

    /**
     * Remove query from list (if exists)
     *
     * @param cqlSearchEntity
     */
    public void deleteSearchEntity(CQLSearchEntity cqlSearchEntity) {
        var identicalExistingEntity = cqlWrapperSearchEntities.stream()
                .filter(cqlWrapperSearchEntity -> cqlWrapperSearchEntity.getCqlSearchEntity().getName()
                        .equals(cqlSearchEntity.getName()))
                .findFirst();

        if (identicalExistingEntity.isPresent()) {
            cqlWrapperSearchEntities.remove(identicalExistingEntity.get());
            // Removing the second of three entries leaves the old third entry as number 2.
            renumberQueries();
        }
    }

    /**
     * Return the wrapper list
     *
     * @return
     */
    public ObservableList<CQLWrapperSearchEntity> getCqlWrapperSearchEntities() {
        return cqlWrapperSearchEntities;
    }

    private void renumberQueries() {
        int number = 1;
        for (var cqlWrapperSearchEntity : cqlWrapperSearchEntities) {
            cqlWrapperSearchEntity.setNumber(number++);
        }
    }
}
