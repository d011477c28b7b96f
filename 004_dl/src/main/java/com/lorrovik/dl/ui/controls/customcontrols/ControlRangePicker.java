package com.lorrovik.dl.ui.controls.customcontrols;

import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import org.apache.commons.lang3.StringUtils;

/**
 * A GridPane containing two controls, which represents a range. These two controls have a dash between them,
 * creating the "from - to" appearance.
 * The ControlRangePicker expects the two controls as it's constructor arguments. The two controls will be bound to the ControlRangePicker's fromControl and toControl
 * methods, signifying which control is referred to when talking about "from" or "to".
 *
 * @param <S>
 *     The class of the controls, which it works for
 */
public abstract class ControlRangePicker<S extends Control> extends GridPane {
    private final S fromControl;
    private final S toControl;

    private final Label separatorLabel = new Label("-");

    /**
     * Constructs a new ControlRangePicker, containing the fromControl and toControl, arranged in the manner specified previously.
     * The controls start with controlMinMaxWidth as their min and max width; when the width of the ControlRangePicker changes,
     * each control gets half of the width left beside the separator.
     *
     * @param fromControl
     *      The control for which the from value will be entered.
     * @param toControl
     *      The control for which the to value will be entered.
     * @param controlMinMaxWidth
     *      The initial minimum and maximum width of the two controls.
     */
    public ControlRangePicker(final S fromControl, final S toControl, final double controlMinMaxWidth) {
        this.fromControl = fromControl;
        this.toControl = toControl;
        // Until the first width change, both controls are fixed to the given width, because min
        // and max are set to the same value.
        setMinMaxWidth(fromControl, controlMinMaxWidth);
        setMinMaxWidth(toControl, controlMinMaxWidth);

        // Five columns: controls in 0 and 4, separator in 2, and the growing columns 1 and 3 act
        // as spacers that absorb extra width.
        final ColumnConstraints columnConstraints0 = new ColumnConstraints();
        columnConstraints0.setHgrow(Priority.NEVER);
        final ColumnConstraints columnConstraints1 = new ColumnConstraints();
        columnConstraints1.setHgrow(Priority.ALWAYS);
        final ColumnConstraints columnConstraints2 = new ColumnConstraints();
        columnConstraints2.setHgrow(Priority.NEVER);
        final ColumnConstraints columnConstraints3 = new ColumnConstraints();
        columnConstraints3.setHgrow(Priority.ALWAYS);
        final ColumnConstraints columnConstraints4 = new ColumnConstraints();
        columnConstraints4.setHgrow(Priority.NEVER);
        getColumnConstraints().addAll(columnConstraints0, columnConstraints1, columnConstraints2, columnConstraints3, columnConstraints4);

        GridPane.setColumnIndex(fromControl, 0);
        GridPane.setColumnIndex(separatorLabel, 2);

        GridPane.setColumnIndex(toControl, 4);
        getChildren().addAll(fromControl, separatorLabel, toControl);

        // Each control gets half of what is left after the separator, e.g. width 270 with a 20
        // wide separator gives 125 each.
        widthProperty().addListener((observable, oldValue, newValue) -> {
            // The separator's width is read at the time of the change, so a label not yet laid out
            // can count as 0 here.
            final double newControlMinMaxWidth = (newValue.doubleValue() - separatorLabel.getWidth()) / 2;
            setMinMaxWidth(fromControl, newControlMinMaxWidth);
            setMinMaxWidth(toControl, newControlMinMaxWidth);
        });
    }

    /**
     * Setting min and max to the same value pins the region to exactly that width.
     */
    private void setMinMaxWidth(final Region region, final double minMax) {
        region.setMinWidth(minMax);
        region.setMaxWidth(minMax);
    }

    public S getFromControl() {
        return fromControl;
    }

    public S getToControl() {
        return toControl;
    }

    /**
     * Gives the object as a string, in the format:
     * "(from) - (to)", where (from) and (to) refers to the two controls' string representation.
     * Empty values are left out, and the dash is only included if at least one of the values is present.
     *
     * @return The object as a string.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String fromValue = getValueAsString(getFromControl());
        final String toValue = getValueAsString(getToControl());
        final boolean shouldIncludeFrom = StringUtils.isNotEmpty(fromValue);
        final boolean shouldIncludeTo = StringUtils.isNotEmpty(toValue);
        if (shouldIncludeFrom) {
            // Examples: from "a", to "b" gives "a - b"; only from gives "a -"; only to gives "-
            // b"; neither gives "".
            sb.append(fromValue).append(' ');
        }
        if (shouldIncludeFrom || shouldIncludeTo) { //Only use a dash, if either a from or to value exists.
            sb.append('-');
        }
        if (shouldIncludeTo) {
            sb.append(' ').append(toValue);
        }
        return sb.toString();
    }

    /**
     * Gives the string representation of the value of one of the range's controls.
     *
     * @param rangeEndpointValue
     *      The control whose value is represented.
     * @return The string representation of the control's value.
     */
    protected abstract String getValueAsString(final S rangeEndpointValue);
}
