/*
 * Shows a list of placement objects in one read-only text field with an add button beside it. The
 * nested HBox owns the item list, and every change to that list rebuilds both the field text and a
 * multi-line tooltip through tooltipExtractor. A listener on the tooltip text then installs the
 * tooltip on the text field or removes it. The outer control forwards the add-button handler and
 * the button tooltip to the nested control, and its value converter joins the extracted texts with
 * commas. Nothing here adds items itself; callers fill the list through getItems().
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;

import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * lets the user select a multiple items, which will be displayed in the control
 * 
 *
 */
public class LabelControlSingleRowMultiSelection
		extends LabelControl<LabelControlSingleRowMultiSelection.CustomMultiPlacementObjectTextField> {

	public LabelControlSingleRowMultiSelection() {
		super(new CustomMultiPlacementObjectTextField());
		// The extractor is looked up each time a value is converted, so a later
		// setTooltipExtractor also changes this value. Items A and B give "A, B", and an empty
		// list gives "".
		setValueConverter(control -> control.getItems().stream().map(item -> getControl().getTooltipExtractor().apply(item)).collect(Collectors.joining(", ")));
	}

	/**
	 * @see CustomMultiPlacementObjectTextField#getOnAddAction()
	 */
	public EventHandler<ActionEvent> getOnAddAction() {
		return getControl().getOnAddAction();
	}

	/**
	 * @param value
	 * @see CustomMultiPlacementObjectTextField#setOnAddAction(EventHandler)
	 */
	public void setOnAddAction(EventHandler<ActionEvent> value) {
		getControl().setOnAddAction(value);
	}

	/**
	 * @param message
	 * @see CustomMultiPlacementObjectTextField#setToolTip(String)
	 */
	public void setTooltip(String message) {
		// Despite the shared name, this tooltip goes on the add button, not on the item tooltip of
		// the text field.
		getControl().setToolTip(message);
	}

	/**
	 *         combination of an textfield and a button that can be used to remember
	 *         or list multiple items that have been chosen or selected for
	 *         example by a popup window
	 *
	 */
	public static class CustomMultiPlacementObjectTextField extends HBox {

		/**
		 * Gap between the text field and the add button.
		 */
		private static final double SPACING = 5;
		private final TextField textField = new TextField();
		private final StringProperty controlTooltipTextProperty = new SimpleStringProperty();
		private final Tooltip controlTooltip = new CustomTooltip();
		private final Button addButton = new Button();
		/**
		 * The only source of what the field and its tooltip show, so it is the one thing callers
		 * need to change.
		 */
		private final ObservableList<PlacementHierarchicalObject> items = FXCollections.observableArrayList();
		/**
		 * Used for the field text, for every tooltip line and by the outer value converter.
		 * Replacing it has no visible effect until the list changes again.
		 */
		private Function<PlacementHierarchicalObject, String> tooltipExtractor = Object::toString;

		/**
		 *         creates a new Object with all the needed Controls
		 */
		public CustomMultiPlacementObjectTextField() {
			addButton.setAlignment(Pos.TOP_LEFT);
			addButton.setMnemonicParsing(false);
			addButton.getStyleClass().addAll("get-icon", "button-no-border");
			addButton.setTooltip(new CustomTooltip(Translations.translate("general.button.add")));

			setAlignment(Pos.CENTER);

			// Runs once, before the item listener is added. The list starts empty, so no refresh
			// happens yet.
			initializeAndBindTooltip();

			// Any add, remove, replace or reorder rebuilds the text and the tooltip from scratch.
			items.addListener((ListChangeListener<PlacementHierarchicalObject>) change -> refreshTooltip());

			// The user cannot type here; the field only mirrors the items.
			textField.editableProperty().setValue(false);

			getChildren().addAll(textField, addButton);
			// The text field takes all spare width, and the button keeps its own size.
			HBox.setHgrow(textField, Priority.ALWAYS);
			setSpacing(SPACING);
		}

		/**
		 *         sets up the tooltip for the control
		 */
		private void initializeAndBindTooltip() {
			// Because the text is bound, it can only change through controlTooltipTextProperty.
			// Setting the tooltip text directly would fail on the bound property.
			controlTooltip.textProperty().bind(controlTooltipTextProperty);
			controlTooltip.setWrapText(true);
			// Caps the width at 600 so that, with wrapping on, long item texts break into several
			// lines.
			controlTooltip.setMaxWidth(600);
			// Each change of the text decides again whether the tooltip is attached.
			controlTooltipTextProperty.addListener((observable, oldValue, newValue) -> applyControlTooltip());
		}

		/**
		 *         updates this controls tooltip to match the current content of
		 *         items
		 */
		private void refreshTooltip() {
			// Resetting to null lets the loop treat the first item as special. With an empty list
			// both values stay null, so the tooltip is removed.
			controlTooltipTextProperty.setValue(null);
			textField.setText(null);
			for (PlacementHierarchicalObject item : items) {
				String text = tooltipExtractor.apply(item);
				// The first item sets both the field text and the tooltip, and later items add a
				// new tooltip line. For items A, B, C the tooltip becomes "A\nB\nC" and the field
				// shows "A". If the extractor returns null for the first item, the next item is
				// treated as the first.
				if (controlTooltipTextProperty.getValue() == null) {
					textField.setText(text);
					controlTooltipTextProperty.setValue(text);
				} else {
					controlTooltipTextProperty.setValue(controlTooltipTextProperty.getValue() + "\n" + text);
				}
			}
			// Only when there is more than one item. Continuing the example, the field text
			// becomes "A ..." to show that more entries exist than are visible.
			if (items.size() > 1) {
				textField.setText(textField.getText() + " ...");
			}
		}

		/**
		 *         checks if the value of the tooltip has to be applied or removed
		 */
		private void applyControlTooltip() {
			String tooltipText = controlTooltipTextProperty.get();
			// Both null and empty text remove the tooltip.
			if (tooltipText != null && !tooltipText.isEmpty()) {
				Tooltip.install(textField, controlTooltip);
			} else {
				Tooltip.uninstall(textField, controlTooltip);
			}
		}

		/**
		 * Returns the live list, so changes to it update the display at once.
		 */
		public ObservableList<PlacementHierarchicalObject> getItems() {
			return items;
		}

		public EventHandler<ActionEvent> getOnAddAction() {
			return addButton.getOnAction();
		}

		public void setOnAddAction(EventHandler<ActionEvent> value) {
			addButton.setOnAction(value);
		}

		/**
		 * @param message
		 * @see Button#setTooltip(Tooltip)
		 */
		public void setToolTip(String message) {
			// The message is treated as a translation key. The result replaces the default "add"
			// tooltip set in the constructor.
			addButton.setTooltip(new CustomTooltip(Translations.translate(message)));
		}

		public Function<PlacementHierarchicalObject, String> getTooltipExtractor() {
			return tooltipExtractor;
		}

		/**
		 * Does not refresh the display; the new extractor takes effect at the next list change.
		 */
		public void setTooltipExtractor(Function<PlacementHierarchicalObject, String> tooltipExtractor) {
			this.tooltipExtractor = tooltipExtractor;
		}
	}

}
