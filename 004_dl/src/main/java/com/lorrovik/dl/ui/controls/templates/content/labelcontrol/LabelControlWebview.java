package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.geometry.VPos;
import javafx.scene.web.WebView;

/**
 * contains a simple webbrowser to show web content to the user
 * 
 *
 */
public class LabelControlWebview extends LabelControl<WebView> {

	private double controlHeight;

	public LabelControlWebview() {
		super(new WebView());
		// Puts the label at the top of its cell, beside the tall web view.
		setValignment(label, VPos.TOP);
	}
}
