package com.lorrovik.dl.client.javafx.utils;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Singleton;

import java.util.stream.Collectors;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Provides a mechanism to block and unblock the UI that uses this instance.
 * To use this class fire an event of type {@link UIBusy} where applicable,
 * passing the appropriate boolean value depicting whether we have business or not.
 * <br>
 * This solution requires that the UI is structured in stages, with the FXML file specifying a
 * {@link javafx.scene.layout.Pane} as its root and this {@link Pane} being
 * the root of the {@link Scene} of an active stage.
 * <br>
 * <br>
 * Key input on targets implementing {@link AllowBusyInput} remains unaffected by the busy state.
 */

@Singleton
public class UIBusyBean {

    /**
     * This counter nests busy events. Only the change from 0 to 1 blocks the UI, and only the
     * change from 1 to 0 unblocks it.
     */
    private int setBusyCounter = 0;
    private final Rectangle blockingRect = new Rectangle();
    private EventHandler<KeyEvent> busyKeyEvent;


    public UIBusyBean() {
        busyKeyEvent = this::handleKeyEvent;

        blockingRect.setX(0);
        blockingRect.setY(0);
        blockingRect.setFill(Color.TRANSPARENT);
        // The transparent rectangle still takes mouse events, so clicks under it are swallowed
        // while it is shown.
        blockingRect.setMouseTransparent(false);
    }


    public void onUIBusy(final @Observes UIBusy uiBusy) {
        setBusy(uiBusy.isBusy());
    }


    private void setBusy(final boolean busy) {
        // The root of the newest stage is taken when each event arrives. Its size is also
        // refreshed on unbusy events.
        final Pane rootPane = getCurrentRoot();
        updateBlockRectangleSize(rootPane);
        blockUnblockUI(busy, rootPane);
    }


    private Pane getCurrentRoot() {
        final var stages = Window.getWindows()
                                 .stream()
                                 .filter(Stage.class::isInstance)
                                 .map(w -> (Stage) w)
                                 .collect(Collectors.toList());

        // This call throws if no stage exists, and the cast fails if the scene root is not a Pane.
        final Scene currentDialogScene = stages.get(stages.size() - 1).getScene();

        return (Pane) currentDialogScene.getRoot();
    }


    private void blockUnblockUI(final boolean busy, final Pane rootPane) {
        if (busy) {
            setBusyCounter++;
            if (setBusyCounter == 1) {
                blockingRect.setCursor(Cursor.WAIT);
                prepareScene(rootPane.getScene());
                // The single shared rectangle is added only to the stage that was newest when the
                // UI first became busy.
                rootPane.getChildren().add(blockingRect);
            }
        } else {
            // An unbalanced unbusy event makes the counter negative, and after that, busy events
            // no longer block the UI.
            setBusyCounter--;
            if (setBusyCounter == 0) {
                blockingRect.setCursor(Cursor.DEFAULT);

                final var stages = Window.getWindows()
                                         .stream()
                                         .filter(Stage.class::isInstance)
                                         .map(w -> (Stage) w)
                                         .collect(Collectors.toList());

                // The rectangle is removed from every stage's root, since the newest stage may
                // have changed while the UI was busy.
                stages.forEach(stage -> {
                    final Pane pane = (Pane) stage.getScene().getRoot();
                    pane.getChildren().remove(blockingRect);
                });
            }
        }
    }


    private void updateBlockRectangleSize(final Pane root) {
        blockingRect.setWidth(root.getWidth());
        blockingRect.setHeight(root.getHeight());
    }


    private void prepareScene(final Scene scene) {
        final Window window = scene.getWindow();
        // Removing the filter before adding it keeps a window that is blocked again from getting
        // the filter twice.
        window.removeEventFilter(KeyEvent.KEY_PRESSED, busyKeyEvent);
        window.addEventFilter(KeyEvent.KEY_PRESSED, busyKeyEvent);
    }


    private void handleKeyEvent(final KeyEvent event) {
        // While busy, consume all key-events except those targeting an AllowBusyInput.
        if ((setBusyCounter != 0) && !(event.getTarget() instanceof AllowBusyInput)) {
            event.consume();
        }
    }

}
