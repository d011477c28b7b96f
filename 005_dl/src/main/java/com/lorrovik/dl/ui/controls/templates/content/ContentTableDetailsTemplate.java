/*
 * Extends the table template with a header area, a pagination bar and a details area appended
 * after the table when details are shown. The constructor inserts the header grid and then the
 * pagination bar at child index 0, so the pagination bar comes first and the header second, ahead
 * of the inherited children. showDetailsProperty drives the details area: its listener swaps in
 * either the details VBox or a ScrollPane wrapping it, and adds or removes the close button. List
 * listeners on header, details and rightNode keep their containers in step, and the style setters
 * switch CSS classes for the border variants.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.HideIconButton;

import jakarta.inject.Named;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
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

@Named
public class ContentTableDetailsTemplate<T> extends ContentTableTemplate<T> {
    /**
     * Used both as the spacing between the right-hand nodes and as the left padding that separates
     * them from the header column.
     */
    public static final int ADD_BUTTON_SPACING = 10;
    public static final int DETAILS_SPACING = 20;
    private final PaginationInformation<T> paginationInformation = new PaginationInformation<>();
    private final Label topRightInfoText = new Label();
    private final ObservableList<Node> header = FXCollections.observableArrayList();
    private final GridPane headerContainer = new GridPane();
    private final VBox headerVBox = new VBox();
    /**
     * Any change to this list copies the whole list into detailsVBox. Unless showDetailsProperty
     * is bound, it also shows the details exactly when the list is non-empty.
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
    private boolean scrollableDetails;
    private final ScrollPane scrollPane = new ScrollPane();
    private final BooleanProperty showDetailsProperty = new SimpleBooleanProperty(false);

    /**
     * Order matters: the header is inserted at index 0 before the pagination bar is, which leaves
     * the pagination bar above the header. The false setter calls apply the default style classes.
     * Only setHeaderExcludeBorder(false) adds a class, bordered-empty on the header grid; the
     * others only remove classes.
     */
    public ContentTableDetailsTemplate() {
        setupHeader();
        setupPaginationHeaderAndTopRightInfoText();
        setupAddRightNode();
        setupCloseButton();
        setupDetails();
        setIncludePaginationBorder(false);
        setHeaderExcludeBorder(false);
        setHeaderExcludeBorderKeepSmallPadding(false);
        setExcludeTableSideBorders(false);
        setExcludeTableBorders(false);
    }

    /**
     * Two-column grid. Column 0 grows with the width and holds the header nodes; column 1 keeps
     * its natural width and holds the right-hand nodes.
     */
    private void setupHeader() {
        ColumnConstraints columnConstraints0 = new ColumnConstraints();
        columnConstraints0.setHgrow(Priority.ALWAYS);

        ColumnConstraints columnConstraints1 = new ColumnConstraints();
        columnConstraints1.setHgrow(Priority.NEVER);

        headerContainer.getColumnConstraints().addAll(columnConstraints0, columnConstraints1);
        headerContainer.getChildren().addAll(headerVBox, addNodeHBox);
        GridPane.setColumnIndex(headerVBox, 0);
        GridPane.setColumnIndex(addNodeHBox, 1);

        headerContainer.setVisible(false);
        // Binding managed to visible means the hidden grid takes no layout space. The grid becomes
        // visible when the header list gets its first node and hides again when the list empties;
        // every change replaces the VBox children with the whole list.
        headerContainer.managedProperty().bind(headerContainer.visibleProperty());

        header.addListener((ListChangeListener<? super Node>) listener -> {
            headerContainer.setVisible(!header.isEmpty());
            headerVBox.getChildren().setAll(header);
        });

        getChildren().add(0, headerContainer);
    }

    /**
     * The pagination information and the top-right text share one BorderPane, on its left and
     * right. The pane is visible and laid out only while the pagination information reports text
     * or the label text passes CiceroBindings.isNotBlank.
     */
    private void setupPaginationHeaderAndTopRightInfoText() {
        topRightInfoText.getStyleClass().addAll("pagination-header");
        paginationInformation.setTable(tableView());

        BorderPane borderPane = new BorderPane();
        borderPane.setLeft(paginationInformation);
        borderPane.setRight(topRightInfoText);

        borderPane.managedProperty().bind(borderPane.visibleProperty());
        borderPane
                .visibleProperty()
                .bind(paginationInformation.textNotBlankProperty().or(CiceroBindings.isNotBlank(topRightInfoText.textProperty())));

        getChildren().add(0, borderPane);
    }

    public void setTopRightInfoText(String text) {
        topRightInfoText.setText(text);
    }

    public ObservableList<Node> getHeader() {
        return header;
    }

    /**
     * Sets up the details area and the three things that change showDetailsProperty: the details
     * list, a row selection and the close button. Each of them leaves the property alone while it
     * is bound, so a caller who binds it takes full control of when details show.
     */
    private void setupDetails() {
        scrollPane.setContent(detailsVBox);
        VBox.setVgrow(detailsVBox, Priority.SOMETIMES);

        // The details area carries no-top-border while the inherited bottomTableLabels list has
        // any label. The class is removed when that list empties.
        bottomTableLabels.addListener((ListChangeListener<Label>) label -> {
            if (bottomTableLabels.isEmpty()) {
                detailsVBox.getStyleClass().remove("no-top-border");
            } else {
                detailsVBox.getStyleClass().add("no-top-border");
            }
        });

        detailsVBox.setSpacing(DETAILS_SPACING);

        showDetailsProperty.addListener(
                (ChangeListener<Boolean>)
                        (ov, oldValue, newValue) -> {
                            // Both candidates are removed first, so at most one copy of the
                            // details area is present whichever was added last time; the chosen
                            // one is then appended at the end of the children. The close button
                            // appears only when details are shown and showCloseButton is set.
                            showCloseButtonVBox(newValue && showCloseButton);
                            getChildren().remove(detailsVBox);
                            getChildren().remove(scrollPane);
                            if (newValue) {
                                if (scrollableDetails) {
                                    getChildren().add(scrollPane);
                                } else {
                                    getChildren().add(detailsVBox);
                                }
                            }
                        });

        // Having any details shows them at once, without waiting for a row selection. A bound
        // property is left to its binding.
        details.addListener((ListChangeListener<ContentTemplate>) lcl -> {
            if (!showDetailsProperty.isBound()) {
                showDetailsProperty.setValue(!details.isEmpty());
            }
            detailsVBox.getChildren().setAll(details);
        });

        // A row selection shows details only if at least one row is selected and the details list
        // has content. Selecting a row while the details list is empty hides them.
        tableView()
                .setOnRowSelected(
                        event -> {
                            if (!showDetailsProperty.isBound()) {
                                showDetailsProperty.setValue(tableView().getSelectionModel().getSelectedIndices().size() != 0 && !details.isEmpty());
                            }
                        });
    }

    /**
     * Removing before adding keeps the button from appearing twice in the right actions, whatever
     * its current state.
     */
    private void showCloseButtonVBox(boolean showCloseButton) {
        getRightActions().remove(closeButton);
        if (showCloseButton) {
            getRightActions().add(closeButton);
        }
    }

    private void setupAddRightNode() {
        // Any change to rightNode recopies the whole list into addNodeHBox and reapplies its
        // spacing and padding.
        rightNode.addListener((ListChangeListener<? super Node>) lcl -> setAddNodeDetails(addNodeHBox));
    }

    private void setupCloseButton() {
        setShowCloseButton(false);
        showCloseButtonVBox(false);

        // Closing clears the table selection and, unless showDetailsProperty is bound, hides the
        // details.
        closeButton.setOnAction(
                event -> {
                    tableView().getSelectionModel().clearSelection();
                    if (!showDetailsProperty.isBound()) {
                        showDetailsProperty.setValue(Boolean.FALSE);
                    }
                });
    }

    private void setAddNodeDetails(HBox addNodeHBox) {
        addNodeHBox.getChildren().setAll(rightNode);
        addNodeHBox.setSpacing(ADD_BUTTON_SPACING);
        addNodeHBox.setPadding(new Insets(0, 0, 0, ADD_BUTTON_SPACING));
    }

    public ObservableList<ContentTemplate> getDetails() {
        return details;
    }

    public ObservableList<Node> getRightNode() {
        return rightNode;
    }

    public boolean getUsedInFlyin() {
        return isUsedInFlyin;
    }

    /**
     * This method and setExcludeTableSideBorders add and remove the same no-side-border class on
     * the table. Turning either one off removes the class even if the other is still on. This
     * method also switches only-top-border on the header grid and the details area.
     */
    public void setUsedInFlyin(boolean usedInFlyin) {
        isUsedInFlyin = usedInFlyin;
        final String NO_SIDEBORDER = "no-side-border";
        final String ONLY_TOP_BORDER = "only-top-border";
        if (usedInFlyin) {
            tableView().getStyleClass().add(NO_SIDEBORDER);
            headerContainer.getStyleClass().add(ONLY_TOP_BORDER);
            detailsVBox.getStyleClass().add(ONLY_TOP_BORDER);
        } else {
            tableView().getStyleClass().remove(NO_SIDEBORDER);
            headerContainer.getStyleClass().remove(ONLY_TOP_BORDER);
            detailsVBox.getStyleClass().remove(ONLY_TOP_BORDER);
        }
    }

    public boolean getIncludePaginationBorder() {
        return includePaginationBorder;
    }

    public void setIncludePaginationBorder(boolean includePaginationBorder) {
        this.includePaginationBorder = includePaginationBorder;
        final String BORDERED_EMPTY = "pagination-border-flyin";
        if (includePaginationBorder) {
            paginationInformation.getStyleClass().add(BORDERED_EMPTY);
        } else {
            paginationInformation.getStyleClass().remove(BORDERED_EMPTY);
        }
    }

    public boolean getHeaderExcludeBorder() {
        return headerExcludeBorder;
    }

    /**
     * The sense is reversed: true removes bordered-empty from the header grid and false adds it,
     * so the constructor's default is a bordered header.
     */
    public void setHeaderExcludeBorder(boolean excludeBorder) {
        this.headerExcludeBorder = excludeBorder;
        final String BORDERED_EMPTY = "bordered-empty";
        if (excludeBorder) {
            headerContainer.getStyleClass().remove(BORDERED_EMPTY);
        } else {
            headerContainer.getStyleClass().add(BORDERED_EMPTY);
        }
    }

    public boolean getHeaderExcludeBorderKeepSmallPadding() {
        return headerExcludeBorderKeepSmallPadding;
    }

    /**
     * This class is independent of bordered-empty, so both classes can be on the header grid at
     * the same time.
     */
    public void setHeaderExcludeBorderKeepSmallPadding(boolean excludeBorderKeepSmallPadding) {
        this.headerExcludeBorderKeepSmallPadding = excludeBorderKeepSmallPadding;
        final String UNBORDERED_EMPTY_SMALL_PADDING = "unbordered-empty-small-padding";
        if (excludeBorderKeepSmallPadding) {
            headerContainer.getStyleClass().add(UNBORDERED_EMPTY_SMALL_PADDING);
        } else {
            headerContainer.getStyleClass().remove(UNBORDERED_EMPTY_SMALL_PADDING);
        }
    }

    public boolean getExcludeTableSideBorders() {
        return excludeTableSideBorders;
    }

    public void setExcludeTableSideBorders(boolean excludeTableSideBorders) {
        this.excludeTableSideBorders = excludeTableSideBorders;
        final String NO_SIDEBORDER = "no-side-border";
        if (excludeTableSideBorders) {
            tableView().getStyleClass().add(NO_SIDEBORDER);
        } else {
            tableView().getStyleClass().remove(NO_SIDEBORDER);
        }
    }

    public boolean getExcludeTableBorders() {
        return excludeTableBorders;
    }

    /**
     * no-border is a separate class from no-side-border, so this setting and the side-border
     * setting do not undo each other.
     */
    public void setExcludeTableBorders(boolean excludeTableBorders) {
        this.excludeTableBorders = excludeTableBorders;
        final String NO_BORDER = "no-border";
        if (excludeTableBorders) {
            tableView().getStyleClass().add(NO_BORDER);
        } else {
            tableView().getStyleClass().remove(NO_BORDER);
        }
    }

    public boolean getShowCloseButton() {
        return showCloseButton;
    }

    /**
     * The value is only stored. The close button is added or removed at the next change of
     * showDetailsProperty.
     */
    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public BooleanProperty showDetailsProperty() {
        return showDetailsProperty;
    }

    public boolean getScrollableDetails() {
        return scrollableDetails;
    }

    /**
     * The value is read only when showDetailsProperty changes, so an area already on screen keeps
     * its current container until then.
     */
    public void setScrollableDetails(boolean scrollableDetails) {
        this.scrollableDetails = scrollableDetails;
    }

    public void setCustomPaginationInformationLabel(String customPaginationLabel) {
        paginationInformation.setCustomPaginationInfoLabelText(customPaginationLabel);
    }

    /**
     * Passes straight through to the table; this template keeps no copy of the flag.
     */
    public boolean getAskIfChangesInsideSlidingPane() {
        return tableView().getAskIfChangesInsideSlidingPane();
    }

    public void setAskIfChangesInsideSlidingPane(boolean askIfChangesInsideSlidingPane) {
        tableView().setAskIfChangesInsideSlidingPane(askIfChangesInsideSlidingPane);
    }
}
