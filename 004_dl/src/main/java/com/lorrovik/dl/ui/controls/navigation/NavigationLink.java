/*
 * Lets a navigable object supply its own child navigation nodes to NavigationNode.
 */
package com.lorrovik.dl.ui.controls.navigation;

import java.util.List;

public interface NavigationLink {

    List<NavigationNode> getNavigationNodes();

}
