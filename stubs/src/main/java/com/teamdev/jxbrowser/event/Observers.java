// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The listeners of one event source, by event class (a helper of this stand-in). */
public final class Observers {
    private final List<Entry<?>> entries = new CopyOnWriteArrayList<>();

    public <E> Subscription on(Class<E> eventClass, Consumer<E> observer) {
        Entry<E> entry = new Entry<>(eventClass, observer);
        entries.add(entry);
        return new Subscription(() -> entries.remove(entry));
    }

    public void fire(Object event) {
        for (Entry<?> entry : entries) {
            entry.accept(event);
        }
    }

    private record Entry<E>(Class<E> eventClass, Consumer<E> observer) {
        void accept(Object event) {
            if (eventClass.isInstance(event)) {
                observer.accept(eventClass.cast(event));
            }
        }
    }
}
