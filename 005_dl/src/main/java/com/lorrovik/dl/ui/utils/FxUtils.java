package com.lorrovik.dl.ui.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ComboBoxBase;
import javafx.scene.control.Control;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.stage.PopupWindow;
import javafx.stage.Screen;
import javafx.stage.Window;
import javafx.util.Callback;
import javafx.util.Duration;

public class FxUtils {

    public static final int FOCUS_DELAY = 25;

    private FxUtils() {
        // empty
    }

    public static void applyFocus(Parent root) {
        // The delay lets a just-shown scene finish layout before focus is requested; the
        // synchronous variant below skips it.
        executeMethodDelayed(() -> walkAndRequestFocus(root));
    }

    public static void applyFocusSync(Parent root) {
        walkAndRequestFocus(root);
    }

    private static void walkAndRequestFocus(Parent root) {
        // Stops at the first input control that actually takes focus. If none does, levelWalk
        // gives focus to the root.
        levelWalk(root, node -> {
            if (! isUserInputControl(node)) {
                return Boolean.FALSE;
            }

            Control control = (Control) node;
            if (control.isDisabled() || !control.isVisible() || !control.isFocusTraversable()) {
                return Boolean.FALSE;
            }

            // non-editable text inputs are skipped
            if (node instanceof TextInputControl textInputControl && !textInputControl.isEditable()) {
                return Boolean.FALSE;
            }

            control.requestFocus();
            // Returning true ends the walk. If the request did not take, the search moves on to
            // the next candidate.
            return control.isFocused();
        });
    }

    private static boolean isUserInputControl(Node node) {
        return node instanceof TextInputControl ||
                node instanceof ComboBoxBase ||
                node instanceof TreeView ||
                node instanceof TableView;
    }

    public static void executeMethodDelayed(Runnable method) {
        executeMethodDelayed(method, FOCUS_DELAY);
    }

    public static void executeMethodDelayed(Runnable method, int millis) {
        // The Timeline fires once on the FX thread after the delay, so callers from the FX thread
        // do not block.
        Timeline timeline = new Timeline(new KeyFrame(Duration.millis(millis), event -> method.run()));
        timeline.play();
    }

    /**
     * Removes from the front, giving FIFO order; null means the list is empty.
     */
    public static Node shiftList(List<Node> list) {
        if (!list.isEmpty()) {
            return list.remove(0);
        }

        return null;
    }

    /**
     * The callback returning true stops the walk at once. If no node returns true, the root gets
     * focus at the end.
     */
    public static void levelWalk(Parent root, Callback<Node, Boolean> callback) {
        List<Node> fifo = new ArrayList<>();
        fifo.add(root);

        Node n;
        while ((n = shiftList(fifo)) != null) {
            boolean immediateReturn = callback.call(n);
            if (immediateReturn) {
                return;
            }

            if (n instanceof Parent) {
                ObservableList childrenUnmodifiable = ((Parent) n).getChildrenUnmodifiable();
                for (int index = 0; index < childrenUnmodifiable.size(); ++index) {
                    Node child = (Node) childrenUnmodifiable.get(index);
                    // Children go to the front in their original order, so a node's subtree is
                    // visited before its later siblings. For root [A,B] with A=[A1], the order is
                    // root, A, A1, B.
                    fifo.add(index, child);
                }
            }
        }

        root.requestFocus();
    }

    @Deprecated
    public static void runInFxThread(Runnable action) {
        if (Platform.isFxApplicationThread()) {
            action.run();
        } else {
            runLater(action);
        }
    }

    public static void runLater(Runnable action) {
        Platform.runLater(() -> action.run());
    }

    public static Window getDialogOwner(Window fallback) {
        // already on the platform thread: look up directly
        if (Platform.isFxApplicationThread()) {
            return findFocusedWindow(fallback);
        }

        // synchronously return data from the platform thread, as this method must return a result
        FutureTask<Window> lookup = new FutureTask<>(() -> findFocusedWindow(fallback));
        // The calling thread blocks until the FX thread runs the lookup.
        Platform.runLater(lookup);
        try {
            return lookup.get(); // get() waits for the thread to finish...whether or not there is a focused window
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the fallback stands in for
            // the result.
            Thread.currentThread().interrupt();
            return fallback;
        }
        catch (ExecutionException e) {
            return fallback;
        }
    }

    private static Window findFocusedWindow(Window fallback) {
        // Popups are skipped, so a menu or tooltip that holds focus is never chosen as owner. The
        // first showing, focused window wins.
        return Window.getWindows().stream()
                .filter(window -> !(window instanceof PopupWindow))
                .filter(Window::isShowing)
                .filter(Window::isFocused)
                .findFirst()
                .orElse(fallback);
    }

    public static void showNode(Node node) {
        setNodeVisible(node, true);
    }

    public static void hideNode(Node node) {
        setNodeVisible(node, false);
    }

    public static void setNodeVisible(Node node, boolean visible) {
        node.setVisible(visible);
        // Unmanaged nodes take no layout space, so a hidden node leaves no gap.
        node.setManaged(visible);
    }

    public static void fireSceneDefaultButton(Node anchor) {
        if (anchor == null) {
            return;
        }

        Scene scene = anchor.getScene();
        if (scene == null || scene.getRoot() == null) {
            return;
        }

        // Only the first enabled default button in lookup order is fired.
        Set<Node> buttons = scene.getRoot().lookupAll(".button");
        for (Node button : buttons) {
            if (button instanceof Button btn) {
                if (btn.isDefaultButton() && !btn.isDisabled()) {
                    btn.fire();
                    break;
                }
            }
        }
    }

    /**
     * Show a popup aligned to the given side of the anchor node, without positional adjustment.
     * See {@link #showPopup(PopupWindow, Region, Side, PopupAlignment, double, double)}.
     *
     * @param popup The popup to show
     * @param anchor The node to position the popup next to
     * @param side The side of the anchor to place the popup
     * @param alignment For TOP/BOTTOM sides, this specifies whether the popup is
     * aligned to the anchor node's LEADING, TRAILING or CENTER horizontal position.
     * For LEFT/RIGHT sides, the aligment specifies the top, bottom, or center of the anchor node.
     */
    public static void showPopup(PopupWindow popup, Region anchor, Side side, PopupAlignment alignment) {
        showPopup(popup, anchor, side, alignment, 0, 0);
    }

    /**
     * Show a popup aligned to the given side of the anchor node, kept on the anchor's screen.  The given adjustment is
     * added to the popup's location.  If the popup's size is not yet known, it is shown first and positioned afterwards.
     *
     * @param popup The popup to show
     * @param anchor The node to position the popup next to
     * @param side The side of the anchor to place the popup
     * @param alignment For TOP/BOTTOM sides, this specifies whether the popup is
     * aligned to the anchor node's LEADING, TRAILING or CENTER horizontal position.
     * For LEFT/RIGHT sides, the aligment specifies the top, bottom, or center of the anchor node.
     *
     * @param adjustX the number of pixels to add to the horizontal coordinate to offset the popup's location
     * @param adjustY the number of pixels to add to the vertical coordinate to offset the popup's location
     */
    public static void showPopup(PopupWindow popup, Region anchor, Side side, PopupAlignment alignment, double adjustX,
            double adjustY) {

        double pw = popup.getWidth();
        double ph = popup.getHeight();

        // A zero size means the popup has not been laid out yet. It is shown at 0,0 and then moved
        // on a later FX pulse, once its real size is known.
        if (pw == 0 || ph == 0) {
            // show the popup first so it can lay out and give us valid bounds
            popup.show(anchor, 0, 0);

            runLater(() -> {
                Point2D point = popupLocation(popup, anchor, side, alignment);
                popup.setX(point.getX() + adjustX);
                popup.setY(point.getY() + adjustY);
            });
        }
        else {
            Point2D point = popupLocation(popup, anchor, side, alignment);
            popup.show(anchor, point.getX() + adjustX, point.getY() + adjustY);
        }
    }

    public static Point2D popupLocation(PopupWindow popup, Region anchor, Side side, PopupAlignment alignment) {

        // With LEADING alignment the offset along the side stays 0, the anchor's left or top edge.
        double x = 0;
        double y = 0;
        double aw = anchor.getWidth();
        double ah = anchor.getHeight();
        double pw = popup.getWidth();
        double ph = popup.getHeight();

        switch (side) {

            case LEFT:
            case RIGHT:
                switch (alignment) {

                    case CENTER:
                        // Example: an anchor 100 high and a popup 60 high give y = 20.
                        y = (ah - ph) / 2;
                        break;
                    case TRAILING:
                        y = ah - ph - 1;
                }
                break;
            case TOP:
            case BOTTOM:
                switch (alignment) {
                    case CENTER:
                        x = (aw - pw) / 2;
                        break;
                    case TRAILING: // TODO:  handle RTL
                        x = aw - pw - 1;
                }
                break;
        }

        //@formatter:off
        switch (side) {
            // The -pw + 1 and -ph + 1 placements, like the -1 in TRAILING, make the popup overlap
            // the anchor by one pixel. RIGHT and BOTTOM start just past the anchor.
            case LEFT:   x = -pw + 1; break;
            case RIGHT:  x = aw; break;
            case TOP:    y = -ph  + 1; break;
            case BOTTOM: y = ah; break;
        }
        //@formatter:on

        Point2D inScreenCoords = anchor.localToScreen(x, y);

        // ensure popup stays on the origin screen
        inScreenCoords = retainOnOriginScreen(anchor, inScreenCoords);

        return inScreenCoords;
    }

    /**
     * Recurses only into Pane children. Listed controls inside other kinds of Parent are left
     * unchanged.
     */
    public static void toggleEditableComponentsReadOnly(Parent root, boolean toggle) {
        for (Node component : root.getChildrenUnmodifiable()) {
            if (component instanceof Pane) {
                toggleEditableComponentsReadOnly((Pane) component, toggle);
            }
            else if (component instanceof TextField || component instanceof TextArea || component instanceof DatePicker ||
                    component instanceof ComboBox || component instanceof CheckBox || component instanceof RadioButton) {

                component.setDisable(toggle);
            }
        }
    }

    private static Point2D retainOnOriginScreen(Region anchor, Point2D inScreenCoords) {
        Rectangle2D source = getContainingScreen(anchor.localToScreen(anchor.getLayoutX(), anchor.getLayoutY()))
                .map(Screen::getBounds)
                .orElse(null);
        Rectangle2D target = getContainingScreen(inScreenCoords)
                .map(Screen::getBounds)
                .orElse(null);

        // The point is returned unchanged when either point lies on no screen, or both lie on the
        // same screen.
        if (source == null || target == null || source.equals(target)) {
            return inScreenCoords;
        }

        double xFixed = inScreenCoords.getX();
        double yFixed = inScreenCoords.getY();

        // Each axis is adjusted only when the target screen's minimum on that axis differs from
        // the source screen's.
        if (target.getMinY() < source.getMinY()) {
            // target screen lies above the anchor's screen
            yFixed = Math.max(source.getMinY(), inScreenCoords.getY());
        }
        else if (target.getMinY() > source.getMinY()) {
            // target screen lies below the anchor's screen
            yFixed = Math.min(source.getMaxY(), inScreenCoords.getY());
        }

        if (target.getMinX() < source.getMinX()) {
            // target screen lies left of the anchor's screen
            xFixed = Math.max(source.getMinX(), inScreenCoords.getX());
        }
        else if (target.getMinX() > source.getMinX()) {
            // target screen lies right of the anchor's screen
            xFixed = Math.min(source.getMaxX(), inScreenCoords.getX());
        }

        inScreenCoords = new Point2D(xFixed, yFixed);

        return inScreenCoords;
    }

    /**
     * Returns the first screen whose bounds contain the point, or empty when the point is off
     * every screen.
     */
    private static Optional<Screen> getContainingScreen(Point2D position) {
        ObservableList<Screen> screens = Screen.getScreens();
        return screens.stream()
                .filter(screen -> screen.getBounds().contains(position))
                .findFirst();
    }
}
