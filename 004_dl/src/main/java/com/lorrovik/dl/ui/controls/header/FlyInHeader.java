/*
 * HBox showing an icon label, then a BorderPane with the wrapping title above a FlowPane of header
 * details. The observable headerDetails list drives the FlowPane: a listener mirrors its additions
 * and removals, and the pane is visible and managed only while the list is non-empty. The icon
 * property holds a style class name applied to the icon label. A title changed to null or empty is
 * replaced with a translated placeholder.
 */
package com.lorrovik.dl.ui.controls.header;

import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.binding.Bindings;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

/**
 * FlyIn Header
 */
public class FlyInHeader extends HBox {

    public static final int ICON_TEXT_SPACING = 20;
    public static final int HEADER_DETAIL_SPACING = 20;
    public static final int HEADER_DETAILS_LINE_GAP = 5;
    public static final int HEADER_TITLE_HEADER_DETAILS_LINE_GAP = 5;

    private final Label titleLabel = new Label();
    private final FlowPane detailsBox = new FlowPane();

    private final SimpleStringProperty icon = new SimpleStringProperty();

    private final ObservableList<HeaderDetails> headerDetails = FXCollections.observableArrayList();

    public FlyInHeader() {
        super(ICON_TEXT_SPACING);
        setAlignment(Pos.CENTER_LEFT);

        // Call order sets child order: the icon label is added first and so sits left of the text
        // box.
        addIcon();
        createHeaderTextbox();

        setupDetailsBox();

        // Additions and removals are mirrored into the flow pane; clearHeaderDetails clears both
        // lists.
        headerDetails.addListener((ListChangeListener<HeaderDetails>) change ->
        {
            while (change.next()) {
                if (change.wasRemoved()) {
                    // Removals are applied before additions, so a replace change (remove plus add)
                    // ends with the new detail present.
                    detailsBox.getChildren().removeAll(change.getRemoved());
                }
                if (!change.wasAdded()) {
                    continue;
                }
                for (final HeaderDetails detail : change.getAddedSubList()) {
                    // Details are appended rather than inserted at their list index. For example,
                    // adding an item at index 0 of a two-item list puts it last in the flow pane.
                    detailsBox.getChildren().add(detail);
                }
            }
        });
        // The label starts with an empty text that never changes to trigger this, so the
        // placeholder appears only after the title is changed to null or empty. The nested setText
        // fires again with a non-empty value and stops there.
        titleLabel.textProperty().addListener((observable, oldValue, newValue) -> {
            if(newValue == null || newValue.isEmpty()) {
                titleLabel.setText(Translations.translate("header.no.title"));
            }
        });
    }

    public void clearHeaderDetails() {
        // Clearing the list already removes mirrored children through the listener. Clearing the
        // pane too also drops any children added to it directly.
        headerDetails.clear();
        detailsBox.getChildren().clear();
    }

    public String getIcon() {
        return icon.get();
    }

    public void setIcon(final String icon) {
        this.icon.set(icon);
    }


    public Property<String> iconProperty() {
        return icon;
    }

    /**
     * Returns the same property as headerTitleProperty.
     */
    public StringProperty titleTextProperty() {
        return titleLabel.textProperty();
    }

    public String getHeaderTitle() {
        return titleLabel.getText();
    }

    public StringProperty headerTitleProperty() {
        return titleLabel.textProperty();
    }

    public void setHeaderTitle(String headerTitle) {
        titleLabel.setText(headerTitle);
    }

    public ObservableList<HeaderDetails> getHeaderDetails() {
        return headerDetails;
    }

    private void addIcon() {
        final Label iconLabel = new Label();
        icon.addListener((observable, oldValue, newValue) ->
        {
            // Clearing first means the label carries only the newest class: switching icons drops
            // the previous class instead of stacking them.
            iconLabel.getStyleClass().clear();
            iconLabel.getStyleClass().add(newValue);
        });
        getChildren().add(iconLabel);
    }

    private void createHeaderTextbox() {
        titleLabel.getStyleClass().add("header-font");
        titleLabel.setWrapText(true);
        titleLabel.setPadding(new Insets(0, 0, HEADER_TITLE_HEADER_DETAILS_LINE_GAP, 0));

        final BorderPane borderPane = new BorderPane();
        borderPane.setTop(titleLabel);
        borderPane.setBottom(detailsBox);
        HBox.setHgrow(borderPane, Priority.ALWAYS);

        getChildren().add(borderPane);
    }

    private void setupDetailsBox() {
        detailsBox.setHgap(HEADER_DETAIL_SPACING);
        detailsBox.setVgap(HEADER_DETAILS_LINE_GAP);
        // Managed follows visible, so an empty details box takes no vertical space under the
        // title.
        detailsBox.managedProperty().bind(detailsBox.visibleProperty());
        detailsBox.visibleProperty().bind(Bindings.isNotEmpty(headerDetails));
    }
}
