package com.lorrovik.dl.ui.controls.custombehavior;

import com.sun.javafx.scene.control.behavior.TableViewBehavior;

import javafx.scene.control.TableView;

/**
 * Custom behavior for TableView, offering a hook for deactivating edit on enter.
 */
public final class CustomTableViewBehavior extends TableViewBehavior {
    /**
     * The constructor is private and no factory is shown, so this class is never instantiated and
     * only its static hook is reachable.
     */
    private CustomTableViewBehavior(final TableView control) {
        super(control);
    }

    /**
     * Hook for deactivating the editing via enter for TableView. Currently does nothing.
     */
    public static void deactivateEditOnEnter() {
    }

}
