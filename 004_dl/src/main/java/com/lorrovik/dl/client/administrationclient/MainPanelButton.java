/*
 * Fixed-size side-panel button that acts as a JavaFX Toggle, with a line, a large node and an
 * upper-cased small caption stacked at its bottom. Its selected property selects it in its
 * ToggleGroup, sets the :selected pseudo-class, fires onAction and focuses the scene root. A click
 * selects it; subclasses swap the large node through getLargeNode and the click handling through
 * setupMouseAction, both called from the constructor. After login the button hides itself, and
 * drops out of layout, when the user lacks its access right.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.administrationclient.tabpane.AccessRightView;
import com.lorrovik.dl.ui.controls.menu.ProfileMenuButton;
import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.BooleanPropertyBase;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Line;
import javafx.scene.text.Text;

public class MainPanelButton extends StackPane implements Toggle, AccessRightView {

    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

    public static final double LINE_BOTTOM_MARGIN = 20;
    public static final double SMALL_TEXT_BOTTOM_MARGIN = 5;
    public static final double LARGE_TEXT_BOTTOM_MARGIN = 29;
    public static final double LARGE_TEXT_PROFILE_BUTTON_BOTTOM_MARGIN = 39;
    public static final double LINE_END_X = 68;
    public static final double LINE_START_X = 0;
    public static final boolean CHILDREN_MOUSE_TRANSPARENCY = true;

    public static final String SMALL_TEXT_STYLE_CLASS = "mainPanelButtonSmallText";
    public static final String LARGE_TEXT_STYLE_CLASS = "mainPanelButtonLargeText";
    public static final String LINE_STYLE_CLASS = "mainPanelButtonLine";
    public static final String MAIN_PANEL_BUTTON_STYLE_CLASS = "main-panel-button";

    private static final double WIDTH = 68;
    private static final double HEIGHT = 89;

    /**
     * While this is null, the login listener never changes the button's visibility.
     */
    private String accessRight;

    private final ObjectProperty<EventHandler<ActionEvent>> onAction
            = new SimpleObjectProperty<>();
    private final StringProperty smallText = new SimpleStringProperty("");
    /**
     * Assigned only by the base getLargeNode. When an override returns another node, it stays
     * null, and getLargeText and setLargeText throw NullPointerException.
     */
    private StringProperty largeText;
    private final ObjectProperty<ToggleGroup> toggleGroup = new SimpleObjectProperty<>();
    /**
     * Created in initSelectedProperty, which runs after buildUI, so nothing in buildUI may touch
     * it.
     */
    private BooleanProperty selected;

    public MainPanelButton() {
        buildUI();
        initSelectedProperty();
        // Binding managed to visible makes a hidden button give up its space in the parent layout
        // instead of leaving a gap.
        this.managedProperty().bind(this.visibleProperty());
        // Visibility is set only when login turns true and an access right is named; logging out
        // leaves it as it was.
        loginManager.loggedInProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue && getAccessRight() != null) {
                this.visibleProperty().set(hasAccessRight());
            }
        });
    }

    private void initSelectedProperty() {
        this.selected = new BooleanPropertyBase() {
            @Override
            protected void invalidated() {
// select the toggle button within the group when
// this property is invalidated.
                if (MainPanelButton.this.getToggleGroup() != null && get()) {
                    MainPanelButton.this.getToggleGroup().selectToggle(MainPanelButton.this);
                }

                // Pseudo-class management
                MainPanelButton.this.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, get());
            }

            @Override
            public Object getBean() {
                return MainPanelButton.this;
            }

            @Override
            public String getName() {
                return "selected";
            }
        };

        // Fires only on a false-to-true change, so setSelected(true) on an already selected button
        // does nothing. onAction must be set before the first selection, because its handler is
        // called without a null check.
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue == false && newValue == true) {
                getOnAction().handle(new ActionEvent());
            }
        });

        // On each new non-null scene, a listener is added that focuses that scene's root whenever
        // the button becomes selected.
        sceneProperty().addListener((observable, oldScene, newScene) -> {
            installFocusHandler(newScene);
        });
    }

    private void installFocusHandler(Scene scene) {
        if (scene != null) {
            selected.addListener((observable, oldValue, selection) -> {
                Parent root = scene.getRoot();
                if (selection && root != null) {
                    FxUtils.applyFocus(root);
                }
            });
        }
    }

    /**
     * Hook for subclasses to replace the large node; this version creates a styled Text and keeps
     * its text property as largeText. It runs inside the constructor, before a subclass's own
     * field initialisers.
     */
    protected Node getLargeNode() {
        Text large = drawText(LARGE_TEXT_STYLE_CLASS);

        largeText = large.textProperty();

        return large;
    }

    private void buildUI() {
        setSize();

        Line line = drawLine(LINE_STYLE_CLASS);

        Node large = getLargeNode();

        Text small = drawText(SMALL_TEXT_STYLE_CLASS);
        // Shows smallText upper-cased and recomputes on each change, so 'Loans' displays as
        // 'LOANS'.
        small.textProperty().
                bind(Bindings.createStringBinding(() -> {
                    return smallText != null ? smallText.get().toUpperCase() : "";
                }, smallText));

        addChildrenAndLayout(line, large, small);

        getStyleClass().add(MAIN_PANEL_BUTTON_STYLE_CLASS);

        setupMouseAction();
    }

    /**
     * The default click handling selects the button, which in turn fires onAction through the
     * selected listener.
     */
    protected void setupMouseAction() {
        setOnMouseClicked(event -> {
            setSelected(true);
        });
    }

    /**
     * Width is pinned to 68 by equal pref, min and max values. Height gets pref and min of 89 but
     * no max, so a parent may stretch it taller.
     */
    private void setSize() {
        this.prefHeightProperty().setValue(HEIGHT);
        this.prefWidthProperty().setValue(WIDTH);
        this.setMinHeight(HEIGHT);
        this.setMinWidth(WIDTH);
        this.setMaxWidth(WIDTH);
    }

    private Line drawLine(String styleClass) {
        Line line = new Line();
        // Spans 0 to 68, the full fixed width of the button.
        line.setStartX(LINE_START_X);
        line.setEndX(LINE_END_X);
        // Mouse-transparent children let clicks fall through to the StackPane itself, whose
        // handler does the selecting.
        line.setMouseTransparent(CHILDREN_MOUSE_TRANSPARENCY);
        line.getStyleClass().add(styleClass);

        return line;
    }

    private Text drawText(String styleClass) {
        Text text = new Text();
        text.setMouseTransparent(CHILDREN_MOUSE_TRANSPARENCY);
        text.getStyleClass().add(styleClass);

        return text;
    }

    private void addChildrenAndLayout(Line line, Node largeText, Text smallText) {
        getChildren().setAll(line, largeText, smallText);

        setAlignment(line, Pos.BOTTOM_CENTER);
        setAlignment(largeText, Pos.BOTTOM_CENTER);
        setAlignment(smallText, Pos.BOTTOM_CENTER);

        setMargin(line, new Insets(0d, 0d, LINE_BOTTOM_MARGIN, 0d));
        setMargin(smallText, new Insets(0d, 0d, SMALL_TEXT_BOTTOM_MARGIN, 0d));
        if (largeText instanceof ProfileMenuButton) {
            setMargin(largeText, new Insets(0d, 0d, LARGE_TEXT_PROFILE_BUTTON_BOTTOM_MARGIN, 0d));
        } else {
            setMargin(largeText, new Insets(0d, 0d, LARGE_TEXT_BOTTOM_MARGIN, 0d));
        }
    }

    public ObjectProperty<EventHandler<ActionEvent>> onActionProperty() {
        return onAction;
    }

    public EventHandler<ActionEvent> getOnAction() {
        return onActionProperty().get();
    }

    public void setOnAction(EventHandler<ActionEvent> value) {
        onActionProperty().set(value);
    }

    public StringProperty largeTextProperty() {
        return largeText;
    }

    public String getLargeText() {
        return largeText.get();
    }

    public void setLargeText(String largeText) {
        this.largeText.set(largeText);
    }

    public StringProperty smallTextProperty() {
        return smallText;
    }

    public String getSmallText() {
        return smallText.get();
    }

    public void setSmallText(String smallText) {
        this.smallText.set(smallText);
    }

    public final ToggleGroup getToggleGroup() {
        return toggleGroup.get();
    }

    public final void setToggleGroup(ToggleGroup toggleGroup) {
        toggleGroupProperty().set(toggleGroup);
    }

    public final ObjectProperty<ToggleGroup> toggleGroupProperty() {
        return toggleGroup;
    }

    public final boolean isSelected() {
        return this.selected.get();
    }

    public void setSelected(boolean selected) {
        selectedProperty().set(selected);
    }

    public final BooleanProperty selectedProperty() {
        return this.selected;
    }

    @Override
    public String getAccessRight() {
        return accessRight;
    }

    public void setAccessRight(String accessRight) {
        this.accessRight = accessRight;
    }

}
