package com.lorrovik.dl.ui.controls.templates.master;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.RightButtons;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Master-Flyin-Template which supports multiple content-templates without using the NavigationDisabledTabPane.
 * <p>
 * <pre>
 * --------
 * | Header |
 * --------
 * |        |
 * | Body   |
 * |        |
 * --------
 * |        |
 * | Rights |
 * |        |
 * --------
 * </pre>
 * <p><b>|Header|</b><br>can contain whatever you want.</p>
 * <p><b>|Body|</b><br>contains the content-templates</p>
 * <p><b>|Rights|</b><br>contains all the rightbuttons (if some exist they will be shown here)</p>
 */
public class NoTabsFlyInTemplate extends VBox {

	private static final String BORDERED_PANE = "bordered-pane";
	private static final int BUTTON_SPACING = 10;
	private static final double CONTENT_SPACING = 10.0;
	private static final double HEADER_BOTTOM_PADDING = 19;
	private static final double RIGHT_ACTIONS_TOP_PADDING = 10;
	private final ScrollPane contentScrollContainer = new ScrollPane();
	private final Pane header = new VBox();
	private final VBox content = new VBox();

	// content that is inside a scrollbar (reserved place for content-templates)
	private final VBox templateContent = new VBox();
	// content that is not inside a scrollbar (can be used for table-views)
	private final Pane freeContent = new VBox();
	private final RightButtons rightHBoxActions = new RightButtons();
	private final GridPane actionsPane = new GridPane();
	private boolean addSpacingBetweenContentTemplates;
	private final ObservableList<ContentTemplate> contentTemplates = FXCollections.observableArrayList();
	private final ObservableList<ButtonBase> rightActions = FXCollections.observableArrayList();
	private boolean excludeBorder;

	/**
	 * Public nullary constructor
	 */
	public NoTabsFlyInTemplate() {
		ApplicationLifeCycleManager.setOnViewVisible(this,
				() -> {
					AnalyticsEventTracker.addNavigationEvent(this);
				},
				() -> {
					AnalyticsEventTracker.removeNavigationEvent(this);
				}
		);

		// add padding (space between header and separator-line)
		header.setPadding(new Insets(0, 0, HEADER_BOTTOM_PADDING, 0));

		// Setup order matters: right actions and the actions pane must be built before content
		// assembly, and setupContentVBox installs the template listener.
		setupScrollContainer();
		setupFreeContentBox();
		setupRightActions();
		setupActionsPane();
		setupContentVBox();

		// The scroll area, free content and actions stack vertically inside the content box; each
		// one hides and drops out of layout when empty.
		content.getChildren().addAll(contentScrollContainer, freeContent, actionsPane);

		getChildren().addAll(header, content);
	}

	private void setupScrollContainer() {
		contentScrollContainer.setContent(templateContent);
		contentScrollContainer.setFitToWidth(true);
		contentScrollContainer.setFitToHeight(true);

		// This initial vgrow is overwritten by updateVgrow as soon as either list changes.
		VBox.setVgrow(contentScrollContainer, Priority.ALWAYS);

		// only visible if at least one template is inside it
		contentScrollContainer.managedProperty().bind(contentScrollContainer.visibleProperty());
		contentScrollContainer.visibleProperty().bind(
				Bindings.notEqual(Bindings.size(templateContent.getChildren()), 0)
		);
	}

	private void setupFreeContentBox() {
		freeContent.managedProperty().bind(freeContent.visibleProperty());
		freeContent.visibleProperty().bind(
				Bindings.notEqual(Bindings.size(freeContent.getChildren()), 0)
		);
		freeContent.getChildren().addListener((ListChangeListener<Node>) observable -> updateVgrow());
	}

	private void setupContentVBox() {
		// The border is excluded by default, so the content starts without the "bordered-pane"
		// class and with no padding.
		setExcludeBorder(true);
		VBox.setVgrow(content, Priority.ALWAYS);

		// all content-templates should be inside templateContent (the content that is inside a scrollbar)
		contentTemplates.addListener((ListChangeListener<ContentTemplate>) observable -> {
			// Templates are copied wholesale into the scrolled box on any change, so it always
			// matches the list exactly.
			templateContent.getChildren().setAll(contentTemplates);
			updateVgrow();
		});
	}

	/**
	 * updates VgrowProperty of {@link #freeContent} and {@link #contentScrollContainer}<br>
	 * E.g. if {@link #freeContent} is used -> makes {@link #freeContent} Vgrow
	 */
	private void updateVgrow() {
		// Both are cleared first so only one area grows. Free content wins when both are filled:
		// one table plus two templates makes only the free box grow.
		VBox.setVgrow(contentScrollContainer, null);
		VBox.setVgrow(freeContent, null);

		if (!freeContent.getChildren().isEmpty()) {
			VBox.setVgrow(freeContent, Priority.ALWAYS);
		} else if (!contentTemplates.isEmpty()) {
			VBox.setVgrow(contentScrollContainer, Priority.ALWAYS);
		}
	}

	/**
	 * Returns the list of {@code Node}s that are contained inside the top part of this {@code NoTabsFlyInTemplate}
	 * <p>
	 * this is <b>not a list of {@link ContentTemplate}s</b>, they are inside the same area (scrollbar) inside middle part
	 *
	 * @return - an {@link ObservableList} of {@link Node}s
	 */
	public ObservableList<Node> getHeader() {
		return header.getChildren();
	}

	/**
	 * Returns an ObservableList of {@link ContentTemplate}. They are shown inside the scrollable body.
	 *
	 * @return the list of contentTemplate.
	 */
	public ObservableList<ContentTemplate> getContentTemplates() {
		return contentTemplates;
	}

	/**
	 * Returns if content templates should have spacing between them.
	 * <p>
	 * <b>This affects all {@link ContentTemplate}s inside {@link #contentTemplates}</b>
	 * <i>spacing is within the scrollbar</i>
	 *
	 * @return if spacing between content templates is set
	 */
	public boolean isAddSpacingBetweenContentTemplates() {
		return addSpacingBetweenContentTemplates;
	}

	/**
	 * Sets, if content templates should have spacing between them.
	 * <p>
	 * <b>This affects all {@link ContentTemplate}s inside {@link #contentTemplates}</b>
	 * <i>spacing is within the scrollbar</i>
	 *
	 * @param addSpacingBetweenContentTemplates whether to set spacing between content templates or not
	 */
	public void setAddSpacingBetweenContentTemplates(boolean addSpacingBetweenContentTemplates) {
		// if true add spacing 'CONTENT_SPACING' between contentTemplates
		if (addSpacingBetweenContentTemplates) {
			// The spacing of 10 applies between templates inside the scroll area, not around it.
			templateContent.setSpacing(CONTENT_SPACING);
		} else {
			templateContent.setSpacing(0.0);
		}
		this.addSpacingBetweenContentTemplates = addSpacingBetweenContentTemplates;
	}

	private void setupActionsPane() {
		// - init first column -
		ColumnConstraints firstColumn = new ColumnConstraints();
		firstColumn.setHgrow(Priority.ALWAYS);
		// - init second column -
		ColumnConstraints secondColumn = new ColumnConstraints();

		actionsPane.getColumnConstraints().addAll(firstColumn, secondColumn);
		actionsPane.setPadding(new Insets(RIGHT_ACTIONS_TOP_PADDING, 0, 0, 0)); // add space between content and buttons
		actionsPane.getChildren().addAll(rightHBoxActions);

		// position rightButtons in grid ('Rights')
		GridPane.setColumnIndex(rightHBoxActions, 1);

		// only visible if rightActions is not empty
		actionsPane.managedProperty().bind(actionsPane.visibleProperty());
		actionsPane.visibleProperty().bind(
				Bindings.notEqual(Bindings.size(rightActions), 0)
		);
	}

	private void setupRightActions() {
		// Buttons are copied wholesale into RightButtons on every change; the pane's visibility
		// follows rightActions, not the copied children.
		rightActions.addListener((ListChangeListener<ButtonBase>) cl -> rightHBoxActions.getChildren().setAll(rightActions));
		rightHBoxActions.setSpacing(BUTTON_SPACING);
		rightHBoxActions.setAlignment(Pos.CENTER_RIGHT);
	}

	/**
	 * Returns list of ButtonBase, which should be shown at the right, below the content.
	 * <p>
	 * <b>the {@link RightButtons} has a padding to top of 'RIGHT_ACTIONS_TOP_PADDING' (define in this class)</b>
	 *
	 * @return the list of right actions
	 */
	public ObservableList<ButtonBase> getRightActions() {
		return rightActions;
	}

	/**
	 * Returns list of Nodes, which are not put into a ScrollBar like ContentTemplates.
	 * <p>
	 * It is up to the caller to decide what to do with this space, e.g.
	 * when adding TableView, make the table GROW.
	 *
	 * @return freeContent
	 */
	public ObservableList<Node> getFreeContent() {
		return freeContent.getChildren();
	}

	/**
	 * Returns if this {@code NoTabsFlyInTemplate} has a border
	 * <p>
	 * e.g. if the border-style <code>bordered-pane</code> is applied to the main content-box
	 *
	 * @return - if the border-style <code>bordered-pane</code> is not applied  -> true
	 */
	public boolean getExcludeBorder() {
		return excludeBorder;
	}

	/**
	 * Sets if this {@code NoTabsFlyInTemplate} has a border
	 * <p>
	 * e.g. if the border-style <code>bordered-pane</code> is applied to the main content-box
	 *
	 * @param excludeBorder - if (value = true) the border-style <code>bordered-pane</code> is not applied
	 */
	public void setExcludeBorder(boolean excludeBorder) {
		this.excludeBorder = excludeBorder;

		if (excludeBorder) {
			// Removing a class that is not present has no effect, but repeated false calls add
			// "bordered-pane" once per call.
			content.getStyleClass().remove(BORDERED_PANE);
			content.setPadding(ContentTemplate.TEMPLATE_INSETS_NO_PADDING);
		} else {
			content.getStyleClass().add(BORDERED_PANE);
			content.setPadding(ContentTemplate.TEMPLATE_INSETS_WITH_PADDING);
		}
	}
}
