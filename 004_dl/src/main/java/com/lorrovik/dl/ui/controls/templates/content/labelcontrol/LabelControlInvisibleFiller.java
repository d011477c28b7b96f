package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

/**
 * This label control can be used to define empty space. Its content is also empty.
 *
 */
public class LabelControlInvisibleFiller extends LabelControl {

	/**
	 * The value text is always empty.
	 */
	public LabelControlInvisibleFiller() {
		setValueConverter(control -> "");
	}

}
