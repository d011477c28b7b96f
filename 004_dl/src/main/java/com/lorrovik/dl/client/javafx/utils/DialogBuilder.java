/*
 * Builds a JavaFX Stage that wraps a given component in a StackPane root. Escape and the window
 * close button are wired to a cancel action, and all other key presses go to the keyboard manager.
 * The component is attached to the root only inside showAndWait and detached again on hide. For
 * application-modal dialogs the root is registered with the lifecycle manager at build time, made
 * active while shown, and the returned invalidate handler runs on hide. Window event handlers cap
 * the root size before showing, then shrink and move the shown stage to fit the smaller of the
 * screen's visual bounds and the main window.
 */
package com.lorrovik.dl.client.javafx.utils;

import com.lorrovik.dl.application.lifecycle.ActiveViewColor;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.InvalidateHandler;
import com.lorrovik.dl.client.SceneBuilder;
import com.lorrovik.dl.client.Stylesheets;
import com.lorrovik.dl.javafx.utils.CopyPasteManager;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.util.CDI;
import com.lorrovik.dl.util.LOG;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javafx.geometry.Dimension2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.stage.Modality;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;

import static java.lang.Math.max;
import static java.lang.Math.min;
import static javafx.stage.Modality.APPLICATION_MODAL;
import static javafx.stage.WindowEvent.WINDOW_SHOWING;
import static javafx.stage.WindowEvent.WINDOW_SHOWN;

/**
 * Provides a Dialog implementation by inserting the dialog in the center of a stackpane.<br>
 */
public class DialogBuilder {
    /**
     * Marker stored as the component's user data; isOnDialog walks up the parent chain comparing
     * against it.
     */
    public static final String DIALOG_KEY = "IS DIALOG";

    private static final Logger logger = LOG.get();
    /**
     * Default applies the shared stylesheets to the created scene; sceneBuilder() replaces it.
     */
    private SceneBuilder sceneBuilder = Stylesheets.styledSceneBuilder();
    private Modality modality = APPLICATION_MODAL;
    private boolean canCancel = true;
    /**
     * When null, cancelling falls back to closing the stage.
     */
    private Runnable onCancel;
    private Parent component;
    private String title;
    /**
     * Both managers are looked up once, when the builder is constructed.
     */
    private KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
    private CopyPasteManager copyPasteManager = CDI.getBean(CopyPasteManager.class);

    public DialogBuilder sceneBuilder(SceneBuilder sceneBuilder) {
        this.sceneBuilder = sceneBuilder;
        return this;
    }

    public DialogBuilder modality(Modality modality) {
        this.modality = modality;
        return this;
    }

    public DialogBuilder canCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    public DialogBuilder onCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public DialogBuilder component(Parent component) {
        this.component = component;
        return this;
    }

    public DialogBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Throws NullPointerException when no component was set; every other setting keeps its
     * default. The component is placed in the root only by DialogStage.showAndWait, so the dialog
     * must be shown through that method for its content to appear.
     */
    public Stage build() {
        Objects.requireNonNull(component);

        StackPane root = new StackPane();
        DialogStage stage = new DialogStage(root, component);
        stage.setScene(sceneBuilder.createScene(root));

        // Installed before the stage is ever shown, so the WINDOW_SHOWING handler already runs on
        // the first display.
        keepInsideAvailableArea(root, stage);
        // Closing the window through the title bar behaves like Escape: when cancelling is allowed
        // onCancel runs if set, otherwise the stage just closes.
        stage.setOnCloseRequest(event -> {
            // Consuming the request stops JavaFX from closing the window, so with canCancel false
            // the close button does nothing.
            event.consume();
            if (canCancel) Optional.ofNullable(onCancel).orElse(stage::close).run();
        });

        // Only registration happens here; DialogStage.showAndWait makes the root active each time
        // it is shown.
        if (modality == APPLICATION_MODAL) ApplicationLifeCycleManager.register(root);

        // A scene filter sees key presses before the focused control does. Escape with cancelling
        // enabled never reaches keyboardManager, while with canCancel false Escape is passed on
        // like any other key.
        stage.getScene().addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            if (canCancel && event.getCode() == KeyCode.ESCAPE) {
                Optional.ofNullable(onCancel).orElse(stage::close).run();
            } else {
                keyboardManager.handleKeyEvent(event);
            }
        });

        copyPasteManager.addCopyPasteFunctionality(stage.getScene());
        // Lets isOnDialog recognise any node inside this component as being on a dialog.
        component.setUserData(DIALOG_KEY);
        // JavaFX rejects initModality once a stage has been shown, so this must stay before
        // returning the unshown stage.
        stage.initModality(modality);
        stage.setTitle(title);

        return stage;
    }

    /**
     * The holder is shared by both handlers and starts at 0x0. The first WINDOW_SHOWING therefore
     * limits the root to the full maximum size, while later showings of the same stage subtract
     * the title bar and border size measured at the previous WINDOW_SHOWN.
     */
    private static void keepInsideAvailableArea(Region root, Stage stage) {
        AtomicReference<Dimension2D> decoration = new AtomicReference<>(new Dimension2D(0, 0));
        stage.addEventHandler(WINDOW_SHOWING, event -> limitRootSize(root, stage, decoration.get()));
        stage.addEventHandler(WINDOW_SHOWN, event -> reduceToAvailableArea(root, stage, decoration));
    }

    /**
     * Sizes the root so that the content plus the window decoration fits the maximum. For example,
     * with a maximum of 1280x800 and a decoration of 16x39, the root maximum becomes 1264x761.
     * Before the first show the stage bounds are NaN, so the primary screen is used.
     */
    private static void limitRootSize(Region root, Stage stage, Dimension2D decoration) {
        Dimension2D maxSize = maxDialogSize(getVisualBounds(stage), getMainWindowSize());
        root.setMaxWidth(maxSize.getWidth() - decoration.getWidth());
        root.setMaxHeight(maxSize.getHeight() - decoration.getHeight());
    }

    /**
     * Gives up while the position or size is still unknown. The decoration is measured before
     * comparing, so it is up to date even when no reduction is needed.
     */
    private static void reduceToAvailableArea(Region root, Stage stage, AtomicReference<Dimension2D> decoration) {
        if (hasUnknownBounds(stage) || stage.getScene() == null) return;

        decoration.set(getWindowDecoration(stage));
        Dimension2D maxSize = maxDialogSize(getVisualBounds(stage), getMainWindowSize());
        // Compares the outer stage size, decoration included, against the maximum; fitting in both
        // dimensions leaves the stage untouched.
        if (stage.getWidth() <= maxSize.getWidth() && stage.getHeight() <= maxSize.getHeight()) return;

        logger.info("Reducing dialog '{}' from {}x{} to fit inside the available {}x{}", stage.getTitle(),
                Math.round(stage.getWidth()), Math.round(stage.getHeight()),
                Math.round(maxSize.getWidth()), Math.round(maxSize.getHeight()));
        // Tightens the root limit using the real decoration. sizeToScene then shrinks the window
        // to that limit and centerOnScreen re-centres it, and pullInsideScreen corrects whatever
        // still sticks out.
        limitRootSize(root, stage, decoration.get());
        stage.sizeToScene();
        stage.centerOnScreen();
        pullInsideScreen(stage, maxSize);
        warnIfContentCannotBeReduced(root, stage, maxSize, decoration.get());
    }

    /**
     * Reads the visual bounds again, because after centring the stage may overlap a different
     * screen than before.
     */
    private static void pullInsideScreen(Stage stage, Dimension2D maxSize) {
        if (hasUnknownBounds(stage)) return;

        Rectangle2D visualBounds = getVisualBounds(stage);
        Rectangle2D current = new Rectangle2D(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight());
        Rectangle2D fitted = fitInside(current, visualBounds, maxSize);
        // Rectangle2D equality compares position and size, so an already fitting stage is not
        // touched.
        if (fitted.equals(current)) return;

        logger.debug("Dialog '{}' still had to be corrected to {}x{} at {},{}", stage.getTitle(),
                Math.round(fitted.getWidth()), Math.round(fitted.getHeight()),
                Math.round(fitted.getMinX()), Math.round(fitted.getMinY()));
        stage.setWidth(fitted.getWidth());
        stage.setHeight(fitted.getHeight());
        stage.setX(fitted.getMinX());
        stage.setY(fitted.getMinY());
    }

    /**
     * Clamped at 0 so a scene larger than its window can never raise the root limit.
     */
    private static Dimension2D getWindowDecoration(Stage stage) {
        Scene scene = stage.getScene();
        return new Dimension2D(
                max(0, stage.getWidth() - scene.getWidth()),
                max(0, stage.getHeight() - scene.getHeight()));
    }

    /**
     * Only logs and changes nothing; passing -1 asks for the minimum size without a constraint in
     * the other dimension.
     */
    private static void warnIfContentCannotBeReduced(Region root, Stage stage, Dimension2D maxSize, Dimension2D decoration) {
        double availableWidth = maxSize.getWidth() - decoration.getWidth();
        double availableHeight = maxSize.getHeight() - decoration.getHeight();
        double minWidth = root.minWidth(-1);
        double minHeight = root.minHeight(-1);
        if (minWidth > availableWidth || minHeight > availableHeight) {
            logger.warn("Dialog '{}' requires at least {}x{} but only has room for {}x{}, so a part of it cannot be reached",
                    stage.getTitle(), Math.round(minWidth), Math.round(minHeight),
                    Math.round(availableWidth), Math.round(availableHeight));
        }
    }

    /**
     * A dialog is never bigger than the available screen area or the main window, whichever is smaller.
     * @param visualBounds the visual bounds of the screen
     * @param mainWindowSize the size of the main window, null if there is none
     * @return the final value is the maximum dialog size
     */
    static Dimension2D maxDialogSize(Rectangle2D visualBounds, Dimension2D mainWindowSize) {
        // Without a main window only the screen limits the dialog. Otherwise each dimension takes
        // the smaller value: screen 1920x1040 with main window 1200x900 gives 1200x900.
        if (mainWindowSize == null) return new Dimension2D(visualBounds.getWidth(), visualBounds.getHeight());

        return new Dimension2D(
                min(visualBounds.getWidth(), mainWindowSize.getWidth()),
                min(visualBounds.getHeight(), mainWindowSize.getHeight()));
    }

    /**
     * @param dialogBounds the bounds of the dialog
     * @param visualBounds the visual bounds of the screen
     * @param maxSize the maximum allowed size for the dialog
     * @return the dialog bounds after resizing to maxSize, if needed, and moving inside the screen <br>
     *   if the dialog does not fit inside the screen, show as much as possible from top and left
     */
    static Rectangle2D fitInside(Rectangle2D dialogBounds, Rectangle2D visualBounds, Dimension2D maxSize) {
        // Example: screen (0,0,1920,1040), dialog (1800,-20,400,1200), maximum 1200x900. Width
        // stays 400 and height becomes 900; x = clamp(1800,0,1520) = 1520 and y = clamp(-20,0,140)
        // = 0, giving (1520,0,400,900).
        double width = min(dialogBounds.getWidth(), maxSize.getWidth());
        double height = min(dialogBounds.getHeight(), maxSize.getHeight());
        return new Rectangle2D(
                clamp(dialogBounds.getMinX(), visualBounds.getMinX(), visualBounds.getMaxX() - width),
                clamp(dialogBounds.getMinY(), visualBounds.getMinY(), visualBounds.getMaxY() - height),
                width, height);
    }

    /**
     * When max is below min, because the dialog is wider or taller than the screen, min wins,
     * which keeps the top or left edge visible.
     */
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    private static Rectangle2D getVisualBounds(Stage stage) {
        return getScreen(stage).getVisualBounds();
    }

    private static Screen getScreen(Stage stage) {
        // A stage that has not been shown has NaN bounds and no screen to match, so the primary
        // screen is used.
        if (hasUnknownBounds(stage)) return Screen.getPrimary();

        //getScreensForRectangle looks at the real visible part of the dialog on the screen
        return Screen.getScreensForRectangle(stage.getX(), stage.getY(), stage.getWidth(), stage.getHeight())
                .stream().findFirst()
                .orElseGet(Screen::getPrimary); //if it does not intersect any screen, take the primary screen and rely on the forced position
    }

    private static boolean hasUnknownBounds(Stage stage) {
        return Double.isNaN(stage.getX()) || Double.isNaN(stage.getY())
                || Double.isNaN(stage.getWidth()) || Double.isNaN(stage.getHeight());
    }

    /**
     * Returns null, leaving the screen as the only limit, when the main scene bean is missing or
     * its lookup throws, or when the window is not showing or has no size yet.
     */
    private static Dimension2D getMainWindowSize() {
        try {
            Scene mainScene = CDI.getBean(Scene.class);
            if (mainScene == null) return null;
            Window mainWindow = mainScene.getWindow();
            if (mainWindow == null || !mainWindow.isShowing()
                    || Double.isNaN(mainWindow.getWidth()) || Double.isNaN(mainWindow.getHeight())) return null;
            return new Dimension2D(mainWindow.getWidth(), mainWindow.getHeight());
        } catch (RuntimeException e) {
            logger.debug("No main window to limit the dialog to, using the screen instead", e);
            return null;
        }
    }

    /**
     * Returns true at the first node, starting from the given one, whose user data equals
     * DIALOG_KEY; reaching a null parent returns false.
     */
    public static boolean isOnDialog(Parent parent) {
        while (parent != null) {
            if (DIALOG_KEY.equals(parent.getUserData())) return true;
            else parent = parent.getParent();
        }
        return false;
    }

    /**
     * Keeps the content outside the root until it is shown, and detaches it again when the stage
     * is hidden.
     */
    private static class DialogStage extends Stage {
        private final StackPane root;
        private final Parent content;
        private InvalidateHandler invalidateHandler;

        public DialogStage(StackPane root, Parent content) {
            this.root = root;
            this.content = content;
        }

        @Override
        public void showAndWait() {
            // The colour is applied before the content is attached.
            ActiveViewColor.updateToActiveViewColor(content);
            root.getChildren().add(content);

            // The handler is kept so that hide can run it.
            if (getModality() == APPLICATION_MODAL) invalidateHandler = ApplicationLifeCycleManager.setActive(root);

            super.showAndWait();
        }

        @Override
        public void hide() {
            // Hides first and then empties the root, so the component can be attached to another
            // root later.
            super.hide();
            root.getChildren().clear();

            // Runs only when an application-modal dialog actually stored a handler in showAndWait.
            if (invalidateHandler != null && getModality() == APPLICATION_MODAL) invalidateHandler.execute();
        }
    }
}
