/*
 * Static facade that forwards every call to one DefaultApplicationLifeCycleManagerDelegate,
 * created when the class loads, so all callers share one set of registered context roots and one
 * active-context stack. The Runnable overloads wrap their callbacks in small adapters that
 * implement the listener interfaces before forwarding. Focus tracking finds a node's context by
 * walking up to a registered root when the listener is wired, so register must run before
 * setOnViewFocus for nodes under that root. setActive returns a handler that must be executed to
 * undo the activation.
 */
package com.lorrovik.dl.application.lifecycle;

import javafx.scene.Node;
import javafx.scene.Parent;

public class ApplicationLifeCycleManager {

    /**
     * The single delegate that holds all lifecycle state; each static method below only forwards
     * to it.
     */
    private static final ApplicationLifeCycleManagerDelegate INSTANCE = new DefaultApplicationLifeCycleManagerDelegate();

    private ApplicationLifeCycleManager() {
    }

    public static void register(Parent context) {
        INSTANCE.register(context);
    }

    /**
     * Executing the returned handler removes this root from the active stack and republishes the
     * new front as primary.
     */
    public static InvalidateHandler setActive(Parent active) {
        return INSTANCE.setActive(active);
    }

    public static void setOnViewVisible(Node node, Runnable onVisible, Runnable onHide) {
        // Either Runnable may be null here, because the visibility adapter skips a null callback.
        INSTANCE.setOnViewVisible(node, new MyViewVisibleListener(onVisible, onHide));
    }

    public static void setOnViewVisible(Node node, ViewVisibleListener viewVisibleListener) {
        INSTANCE.setOnViewVisible(node, viewVisibleListener);
    }

    public static void cleanCurrentViewVisibleListener(Node node) {
        INSTANCE.cleanCurrentViewVisibleListener(node);
    }

    public static void cleanCurrentViewFocusListener(Node node) {
        INSTANCE.cleanCurrentViewFocusListener(node);
    }

    public static void setOnViewFocus(Node node, Runnable onFocus, Runnable onBlur) {
        // Both Runnables must be non-null, because the focus adapter calls them without checks.
        INSTANCE.setOnViewFocus(node, new MyViewFocusListener(onFocus, onBlur));
    }

    public static void setOnViewFocus(Node node, ViewFocusListener viewFocusListener) {
        INSTANCE.setOnViewFocus(node, viewFocusListener);
    }

    public static void setOnFirstShow(Node node, Runnable onFirstShow) {
        INSTANCE.setOnFirstShow(node, onFirstShow);
    }

    public static boolean isNodeVisibleOnScene(Node node) {
        return INSTANCE.isNodeVisibleOnScene(node);
    }

    public static boolean hasViewVisibleListener(Node node) {
        return INSTANCE.hasViewVisibleListener(node);
    }

    /**
     * Adapts two Runnables to ViewFocusListener; onFocus runs on activation and onBlur on
     * deactivation.
     */
    private static class MyViewFocusListener implements ViewFocusListener {

        private final Runnable onFocus;
        private final Runnable onBlur;

        public MyViewFocusListener(Runnable onFocus, Runnable onBlur) {
            this.onFocus = onFocus;
            this.onBlur = onBlur;
        }

        @Override
        public void onFocus() {
            onFocus.run();
        }

        @Override
        public void onBlur() {
            onBlur.run();
        }

    }

    /**
     * Adapts two Runnables to ViewVisibleListener; a null Runnable makes that event a no-op.
     */
    private static class MyViewVisibleListener implements ViewVisibleListener {

        private final Runnable onVisible;
        private final Runnable onHide;

        public MyViewVisibleListener(Runnable onVisible, Runnable onHide) {
            this.onVisible = onVisible;
            this.onHide = onHide;
        }

        @Override
        public void onVisible() {
            if (onVisible != null) {
                onVisible.run();
            }
        }

        @Override
        public void onHide() {
            if (onHide != null) {
                onHide.run();
            }
        }
    }
}
