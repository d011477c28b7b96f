/*
 * Lays out labelled controls in a grid of side-by-side columns, where each column is a
 * ColumnContentList in an observable list. Any change to that list, or to a control's visibility,
 * rebuilds the grid constraints and positions. The rebuild then places the revision history
 * control and the right-hand action buttons below the controls, and puts focus back on the control
 * that had it. Label and control widths and read-only state are pushed to every control in every
 * column, and search criteria are gathered from all of them.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.util.CDI;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

public class ContentColumnTemplate extends ContentTemplate implements SearchCriteriaSupport {

    private final KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
    private final SlidingPane slidingPane = CDI.getBean(SlidingPane.class);

    private static final String BORDERED_PANE = "bordered-pane";
    private static final int ROW_HEIGHT = 30;
    private static final int COLUMN_SEPERATOR_WIDTH_PREF = 60;
    private static final int COLUMN_SEPERATOR_WIDTH_MIN = 15;
    private static final int ROW_SEPERATOR_HEIGHT = 10;
    private final GridPane gridPaneColumnControls = new GridPane();
    /**
     * Each entry is one visual column; adding or removing entries triggers a full rebuild through
     * the listener set in setupColumnControls.
     */
    private final ObservableList<ColumnContentList> columnControls = FXCollections.observableArrayList();
    private final RevisionHistoryControl revisionHistoryControl = new RevisionHistoryControl();
    private final BooleanProperty readOnlyProperty = new SimpleBooleanProperty(false);

    /**
     * A single shared listener instance, so each rebuild can remove and re-add it on a control's
     * visibleProperty without stacking duplicates.
     */
    private final ChangeListener visibleChangeListener = (observable, oldValue, newValue) -> updateGridPaneColumnControls();
    private double controlWidth;
    private double labelWidth;
    private boolean excludeBorder;
    private boolean excludeBorderKeepPadding;
    /**
     * When true, a rebuild requests focus again on the control that held focus before the rebuild.
     */
    private boolean restoreFocusAfterRearrange = true;

    public ContentColumnTemplate() {
        setExcludeBorder(false);
        setLastButtonAsCompleteButtonOnRightActions(false);

        setupColumnControls();
        setupReadonlyProperty();

        getChildren().add(gridPaneColumnControls);

        // Each time the view becomes visible, registers the go-to-search-details shortcut that
        // focuses this template, unless the template is shown on the sliding pane or in a dialog;
        // the hide callback does nothing.
        ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
            if(isOnSlidingPaneOrDialog()) {
                return;
            }

            keyboardManager.registerGlobalShortcut((keyEvent, intent) -> ControlState.applyFocus(this), KeyboardIntent.GO_TO_SEARCH_DETAILS);
        }, () -> {});
    }

    private boolean isOnSlidingPaneOrDialog() {
        return slidingPane.isOnSlidingPane(this) || DialogBuilder.isOnDialog(this);
    }

    private void setupColumnControls() {
        gridPaneColumnControls.setVgap(ROW_SEPERATOR_HEIGHT);
        columnControls.addListener((ListChangeListener) change -> updateGridPaneColumnControls());
    }

    public void setContentVgrow(Priority priority) {
        VBox.setVgrow(this, priority);
        VBox.setVgrow(gridPaneColumnControls, priority);
    }

    /**
     * Walks the node tree depth first and returns true as soon as the node itself or a descendant
     * is focused; null gives false, and a node that is not a Parent ends that branch.
     */
    private boolean hasControlOrChildFocus(Node control) {
        if(control == null) {
            return false;
        }

        if(control.isFocused()) {
            return true;
        }

        if(!(control instanceof Parent)) {
            return false;
        }

        for(Node child : ((Parent) control).getChildrenUnmodifiable()) {

            // ComboBox descendants are skipped entirely, neither tested for focus nor searched
            // inside.
            if(validNodeToCheckForFocus(child) && hasControlOrChildFocus(child)) {
                return true;
            }
        }

        return false;
    }

    private boolean validNodeToCheckForFocus(Node node) {
        return !(node instanceof ComboBox);
    }

    /**
     * Returns the first label control, in column then row order, whose control or a child of it
     * holds focus, or null when none does.
     */
    private LabelControl getCurrentFocusedLabelControl() {

        for (ColumnContentList columnContentList : columnControls) {
            for (LabelControl labelControl : columnContentList) {
                if (hasControlOrChildFocus(labelControl.getControl())) {
                    return labelControl;
                }
            }
        }

        return null;
    }

    private void updateGridPaneColumnControls() {
        // Captured before anything moves so restoreFocusedLabelControl can request focus on the
        // same control afterwards.
        LabelControl previouslyFocusedLabelControl = getCurrentFocusedLabelControl();

        // Constraints are rebuilt from scratch: one label column per content column, with a
        // separator column between neighbours, so three content columns give label columns 0, 2
        // and 4 and separators at 1 and 3.
        gridPaneColumnControls.getColumnConstraints().clear();
        gridPaneColumnControls.getRowConstraints().clear();
        List<Integer> fullRowIndicies = new ArrayList<>();

        for (ColumnContentList columnContentList : columnControls) {
            // A separator goes before every content column except the first, since the constraints
            // list is empty only then.
            if (!gridPaneColumnControls.getColumnConstraints().isEmpty()) {
                ColumnConstraints seperatorColumnConstraints = new ColumnConstraints();
                seperatorColumnConstraints.setPrefWidth(COLUMN_SEPERATOR_WIDTH_PREF);
                seperatorColumnConstraints.setMinWidth(COLUMN_SEPERATOR_WIDTH_MIN);
                gridPaneColumnControls.getColumnConstraints().add(seperatorColumnConstraints);
            }

            ColumnConstraints labelControlColumnConstraints = new ColumnConstraints();
            gridPaneColumnControls.getColumnConstraints().add(labelControlColumnConstraints);

            int rowCounter = 0;
            for (LabelControl labelControl : columnContentList) {
                // Binding managed to visible makes hidden controls take no layout space, although
                // they stay in the children list.
                labelControl.managedProperty().bind(labelControl.visibleProperty());

                labelControl.visibleProperty().removeListener(visibleChangeListener);
                labelControl.visibleProperty().addListener(visibleChangeListener);

                // Hidden controls lose their grid position, so they neither claim a row nor
                // advance the row counter.
                if (!labelControl.isVisible()) {
                    GridPane.setRowIndex(labelControl, null);
                    GridPane.setRowSpan(labelControl, null);
                    GridPane.setColumnIndex(labelControl, null);
                    GridPane.setColumnSpan(labelControl, null);
                    continue;
                }

                // The column grows horizontally if any visible control in it asks for that; the
                // check keeps an earlier ALWAYS from being reset to NEVER by a later control.
                if (labelControlColumnConstraints.getHgrow() != Priority.ALWAYS) {
                    labelControlColumnConstraints.setHgrow(
                            labelControl.isControlGrowWidthAlways() ? Priority.ALWAYS : Priority.NEVER);
                }

                // Skip rows already taken by controls spanning all columns
                while(fullRowIndicies.contains(rowCounter)) {
                    rowCounter++;
                }

                // maxRows is the first row after this control's span; for rowCounter 2 and a row
                // span of 2 it is 4, so rows 2 and 3 are used.
                int maxRows = rowCounter + labelControl.getRowSpan();

                // Row constraints are only appended, never replaced, so a row keeps the
                // constraints of the first control that needed it: grow-height controls create
                // growing rows, the rest create fixed-height rows.
                while (gridPaneColumnControls.getRowConstraints().size() < maxRows) {
                    RowConstraints rowConstraints = new RowConstraints();

                    if (labelControl.isControlGrowHeightAlways()) {
                        rowConstraints.setVgrow(Priority.ALWAYS);
                    } else {
                        rowConstraints.setMaxHeight(ROW_HEIGHT);
                        rowConstraints.setMinHeight(ROW_HEIGHT);
                    }
                    gridPaneColumnControls.getRowConstraints().add(rowConstraints);
                }

                // A fill-all control spans every label and separator column, 2n - 1 grid columns
                // for n content columns, and its row is recorded so that columns processed after
                // this one skip it.
                if(labelControl.isWidthFillAllColumns()) {
                    GridPane.setColumnSpan(labelControl, (columnControls.size() + (columnControls.size() - 1)));
                    fullRowIndicies.add(rowCounter);
                }

                GridPane.setValignment(labelControl, VPos.CENTER);
                GridPane.setRowIndex(labelControl, rowCounter);
                GridPane.setRowSpan(labelControl, labelControl.getRowSpan());
                // The label column just added for this content column is the last entry in the
                // constraints list.
                GridPane.setColumnIndex(labelControl, gridPaneColumnControls.getColumnConstraints().size() - 1);

                // A control is added to the grid only once; later rebuilds just move it by
                // updating its constraints.
                if (!gridPaneColumnControls.getChildren().contains(labelControl)) {
                    gridPaneColumnControls.getChildren().add(labelControl);
                }

                // The next control in this column starts right after this one's span.
                rowCounter = maxRows;

            }
        }


        // Drops every child that is in no column list, which covers controls removed from the
        // lists but also the revision history control and the button box; the calls below add
        // those two back, so this order must be kept.
        gridPaneColumnControls.getChildren().removeIf(child -> columnControls.stream()
                .noneMatch(contentColumnList -> contentColumnList.contains(child)));

        refreshRevisionControlGridPanePosition();
        refreshRightButtonActionsGridPanePosition();
        restoreFocusedLabelControl(previouslyFocusedLabelControl);
    }

    /**
     * Focus is put back only if the option is on and the control is still visible after the
     * rebuild.
     */
    private void restoreFocusedLabelControl(LabelControl previouslyFocusedLabelControl) {
        if(restoreFocusAfterRearrange && previouslyFocusedLabelControl != null
                && previouslyFocusedLabelControl.isVisible()) {
            previouslyFocusedLabelControl.requestFocus();
        }
    }

    /**
     * Only flips visibility; the visibility listener then rebuilds the grid.
     */
    public void hideControl(LabelControl labelControl, boolean hide) {
        labelControl.visibleProperty().setValue(!hide);
    }

    private void refreshRevisionControlGridPanePosition() {
        if (revisionHistoryControl.isVisible()) {
            // With 4 rows the revision history goes to row 5, one row beyond the first index after
            // the content rows.
            GridPane.setRowIndex(revisionHistoryControl, gridPaneColumnControls.getRowConstraints().size() + 1);
            gridPaneColumnControls.getChildren().add(revisionHistoryControl);
        }
    }

    private void refreshRightButtonActionsGridPanePosition() {
        // With no column or row constraints the buttons are not positioned and, because
        // refreshRightHBoxActionsChildPosition is skipped, not added back to the grid either.
        if (gridPaneColumnControls.getColumnConstraints().isEmpty() ||
                gridPaneColumnControls.getRowConstraints().isEmpty()) {
            return;
        }

        if (revisionHistoryControl.isVisible()) {
            // When the revision history is shown, the buttons go one row below it and span the
            // full width.
            GridPane.setRowIndex(getRightHBoxActions(), GridPane.getRowIndex(revisionHistoryControl) + 1);
            expandRightHBoxActionsOnAllColumns();

        } else {
            boolean isBottomRightSpaceFree = isBottomRightSpaceFree();
            calculateRightHBoxActionsRowIndex(isBottomRightSpaceFree);
            calculateRightHBoxActionsColumnIndex(isBottomRightSpaceFree);
        }

        refreshRightHBoxActionsChildPosition();
    }

    /**
     * Spans all grid columns from column 0 and aligns right, so the buttons end at the grid's
     * right edge.
     */
    private void expandRightHBoxActionsOnAllColumns() {
        GridPane.setColumnIndex(getRightHBoxActions(), 0);
        GridPane.setColumnSpan(getRightHBoxActions(), gridPaneColumnControls.getColumnConstraints().size());
        GridPane.setHalignment(getRightHBoxActions(), HPos.RIGHT);
    }

    private void calculateRightHBoxActionsRowIndex(boolean isBottomRightSpaceFree) {
        // A free bottom-right cell lets the buttons share the last row; otherwise they take a new
        // row after it. With 3 rows the index is 2 or 3.
        int rightHBoxActionsRowIndex = isBottomRightSpaceFree ? gridPaneColumnControls.getRowConstraints().size() - 1 :
                gridPaneColumnControls.getRowConstraints().size();

        GridPane.setRowIndex(getRightHBoxActions(), rightHBoxActionsRowIndex);
    }

    private void calculateRightHBoxActionsColumnIndex(boolean isBottomRightSpaceFree) {
        if (isBottomRightSpaceFree) {
            GridPane.setColumnIndex(getRightHBoxActions(), gridPaneColumnControls.getColumnConstraints().size() - 1);
        } else {
            expandRightHBoxActionsOnAllColumns();
        }
    }

    /**
     * Reports whether no visible control ends on the last row in the last grid column. It runs
     * only when the revision history is hidden, after the rebuild removed every child not in a
     * column list, so each child here is a LabelControl.
     */
    private boolean isBottomRightSpaceFree() {
        int maxRow = gridPaneColumnControls.getRowConstraints().size() - 1;
        int maxColumn = gridPaneColumnControls.getColumnConstraints().size() - 1;
        int rightButtonsRowIndex = maxRow;

        for (Node child : gridPaneColumnControls.getChildren()) {

            LabelControl labelControl = (LabelControl) child;

            // Visibility is tested first because hidden controls have a null row index. A
            // control's last row is its start row plus span minus one, so one at row 1 with span 2
            // ends on row 2.
            if (labelControl.isVisible() &&
                    GridPane.getRowIndex(child) + (labelControl.getRowSpan() - 1) == maxRow &&
                    GridPane.getColumnIndex(child) == maxColumn) {
                return false;
            }
        }

        return true;
    }

    private void refreshRightHBoxActionsChildPosition() {
        // Removing first keeps the box from being added twice and moves it to the end of the
        // children; it is re-added only when it holds at least one button.
        gridPaneColumnControls.getChildren().remove(getRightHBoxActions());

        if (getRightHBoxActions().getChildren().size() != 0) {
            gridPaneColumnControls.getChildren().add(getRightHBoxActions());
        }
    }

    @Override
    protected void onRightActionsChanged() {
        // Only adds or removes the button box; its row and column stay as computed at the last
        // rebuild.
        refreshRightHBoxActionsChildPosition();
    }

    private void setupReadonlyProperty() {
        // On every change of the template's read-only flag, the new value is pushed to each label
        // control whose own readonly property is not bound; bound controls keep their binding.
        readOnlyProperty.addListener((ChangeListener) (observable, oldValue, newValue) -> columnControls.forEach(columnControl -> {

            columnControl.forEach(labelControl -> {

                if(!labelControl.readonlyProperty().isBound()) {
                    labelControl.setReadonlyProperty((Boolean) newValue);
                }
            });
        }));
    }

    @Override
    protected void addActionsPane() {
        // Overrides the original add actions method. Actions pane is added via grid pane.
    }

    public ObservableList<ColumnContentList> getColumnControls() {
        return columnControls;
    }

    public double getControlWidth() {
        return controlWidth;
    }

    /**
     * Pushes the width to every column, then recomputes fill-all control widths, which depend on
     * it.
     */
    public void setControlWidth(double controlWidth) {
        this.controlWidth = controlWidth;

        for (ColumnContentList columnContentList : columnControls) {
            columnContentList.setControlWidth(controlWidth);
        }

        updateFillWidthAllColumnControls();
    }

    public double getLabelWidth() {
        return labelWidth;
    }

    /**
     * Pushes the width to every column, then recomputes fill-all control widths, which depend on
     * it.
     */
    public void setLabelWidth(double labelWidth) {
        this.labelWidth = labelWidth;

        for (ColumnContentList columnContentList : columnControls) {
            columnContentList.setLabelWidth(labelWidth);
        }

        updateFillWidthAllColumnControls();
    }

    private void updateFillWidthAllColumnControls() {
        columnControls.forEach(column -> {
            column.forEach(labelControl -> {
                if(labelControl.isWidthFillAllColumns()) {
                    // The width covers n control widths, n label widths, n label-to-control gaps
                    // of 10 and n - 1 separator widths; with two columns, control width 200 and
                    // label width 100 that is 400 + 200 + 20 + 60 = 680.
                    double combinedControlWidth = controlWidth * columnControls.size();
                    double combinedLabelWidth = labelWidth * columnControls.size();
                    double combinedLabelControlSeperatorWidth = 10 * columnControls.size();
                    double combinedSeperatorWidth = (columnControls.size() - 1) * COLUMN_SEPERATOR_WIDTH_PREF;

                    double totalWidth = combinedControlWidth + combinedLabelWidth + combinedSeperatorWidth
                            + combinedLabelControlSeperatorWidth;

                    labelControl.setControlWidth(totalWidth);
                }
            });
        });
    }

    public boolean getExcludeBorder() {
        return excludeBorder;
    }

    public void setExcludeBorder(boolean excludeBorder) {
        this.excludeBorder = excludeBorder;

        // Dropping the border also drops the padding; keeping the border restores the style class
        // and the padded insets.
        if (excludeBorder) {
            getStyleClass().remove(BORDERED_PANE);
            gridPaneColumnControls.setPadding(TEMPLATE_INSETS_NO_PADDING);
        } else {
            getStyleClass().add(BORDERED_PANE);
            gridPaneColumnControls.setPadding(TEMPLATE_INSETS_WITH_PADDING);
        }
    }

    public boolean getExcludeBorderKeepPadding() {
        return excludeBorderKeepPadding;
    }

    public void setExcludeBorderKeepPadding(boolean excludeBorderKeepPadding) {
        this.excludeBorderKeepPadding = excludeBorderKeepPadding;

        if (excludeBorderKeepPadding) {
            getStyleClass().remove(BORDERED_PANE);
        } else {
            getStyleClass().add(BORDERED_PANE);
        }

        // Unlike setExcludeBorder, the padding is always set to the padded insets, whichever way
        // the border goes.
        gridPaneColumnControls.setPadding(TEMPLATE_INSETS_WITH_PADDING);
    }

    public boolean isRestoreFocusAfterRearrange() {
        return restoreFocusAfterRearrange;
    }

    public void setRestoreFocusAfterRearrange(boolean restoreFocusAfterRearrange) {
        this.restoreFocusAfterRearrange = restoreFocusAfterRearrange;
    }

    public List<SearchCriterionPair> getParameters() {
        List<SearchCriterionPair> criteria = new ArrayList<>();
        // Collects the criteria of every label control in column order, whatever its visibility,
        // into a new list.
        columnControls.forEach(column -> column.forEach(labelControl -> criteria.addAll(labelControl.getSearchCriterion())));

        return criteria;
    }

    public <T extends AuditTrail.HasAuditTrail> void updateRevisionHistory(T t) {
        revisionHistoryControl.updateRevisionHistory(t);
        // The grid is rebuilt after the revision data changes so the revision history control and
        // the buttons below it are placed again.
        updateGridPaneColumnControls();
    }

    public void updateRevisionHistory(LocalDateTime createdTime, String createdBy, LocalDateTime modifiedTime,
                                             String modifiedBy) {
        revisionHistoryControl.updateRevisionHistory(createdTime, createdBy, modifiedTime, modifiedBy);
        updateGridPaneColumnControls();
    }

    public BooleanProperty readOnlyProperty() {
        return readOnlyProperty;
    }
}
