/*
 * Holds a set of observers and pushes each published item to all of them; null observers are
 * ignored when registering or unregistering.
 */
package com.lorrovik.dl.client.mvp;

import java.util.Collection;
import java.util.HashSet;

public abstract class AbstractMvpTopic<T> {

    public interface Observer<T> {
        void notifyUpdate(T savedItem);
    }

    /**
     * A HashSet drops duplicate registrations and fixes no delivery order.
     */
    private Collection<Observer<T>> observers = new HashSet<>();

    public void register(Observer<T> observer) {
        if (observer != null)
            observers.add(observer);
    }

    public void unregister(Observer<T> observer) {
        if (observer != null)
            observers.remove(observer);
    }

    public void publishUpdate(T savedItem) {
        // Runs on the caller's thread; an observer that throws stops delivery to the rest.
        observers.forEach(observer -> observer.notifyUpdate(savedItem));
    }

}
