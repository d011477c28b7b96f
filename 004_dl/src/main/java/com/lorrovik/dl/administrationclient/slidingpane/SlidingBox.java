/*
 * Animated side panel that slides in from the right edge of the scene, showing one piece of
 * content under a top-right collapse button. SlidingPaneImpl owns the navigation stack and calls
 * show and hide. The box calls back into it to hide on a button press, on the RESET_OR_CANCEL key
 * intent or on a scene change, to test focus ownership, and to restore focus after closing.
 * Transitions and size bindings need a scene, so they are built when the box is attached to one,
 * and show must not run before that.
 */
package com.lorrovik.dl.administrationclient.slidingpane;

import com.lorrovik.dl.application.lifecycle.ActiveViewColor;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.InvalidateHandler;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;

import javafx.animation.Interpolator;
import javafx.animation.TranslateTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.css.Styleable;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.effect.DropShadow;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public class SlidingBox extends VBox {

    private static final int CYCLE_MILLIS = 400;
    private static final Duration DEFAULT_CYCLE_DURATION = new Duration(CYCLE_MILLIS);
    private static final Double SHADOW_RADIUS = 25d;
    /**
     * Fixed panel width in pixels; it also sets how far from the right edge the panel stops when
     * shown.
     */
    public static final int DEFAULT_WIDTH = 1030;
    public static final String SLIDING_PANE_STYLE = "sliding-pane";

    private final Duration cycleDuration = DEFAULT_CYCLE_DURATION;
    /**
     * Target translateX when fully shown: scene width minus DEFAULT_WIDTH. A 1600 px scene gives
     * 570, so with left alignment the panel spans 570 to 1600 and its right edge meets the scene's
     * right edge.
     */
    private final DoubleProperty endPointProperty = new SimpleDoubleProperty();
    private TranslateTransition showPaneTransition;
    private TranslateTransition hidePaneTransition;
    private final StackPane collapsePane = new StackPane();
    private Button collapseButton;
    private SlidingPaneImpl slidingPane;
    /**
     * Returned by ApplicationLifeCycleManager.setActive when the panel opens; executed and cleared
     * on the next hide.
     */
    private InvalidateHandler invalidateHandler;

    /**
     * Starts true; set false when show starts the slide-in and true when hide starts the
     * slide-out, so it flips before the animation ends.
     */
    private BooleanProperty hiddenProperty = new SimpleBooleanProperty(true);
    /**
     * Content currently displayed; read by showFinished and hideFinished, and nulled at the end of
     * the slide-out.
     */
    private SlidingPaneContent<?> slidingPaneContent;

    SlidingBox(SlidingPaneImpl slidingPane) {
        this.slidingPane = slidingPane;
        // Only builds what needs no scene; transitions and bindings wait for the scene listener
        // registered next.
        initCollapsePane();
        addWindowListener();
        setEffect(new DropShadow(SHADOW_RADIUS, Color.BLACK));
        getStyleClass().add(SLIDING_PANE_STYLE);
        // Stays invisible until show; hiddenProperty starts true to match.
        setVisible(false);
        // Register jump to this sliding box on key combination
        KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        keyboardManager.registerGlobalShortcut((keyEvent, intent) -> FxUtils.applyFocus(this),
            KeyboardIntent.GO_TO_SLIDINGPANE);
    }

    private void initCollapsePane() {
        collapsePane.setAlignment(Pos.TOP_RIGHT);
        collapseButton = new Button();
        collapseButton.setContentDisplay(ContentDisplay.RIGHT);
        collapseButton.setId("collapse");
        collapseButton.getStyleClass().add("navigation-scroll-back-icon");
        collapseButton.getStyleClass().add("button-no-border");
        // Collapse goes through tryHide, which may ask about unsaved edits and may reshow the
        // previous content instead of closing.
        collapseButton.setOnAction(event -> slidingPane.tryHide());
        collapseButton.setFocusTraversable(false);
        KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        // The cancel intent on the button behaves like clicking it.
        keyboardManager.listen(collapseButton, (keyEvent, intent) -> slidingPane.tryHide(),
            KeyboardIntent.RESET_OR_CANCEL);
        collapsePane.getChildren().setAll(collapseButton);
    }

    void show(SlidingPaneContent<?> slidingPaneContent, SlidingPaneContent<?> previousSlidingPaneContent) {
        this.slidingPaneContent = slidingPaneContent;
        // The back text names the previous content's title. With no previous content, or one whose
        // title is null such as the shared internal content, the map yields empty and the text is
        // null.
        String collapseButtonText = Optional.ofNullable(previousSlidingPaneContent)
            .map(SlidingPaneContent::getFlyInTitle)
            .map(title -> Translations.translate("slidingPane.backTo", title)).orElse(null);
        collapseButton.setText(collapseButtonText);
        Node content = slidingPaneContent.getRoot();
        // The cast holds for any root, since every JavaFX Node is Styleable.
        this.updateStyleClasses((Styleable) content);
        VBox.setVgrow(content, Priority.ALWAYS);
        FxUtils.showNode(content);
        toFront();
        FxUtils.showNode(this);
        // Index 0 is the collapse bar and index 1 the content, the layout setContent relies on.
        this.getChildren().setAll(collapsePane, content);
        // A stopped transition fires no onFinished, so a slide-out still running cannot clear the
        // content just set.
        hidePaneTransition.stop();
        // Slide-in and activation only happen when the panel is hidden. When it is already open,
        // the content is just swapped in place, as SlidingPaneImpl does when stepping back through
        // its stack.
        if (!slidingPane.isVisible()) {
            invalidateHandler = ApplicationLifeCycleManager.setActive(this);
            showPaneTransition.play();
            hiddenProperty.setValue(false);
        }
    }

    void hide() {
        // The lifecycle handler is released even when the panel is already hidden.
        if (invalidateHandler != null) {
            invalidateHandler.execute();
            invalidateHandler = null;
        }
        if (hiddenProperty.getValue()) {
            return;
        }
        // Marked hidden at once so isVisible reports false during the slide-out; the rest of the
        // cleanup waits for hideFinished.
        hiddenProperty.setValue(true);
        showPaneTransition.stop();
        hidePaneTransition.play();
    }

    /**
     * Runs each time the box gets a non-null scene, and needs that scene for the bindings it
     * makes.
     */
    private void createTransitions() {
        addBindings();
        addListeners();
        createShowPaneTransition();
        createHidePaneTransition();
    }

    private void createShowPaneTransition() {
        showPaneTransition = new TranslateTransition(cycleDuration, this);
        showPaneTransition.toXProperty().bind(endPointProperty);
        showPaneTransition.setInterpolator(Interpolator.EASE_BOTH);
        showPaneTransition.setOnFinished(event -> showFinished(event));
    }

    private void createHidePaneTransition() {
        hidePaneTransition = new TranslateTransition(cycleDuration, this);
        // Hiding moves the left edge to the scene width, placing the whole panel past the right
        // edge.
        hidePaneTransition.toXProperty().bind(getScene().widthProperty());
        hidePaneTransition.setInterpolator(Interpolator.EASE_BOTH);
        hidePaneTransition.setOnFinished(event -> hideFinished(event));
    }

    private void showFinished(ActionEvent event) {
        // Focus moves to the box only when the content asks for it and focus is currently outside
        // the panel, so focus already inside the panel is left where it is.
        boolean showPaneContentWantAutoFocus = slidingPaneContent.applyFocus();
        if (showPaneContentWantAutoFocus && isFocusNodeNotOnSlidingPane()) {
            FxUtils.applyFocus(this);
        }
    }

    /**
     * Returns true when the focus owner is null, is not a Parent, or is a Parent that
     * isOnSlidingPane rejects.
     */
    private boolean isFocusNodeNotOnSlidingPane() {
        boolean slidingPaneIsFocusOwner;
        if (getScene().getFocusOwner() instanceof Parent) {
            slidingPaneIsFocusOwner = !slidingPane.isOnSlidingPane((Parent) getScene().getFocusOwner());
        } else {
            slidingPaneIsFocusOwner = true;
        }
        return slidingPaneIsFocusOwner;
    }

    private void hideFinished(ActionEvent event) {
        // Content is removed and the box hidden before focus returns to the caller's node. The
        // closed action is read before slidingPaneContent is nulled and runs last, so it sees the
        // panel already closed.
        getChildren().clear();
        FxUtils.hideNode(this);
        slidingPane.runRequestFocusNodeOnClose();
        Optional<Runnable> onClosedAction = slidingPaneContent.getOnClosedAction();
        slidingPaneContent = null;
        onClosedAction.ifPresent(Runnable::run);
    }

    private void addBindings() {
        addWidthBinding();
        addHeightBinding();
        addEndPointPropertyBind();
    }

    private void addListeners() {
        addEndPointPropertyListener();
        addSceneInvalidationListener();
    }

    private void addWindowListener() {
        sceneProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                createTransitions();
            }
        });
    }

    private void addEndPointPropertyListener() {
        // Keeps the box docked while the scene is resized by copying each new end point straight
        // into translateX.
        endPointProperty.addListener((observable, oldValue, newValue) -> setTranslateX(endPointProperty.getValue()));
    }

    private void addSceneInvalidationListener() {
        // A later scene change, including removal from the scene, tries to close the panel through
        // the normal edit check.
        sceneProperty().addListener(observable -> slidingPane.tryHide());
    }

    private void addHeightBinding() {
        // Height follows the scene height exactly; min and max are tied to pref so the VBox cannot
        // grow or shrink away from it.
        prefHeightProperty().bind(getScene().heightProperty());
        maxHeightProperty().bind(prefHeightProperty());
        minHeightProperty().bind(prefHeightProperty());
    }

    private void addWidthBinding() {
        // Width is fixed at DEFAULT_WIDTH the same way, with min and max tied to pref.
        maxWidthProperty().bind(prefWidthProperty());
        minWidthProperty().bind(prefWidthProperty());
        prefWidthProperty().set(DEFAULT_WIDTH);
    }

    private void addEndPointPropertyBind() {
        endPointProperty.bind(getScene().widthProperty().subtract(DEFAULT_WIDTH));
    }

    /**
     * Rebuilds the classes as SLIDING_PANE_STYLE, the active view color and the content root's own
     * classes, so classes from earlier content are dropped. For example, content classes [form]
     * with color class c give {sliding-pane, c, form}. The set comparison ignores order and
     * duplicates, and setAll runs only when the members differ.
     */
    private void updateStyleClasses(Styleable content) {
        Collection<String> newStyleClasses = new HashSet<>();
        newStyleClasses.add(SLIDING_PANE_STYLE);
        newStyleClasses.add(ActiveViewColor.get());
        newStyleClasses.addAll(content.getStyleClass());
        if (!Objects.equals(newStyleClasses, new HashSet<>(getStyleClass()))) {
            getStyleClass().setAll(newStyleClasses);
        }
    }

    public boolean isHidden() {
        return hiddenProperty.getValue();
    }

    public ReadOnlyBooleanProperty hiddenProperty() {
        return hiddenProperty;
    }

    /**
     * Replaces the content slot at index 1; show must have filled the children first, otherwise
     * the index does not exist.
     */
    public void setContent(Parent parent) {
        getChildren().set(1, parent);
    }
}
