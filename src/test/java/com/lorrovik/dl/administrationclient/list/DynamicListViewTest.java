/*
 * Checks that an item added to a DynamicListView from inside its onInit callback is rendered
 * exactly once when init runs. The render count sits in a one-element array so that the anonymous
 * item can change it.
 */
package com.lorrovik.dl.administrationclient.list;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.Test;

class DynamicListViewTest {

    @Test
    void anItemAddedInOnInitIsRenderedOnce() {
        int[] renders = {0};
        DynamicListView<DynamicItem> list = new DynamicListView<>(new GridPane());
        list.setOnInit(unused -> list.addItem(new DynamicItem() {
            public void render() { renders[0]++; }
            public void destroy() { }
        }));
        list.init();
        assertEquals(1, renders[0]);
    }
}
