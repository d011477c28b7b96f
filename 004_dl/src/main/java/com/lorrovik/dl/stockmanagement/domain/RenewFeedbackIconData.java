/*
 * Holds a tooltip text and a success-or-failure icon type; both are set once in the constructor
 * and only read afterwards.
 */
package com.lorrovik.dl.stockmanagement.domain;

public class RenewFeedbackIconData {

	private String tooltipText;

	public enum IconType {
		SUCCESSFUL, UNSUCCESSFUL
	}
	
	private IconType iconType;
	
	public RenewFeedbackIconData(String tooltip, IconType iconType) {
		this.tooltipText = tooltip;
		this.iconType = iconType;
	}

	public String getTooltipText() {
		return tooltipText;
	}

	public IconType getIconType() {
		return iconType;
	}
}
