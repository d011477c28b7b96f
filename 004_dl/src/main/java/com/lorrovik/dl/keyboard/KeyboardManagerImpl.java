/*
 * Routes key events to callbacks through two multimaps. keyCombinations, filled by
 * setKeyboardIntents, turns an event into an intent, and intents holds the callbacks for each
 * intent. Node callbacks from listen are added on view focus and removed on blur via a Handle,
 * while global shortcuts stay until replaced. The enabled flag gates dispatch only.
 */
package com.lorrovik.dl.keyboard;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewFocusListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javafx.scene.Node;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import jakarta.inject.Singleton;

import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.collections4.SetValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.collections4.multimap.HashSetValuedHashMap;

@Singleton
public class KeyboardManagerImpl implements KeyboardManager {

    /**
     * Callbacks per intent are kept in a set, so which callback is tried first is not tied to
     * registration order.
     */
    private final SetValuedMap<KeyboardIntent, IntentNodeConsumer> intents =
            new HashSetValuedHashMap<>();
    /**
     * Several combinations may trigger one intent, and setKeyboardIntents rebuilds this map in
     * full.
     */
    private final ListValuedMap<KeyboardIntent, KeyCombination> keyCombinations =
    		new ArrayListValuedHashMap<>();

    private boolean keyboardIntentsEnabled = true;

    /**
     * Returns the intent of the first matching combination, or null. If two intents share a
     * combination, which one wins depends on hash-map iteration order.
     */
    private KeyboardIntent resolveKeyboardIntent(KeyEvent keyEvent) {
        for (Map.Entry<KeyboardIntent, KeyCombination> entry : keyCombinations.entries()) {
            if (entry.getValue().match(keyEvent)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * With clearExisting, every earlier callback for each given intent is dropped, so a new global
     * shortcut replaces the previous one. The returned Handle removes only this consumer from
     * those intents.
     */
    private Handle register(
            IntentNodeConsumer intentNodeConsumer,
            boolean clearExisting,
            KeyboardIntent... keyboardIntents) {
        for (KeyboardIntent keyboardIntent : keyboardIntents) {
            if (clearExisting) {
                this.intents.remove(keyboardIntent);
            }

            intents.put(keyboardIntent, intentNodeConsumer);
        }

        return () -> {
            for (KeyboardIntent keyboardIntent : keyboardIntents) {
                intents.get(keyboardIntent).remove(intentNodeConsumer);
            }
        };
    }

    @Override
    public void listen(
            Node node,
            BiConsumer<KeyEvent, KeyboardIntent> onIntent,
            KeyboardIntent... keyboardIntents) {
        ViewFocusListener viewFocusListener =
                new ViewFocusListener() {
                    private Handle handle;

                    @Override
                    public void onFocus() {
                        // A fresh consumer is registered on each focus and removed on blur, so
                        // this node's callback is reachable only while its view is focused.
                        handle =
                                KeyboardManagerImpl.this.register(new IntentNodeConsumer(node, onIntent), false, keyboardIntents);
                    }

                    @Override
                    public void onBlur() {
                        if (null != handle) {
                            handle.unregister();
                        }
                    }
                };
        ApplicationLifeCycleManager.setOnViewFocus(node, viewFocusListener);
    }

    @Override
    public void registerGlobalShortcut(
            BiConsumer<KeyEvent, KeyboardIntent> onIntent, KeyboardIntent... keyboardIntents) {
        // Without a node, handleKeyEvent never skips this callback as disabled.
        register(new IntentNodeConsumer(null, onIntent), true, keyboardIntents);
    }

    @Override
    public void handleKeyEvent(KeyEvent keyEvent) {
        if (!this.keyboardIntentsEnabled) {
            return;
        }
        KeyboardIntent keyboardIntent = resolveKeyboardIntent(keyEvent);
        if (null == keyboardIntent) {
            return;
        }
        if (!this.intents.containsKey(keyboardIntent)) {
            return;
        }

        // Iterate over a copy of the registered consumers
        List<IntentNodeConsumer> intentNodeConsumerList = new ArrayList<>(intents.get(keyboardIntent));

        // Iterating a copy lets a callback register or unregister during dispatch without changing
        // the set being walked. Only the first consumer whose node is absent or enabled runs, and
        // the event is then consumed so it goes no further.
        for (IntentNodeConsumer intentNodeConsumer : intentNodeConsumerList) {
            Node node = intentNodeConsumer.getNode();
            if (null == node || !node.isDisabled()) {
                intentNodeConsumer.getConsumer().accept(keyEvent, keyboardIntent);
                keyEvent.consume();
                break;
            }
        }
    }

    @Override
    public void setKeyboardIntents(Map<KeyboardIntent, Collection<String>> intentKeyCombinationMap) {
        if (null == intentKeyCombinationMap) {
            return;
        }

        // A null map returns early and keeps the current combinations; otherwise all of them are
        // replaced. KeyCombination.keyCombination throws on an unparsable string, which leaves the
        // map partly filled.
        keyCombinations.clear();

        for (Map.Entry<KeyboardIntent, Collection<String>> entry :
                intentKeyCombinationMap.entrySet()) {
            entry
                    .getValue()
                    .forEach(s -> keyCombinations.put(entry.getKey(), KeyCombination.keyCombination(s)));
        }
    }

    @Override
    public List<KeyCombination> getKeyCombinations(KeyboardIntent keyboardIntent) {
        return keyCombinations.get(keyboardIntent);
    }

    @Override
    public void disableKeyboardIntents() {
        this.keyboardIntentsEnabled = false;
    }

    @Override
    public void enableKeyboardIntents() {
        this.keyboardIntentsEnabled = true;
    }

    private interface Handle {
        void unregister();
    }
}
