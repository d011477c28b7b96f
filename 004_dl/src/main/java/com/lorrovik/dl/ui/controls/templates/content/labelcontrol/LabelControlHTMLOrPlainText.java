package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.configuration.keys.FreemarkerTemplateConfigurationTypeHandler;

import javafx.geometry.VPos;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.GridPane;
import javafx.scene.web.WebView;

/**
 * Shows an HTML or plain text dependent how the content matches HTML.
 */
public class LabelControlHTMLOrPlainText extends LabelControl {

	/**
	 * Minimum height for the web view, used only when HTML content is shown.
	 */
	public static final double MIN_HEIGHT = 225;

	private WebView contentWebView = new WebView();

	private Label contentLabel = new Label();

	private Parent currentNode;

	public LabelControlHTMLOrPlainText() {
		setValignment(label, VPos.TOP);
	}

	/**
	 * Sets the given text in either a webview or label, which is shown and
	 * replaces the previous shown view.
	 *
	 * @param message which is shown in the view.
	 */
	public void setContentText(String message) {

		// Both views get the message each time, so switching between HTML and plain text needs no
		// reload.
		contentWebView.getEngine().loadContent(message);
		contentLabel.setText(message);
		contentLabel.setWrapText(true);

		// Whether the message counts as HTML is decided by
		// FreemarkerTemplateConfigurationTypeHandler.
		boolean isHtml = FreemarkerTemplateConfigurationTypeHandler.getType(message) == FreemarkerTemplateConfigurationTypeHandler.Type.HTML;

		if (isHtml) {
			contentWebView.setMinHeight(MIN_HEIGHT);
			showChildWeb(contentWebView);
		} else {
			showChildPlainText(contentLabel);
		}
	}

	/**
	 * Plain text is wrapped in a new ScrollPane fitted to width, so long wrapped text can scroll;
	 * every call creates a new pane.
	 */
	private void showChildPlainText(Parent child) {
		ScrollPane scrollPane = new ScrollPane();
		scrollPane.setContent(child);
		scrollPane.setFitToWidth(true);
		showChildWeb(scrollPane);
	}

	/**
	 * Removes the previously shown node before installing the new one, so only one content node
	 * stays in the grid.
	 */
	private void showChildWeb(Parent child) {
		if (currentNode != null) {
			getChildren().remove(currentNode);
		}
		setControl(child);
		currentNode = child;
		GridPane.setValignment(child, VPos.TOP);
	}
}
