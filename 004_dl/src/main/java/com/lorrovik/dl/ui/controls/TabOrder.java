/*
 * Wires explicit keyboard navigation between two nodes with KEY_PRESSED event filters. Tab on the
 * source focuses the target, and Shift+Tab on the target focuses the source. Each filter consumes
 * the matched event, so JavaFX's default traversal does not also move focus. Each call adds new
 * filters and never removes earlier ones.
 */
package com.lorrovik.dl.ui.controls;

import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;

import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class TabOrder {
	
	private TabOrder(){
	}
	
	public static <T extends Node> void setTabTo(Node from, T tabTo){
		addTabForward(from, tabTo);
		addTabBackwards(tabTo, from);
	}
	
	private static void addTabForward(Node from, Node to) {
		KeyCodeCombination tabForward;
		// A TextArea takes a plain Tab as text input, so forward navigation from text areas uses
		// Ctrl+Tab instead.
		if (from instanceof TextArea || from instanceof LabelControlTextArea) {
			tabForward = new KeyCodeCombination(KeyCode.TAB, new KeyCombination.Modifier[] { KeyCombination.CONTROL_DOWN });
		} else {
			// The five UP values are shift, control, alt, meta and shortcut in constructor order,
			// so only a bare Tab with no modifier held matches.
			tabForward = new KeyCodeCombination(KeyCode.TAB, KeyCombination.ModifierValue.UP, KeyCombination.ModifierValue.UP, KeyCombination.ModifierValue.UP,
					KeyCombination.ModifierValue.UP, KeyCombination.ModifierValue.UP);
		}
		from.addEventFilter(KeyEvent.KEY_PRESSED, (KeyEvent event) -> {
			if (tabForward.match(event)) {
				to.requestFocus();
				event.consume();
			}
		});
	}
	
	private static void addTabBackwards(Node from, Node to){
		// Modifiers left out of this constructor must be released, so exactly Shift+Tab matches
		// and Ctrl+Shift+Tab does not.
		KeyCodeCombination tabBackwards = new KeyCodeCombination(KeyCode.TAB, new KeyCombination.Modifier[] { KeyCombination.SHIFT_DOWN });
		from.addEventFilter(KeyEvent.KEY_PRESSED, (KeyEvent event) -> {
			if (tabBackwards.match(event)) {
				to.requestFocus();
				event.consume();
			}
		});
	}
	
	public static <T extends Node> T getTabTo(Node node){
		return null;
	}
}
