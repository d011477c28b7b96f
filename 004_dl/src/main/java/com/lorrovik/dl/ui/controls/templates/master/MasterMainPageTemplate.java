package com.lorrovik.dl.ui.controls.templates.master;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;
import javafx.scene.layout.VBox;

/**
 * A class which shows the ui-controls for Master-Main-Pages in a specific style.<br>
 * It's only for the design!
 */
public class MasterMainPageTemplate extends GridPane {

	private final ObjectProperty<Button> createButton = new SimpleObjectProperty<>();
	private final ObjectProperty<ContentTemplate> contentTemplate = new SimpleObjectProperty<>();

	private final HBox createButtonBox = new HBox();
	private final VBox searchDetails = new VBox();
	private final VBox searchDetailsSecondary = new VBox();
	private final VBox content = new VBox();

	private boolean autoFocus = true;

	/**
	 * Two-column grid: search details top left, create button top right, content spanning both
	 * columns in the growing second row.
	 */
	public MasterMainPageTemplate() {
		searchDetails.getStyleClass().add("bordered-glass");
		searchDetailsSecondary.getStyleClass().add("bordered-glass");

		// - init first column -
		ColumnConstraints firstColumn = new ColumnConstraints();
		// Only the first column grows, so the create button column keeps its preferred width.
		firstColumn.setHgrow(Priority.ALWAYS);
		// - init second column -
		ColumnConstraints secondColumn = new ColumnConstraints();

		getColumnConstraints().addAll(firstColumn, secondColumn);

		// - init second row -
		RowConstraints firstRow = new RowConstraints();
		RowConstraints secondRow = new RowConstraints();
		secondRow.setFillHeight(true);
		secondRow.setVgrow(Priority.ALWAYS);
		getRowConstraints().addAll(firstRow, secondRow);

		getChildren().addAll(new VBox(searchDetails, searchDetailsSecondary), createButtonBox, content);

		GridPane.setColumnIndex(createButtonBox, 1);
		GridPane.setColumnSpan(content, 2);
		GridPane.setRowIndex(content, 1);

		// The secondary search box is hidden and takes no layout space while it has no children.
		searchDetailsSecondary.visibleProperty()
				.bind(Bindings.notEqual(Bindings.size(searchDetailsSecondary.getChildren()), 0));
		searchDetailsSecondary.managedProperty().bind(searchDetailsSecondary.visibleProperty());

		// set the focus the moment the view really becomes visible.
		ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
			// The flag is read when the view becomes visible, not at construction, so setAutoFocus
			// can be called any time before that.
			if (autoFocus) {
				FxUtils.applyFocus(this);
			}
		});
	}

	/**
	 * Returns whether the template auto focuses when the view becomes visible.
	 *
	 * @return whether auto focus is enabled or disabled
	 */
	public boolean isAutoFocus() {
		return autoFocus;
	}

	/**
	 * Set whether the template auto focuses.
	 *
	 * @param autoFocus whether to auto focus when view becomes visible
	 */
	public void setAutoFocus(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}

	/**
	 * Get the VBox with all search details.
	 *
	 * @return the VBox with all fields of search details.
	 */
	public ObservableList<Node> getSearchDetails() {
		return searchDetails.getChildren();
	}

	/**
	 * Get the VBox with all secondary search details.
	 *
	 * @return the VBox with all fields of search details.
	 */
	public ObservableList<Node> getSearchDetailsSecondary() {
		return searchDetailsSecondary.getChildren();
	}

	/**
	 * Set the content in the main window of the template.
	 *
	 * @param conTemplate the content-template to set as content.
	 */
	public void setContentTemplate(ContentTemplate conTemplate) {
		contentTemplate.setValue(conTemplate);
		// Replaces any previous content; a null template is passed straight to setAll.
		content.getChildren().setAll(conTemplate);
	}

	/**
	 * Get the current content-template shown in the main window.
	 *
	 * @return the current content-template
	 */
	public ContentTemplate getContentTemplate() {
		return contentTemplate.getValue();
	}

	/**
	 * Set the create-button.
	 *
	 * @param button the button to set in the main view.
	 */
	public void setCreateButton(Button button) {
		// Each call appends the style class again, so reusing the same button adds it more than
		// once.
		button.getStyleClass().add("button-no-border");
		createButton.setValue(button);
		createButtonBox.getChildren().setAll(button);
		// Padding of 10 on every side around the create button.
		createButtonBox.setPadding(new Insets(10));
	}

	/**
	 * Get the current Createbutton in the main window.
	 *
	 * @return the current createbutton.
	 */
	public Button getCreateButton() {
		return createButton.getValue();
	}
}
