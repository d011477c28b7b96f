/*
 * Navigates to an application area. It walks the navigation tree from a root and activates each
 * visible, enabled node whose id matches a name in the area's full hierarchy. Unless told
 * otherwise, it first tries to hide all sliding panes and stops if that fails. The two shorter
 * overloads always close panes, and the one-argument form starts from the injected scene's root.
 */
package com.lorrovik.dl.ui.controls.navigation;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.ui.ApplicationArea;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.Parent;
import javafx.scene.Scene;

import javax.inject.Inject;

public class NavigationManagerImpl implements NavigationManager {
    
    @Inject
    private SlidingPane       slidingPane;
    
    @Inject
    private Scene             scene;
    
    @Override
    public void navigateTo(ApplicationArea targetArea) {
        navigateTo(true, scene.getRoot(), targetArea);
    }
    
    @Override
    public void navigateTo(Parent rootToNavigateFrom, ApplicationArea targetArea) {
        navigateTo(true, rootToNavigateFrom, targetArea);
    }
    
    @Override
    public void navigateTo(boolean closeSlidingPane, Parent rootToNavigateFrom, ApplicationArea targetArea) {
        if (closeSlidingPane && !slidingPane.tryHideAll()) {
            return;
        }
        navigateChildren(new NavigationNode(rootToNavigateFrom).getChildren(), targetArea.getFullHierachy().stream().map(Enum::name).collect(Collectors.toSet()));
    }
    
    private void navigateChildren(List<NavigationNode> navigationNodes, Set<String> navigationIds) {
        for (NavigationNode navigationNode : navigationNodes) {
            if (navigationIds.isEmpty()) {
                return;
            }
            // A disabled or hidden node is skipped together with its whole subtree.
            if (navigationNode.isDisabled() || !navigationNode.isVisible()) {
                continue;
            }
            // Removing the matched id means each id is activated at most once, and the walk ends
            // as soon as the set is empty.
            if (navigationIds.remove(navigationNode.getId())) {
                navigationNode.navigateTo();
            }
            navigateChildren(navigationNode.getChildren(), navigationIds);
        }
    }
    
}
