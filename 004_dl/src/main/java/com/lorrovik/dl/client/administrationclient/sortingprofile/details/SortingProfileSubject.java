/*
 * A singleton hub that forwards sorting-profile events (selected, created, updated, deleted, edit
 * cancelled) to every attached observer, in attach order. Observers implement only the callbacks
 * they need, since each callback has an empty default. There is no detach. An observer therefore
 * stays registered for the subject's lifetime, and attaching the same object twice makes it
 * receive each event twice.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import jakarta.inject.Singleton;

@Singleton
public class SortingProfileSubject {

    private List<SortingProfileTopicObserver> observers = new ArrayList<>();

    public void attach(SortingProfileTopicObserver observer) { observers.add(observer); }

    public void sortingProfileWasCreated(SortingProfileEntity sortingProfile) { notifyAllObservers(observer -> observer.onSortingProfileCreated(sortingProfile)); }

    /**
     * Observers are called synchronously on the caller's thread, one after another. An exception
     * thrown by one observer stops delivery to the rest.
     */
    private void notifyAllObservers(Consumer<SortingProfileTopicObserver> action) { observers.stream().forEach(o -> action.accept(o)); }

    public void sortingProfileWasUpdated(SortingProfileEntity sortingProfile) { notifyAllObservers(observer -> observer.onSortingProfileUpdated(sortingProfile)); }

    public void sortingProfileWasDeleted(SortingProfileEntity sortingProfile) { notifyAllObservers(observer -> observer.onSortingProfileDeleted(sortingProfile)); }

    public void sortingProfileWasSelected(SortingProfileEntity sortingProfile) { notifyAllObservers(observer -> observer.onSortingProfileSelected(sortingProfile)); }

    public void cancelEdit() { notifyAllObservers(observer -> observer.onCancelEdit()); }

    public interface SortingProfileTopicObserver {

        default void onSortingProfileSelected(SortingProfileEntity sortingProfile) {}
        default void onSortingProfileUpdated(SortingProfileEntity sortingProfile) {}
        default void onSortingProfileCreated(SortingProfileEntity sortingProfile) {}
        default void onSortingProfileDeleted(SortingProfileEntity sortingProfile) {}
        default void onCancelEdit() {}

    }
}
