package com.lorrovik.dl.keyboard;

import java.util.function.BiConsumer;

import javafx.scene.Node;
import javafx.scene.input.KeyEvent;

/**
 * A keyboard intent handler and the node it belongs to (null for a global shortcut). Equality is identity, so each
 * registration can be removed on its own.
 */
class IntentNodeConsumer {

    /**
     * equals and hashCode are left to Object, so two registrations with the same node and handler
     * stay distinct and each is removed on its own.
     */
    private final Node node;
    private final BiConsumer<KeyEvent, KeyboardIntent> consumer;

    IntentNodeConsumer(Node node, BiConsumer<KeyEvent, KeyboardIntent> consumer) {
        this.node = node;
        this.consumer = consumer;
    }

    Node getNode() {
        return node;
    }

    BiConsumer<KeyEvent, KeyboardIntent> getConsumer() {
        return consumer;
    }
}
