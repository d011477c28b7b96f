/*
 * A FlowPane that shows a list of links and plain labels, stacked vertically by default.
 * attachLink builds a LabeledHyperlink for a non-empty reference, optionally followed by a small
 * non-link label in an HBox, and a small plain label otherwise. Listeners keep the children in
 * step: a new max width is pushed to each Text or Region child, and layout changes recompute a
 * fixed height in vertical mode. Setting onLinkActivated registers the handler for HYPERLINK_EVENT
 * on the pane, where events fired by child links arrive as they bubble up.
 */
package com.lorrovik.dl.administrationclient.hyperlink;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.Collection;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class HyperlinkList extends FlowPane {

	public final static String HORIZONTAL_LINK_SEPARATOR = ", ";

	private final ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty = new SimpleObjectProperty<>();

	/**
	 * Read only when a link is created, so changing it later leaves existing links as they are.
	 */
	private boolean wrap = false;

	/**
	 * Integer.MAX_VALUE means no cap; the height is then the sum of every child's height.
	 */
	private int maxControlsInHeight = Integer.MAX_VALUE;

	public HyperlinkList() {
		// setEventHandler replaces any handler for this event type, so setting null removes it.
		onLinkActivatedProperty.addListener((observable, oldValue, newValue) -> setEventHandler(HyperlinkEvent.HYPERLINK_EVENT, newValue));
		maxWidthProperty().addListener((observable, oldValue, newValue) -> updateMaxWidth(newValue.doubleValue()));
		layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateMaxHeight());
		setOrientation(Orientation.VERTICAL);
	}

	public HyperlinkList(boolean enableNonReference, boolean wrap) {
		this();
		this.wrap = wrap;
	}

	private void updateMaxWidth(double maxWidth) {
		getChildren().forEach((node -> {
			if (node instanceof Text) {
				((Text) node).setWrappingWidth(maxWidth);
			} else if (node instanceof Region) {
				((Region) node).setMaxWidth(maxWidth);
			}
		}));
	}

	private void updateMaxHeight() {
		// In horizontal orientation the height is left to FlowPane's own layout.
		if (getOrientation() == Orientation.VERTICAL) {
			FxUtils.runLater(() -> {
				double totalHeight = 0;

				if (maxControlsInHeight != Integer.MAX_VALUE) {
					// With a cap, every child is assumed to be as tall as the first. For example,
					// a cap of 3 and a first child 20 high gives 60, whatever the other children
					// measure. An empty pane gives 0.
					totalHeight = maxControlsInHeight * (getChildren().isEmpty() ? 0 : getChildren().get(0).getLayoutBounds().getHeight());
				} else {
					for (Node node : getChildren()) {
						totalHeight += node.getLayoutBounds().getHeight();
					}
				}

				// Equal min and max pin the pane to exactly this height.
				setMinHeight(totalHeight);
				setMaxHeight(totalHeight);
			});
		}
	}

	public void addLink(String reference) {
		attachLink(reference, reference, null);
	}

	public void addLink(String text, String reference) {
		attachLink(text, reference, null);
	}

	public void addLink(String text, String reference, String nonLinkText) {
		attachLink(text, reference, nonLinkText);
	}

	private void attachLink(String text, String reference, String nonLinkText) {
		Node item = null;

		// A null or empty reference yields a plain label and never a link, and nonLinkText is then
		// ignored.
		if (reference != null && !reference.isEmpty()) {
			LabeledHyperlink labeledHyperlink = new LabeledHyperlink();
			labeledHyperlink.setText(text);
			labeledHyperlink.setReference(reference);
			labeledHyperlink.setWrapText(wrap);

			if (nonLinkText != null) {
				HBox hBox = new HBox();
				// Takes the pane's max width at the time of adding; later changes reach the box
				// through updateMaxWidth.
				hBox.setMaxWidth(getMaxWidth());
				hBox.getChildren().add(labeledHyperlink);
				Label optionalTextLabel = new Label(nonLinkText);
				optionalTextLabel.getStyleClass().add("small-text");
				hBox.getChildren().add(optionalTextLabel);
				item = hBox;
			} else {
				item = labeledHyperlink;
			}
		} else {
			Label label = new Label(text);
			item = label;
			label.getStyleClass().add("small-text");
			label.setWrapText(false);
			label.setMaxWidth(getMaxWidth());
		}

		// Separators go only between items, so three links give link, ", ", link, ", ", link.
		// getChildren().size() counts separators too.
		if (getOrientation() == Orientation.HORIZONTAL && getChildren().size() > 0) {
			getChildren().add(new Label(HORIZONTAL_LINK_SEPARATOR));
		}

		getChildren().add(item);
	}

	/**
	 * Each string serves as both the text and the reference of its link.
	 */
	public void setAllLinks(final Collection<String> links) {
		clear();
		links.forEach(this::addLink);
	}

	public void clear() {
		getChildren().clear();
	}

	public boolean isEmpty() {
		return getChildren().isEmpty();
	}

	public ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty() {
		return onLinkActivatedProperty;
	}

	public void setOnLinkActivated(final EventHandler<HyperlinkEvent> action) {
		onLinkActivatedProperty.set(action);
	}

	public EventHandler<HyperlinkEvent> getOnLinkActivated() {
		return onLinkActivatedProperty.get();
	}

	public int getMaxControlsInHeight() {
		return maxControlsInHeight;
	}

	/**
	 * The new cap takes effect on the next layout bounds change, because only that listener calls
	 * updateMaxHeight.
	 */
	public void setMaxControlsInHeight(int maxControlsInHeight) {
		this.maxControlsInHeight = maxControlsInHeight;
	}

	public boolean isWrap() {
		return wrap;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}
}
