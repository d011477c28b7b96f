/*
 * Attaches default-button, cancel-button and auto-focus behaviour to JavaFX nodes by registering
 * flag-setting actions with ApplicationLifeCycleManager's view-focus and view-visible listeners,
 * and removes those listeners when a flag is turned off. The getters read either the button's own
 * flag or whether a visible listener exists. applyFocus searches a root depth-first for the first
 * node with a visible listener and focuses it, falling back to FxUtils.applyFocus when none is
 * found. Setters ignore a null node.
 */
package com.lorrovik.dl.ui.controls;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;

public class ControlState {
	private ControlState() {
	}

	/**
	 * The focus request is scheduled through FxUtils.executeMethodDelayed with a delay argument of
	 * 30 instead of running at once.
	 */
	private static void runDelayed(Node node) {
		FxUtils.executeMethodDelayed(node::requestFocus, 30);
	}

	public static void setDefaultButton(Button button, boolean isDefault) {
		if (button == null) {
			return;
		}
		if (isDefault) {
			// The first action sets the default flag and the second clears it; when each runs is
			// decided by ApplicationLifeCycleManager.
			ApplicationLifeCycleManager.setOnViewFocus(button, () -> button.setDefaultButton(true), () -> button.setDefaultButton(false));
		} else {
			// Turning the flag off removes the focus listener, which is also the one used for
			// cancel on this node.
			ApplicationLifeCycleManager.cleanCurrentViewFocusListener(button);
		}
	}

	public static boolean getDefaultButton(Button button) {
		return button != null && button.isDefaultButton();
	}

	public static void setCancelButton(Button button, boolean isCancel) {
		if (button == null) {
			return;
		}
		if (isCancel) {
			ApplicationLifeCycleManager.setOnViewFocus(button, () -> button.setCancelButton(true), () -> button.setCancelButton(false));
		} else {
			// This clears the same per-node focus listener that setDefaultButton uses, so it also
			// removes any default-button behaviour registered on this button.
			ApplicationLifeCycleManager.cleanCurrentViewFocusListener(button);
		}
	}

	public static boolean getCancelButton(Button button) {
		return button != null && button.isCancelButton();
	}

	public static void setAutoFocus(Node node, boolean autoFocus) {
		if (node == null) {
			return;
		}
		if (autoFocus) {
			// Only an action on becoming visible is registered; the second action is null.
			ApplicationLifeCycleManager.setOnViewVisible(node, () -> runDelayed(node), null);
		} else {
			ApplicationLifeCycleManager.cleanCurrentViewVisibleListener(node);
		}
	}

	/**
	 * Reports true for any view-visible listener on the node, not only one added by setAutoFocus.
	 */
	public static boolean getAutoFocus(Node node) {
		return ApplicationLifeCycleManager.hasViewVisibleListener(node);
	}

	public static void applyFocus(Parent root) {
		Node nodeWithAutoFocus = getNodeWithAutoFocus(root);
		if (nodeWithAutoFocus == null) {
			FxUtils.applyFocus(root);
		} else {
			nodeWithAutoFocus.requestFocus();
		}
	}

	/**
	 * Pre-order depth-first search in which a matching node wins over its own descendants. For
	 * example, if children are [A, B] and only a grandchild under A and B itself have listeners,
	 * the grandchild is returned. Returns null when no node matches.
	 */
	private static Node getNodeWithAutoFocus(Parent root) {
		Collection<Node> children = root.getChildrenUnmodifiable();
		for (Node child : children) {
			if (getAutoFocus(child)) {
				return child;
			}
			if (child instanceof Parent) {
				Node nodeWithAutoFocus = getNodeWithAutoFocus((Parent) child);
				if (nodeWithAutoFocus != null) {
					return nodeWithAutoFocus;
				}
			}
		}
		return null;
	}
}
