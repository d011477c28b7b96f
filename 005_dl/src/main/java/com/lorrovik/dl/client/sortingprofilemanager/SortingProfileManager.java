/*
 * Keeps a nullable sorting profile id in a JavaFX observable property that callers can set, bind
 * or listen to, or read as an Optional.
 */
package com.lorrovik.dl.client.sortingprofilemanager;

import jakarta.inject.Singleton;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

@Singleton
public class SortingProfileManager {

    private ObjectProperty<Long> sortingProfileIdProperty;

    public SortingProfileManager() {
        this.sortingProfileIdProperty = new SimpleObjectProperty<>();
    }

    public void setSortingProfileId(Long sortingProfileId) {
        sortingProfileIdProperty.setValue(sortingProfileId);
    }

    public ObjectProperty<Long> getSortingProfileIdProperty() {
        return sortingProfileIdProperty;
    }

    /**
     * The property starts unset, so this is empty until a non-null id is set, and again after null
     * is set.
     */
    public Optional<Long> getSortingProfileId() {
        return Optional.ofNullable(sortingProfileIdProperty.get());
    }
}
