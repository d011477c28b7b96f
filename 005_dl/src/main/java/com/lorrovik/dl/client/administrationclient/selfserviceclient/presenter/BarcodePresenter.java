package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.client.mvp.Presenter;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.input.KeyEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * This is an interface for all decendant of presentes which should handle barcode scan operations. As scan handling is implementation
 * dependent the interface only demands to handle a scan and gave default implementations of {@link javafx.scene.Scene} methods to achieve barcode
 * recognization for the device.
 *
 * @param <T> Concrete type which must be extended by the view.
 */
public interface BarcodePresenter<T> extends Presenter<T> {

	String BACKSPACE_CHARACTER = "\b";

	/**
	 * This method will be called if a scan is completely read in. Meaning that all characters that are scanned will be concatenated
	 * and get peaced together. This only work because most barcode scanners don't fire events separately.
	 *
	 * @param barcode The succesfully scanned barcode.
	 * @return Void void type is returned so navigation can be simplified using functional style. (e.g. .onSuccess(scanningOne.andThan(scanningTwo))
	 */
	Void handleBarcodeScanned(String barcode);

	/**
	 * Getter for the agencyName.
	 *
	 * @return
	 */
	String getAgencyName();

	/**
	 * Getter for the branchName.
	 */
	String getBranchName();

	/**
	 * Setter for the agencyName.
	 */
	void setAgencyName(String agencyName);

	/**
	 * Setter for the branchName.
	 */
	void setBranchName(String branchName);

	/**
	 * Method which cleans up the screen values.
	 */
	void handleCleanUp();

	/**
	 * This method is an default implementation of a handler which hooks into the JavaFX scene and recognize when keystrokes are pressed.
	 * As all implementation is based on {@link KeyEvent} only, the default implementation must be able to be build upon without to much effort.
	 *
	 * @param keyEvent Event which should hold the information of the scene operation.
	 */
	default void handleKeyTyped(final KeyEvent keyEvent) {

		if (isBackspaceCharacter(keyEvent.getCharacter())) {
			// chop drops the last character, so a typing error or a scanner backspace removes one
			// character at a time; chop of an empty string stays empty.
			barcodeProperty().set(StringUtils.chop(barcodeProperty().get()));
		} else if (isLineSeparator(keyEvent.getCharacter())) {
			// A separator on an empty or blank buffer is ignored, so a stray Enter never triggers
			// a scan.
			if (!StringUtils.isBlank(barcodeProperty().get())) {
				// The buffer is not cleared here; each handleBarcodeScanned implementation or
				// handleCleanUp must reset it, or the next scan is appended to this one.
				handleBarcodeScanned(barcodeProperty().get());
			}
		} else {
			barcodeProperty().set(barcodeProperty().get() + keyEvent.getCharacter());
		}
	}

	/**
	 * This method is an default implementation of a barcode which builds the barcode while it is read as events. As a
	 * separate {@link KeyEvent} is fired for every character on the barcode this method is used to collect them until a
	 * enter operation is recognized. Then the property is fired to the {@link #handleBarcodeScanned(String)} method.
	 * Needs to be overwritten by implementations which implement the barcode presenter interface.
	 * @return property which needs to be bound to the UI.
	 */
	default StringProperty barcodeProperty() {
		// This default returns a new property on every call, so characters appended through it are
		// lost; implementers must return one stored property.
		return new SimpleStringProperty("");
	}


	/**
	 * Method which detects if a character passed from the {@link KeyEvent} is a line separator quickly. What it does
	 * is just search through a list of runtime dependent chars and asks if the parameter matches. It is not very
	 * optimized but this is well usable as it being used before a user interaction should feel instantaneously.
	 *
	 * @param character Character which should be checked.
	 * @return indicator if the character is a line separator.
	 */
	default boolean isLineSeparator(final String character) {

		// Both '\r' and '\n' count on every platform, so a scanner ending in
		// CRLF fires the scan on '\r' and then sees '\n' on a buffer that may already be cleared.
		char[] separators = (System.getProperty("line.separator") + "\r\n").toCharArray();
		// Only the first character is checked; an empty string throws
		// StringIndexOutOfBoundsException.
		char input = character.charAt(0);

		for (char separator : separators) {
			if (input == separator) {
				return true;
			}
		}

		return false;
	}

	default boolean isBackspaceCharacter(final String character) {
		return BACKSPACE_CHARACTER.equals(character);
	}

}
