/*
 * Contract for mapping keyboard intents to key combinations and dispatching key events to
 * callbacks registered per intent. Callbacks are either tied to a node or global, and the whole
 * dispatch can be paused and resumed.
 */
package com.lorrovik.dl.keyboard;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javafx.scene.Node;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public interface KeyboardManager {
	
	void setKeyboardIntents(Map<KeyboardIntent, Collection<String>> intentKeyCombinationMap);

    List<KeyCombination> getKeyCombinations(KeyboardIntent keyboardIntent);

    void listen(Node node, BiConsumer<KeyEvent, KeyboardIntent> onIntent, KeyboardIntent... keyboardIntent);
	
    void registerGlobalShortcut(BiConsumer<KeyEvent, KeyboardIntent> onIntent, KeyboardIntent... keyboardIntent);

    void handleKeyEvent(KeyEvent keyEvent);

    /**
     * Disabling stops dispatch without dropping any registration.
     */
    void disableKeyboardIntents();

    void enableKeyboardIntents();

}
