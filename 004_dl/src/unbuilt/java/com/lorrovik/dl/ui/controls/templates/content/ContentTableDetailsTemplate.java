/*
 * Extends the table template with a pagination and info row, a header area with optional
 * right-hand nodes, and a details area below the table that appears and disappears with
 * showDetailsProperty. The constructor inserts the header and then the pagination row at index 0,
 * so the pagination row ends up above the header, and both sit above the table.
 * showDetailsProperty is set by changes to the details list, by row selection and by the close
 * button, unless it is bound. Its listener adds or removes the details area and the close button.
 * The style setters add or remove CSS style classes on the table, header and details.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.HideIconButton;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Named;

/**
 * Table template with a Label on the top right of the content (topRightInfoText), next to the
 * pagination information. A header can be added above the table, with optional right nodes
 * next to it. Details are added as an additional view under the table and are shown while
 * a row is selected.
 * The pagination/info row is only visible if the pagination text or topRightInfoText is not blank.
 */
@Named
public class ContentTableDetailsTemplate<T> extends ContentTableTemplate<T> {
	/**
	 * Used both as the gap between right-hand nodes and as their left padding, which separates
	 * them from the header.
	 */
	public static final int ADD_BUTTON_SPACING = 10;
	public static final int DETAILS_SPACING = 20;

	private final PaginationInformation<T> paginationInformation = new PaginationInformation<>();
	private final Label topRightInfoText = new Label();

	private final ObservableList<Node> header = FXCollections.observableArrayList();
	private final GridPane headerContainer = new GridPane();
	private final VBox headerVBox = new VBox();
	/**
	 * Each entry becomes a child of detailsVBox; whether the list is empty decides whether details
	 * are shown.
	 */
	private final ObservableList<ContentTemplate> details = FXCollections.observableArrayList();
	private final VBox detailsVBox = new VBox();

	private final HideIconButton closeButton = new HideIconButton();

	private final ObservableList<Node> rightNode = FXCollections.observableArrayList();
	private final HBox addNodeHBox = new HBox();

	private boolean includePaginationBorder;
	private boolean isUsedInFlyin;
	private boolean headerExcludeBorder;
	private boolean headerExcludeBorderKeepSmallPadding;
	private boolean excludeTableSideBorders;
	private boolean excludeTableBorders;
	private boolean showCloseButton;
	/**
	 * Like showCloseButton, this is read only when showDetailsProperty changes, so a new value
	 * takes effect the next time the details are shown.
	 */
	private boolean scrollableDetails;
	/**
	 * Wraps detailsVBox once in setupDetails; either the scroll pane or detailsVBox alone is put
	 * into the children, never both.
	 */
	private final ScrollPane scrollPane = new ScrollPane();

	/**
	 * Starts false, so the details area and close button are absent until something sets or binds
	 * this property.
	 */
	private final BooleanProperty showDetailsProperty = new SimpleBooleanProperty(false);

	public ContentTableDetailsTemplate() {
		// setupHeader must run before setupPaginationHeaderAndTopRightInfoText: both insert at
		// index 0, so the later insert ends up on top.
		this.setupHeader();
		this.setupPaginationHeaderAndTopRightInfoText();
		this.setupAddRightNode();
		this.setupCloseButton();
		this.setupDetails();
		// Applying the defaults through the setters makes the style classes match the flags. Of
		// these calls, only setHeaderExcludeBorder(false) adds a class (bordered-empty on the
		// header); the rest remove classes that are not there yet.
		this.setIncludePaginationBorder(false);
		this.setHeaderExcludeBorder(false);
		this.setHeaderExcludeBorderKeepSmallPadding(false);
		this.setExcludeTableSideBorders(false);
		this.setExcludeTableBorders(false);
	}

	private void setupHeader() {
		final ColumnConstraints columnConstraints0 = new ColumnConstraints();
		columnConstraints0.setHgrow(Priority.ALWAYS);
		final ColumnConstraints columnConstraints1 = new ColumnConstraints();
		columnConstraints1.setHgrow(Priority.NEVER);
		// Column 0 holds the header and takes any spare width; column 1 holds the right nodes at
		// their preferred width, which pushes them to the right edge.
		this.headerContainer.getColumnConstraints().addAll(columnConstraints0, columnConstraints1);
		this.headerContainer.getChildren().addAll(this.headerVBox, this.addNodeHBox);
		GridPane.setColumnIndex(this.headerVBox, 0);
		GridPane.setColumnIndex(this.addNodeHBox, 1);
		this.headerContainer.setVisible(false);
		// Managed follows visible, so an empty header takes no space.
		this.headerContainer.managedProperty().bind(this.headerContainer.visibleProperty());
		this.header.addListener((ListChangeListener<? super Node>) l -> {
			// The header is displayed when content is added.
			this.headerContainer.setVisible(!this.header.isEmpty());
			// Add all the header items to the header vbox
			this.headerVBox.getChildren().setAll(this.header);
		});
		this.getChildren().add(0, this.headerContainer);
	}

	private void setupPaginationHeaderAndTopRightInfoText() {
		this.topRightInfoText.getStyleClass().addAll("pagination-header");
		this.paginationInformation.setTable(tableView());
		final BorderPane borderPane = new BorderPane();
		borderPane.setLeft(this.paginationInformation);
		borderPane.setRight(this.topRightInfoText);
		borderPane.managedProperty().bind(borderPane.visibleProperty());
		// The row shows when either text has content; because managed follows visible, a hidden
		// row leaves no gap.
		borderPane.visibleProperty().bind(this.paginationInformation.textNotBlankProperty().or(CiceroBindings.isNotBlank(this.topRightInfoText.textProperty())));
		this.getChildren().add(0, borderPane);
	}

	public void setTopRightInfoText(final String text) {
		this.topRightInfoText.setText(text);
	}

	// region Header
	public ObservableList<Node> getHeader() {
		return this.header;
	}
	// endregion

	// region Details Management
	private void setupDetails() {
		this.scrollPane.setContent(this.detailsVBox);
		VBox.setVgrow(this.detailsVBox, Priority.SOMETIMES);
		// The details area gets the no-top-border class while bottom labels exist, since the label
		// row then sits between the table and the details.
		this.bottomTableLabels.addListener((ListChangeListener<Label>) label -> {
			if (this.bottomTableLabels.isEmpty()) {
				this.detailsVBox.getStyleClass().remove("no-top-border");
			} else {
				this.detailsVBox.getStyleClass().add("no-top-border");
			}
		});
		this.detailsVBox.setSpacing(DETAILS_SPACING);
		// Fires only when the value actually changes, so setting the same value twice does
		// nothing.
		this.showDetailsProperty.addListener((ov, oldValue, newValue) -> {
			// vBox close button
			this.showCloseButtonVBox(newValue && this.showCloseButton);

			// Display of details
			this.getChildren().remove(this.detailsVBox);
			// Removing both containers first keeps at most one copy and lets a change of
			// scrollableDetails between showings take effect. Appending at the end places the
			// details below the table and its label row.
			this.getChildren().remove(this.scrollPane);
			if (newValue){
				if(this.scrollableDetails){
					this.getChildren().add(this.scrollPane);
				}else{
					this.getChildren().add(this.detailsVBox);
				}
			}
		});
		// Non-empty details show at once and empty details hide them, even when no row is
		// selected. A bound property is left to its binding.
		this.details.addListener((ListChangeListener<ContentTemplate>) lcl -> {
			if (!this.showDetailsProperty.isBound()) {
				this.showDetailsProperty.setValue(!this.details.isEmpty());
			}
			// Children are refreshed on every change, even while the details are hidden, so they
			// are current when shown.
			this.detailsVBox.getChildren().setAll(this.details);
		});
		// setOnRowSelected of the parent template calls the same tableView setter used here.
		this.tableView().setOnRowSelected(event -> {
			if (!this.showDetailsProperty.isBound()) {
				// Details show only if some row is selected and the details list is non-empty; for
				// example, one selected row with no details gives false.
				this.showDetailsProperty.setValue(this.tableView().getSelectionModel().getSelectedIndices().size() != 0 && !this.details.isEmpty());
			}
		});
	}

	private void showCloseButtonVBox(final boolean showCloseButton) {
		// Removing before adding keeps a single close button among the right actions when true is
		// passed repeatedly.
		this.getRightActions().remove(closeButton);
		if (showCloseButton) {
			this.getRightActions().add(closeButton);
		}
	}

	// region Right Node
	private void setupAddRightNode() {
		// Each change rebuilds the right-hand nodes; spacing and padding are only applied from the
		// first change onward.
		this.rightNode.addListener((ListChangeListener<Node>) lcl -> {
			// set add details
			this.setAddNodeDetails(this.addNodeHBox);
		});
	}

	private void setupCloseButton() {
		// showCloseButton starts false, so the close button appears only after
		// setShowCloseButton(true) followed by a later showing of the details.
		this.setShowCloseButton(false);
		this.showCloseButtonVBox(false);
		// Setup close button
		this.closeButton.setOnAction(event -> {
			// Closing clears the selection and then hides the details directly, unless
			// showDetailsProperty is bound.
			this.tableView().getSelectionModel().clearSelection();
			if (!this.showDetailsProperty.isBound()) {
				this.showDetailsProperty.setValue(false);
			}
		});
	}

	// Add right node
	private void setAddNodeDetails(final HBox addNodeHBox) {
		addNodeHBox.getChildren().setAll(this.rightNode);
		addNodeHBox.setSpacing(ADD_BUTTON_SPACING);
		// Insets are top, right, bottom, left, so this leaves a 10-pixel gap to the left of the
		// first right node.
		addNodeHBox.setPadding(new Insets(0, 0, 0, ADD_BUTTON_SPACING));
	}
	// endregion

	public ObservableList<ContentTemplate> getDetails() {
		return this.details;
	}

	public ObservableList<Node> getRightNode() {
		return this.rightNode;
	}
	// endregion

	// region Styling
	public boolean getUsedInFlyin() {
		return this.isUsedInFlyin;
	}

	public void setUsedInFlyin(final boolean usedInFlyin) {
		this.isUsedInFlyin = usedInFlyin;
		final String NO_SIDEBORDER = "no-side-border";
		final String ONLY_TOP_BORDER = "only-top-border";
		if (usedInFlyin) {
			// no-side-border is also toggled by setExcludeTableSideBorders, so turning either
			// setting off removes the class even if the other is still on.
			this.tableView().getStyleClass().add(NO_SIDEBORDER);
			this.headerContainer.getStyleClass().add(ONLY_TOP_BORDER);
			this.detailsVBox.getStyleClass().add(ONLY_TOP_BORDER);
		} else {
			this.tableView().getStyleClass().remove(NO_SIDEBORDER);
			this.headerContainer.getStyleClass().remove(ONLY_TOP_BORDER);
			this.detailsVBox.getStyleClass().remove(ONLY_TOP_BORDER);
		}
	}

	public boolean getIncludePaginationBorder() {
		return this.includePaginationBorder;
	}

	public void setIncludePaginationBorder(final boolean includePaginationBorder) {
		this.includePaginationBorder = includePaginationBorder;
		final String BORDERED_EMPTY = "pagination-border-flyin";
		if (includePaginationBorder) {
			this.paginationInformation.getStyleClass().add(BORDERED_EMPTY);
		} else {
			this.paginationInformation.getStyleClass().remove(BORDERED_EMPTY);
		}
	}

	public boolean getHeaderExcludeBorder() {
		return this.headerExcludeBorder;
	}

	/**
	 * The flag is inverted: false adds bordered-empty and true removes it.
	 */
	public void setHeaderExcludeBorder(final boolean excludeBorder){
		this.headerExcludeBorder = excludeBorder;
		final String BORDERED_EMPTY = "bordered-empty";
		if(excludeBorder){
			this.headerContainer.getStyleClass().remove(BORDERED_EMPTY);
		} else{
			this.headerContainer.getStyleClass().add(BORDERED_EMPTY);
		}
	}

	public boolean getHeaderExcludeBorderKeepSmallPadding() {
		return this.headerExcludeBorderKeepSmallPadding;
	}

	/**
	 * This class is separate from bordered-empty, so both can be on the header at once.
	 */
	public void setHeaderExcludeBorderKeepSmallPadding(final boolean excludeBorderKeepSmallPadding){
		this.headerExcludeBorderKeepSmallPadding = excludeBorderKeepSmallPadding;
		final String UNBORDERED_EMPTY_SMALL_PADDING = "unbordered-empty-small-padding";
		if(excludeBorderKeepSmallPadding){
			this.headerContainer.getStyleClass().add(UNBORDERED_EMPTY_SMALL_PADDING);
		} else{
			this.headerContainer.getStyleClass().remove(UNBORDERED_EMPTY_SMALL_PADDING);
		}
	}

	public boolean getExcludeTableSideBorders() {
		return this.excludeTableSideBorders;
	}

	public void setExcludeTableSideBorders(final boolean excludeTableSideBorders) {
		this.excludeTableSideBorders = excludeTableSideBorders;
		final String NO_SIDEBORDER = "no-side-border";
		if (excludeTableSideBorders) {
			this.tableView().getStyleClass().add(NO_SIDEBORDER);
		} else {
			this.tableView().getStyleClass().remove(NO_SIDEBORDER);
		}
	}

	/**
	 * Remove all the borders from the table, also the top and bottom border.
	 */
	public boolean getExcludeTableBorders() {
		return this.excludeTableBorders;
	}

	public void setExcludeTableBorders(final boolean excludeTableBorders) {
		this.excludeTableBorders = excludeTableBorders;
		final String NO_BORDER = "no-border";
		if (excludeTableBorders) {
			// no-border is separate from no-side-border, and both can be applied together.
			this.tableView().getStyleClass().add(NO_BORDER);
		} else {
			this.tableView().getStyleClass().remove(NO_BORDER);
		}
	}

	public boolean getShowCloseButton() {
		return this.showCloseButton;
	}

	/**
	 * Takes effect only at the next change of showDetailsProperty; a close button already shown
	 * stays until the details are hidden.
	 */
	public void setShowCloseButton(final boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
	}

	/**
	 * Binding this property stops the details list, row selection and close button from setting
	 * it; the binding alone then decides what is shown.
	 */
	public BooleanProperty showDetailsProperty() {
		return this.showDetailsProperty;
	}

	/**
	 * If true then the details are shown inside a scroll pane that is added as a child.
	 */
	public boolean getScrollableDetails(){
		return this.scrollableDetails;
	}

	public void setScrollableDetails(final boolean scrollableDetails){
		// Read only when the details are next shown.
		this.scrollableDetails = scrollableDetails;
	}

	public void setCustomPaginationInformationLabel(final String customPaginationLabel) {
		this.paginationInformation.setCustomPaginationInfoLabelText(customPaginationLabel);
	}

	public boolean getAskIfChangesInsideSlidingPane() {
		return tableView().getAskIfChangesInsideSlidingPane();
	}

	public void setAskIfChangesInsideSlidingPane(boolean askIfChangesInsideSlidingPane) {
		tableView().setAskIfChangesInsideSlidingPane(askIfChangesInsideSlidingPane);
	}

	// endregion
}
