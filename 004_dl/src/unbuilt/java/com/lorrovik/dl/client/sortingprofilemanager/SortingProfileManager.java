/*
 * Keeps the selected sorting profile id in one observable JavaFX property on an injected
 * singleton, so listeners can bind to it and callers can read it.
 */
package com.lorrovik.dl.client.sortingprofilemanager;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Singleton;

@Singleton
public class SortingProfileManager {
    private ObjectProperty<Long> sortingProfileIdProperty = new SimpleObjectProperty<>();

    public void setSortingProfileId(Long sortingProfileId) {
        sortingProfileIdProperty.setValue(sortingProfileId);
    }

    public ObjectProperty<Long> getSortingProfileIdProperty() {
        return sortingProfileIdProperty;
    }

    public Optional<Long> getSortingProfileId(){
        // An id that was never set or was set to null reads as an empty Optional.
        return Optional.ofNullable(sortingProfileIdProperty.get());
    }
}
