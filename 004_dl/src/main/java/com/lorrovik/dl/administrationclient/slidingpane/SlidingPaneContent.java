/*
 * Describes one entry the sliding panel can show: its root, a title for the back button, and
 * optional hooks that default to nothing.
 */
package com.lorrovik.dl.administrationclient.slidingpane;

import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.javafx.cdi.FbsComponent;

import java.util.Optional;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.scene.Parent;

public interface SlidingPaneContent<T extends Parent> extends FbsComponent<T> {

    String getFlyInTitle();

    default boolean applyFocus() {
        return true;
    }

    /**
     * The default makes a fresh false property on each call, so closing never prompts about edits.
     */
    default ObservableBooleanValue getEditedBooleanValue() {
        return new SimpleBooleanProperty(false);
    }

    default Optional<Mapper> getMapper() {
        return Optional.empty();
    }

    default Optional<Runnable> getOnClosedAction() {
        return Optional.empty();
    }

    default Optional<Runnable> getOnContentReshown() {
        return Optional.empty();
    }
}
