package com.lorrovik.dl.ui.controls.tabpane;

import com.lorrovik.dl.ui.controls.navigation.NavigationNode;

import java.util.Collections;
import java.util.List;

/**
 * Tab pane of the fly-in templates: behaves as a {@link CustomTabPane}, but application-area navigation does not
 * walk into its tabs (the fly-in is closed before navigating).
 */
public class NavigationDisabledTabPane extends CustomTabPane {

    @Override
    public List<NavigationNode> getNavigationNodes() {
        // An empty list means navigation finds no nodes here and passes over the whole tab pane.
        return Collections.emptyList();
    }
}
