/*
 * State owned by one delegate: the set of registered roots, a stack of active roots with the
 * newest first, and an observable primary root that focus bindings compare against.
 */
package com.lorrovik.dl.application.lifecycle;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Parent;

class SceneContext {

    /**
     * The front of this deque is published as primary, and removals may take a root from any
     * position.
     */
    private final Deque<Parent> activeContexts = new ArrayDeque<>();
    /**
     * Registering the same root twice keeps one entry; checkedSet rejects non-Parent elements
     * added through raw types.
     */
    private final Collection<Parent> contexts = Collections.checkedSet(new HashSet<>(), Parent.class);
    private final ObjectProperty<Parent> primaryActive = new SimpleObjectProperty<>();

    public SceneContext() {}

    public Deque<Parent> getActiveContexts() {
        return activeContexts;
    }

    public Collection<Parent> getContexts() {
        return contexts;
    }

    public ObjectProperty<Parent> primaryActiveProperty() {
        return primaryActive;
    }
}
