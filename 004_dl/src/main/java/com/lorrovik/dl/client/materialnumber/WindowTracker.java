/*
 * Watches a window's x, y and showing properties and passes changes to three callbacks. Setup is
 * chained: get the tracker with forNode, set the callbacks, then call startTracking; stopTracking
 * removes the same listeners.
 */
package com.lorrovik.dl.client.materialnumber;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.stage.Window;

public class WindowTracker {
    private final Window window;
    private long lastEventTime;
    private Point2D lastPosition;
    private ChangeListener<? super Number> positionChangedListener;
    private ChangeListener<? super Boolean> showingListener;
    private Consumer<Window> onWindowShown;
    private Consumer<Window> onWindowHidden;
    private Consumer<Point2D> onWindowRepositioned;


    private WindowTracker(final Window window) {
        this.window = window;
        // lastPosition starts null, so the first x or y change always reports. A move from (10,
        // 20) to (30, 40) fires the x and y listeners separately. If y is already updated when x
        // fires, (30, 40) is reported once and the y event is skipped; otherwise (30, 20) and then
        // (30, 40) are reported.
        positionChangedListener = (observable, oldValue, newValue) -> {
            Point2D currentPosition = position();
            if (!currentPosition.equals(lastPosition)) {
                onWindowRepositioned.accept(currentPosition);
                lastPosition = currentPosition;
            }
        };
        showingListener = (observable, oldValue, isShowing) -> {
            if (isShowing) {
                onWindowShown.accept(window);
            } else {
                onWindowHidden.accept(window);
            }
        };
    }

    /**
     * The node must already be in a scene attached to a window. That window stays fixed for the
     * tracker's lifetime.
     */
    public static WindowTracker forNode(final Node node) {
        return new WindowTracker(node.getScene().getWindow());
    }


    /**
     * All three callbacks must be set before this call, since the listeners call them without null
     * checks. Calling it twice registers each listener twice.
     */
    public WindowTracker startTracking() {
        this.window.xProperty().addListener(positionChangedListener);
        this.window.yProperty().addListener(positionChangedListener);
        this.window.showingProperty().addListener(showingListener);
        return this;
    }

    public WindowTracker stopTracking() {
        this.window.xProperty().removeListener(positionChangedListener);
        this.window.yProperty().removeListener(positionChangedListener);
        this.window.showingProperty().removeListener(showingListener);
        return this;
    }

    public WindowTracker setOnWindowShown(final Consumer<Window> callback) {
        onWindowShown = callback;
        return this;
    }

    public WindowTracker setOnWindowHidden(final Consumer<Window> callback) {
        onWindowHidden = callback;
        return this;
    }

    public WindowTracker setOnWindowRepositioned(final Consumer<Point2D> callback) {
        onWindowRepositioned = callback;
        return this;
    }

    private Point2D position() {
        return new Point2D(window.getX(), window.getY());
    }
}
