/*
 * TreeMap of strings placed in a control's user data to remember the tooltip text the control had
 * before an error replaced it.
 */
package com.lorrovik.dl.client.validation;

import java.util.TreeMap;

public class ControlUserData extends TreeMap<String, String> {

	private static final String ORIGINAL_TOOL_TIP_TEXT_KEY = "ORIGINAL_TOOL_TIP_TEXT_KEY";

	public void setOriginalToolTipText(String originalToolTipText) {
		this.put(ORIGINAL_TOOL_TIP_TEXT_KEY, originalToolTipText);
	}

	public String getOriginalToolTipText() {
		return this.get(ORIGINAL_TOOL_TIP_TEXT_KEY);
	}

}
