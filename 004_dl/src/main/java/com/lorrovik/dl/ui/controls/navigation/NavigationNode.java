/*
 * Wraps a JavaFX styleable (toggle, tab or node) with an id and a list of children, so that a
 * navigation tree can be walked and each matching element activated. Children come from an
 * explicit list when one is given. Otherwise they are derived on demand from a NavigationLink or
 * from a Parent's children, each wrapped by the single-argument constructor, whose id is the
 * styleable's own id.
 */
package com.lorrovik.dl.ui.controls.navigation;

import com.lorrovik.dl.util.LOG;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.css.Styleable;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Tab;
import javafx.scene.control.Toggle;

import org.slf4j.Logger;

public class NavigationNode {
    
    private static final Logger   logger = LOG.get();
    
    private String                id;
    private Styleable             navigable;
    private List<NavigationNode> children;
    
    public NavigationNode(Styleable navigable) {
        this.navigable = navigable;
        // The id is the styleable's own id, so nodes built this way are matched by the value given
        // to setId or fx:id.
        this.id = navigable.getId();
    }
    
    /**
     * Uses a reference id independent of the styleable's id; a non-null children list here stops
     * getChildren from deriving children.
     */
    public NavigationNode(Styleable navigable, String refId, List<NavigationNode> children) {
        this.id = refId;
        this.navigable = navigable;
        this.children = children;
    }
    
    public void navigateTo() {
        // The order of checks matters: a Toggle that is also a Node is selected, not merely
        // focused, and any other styleable type throws.
        if (navigable instanceof Toggle) {
            ((Toggle) navigable).setSelected(true);
        } else if (navigable instanceof Tab) {
            navigateToTab((Tab) navigable);
        } else if (navigable instanceof Node) {
            ((Node) navigable).requestFocus();
        } else {
            throw new IllegalStateException("Not possible to navigate NavigationNode with id: " + this.id + ". If this node should be navigated special handling must be implemented for the type: " + navigable.getClass().getSimpleName());
        }
    }
    
    private void navigateToTab(Tab tab) {
        // Selects through the owning TabPane, so the tab must already belong to a pane.
        tab.getTabPane().getSelectionModel().select((Tab) navigable);
    }
    
    public String getId() {
        return id;
    }
    
    /**
     * Returns the children of this navigation node. If no children are set, the navigation nodes
     * returned from {@link NavigationLink#getNavigationNodes()} are returned when the navigable
     * implements {@link NavigationLink}, otherwise the child nodes of a {@link Parent} navigable.
     *
     * @return the children
     */
    public List<NavigationNode> getChildren() {
        // Derived children are rebuilt on every call and are not cached.
        if (children == null) {
            if (navigable instanceof NavigationLink) {
                return ((NavigationLink) navigable).getNavigationNodes();
            } else if (navigable instanceof Parent) {
                return ((Parent) navigable).getChildrenUnmodifiable().stream().map(NavigationNode::new).collect(Collectors.toList());
            } else {
                logger.debug("Not possible to navigate beyond NavigationNode with id: {}. If the logic children of this node should be navigated special handling must be implemented for the type: {}.", this.id, this.navigable.getClass().getSimpleName());
                return Collections.emptyList();
            }
        }
        return children;
    }
    
    public boolean isDisabled() {
        // A navigable that is neither a Tab nor a Node makes the cast throw ClassCastException.
        return navigable instanceof Tab ? ((Tab) navigable).isDisabled() : ((Node) navigable).isDisabled();
    }
    
    public boolean isVisible() {
        // Tabs always count as visible; only a Node's own visible flag is checked.
        return navigable instanceof Tab ? true : ((Node) navigable).isVisible();
    }
    
}
