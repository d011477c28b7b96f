package com.lorrovik.dl.ui.controls.custombehavior;

import com.sun.javafx.scene.control.behavior.TreeViewBehavior;

import javafx.scene.control.TreeView;

/**
 * Custom behavior for TreeView, offering a hook for deactivating edit on enter.
 */
public final class CustomTreeViewBehavior extends TreeViewBehavior {
    /**
     * The constructor is private and no factory is shown, so this class is never instantiated and
     * only its static hook is reachable.
     */
    private CustomTreeViewBehavior(final TreeView control) {
        super(control);
    }

    /**
     * Hook for deactivating the editing via enter for TreeView. Currently does nothing.
     */
    public static void deactivateEditOnEnter() {
    }

}
