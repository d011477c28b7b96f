package com.lorrovik.dl.ui.controls.custombehavior;

import com.sun.javafx.scene.control.behavior.ListViewBehavior;

import javafx.scene.control.ListView;

/**
 * Custom behavior for ListView, offering a hook for deactivating edit on enter.
 */
public final class CustomListViewBehavior extends ListViewBehavior {
    /**
     * The constructor is private and no factory is shown, so this class is never instantiated and
     * only its static hook is reachable.
     */
    private CustomListViewBehavior(final ListView control) {
        super(control);
    }

    /**
     * Hook for deactivating the editing via enter for ListView. Currently does nothing.
     */
    public static void deactivateEditOnEnter() {
    }

}
