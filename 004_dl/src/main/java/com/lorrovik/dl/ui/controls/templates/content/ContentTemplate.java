/*
 * Lays out a detail view as a VBox whose actions row is a three-column GridPane. Column 0 holds an
 * HBox of left buttons, column 2 holds a RightButtons box, and the empty middle column grows to
 * push them apart. Callers edit the observable lists returned by getLeftActions and
 * getRightActions. Listeners on those lists copy each list into its box and show the row only
 * while either list has items. The constructor builds the grid, wires both listeners and applies
 * padding before calling the overridable addActionsPane, so an override runs before the subclass's
 * own field initialisers.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.ui.controls.tabpane.NavigationFromTabEvent;
import com.lorrovik.dl.ui.controls.tabpane.NavigationToTabEvent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Super class of all Content (detail template) View-Templates This template contains a {@link GridPane} with 3 columns.
 * The first and last columns are for setting actions. The middle column grows to fill the remaining space.
 */
public abstract class ContentTemplate extends VBox {

    public static final Insets TEMPLATE_INSETS_WITH_PADDING = new Insets(10);
    public static final Insets TEMPLATE_INSETS_NO_PADDING = new Insets(0);
    /**
     * Used when the actions row sits on a sliding pane: 10 on every side, versus
     * ONLY_TOP_PADDING's 10 above and nothing elsewhere.
     */
    private static final Insets ACTIONS_ON_SLIDINGPANE_INSETS = new Insets(10);
    private static final Insets ONLY_TOP_PADDING = new Insets(10, 0, 0, 0);
    private static final int LEFT_BUTTON_SPACING = 2;
    private static final int RIGHT_BUTTON_SPACING = 10;
    // Navigation
    private final GridPane actionsPane = new GridPane();
    private final HBox leftHBoxActions = new HBox();
    private final RightButtons rightHBoxActions = new RightButtons();
    /**
     * The left box's children are replaced from this list on every change, so edit the list, not
     * the box.
     */
    private final ObservableList<ButtonBase> leftActions = FXCollections.observableArrayList();
    /**
     * Typed as Region, so non-button nodes can sit on the right; it is mirrored into
     * rightHBoxActions the same way as leftActions.
     */
    private final ObservableList<Region> rightActions = FXCollections.observableArrayList();
    private SimpleStringProperty title = new SimpleStringProperty();
    private boolean actionsPaddingForSlidingPane;
    private EventHandler<NavigationToTabEvent> onMasterFlyinNavigateToTab;
    private EventHandler<NavigationFromTabEvent> onMasterFlyinNavigateFromTab;

    @SuppressFBWarnings("PCOA_PARTIALLY_CONSTRUCTED_OBJECT_ACCESS")
    public ContentTemplate() {
        setupActionsPane();
        setupLeftActions();
        setupRightActions();
        doSetActionsPaddingForSlidingPane();
        addActionsPane();
    }

    private void setupActionsPane() {
        final ColumnConstraints leftColumnConstraints = new ColumnConstraints();
        final ColumnConstraints growingColumnConstraints = new ColumnConstraints();
        growingColumnConstraints.setHgrow(Priority.ALWAYS);
        final ColumnConstraints rightColumnConstraints = new ColumnConstraints();
        actionsPane.getColumnConstraints().addAll(leftColumnConstraints, growingColumnConstraints, rightColumnConstraints);
        // Hidden at start because both action lists are still empty; the list listeners switch it
        // on.
        actionsPane.setVisible(false);
        // Binding managed to visible makes the hidden row take no layout space; because the
        // property is bound, calling setManaged on actionsPane directly would throw.
        actionsPane.managedProperty().bind(actionsPane.visibleProperty());
        actionsPane.getChildren().addAll(leftHBoxActions, rightHBoxActions);
        GridPane.setColumnIndex(leftHBoxActions, 0);
        GridPane.setColumnIndex(rightHBoxActions, 2);
    }

    /**
     * Adds the actions pane to the children; called from the constructor.
     */
    protected void addActionsPane() {
        // Uses super.getChildren, so a subclass that overrides getChildren cannot redirect where
        // the row is added.
        super.getChildren().add(actionsPane);
    }

    private void setupLeftActions() {
        leftActions.addListener((ListChangeListener<ButtonBase>) cl -> {
            // Visibility is recomputed from both lists, so removing the last left button still
            // leaves the row shown while right actions remain.
            actionsPane.setVisible(hasActionItems());
            // setAll replaces the box's whole child list, so adds, removals and reorders all leave
            // the box in the list's order.
            leftHBoxActions.getChildren().setAll(leftActions);
        });
        leftHBoxActions.setSpacing(LEFT_BUTTON_SPACING);
        leftHBoxActions.setAlignment(Pos.CENTER_LEFT);
    }

    private void setupRightActions() {
        rightActions.addListener((ListChangeListener<Region>) cl -> {
            actionsPane.setVisible(hasActionItems());
            rightHBoxActions.getChildren().setAll(rightActions);
            // Called after the box holds the new children, so an override sees the refreshed
            // rightHBoxActions.
            onRightActionsChanged();
        });
        rightHBoxActions.setSpacing(RIGHT_BUTTON_SPACING);
        rightHBoxActions.setAlignment(Pos.CENTER_RIGHT);
    }

    /**
     * Override this method in subclass to react on rightActions change
     */
    protected void onRightActionsChanged() {
    }

    private boolean hasActionItems() {
        return !rightActions.isEmpty() || !leftActions.isEmpty();
    }

    public String getTitle() {
        return title.get();
    }

    public SimpleStringProperty titleProperty() {
        return title;
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    public EventHandler<NavigationToTabEvent> getOnMasterFlyinNavigateToTab() {
        return onMasterFlyinNavigateToTab;
    }

    public void setOnMasterFlyinNavigateToTab(EventHandler<NavigationToTabEvent> onMasterFlyinNavigateToTab) {
        this.onMasterFlyinNavigateToTab = onMasterFlyinNavigateToTab;
    }

    public EventHandler<NavigationFromTabEvent> getOnMasterFlyinNavigateFromTab() {
        return onMasterFlyinNavigateFromTab;
    }

    public void setOnMasterFlyinNavigateFromTab(EventHandler<NavigationFromTabEvent> onMasterFlyinNavigateFromTab) {
        this.onMasterFlyinNavigateFromTab = onMasterFlyinNavigateFromTab;
    }

    public ObservableList<ButtonBase> getLeftActions() {
        return leftActions;
    }

    public ObservableList<Region> getRightActions() {
        return rightActions;
    }

    protected RightButtons getRightHBoxActions() {
        return rightHBoxActions;
    }

    public boolean getActionsPaddingForSlidingPane() {
        return actionsPaddingForSlidingPane;
    }

    public void setActionsPaddingForSlidingPane(boolean actionsPaddingForSlidingPane) {
        this.actionsPaddingForSlidingPane = actionsPaddingForSlidingPane;
        // Reapplies the padding at once; the constructor ran the same step with the default false,
        // which gives top-only padding.
        doSetActionsPaddingForSlidingPane();
    }

    private void doSetActionsPaddingForSlidingPane() {
        actionsPane.setPadding(actionsPaddingForSlidingPane ? ACTIONS_ON_SLIDINGPANE_INSETS : ONLY_TOP_PADDING);
    }

    /**
     * Delegates to RightButtons, which reads the flag only inside its first-show callback, so a
     * change made after that callback has run is not picked up.
     */
    public boolean isLastButtonAsCompleteButtonOnRightActions() {
        return rightHBoxActions.isLastButtonAsCompleteButton();
    }

    public void setLastButtonAsCompleteButtonOnRightActions(boolean lastButtonAsCompleteButton) {
        rightHBoxActions.setLastButtonAsCompleteButton(lastButtonAsCompleteButton);
    }
}
