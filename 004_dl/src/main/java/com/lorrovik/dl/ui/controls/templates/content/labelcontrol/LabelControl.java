/*
 * Lays out a caption and an input node side by side in a grid: column 0 holds the label, column 1
 * a fixed gap, column 2 the control, and, once a button is set, column 3 a narrow separator and
 * column 4 the button. A shared read-only flag makes text inputs non-editable or disables other
 * controls, and dims them through an inline style. The label can show info and exclamation icons
 * and an explicit tooltip. On mouse entry, if the label is drawn cut short, it instead shows a
 * tooltip with the full text. Focus given to the grid is passed on to the control.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.ui.controls.buttons.IconButton;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;
import com.lorrovik.dl.ui.controls.images.CiceroExclamationMark;
import com.lorrovik.dl.ui.controls.images.CiceroInfoImage;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;

import org.apache.commons.lang3.StringUtils;

/**
 * T only has to be a Parent, but some members cast it to Region or Control and behave differently
 * or throw when it is neither.
 */
public class LabelControl<T extends Parent> extends GridPane {

    public static final double DEFAULT_COLUMN_SEPERATOR_WIDTH = 10;
    public static final double BUTTON_COLUMN_SEPERATOR_WIDTH = 2;
    /**
     * Inline style put on the inner control while read-only; it replaces any inline style the node
     * had.
     */
    private static String READONLY_STYLE = "-fx-opacity: 0.7";
    /**
     * The control sits after the label (0) and gap (1) columns; the button sits after its
     * separator column (3).
     */
    private static final int CONTROL_COLUMN_INDEX = 2;
    private static final int BUTTON_COLUMN_INDEX = 4;
    private static final double ICON_TEXT_SPACING = 3.0;
    private static final double DEFAULT_CONTROL_MIN_WIDTH = 160;

    protected final Label label = new Label();
    private final BooleanProperty readonlyProperty = new SimpleBooleanProperty();
    private final BooleanProperty showExclamationProperty = new SimpleBooleanProperty();
    private final BooleanProperty showInfoIconProperty = new SimpleBooleanProperty();
    private final StringProperty labelTooltipTextProperty = new SimpleStringProperty();
    private final Tooltip tooltip = new CustomTooltip();
    private final Tooltip overflowTooltip = new CustomTooltip();
    private T control;
    private int rowSpan = 1;
    private Image exclamationImage;
    private Image infoIcon;
    private double labelWidth;
    private boolean labelVisible;
    private double controlWidth;
    private double spacingWidth;
    /**
     * Turns the control into the value string for getSearchCriterion; null means the control
     * offers no search criterion.
     */
    private Function<T, String> valueConverter;
    private boolean controlGrowWidthAlways;
    private boolean controlGrowHeightAlways;
    private boolean widthFillAllColumns;
    private final ObjectProperty<Button> button = new SimpleObjectProperty<>();
    /**
     * Kept so the grow setters can change column 2's priority after construction.
     */
    private ColumnConstraints controlColumnConstraints;

    public LabelControl() {
        // The button listener is registered before any column constraints exist, so a button set
        // after construction has its two constraints appended at indices 3 and 4, after the three
        // added below.
        initializeButton();

        GridPane.setValignment(label, VPos.CENTER);
        // Icons set by updateIcons appear to the right of the text.
        label.setContentDisplay(ContentDisplay.RIGHT);
        // USE_PREF_SIZE keeps the label from shrinking below the width its text needs.
        label.setMinWidth(USE_PREF_SIZE);

        // Hook for subclasses; because it runs inside this constructor, an override sees its own
        // class's fields not yet initialized.
        getLabelInsets().ifPresent(label::setPadding);
        getStyleClass().add("label-control");
        getChildren().add(label);

        final ColumnConstraints labelColumnConstraints = new ColumnConstraints();
        labelColumnConstraints.setHgrow(Priority.NEVER);

        final ColumnConstraints spacingColumnConstraints = new ColumnConstraints();
        // Equal min and max pin the gap column at 10, though setSpacingWidth later changes only
        // its minimum.
        spacingColumnConstraints.setMinWidth(DEFAULT_COLUMN_SEPERATOR_WIDTH);
        spacingColumnConstraints.setMaxWidth(DEFAULT_COLUMN_SEPERATOR_WIDTH);

        controlColumnConstraints = new ColumnConstraints();
        // Column 2 starts without growth; setControlGrowWidthAlways or setWidthFillAllColumns
        // switch it to ALWAYS.
        controlColumnConstraints.setHgrow(Priority.NEVER);

        getColumnConstraints().addAll(labelColumnConstraints, spacingColumnConstraints, controlColumnConstraints);

        final RowConstraints rowConstraints = new RowConstraints();
        // The single row takes any extra height.
        rowConstraints.setVgrow(Priority.ALWAYS);
        getRowConstraints().addAll(rowConstraints);

        initializeImages();

        // Focus landing on the grid itself is handed to the control at once, so a control must be
        // set by then.
        focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                getControl().requestFocus();
            }
        });

        // The overflow check runs on each mouse entry, because whether the text is cut short
        // depends on the current layout width.
        setOnMouseEntered(event -> displayOverflowTooltip());
    }

    private void initializeButton() {
        // Two alternative separators: a plain button sits 2 from the control and an IconButton
        // sits 10; only one of them is in the list at a time.
        final ColumnConstraints buttonSeperatorColumnConstraints = new ColumnConstraints();
        buttonSeperatorColumnConstraints.setMinWidth(BUTTON_COLUMN_SEPERATOR_WIDTH);
        buttonSeperatorColumnConstraints.setMaxWidth(BUTTON_COLUMN_SEPERATOR_WIDTH);

        final ColumnConstraints iconButtonSeperatorColumnConstraints = new ColumnConstraints();
        iconButtonSeperatorColumnConstraints.setMinWidth(DEFAULT_COLUMN_SEPERATOR_WIDTH);
        iconButtonSeperatorColumnConstraints.setMaxWidth(DEFAULT_COLUMN_SEPERATOR_WIDTH);

        final ColumnConstraints buttonColumnConstraints = new ColumnConstraints();
        buttonColumnConstraints.setHgrow(Priority.NEVER);

        button.addListener(new ChangeListener<>() {

            @Override
            public void changed(ObservableValue<? extends Button> observable, Button oldValue, Button newValue) {
                // Removing before adding means replacing a button swaps its constraints instead of
                // stacking more columns.
                if (oldValue != null) {
                    removeButton(oldValue, buttonSeperatorColumnConstraints, iconButtonSeperatorColumnConstraints, buttonColumnConstraints);
                }

                if (newValue != null) {
                    final ColumnConstraints columnConstraintsToApply = newValue instanceof IconButton ? iconButtonSeperatorColumnConstraints : buttonSeperatorColumnConstraints;
                    addButton(newValue, columnConstraintsToApply, buttonColumnConstraints);
                }
            }
        });
    }

    private void addButton(Button button, ColumnConstraints columnConstraints, ColumnConstraints buttonColumnConstraints) {
        getColumnConstraints().addAll(columnConstraints, buttonColumnConstraints);
        getChildren().add(button);

        GridPane.setColumnIndex(button, BUTTON_COLUMN_INDEX);
        GridPane.setValignment(button, VPos.CENTER);
    }

    private void removeButton(Button button, ColumnConstraints columnConstraints, ColumnConstraints iconColumnConstraints, ColumnConstraints buttonColumnConstraints) {
        // Both separator kinds are passed because the listener does not track which one was added;
        // removeAll skips the one that is absent.
        getColumnConstraints().removeAll(columnConstraints, buttonColumnConstraints, iconColumnConstraints);
        getChildren().remove(button);
    }

    protected Optional<Insets> getLabelInsets() {
        return Optional.empty();
    }

    public LabelControl(T control) {
        this(control, null);
    }

    public LabelControl(T control, Function<T, String> valueConverter) {
        this();
        setControl(control);
        this.valueConverter = valueConverter;
    }

    private void setupReadOnlyBehavior() {
        // Dispatches on the unwrapped node: a TextInputControl is only made non-editable, while
        // anything else is disabled through setDisabledWhenReadonly, which acts on the whole
        // control, wrapper included.
        final Node internalControl = getInternalControl();
        if (internalControl instanceof TextInputControl textInputControl) {
               textInputControl.editableProperty().bind(readonlyProperty.not());
        }
        else {
            readonlyProperty.addListener((observable, oldValue, newValue) -> setDisabledWhenReadonly(newValue));
        }
        // Dimming applies in both cases, on every change of the flag.
        readonlyProperty.addListener((observable, oldValue, newValue) -> setReadonlyStyle(newValue));
    }

    private Node getInternalControl() {
        // A NodeWithButton wraps the real input, so the read-only rules and style go to that inner
        // node.
        if (control instanceof NodeWithButton) {
            final NodeWithButton nodeWithButton = (NodeWithButton)control;
            return nodeWithButton.getNode();
        }
        return control;
    }

    protected void setReadonlyStyle(boolean readonly) {
        final Node internalControl = getInternalControl();
        // Clearing first means that turning read-only off also drops any other inline style the
        // inner node had.
        internalControl.setStyle("");
        if (readonly) {
            internalControl.setStyle(READONLY_STYLE);
        }
    }

    protected void setDisabledWhenReadonly(boolean readonly) {
        control.setDisable(readonly);
    }

    private void initializeImages() {
        tooltip.textProperty().bind(labelTooltipTextProperty);
        // The overflow tooltip is bound to the full label text, so it never needs updating when
        // the text changes.
        overflowTooltip.textProperty().bind(labelTextProperty());
        // A change of tooltip text installs or removes the explicit tooltip; the icon listeners
        // below do the same through updateIcons.
        labelTooltipTextProperty.addListener((observable, oldValue, newValue) -> applyTooltip());

        showExclamationProperty.addListener((observable, oldValue, visible) -> {
            updateIcons();
        });

        showInfoIconProperty.addListener((observable, oldValue, visible) -> {
            updateIcons();
        });
    }

    private void updateIcons() {
        // A fresh box is built on every change, so the graphic holds the info icon first, then the
        // exclamation mark, with nothing left over from earlier states.
        final HBox imagesHBox = new HBox();
        imagesHBox.setSpacing(ICON_TEXT_SPACING);
        if (showInfoIconProperty.getValue()) {
            imagesHBox.getChildren().add(new ImageView(getInfoIcon()));
        }
        if (showExclamationProperty.getValue()) {
            imagesHBox.getChildren().add(new ImageView(getExclamationImage()));
        }
        // With no icons the gap is set to 0, so the text is not followed by empty space.
        if (imagesHBox.getChildren().isEmpty()) {
            label.setGraphic(null);
            label.setGraphicTextGap(0);
        }
        else {
            label.setGraphic(imagesHBox);
            label.setGraphicTextGap(ICON_TEXT_SPACING);
        }
        applyTooltip();
    }

    public Button getButton() {
        return button.get();
    }

    public void setButton(Button button) {
        this.button.set(button);
    }

    private void applyTooltip() {
        final String tooltipText = labelTooltipTextProperty.get();

        // isNotBlank treats null, empty and whitespace-only text alike, as meaning no tooltip.
        if (StringUtils.isNotBlank(tooltipText)) {
            Tooltip.install(label, tooltip);
        }
        else {
            Tooltip.uninstall(label, tooltip);
        }
    }

    private void displayOverflowTooltip() {
        String renderedLabel = null;
        // The label skin's node with style class text holds the string actually drawn, ellipsis
        // included, whereas getLabelText returns the full text.
        final Node node = label.lookup(".text");
        if (node instanceof Text) {
            renderedLabel = ((Text)node).getText();
        }

        final String originalLabel = getLabelText();

        boolean isRenderedLabelNotBlank = !(renderedLabel == null || renderedLabel.equals(""));
        // Example: a label "Customer number" drawn as "Custom..." differs from its text, so with
        // no explicit tooltip text the full text appears on hover; non-blank explicit tooltip text
        // takes precedence instead.
        boolean isLabelTruncated = !(originalLabel == null || originalLabel.isEmpty()
                || originalLabel.equals(renderedLabel));
        boolean isLabelTooltipTextBlank = StringUtils.isBlank(labelTooltipTextProperty.get());

        if (isRenderedLabelNotBlank && isLabelTruncated && isLabelTooltipTextBlank) {
            Tooltip.install(label, overflowTooltip);
        }
        else {
            Tooltip.uninstall(label, overflowTooltip);
            // Restores the explicit tooltip whenever the overflow one is not wanted.
            applyTooltip();
        }
    }

    private Image getExclamationImage() {
        // Each image is created on first use and then reused.
        if (exclamationImage == null) {
            exclamationImage = new CiceroExclamationMark();
        }
        return exclamationImage;
    }

    private Image getInfoIcon() {
        if (infoIcon == null) {
            infoIcon = new CiceroInfoImage();
        }
        return infoIcon;
    }

    public boolean getReadonlyProperty() {
        return readonlyProperty.get();
    }

    public void setReadonlyProperty(boolean readonlyProperty) {
        this.readonlyProperty.set(readonlyProperty);
    }

    public BooleanProperty readonlyProperty() {
        return readonlyProperty;
    }

    public boolean getShowExclamation() {
        return showExclamationProperty.get();
    }

    public void setShowExclamation(boolean showExclamation) {
        showExclamationProperty.set(showExclamation);
    }

    public BooleanProperty showExclamationProperty() {
        return showExclamationProperty;
    }

    public boolean isShowInfoIcon() {
        return showInfoIconProperty.get();
    }

    public BooleanProperty showInfoIconProperty() {
        return showInfoIconProperty;
    }

    public void setShowInfoIcon(boolean showInfoIcon) {
        showInfoIconProperty.set(showInfoIcon);
    }

    public String getLabelTooltipText() {
        return labelTooltipTextProperty.get();
    }

    public void setLabelTooltipText(String tooltipText) {
        labelTooltipTextProperty.set(tooltipText);
    }

    public StringProperty labelTooltipTextProperty() {
        return labelTooltipTextProperty;
    }

    public VPos getLabelValignment() {
        return GridPane.getValignment(label);
    }

    public void setLabelValignment(VPos labelValignment) {
        GridPane.setValignment(label, labelValignment);
    }

    public T getControl() {
        return control;
    }

    public void setControl(T control) {
        this.control = control;

        // A null control is stored, but no layout or read-only wiring happens.
        if (control == null) {
            return;
        }

        getChildren().add(control);
        // A control without a width of its own, in a template's list or not, is at least this wide (an empty combo box would be narrow).
        if (control instanceof Region region && controlWidth == 0) {
            region.setMinWidth(DEFAULT_CONTROL_MIN_WIDTH);
        }
        GridPane.setColumnIndex(control, CONTROL_COLUMN_INDEX);
        GridPane.setValignment(control, VPos.CENTER);
        // Ties the label to the control, so the label's mnemonic moves focus to it.
        label.setLabelFor(control);
        // The read-only wiring inspects the control's type, so it follows the control being set.
        setupReadOnlyBehavior();
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    /**
     * Call setControlGrowWidthAlways first: with growth on, the width becomes the label column's
     * minimum, so a growing control cannot squeeze the label; otherwise it is only the preferred
     * width.
     */
    public void setLabelWidth(double labelWidth) {
        this.labelWidth = labelWidth;
        if (controlGrowWidthAlways) {
            getColumnConstraints().get(0).setMinWidth(labelWidth);
        }
        else {
            getColumnConstraints().get(0).setPrefWidth(labelWidth);
        }
    }

    public double getLabelWidth() {
        return labelWidth;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
        label.setVisible(this.labelVisible);
        label.setManaged(this.labelVisible);
        // Hiding collapses column 0 and the gap column's minimum to zero; showing the label again
        // sets only column 0's minimum back to the stored labelWidth.
        if (!labelVisible) {
            getColumnConstraints().get(0).setMaxWidth(0);
            getColumnConstraints().get(0).setPrefWidth(0);
        }
        getColumnConstraints().get(0).setMinWidth(!this.labelVisible ? 0 : labelWidth);
        if (!labelVisible) {
            setSpacingWidth(0);
        }
    }

    public boolean getLabelVisible() {
        return labelVisible;
    }

    public void setSpacingWidth(double spacingWidth) {
        this.spacingWidth = spacingWidth;
        // Only the minimum changes; the maximum set in the constructor still applies.
        getColumnConstraints().get(1).setMinWidth(this.spacingWidth);
    }

    public double getSpacingWidth() {
        return spacingWidth;
    }

    public double getControlWidth() {
        return controlWidth;
    }

    /**
     * Acts only on a Region control and reads the button present at this moment, so the control
     * and button must be set before the width; for any other control the width is only stored.
     */
    public void setControlWidth(double controlWidth) {
        this.controlWidth = controlWidth;
        if (getControl() instanceof Region) {
            final Button button = getButton();
            if (button == null) {
                final Region region = (Region)getControl();
                // Fill mode sets just the preferred width so the growing column can stretch the
                // control; otherwise equal min and max pin it exactly.
                if (isWidthFillAllColumns()) {
                    region.setPrefWidth(controlWidth);
                }
                else {
                    region.setMinWidth(controlWidth);
                    region.setMaxWidth(controlWidth);
                }
            }
            else {
                // The button's width is known only after layout, so each width change reruns the
                // calculation on a later pulse; the direct call below uses whatever width the
                // button has now, possibly 0.
                button.widthProperty().addListener((observable, oldValue, newValue) -> FxUtils.runLater(() -> calculateControlWidthExcludingButtonWidth()));
                calculateControlWidthExcludingButtonWidth();
            }
        }
    }

    private void calculateControlWidthExcludingButtonWidth() {
        final Button button = getButton();
        // Example: controlWidth 200 with an IconButton 24 wide gives 200 - 24 - 10 = 166, and with
        // a plain Button 60 wide gives 200 - 60 - 2 = 138. Before layout, a width of 0 gives 190
        // or 198 until the listener recomputes.
        final double controlWidthExcludingButton = this.controlWidth - button.getWidth() - (button instanceof IconButton ? DEFAULT_COLUMN_SEPERATOR_WIDTH : BUTTON_COLUMN_SEPERATOR_WIDTH);
        final Region region = (Region)getControl();
        if (isWidthFillAllColumns()) {
            region.setPrefWidth(controlWidthExcludingButton);
        }
        else {
            region.setMinWidth(controlWidthExcludingButton);
            region.setMaxWidth(controlWidthExcludingButton);
        }
    }

    public String getLabelText() {
        return label.getText();
    }

    public void setLabelText(String labelText) {
        label.setText(labelText);
    }

    public StringProperty labelTextProperty() {
        return label.textProperty();
    }

    public boolean isControlGrowWidthAlways() {
        return controlGrowWidthAlways;
    }

    public void setControlGrowWidthAlways(boolean controlGrowWidthAlways) {
        this.controlGrowWidthAlways = controlGrowWidthAlways;
        // Passing false leaves the column's growth as it was; it does not reset it to NEVER.
        if (controlGrowWidthAlways) {
            controlColumnConstraints.setHgrow(Priority.ALWAYS);
        }
    }

    public boolean isControlGrowHeightAlways() {
        return controlGrowHeightAlways;
    }

    public void setControlGrowHeightAlways(boolean controlGrowHeightAlways) {
        this.controlGrowHeightAlways = controlGrowHeightAlways;
    }

    public boolean isWidthFillAllColumns() {
        return widthFillAllColumns;
    }

    public void setWidthFillAllColumns(boolean widthFillAllColumns) {
        this.widthFillAllColumns = widthFillAllColumns;
        // As with setControlGrowWidthAlways, passing false does not undo an earlier ALWAYS.
        if (widthFillAllColumns) {
            controlColumnConstraints.setHgrow(Priority.ALWAYS);
        }
    }

    public List<SearchCriterionPair> getSearchCriterion() {
        // Returns one pair of label text and converted control value; without a converter it
        // throws instead of returning an empty list.
        if (valueConverter != null) {
            return Arrays.asList(new SearchCriterionPair(getLabelText(), valueConverter.apply(getControl())));
        }

        throw new RuntimeException(String.format("The control [%s] identified with id [%s], label [%s] does not support search criterion extraction!", getClass().getSimpleName(), getId(), getLabelText()));
    }

    public Function<T, String> getValueConverter() {
        return valueConverter;
    }

    public void setValueConverter(Function<T, String> valueConverter) {
        this.valueConverter = valueConverter;
    }

    public void setLabelTooltip(String labelTooltip) {
        // Sets the label's tooltip property directly with a new instance; this is separate from
        // labelTooltipText, which installs the shared tooltip object.
        label.setTooltip(new CustomTooltip(labelTooltip));
    }

    public String getLabelTooltip() {
        return label.getTooltip() != null ? label.getTooltip().getText() : null;
    }

    public void setTooltip(Tooltip tooltip) {
        // The control must be a Control; any other Parent makes this cast throw
        // ClassCastException, as it does in getTooltip.
        final Control control = (Control) getControl();
        control.setTooltip(tooltip);
    }

    public Tooltip getTooltip() {
        final Control control = (Control) getControl();
        return control.getTooltip();
    }

    @Override
    public void requestFocus() {
        // Sends focus straight to the control, so the grid itself never takes it through this
        // call.
        getControl().requestFocus();
    }

    public boolean isLabelWrapText() {
        return label.isWrapText();
    }

    public void setLabelWrapText(boolean wrapText) {
        label.setWrapText(wrapText);
    }
}
