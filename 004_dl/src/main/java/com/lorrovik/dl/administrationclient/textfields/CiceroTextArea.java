/*
 * Turns Ctrl+Tab, pressed without Shift or Alt, into a move to the next focusable node. It does
 * this by calling JavaFX's non-public Node.traverse through reflection.
 */
package com.lorrovik.dl.administrationclient.textfields;

import java.lang.reflect.Method;

import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class CiceroTextArea extends TextArea {

    public CiceroTextArea() {
        addTabNavigationHandling();
    }

    private void addTabNavigationHandling() {
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.TAB && event.isControlDown() && !event.isShiftDown() && !event.isAltDown()) {
                traverseNext();
                // Consuming stops the key event from bubbling on to parent nodes.
                event.consume();
            }
        });
    }
    
    private void traverseNext() {
        try {
            // Direction is an internal JavaFX enum, so the class is looked up by name and its NEXT
            // constant is then resolved from it.
            Class<?> directionClass = Class.forName("com.sun.javafx.scene.traversal.Direction");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Object nextDirection = Enum.valueOf((Class<Enum>) directionClass, "NEXT");

            Method traverse = Node.class.getDeclaredMethod("traverse", directionClass);
            traverse.setAccessible(true);
            traverse.invoke(this, nextDirection);
        } catch (ReflectiveOperationException e) {
            // A missing class or method, or a failed access or invocation, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException("Failed to invoke focus traversal via reflection", e);
        }
    }
}
