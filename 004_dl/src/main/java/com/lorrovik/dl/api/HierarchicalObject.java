/*
 * A UI element placed in a tree: a null parent id marks a root, and its tooltip is its path to
 * root.
 */
package com.lorrovik.dl.api;

/**
 * Represents a hierarchicalobject.
 */
public interface HierarchicalObject extends UIElement {
	Long getId();

	Long getParentId();

	String pathToRoot();

	default boolean isRoot(){
		return getParentId() == null;
	}

	@Override
	default String getToolTip(){
		return pathToRoot();
	}
}
