/*
 * Builds List<String> consumers that show validation messages. messages joins the list with
 * newlines for any string consumer. tooltip puts the joined text into a control's tooltip and adds
 * an error style class, and an empty list restores the earlier tooltip text instead. The earlier
 * text lives in a ControlUserData stored as the control's user data. The error style string also
 * serves as the marker that tells an error tooltip from an ordinary one.
 */
package com.lorrovik.dl.client.validation;

import java.util.List;
import java.util.function.Consumer;

import javafx.scene.control.Control;
import javafx.scene.control.Tooltip;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;

public class Handlers {

	private Handlers() {
	}

	/**
	 * Compared with equals to decide whether a tooltip currently shows an error.
	 */
	private final static String ERROR_TOOLTIP_STYLE = "-fx-text-fill: textcolor";
	private final static String ERROR_MARK_STYLE = "error-mark";

	public static Consumer<List<String>> defaultErrorHandler(Control control) {
		return Handlers.tooltip(control);
	}

	public static Consumer<List<String>> messages(Consumer<String> consumer) {
		return messages -> {
			String message = String.join("\n", messages);
			consumer.accept(message);
		};
	}

	public static Consumer<List<String>> tooltip(final Control control) {
		// User data that is already set must be a ControlUserData, or the casts in the restore and
		// save steps throw ClassCastException.
		if (control.getUserData() == null) {
			control.setUserData(new ControlUserData());
		}
		return messages -> {
			String message = String.join("\n", messages);
			// An empty list joins to "", and so does a list holding only "", so either one clears
			// the error.
			if (message.isEmpty()) {
				restoreOrResetTooltipText(control);
			} else {
				if (control.getTooltip() == null) {
					control.setTooltip(newTooltipWithDelays());
					control.getTooltip().autoHideProperty().set(false);
				}
				// Each error call adds the class again; removeAll on restore drops every copy.
				control.getStyleClass().add(ERROR_MARK_STYLE);
				// Must run before setStyle: once the style is the error style, saving is skipped,
				// so only the text shown before the first error is kept.
				saveOriginalTooltipText(control);
				control.getTooltip().setStyle(ERROR_TOOLTIP_STYLE);
				control.getTooltip().setText(message);
			}
		};
	}

	public static void restoreOrResetTooltipText(Control control) {
		// A tooltip without the error style is left untouched. After a restore that sets text, the
		// style is still the error style, so a later error keeps the first saved text.
		if (control.getTooltip() == null || control.getTooltip().getStyle().equals(ERROR_TOOLTIP_STYLE)) {
			ControlUserData controlUserData = (ControlUserData) control.getUserData();
			String originalToolTipText = controlUserData.getOriginalToolTipText();
			// With no saved text, or only blank text, the tooltip is removed entirely rather than
			// left empty.
			if (StringUtils.isBlank(originalToolTipText)) {
				control.setTooltip(null);
				control.getStyleClass().removeAll(ERROR_MARK_STYLE);
			} else {
				if (control.getTooltip() == null) {
					control.setTooltip(newTooltipWithDelays());
				}
				control.getStyleClass().removeAll(ERROR_MARK_STYLE);
				control.getTooltip().setText(originalToolTipText);
			}
		}
	}

	/**
	 * Shows after 100 ms, stays up for 5 s and hides 100 ms after the pointer leaves.
	 */
	private static Tooltip newTooltipWithDelays() {
		Tooltip tooltip = new Tooltip();
		tooltip.setShowDelay(Duration.millis(100));
		tooltip.setShowDuration(Duration.seconds(5));
		tooltip.setHideDelay(Duration.millis(100));
		return tooltip;
	}

	private static void saveOriginalTooltipText(Control control) {
		if (control.getTooltip().getStyle().equals(ERROR_TOOLTIP_STYLE)) {
			return;
		}
		ControlUserData controlUserData = (ControlUserData) control.getUserData();
		controlUserData.setOriginalToolTipText(control.getTooltip().getText());
	}

}
