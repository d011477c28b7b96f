package com.lorrovik.dl.administrationclient.listcellfactory;

import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.input.MouseEvent;

/**
 * List cell for touch screens: dragging a cell up or down scrolls its list view by the dragged distance, as a
 * pannable scroll pane does.
 */
public class PannableListCell<T> extends ListCell<T> {

    private double lastDragY;

    public PannableListCell() {
        // Event filters see the press and drag before the cell's children can consume them. The
        // press sets the start point for the first drag delta.
        addEventFilter(MouseEvent.MOUSE_PRESSED, event -> lastDragY = event.getSceneY());
        addEventFilter(MouseEvent.MOUSE_DRAGGED, event -> {
            double delta = event.getSceneY() - lastDragY;
            // Moving the reference on each drag keeps every delta incremental.
            lastDragY = event.getSceneY();
            if (getListView() != null) {
                // The flow belongs to the list view's skin. The instanceof check also covers a
                // null lookup before the skin exists.
                Node flow = getListView().lookup(".virtual-flow");
                if (flow instanceof VirtualFlow) {
                    ((VirtualFlow<?>) flow).scrollPixels(-delta);
                }
            }
        });
    }
}
