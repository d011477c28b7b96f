/*
 * A label that shows a loaner's name, optionally followed by the loaner's class group names, and
 * marks that loaner with a warning style and tooltip. refreshTooltipAndUpdateIconStyle stores the
 * state and renders it, and removeTooltipAndIconStyle clears the stored state. The group-name
 * visibility property re-renders the stored state whenever it changes. The label registers itself
 * as a transfer control when it is built, and it offers the stored loaner number as its value to
 * transfer.
 */
package com.lorrovik.dl.ui.controls.loanersummary;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.domain.LoanerState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

public class LoanerNameAndStateLabel extends Label implements TransferValueControl<String> {
    private static final String NAME_ICON = "loaner-name-icon";
    private static final String NAME_ICON_WARNING = "warning-icon";
    private static final String SMALL_FONT = "small-font";

    /**
     * Records the last value passed to setUseSmallFront; nothing in this class reads it.
     */
    private boolean useSmallFront = false;
    private LoanerState loanerState;

    private BooleanProperty loanerGroupClassNamesVisible = new SimpleBooleanProperty();

    public LoanerNameAndStateLabel() {
        ReceiveTransferValuesState.addLoanerNumberTransferValueControl(this);
        getStyleClass().add(NAME_ICON);

        // Re-renders the text when group names are shown or hidden, but only while a state is
        // stored.
        loanerGroupClassNamesVisible.addListener((InvalidationListener) observable -> {
            if (loanerState != null) {
                setLabelText(loanerState);
            }
        });

    }

    public void refreshTooltipAndUpdateIconStyle(LoanerState loanerState) {
        this.loanerState = loanerState;
        // The style class list can hold duplicates, so the warning class is removed first and
        // added again only if it is still needed.
        getStyleClass().remove(NAME_ICON_WARNING);

        setLabelText(loanerState);

        // A warning shows if any one of the four flags is set: blocked, absent, internal note or
        // note.
        boolean hasLoanerState = loanerState.isAbsent() || loanerState.isBlocked() || loanerState.hasInternalNote() || loanerState.hasNote();
        if (hasLoanerState) {
            getStyleClass().add(NAME_ICON_WARNING);
            setTooltip(createWarningToolTip(loanerState));
        } else {
            setTooltip(null);
        }
    }

    private void setLabelText(LoanerState loanerState) {
        String loanerClassGroupsText = "";
        if (loanerGroupClassNamesVisible.get()) {
            if (loanerState.getLoanerClassGroupNames() != null && !loanerState.getLoanerClassGroupNames().isEmpty()) {
                // With visibility on and groups "A" and "B", name "Ann" renders as "Ann [A, B]"; a
                // null or empty group list, or visibility off, renders "Ann".
                loanerClassGroupsText = " [" + loanerState.getLoanerClassGroupNames().stream().collect(Collectors.joining(", ")) + "]";
            }
        }
        String labelText = loanerState.getName() + loanerClassGroupsText;
        setText(labelText);
    }

    public void removeTooltipAndIconStyle() {
        // After this, getValueToTransfer returns null and visibility changes no longer re-render;
        // the text itself is left as it was.
        loanerState = null;
        getStyleClass().remove(NAME_ICON_WARNING);
        setTooltip(null);
    }

    private static Tooltip createWarningToolTip(LoanerState loanerState) {
        // Lines go in the fixed order blocked, absent, internal note, note, and each ends with a
        // newline, so the text ends with one.
        StringBuilder builder = new StringBuilder();

        if (loanerState.isBlocked()) {
            builder.append(Translations.translate("loaner.name.state.label.blocked"));
            builder.append('\n');
        }

        if (loanerState.isAbsent()) {
            builder.append(Translations.translate("loaner.name.state.label.absent"));
            builder.append('\n');
        }

        if (loanerState.hasInternalNote()) {
            builder.append(Translations.translate("loaner.name.state.label.internal.note"));
            builder.append('\n');
        }

        if (loanerState.hasNote()) {
            builder.append(Translations.translate("loaner.name.state.label.note"));
            builder.append('\n');
        }

        return new CustomTooltip(builder.toString());
    }

    public boolean isUseSmallFront() {
        return useSmallFront;
    }

    public void setUseSmallFront(boolean useSmallerFront) {
        this.useSmallFront = useSmallerFront;
        // The small-font class is added on each call whatever the argument is, and it is not
        // removed anywhere in this class.
        getStyleClass().add(SMALL_FONT);
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return this;
    }

    @Override
    public String getValueToTransfer() {
        // Returns null when no loaner is stored, such as before the first refresh or after
        // removal.
        return loanerState == null ? null : loanerState.getLoanerNumber();
    }

    public BooleanProperty loanerGroupClassNamesVisibleProperty() {
        return loanerGroupClassNamesVisible;
    }
}
