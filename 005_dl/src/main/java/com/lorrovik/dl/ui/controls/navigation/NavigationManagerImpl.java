/*
 * Navigates the UI to an ApplicationArea by walking a tree of NavigationNode objects built from a
 * root Parent, which is the scene root by default. Unless told otherwise, it first asks the
 * sliding pane to hide everything; if the pane refuses, no navigation happens.
 */
package com.lorrovik.dl.ui.controls.navigation;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.ui.ApplicationArea;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.Parent;
import javafx.scene.Scene;

public class NavigationManagerImpl implements NavigationManager {
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private Scene scene;

    @Override
    public void navigateTo(ApplicationArea applicationArea) {
        navigateTo(true, scene.getRoot(), applicationArea);
    }

    @Override
    public void navigateTo(Parent root, ApplicationArea applicationArea) {
        navigateTo(true, root, applicationArea);
    }

    @Override
    public void navigateTo(boolean closeSlidingPane, Parent root, ApplicationArea applicationArea) {
        if (closeSlidingPane && !slidingPane.tryHideAll()) {
            return;
        }
        // The target set holds the enum names of every level in the area's full hierarchy.
        // navigateChildren removes each name as it is matched.
        navigateChildren(new NavigationNode(root).getChildren(), applicationArea.getFullHierachy().stream().map(Enum::name).collect(Collectors.toSet()));
    }

    /**
     * Depth-first walk. A disabled or invisible node is skipped together with its whole subtree. A
     * node whose id is still in the set is navigated to and its id removed, so each id triggers at
     * most one navigation. Once the set is empty, every level of the recursion returns.
     */
    private void navigateChildren(List<NavigationNode> navigationNodes, Set<String> navigationIds) {
        for (NavigationNode navigationNode : navigationNodes) {
            if (navigationIds.isEmpty()) {
                return;
            }
            if (navigationNode.isDisabled() || !navigationNode.isVisible()) continue;
            if (navigationIds.remove(navigationNode.getId())) {
                navigationNode.navigateTo();
            }
            navigateChildren(navigationNode.getChildren(), navigationIds);
        }
    }
}
