package com.lorrovik.dl.administrationclient.hyperlink;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;
import javafx.scene.control.Hyperlink;

/**
 * A hyperlink which can add label (text), reference (link).
 */
public class

LabeledHyperlink extends Hyperlink {

	private ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty = new SimpleObjectProperty<>();

	public LabeledHyperlink() {
		// Pressing the link fires a HyperlinkEvent that bubbles to parents such as HyperlinkList.
		setOnAction((event) -> fireEvent(new HyperlinkEvent(getReference())));
		onLinkActivatedProperty.addListener((observable, oldValue, newValue) -> setEventHandler(HyperlinkEvent.HYPERLINK_EVENT, newValue));
	}

	public void setReference(String reference) {
		// The reference is kept in user data, so other use of user data would overwrite it.
		setUserData(reference);
	}

	public String getReference() {
		String userData = ((String) getUserData());
		// Without a reference set, the link's text serves as the reference.
		return userData == null ? getText() : userData;
	}

	/**
	 * The property holding the listener which will be called, if the link is activated.
	 *
	 * @return the listener property
	 */
	public ObjectProperty<EventHandler<HyperlinkEvent>> onLinkActivatedProperty() {
		return onLinkActivatedProperty;
	}

	/**
	 * Set's the listener which will be called, if the link is activated.
	 *
	 * @param action the listener to set
	 */
	public void setOnLinkActivated(final EventHandler<HyperlinkEvent> action) {
		onLinkActivatedProperty.set(action);
	}

	/**
	 * Get's the listener which will be called, if the link is activated.
	 *
	 * @return the listener
	 */
	public EventHandler<HyperlinkEvent> getOnLinkActivated() {
		return onLinkActivatedProperty.get();
	}
}
