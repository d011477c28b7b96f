/*
 * Shows one subject-word data field of a MARC21 record as a text field and a remove button in a
 * grid-based dynamic list, and keeps the field's "a" subfield in step with the text. render builds
 * both controls once and puts them in the same row, which it works out from how many children the
 * view already holds. The text listener writes each change through to the data field and raises
 * the shared edited flag. Remove asks the view to drop the item, and only when the view agrees is
 * the data field taken out of the record and destroy run. destroy detaches and forgets both
 * controls, so a later render would build them again.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import com.lorrovik.dl.administrationclient.list.DynamicItem;
import com.lorrovik.dl.administrationclient.list.DynamicListView;

import gov.loc.marc21.slim.DataFieldType;
import gov.loc.marc21.slim.RecordType;
import gov.loc.marc21.slim.SubfieldatafieldType;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.HPos;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

/**
 * The subject word dynamic item
 */
class DynamicSubjectWordItem implements DynamicItem {
    /**
     * Both controls go in this column; the button is right-aligned so it sits over the end of the
     * text field in the same cell.
     */
    private static final Integer COLUMN_INDEX = 1;
    private TextField textField;
    private Button removeButton;
    private final RecordType record;
    private final DataFieldType dataField;
    private final BooleanProperty subjectWordsEdited;
    private final DynamicListView<DynamicSubjectWordItem> view;

    /**
     * Construct a new DynamicSubjectWordItem
     *
     * @param record
     *         the recordType
     * @param dataField
     *         the datafield containing the dynamic subject word data
     * @param subjectWordsEdited
     *         this value is set to {@code true} when editing any of the subject words
     * @param view
     *         the view
     */
    DynamicSubjectWordItem(RecordType record, DataFieldType dataField, BooleanProperty subjectWordsEdited, DynamicListView<DynamicSubjectWordItem> view) {
        this.record = record;
        this.dataField = dataField;
        this.subjectWordsEdited = subjectWordsEdited;
        this.view = view;
    }


    @Override
    public void render() {
        // This assumes each rendered item adds two children, the text field and the button, so
        // half the child count is the next free row. For example, with 4 children already present
        // the new item lands in row 2.
        final int rowIndex = view.getChildren().size() / 2;

        if (textField == null) {
            textField = new TextField();
            // A field that carries a subfield with code "2" is shown read-only; without one it can
            // be edited.
            textField.setEditable(!Optional.ofNullable(getSubfield("2"))
                    .isPresent());
            // The text starts as the value of the first "a" subfield, or null (an empty field)
            // when there is none.
            textField.setText(Optional
                    .ofNullable(getSubfield("a"))
                    .map(SubfieldatafieldType::getValue)
                    .orElse(null));
            // The listener is added after the initial setText, so filling in the starting text
            // does not mark the subject words as edited.
            textField.textProperty().addListener((observable, oldValue, newValue) -> {
                subjectWordsEdited.set(true);
                SubfieldatafieldType a = getSubfield("a");
                // When no "a" subfield exists yet, the first edit creates one and appends it, and
                // later edits then find and update that same subfield.
                if (a == null) {
                    a = new SubfieldatafieldType();
                    a.setCode("a");
                    dataField.getSubfield().add(a);
                }
                a.setValue(newValue);
            });
            textField.setPrefWidth(260);
            textField.getStyleClass().add("dynamic-item-text-field");

            GridPane.setHgrow(textField, Priority.ALWAYS);
            GridPane.setColumnIndex(textField, COLUMN_INDEX);
            GridPane.setRowIndex(textField, rowIndex);
            view.addChild(textField);
        }

        if (removeButton == null) {
            removeButton = new Button();
            removeButton.getStyleClass()
                    .addAll("remove-row-icon", "button-no-border");
            GridPane.setHalignment(removeButton, HPos.RIGHT);

            removeButton.setOnAction(actionEvent -> {
                // The data field leaves the record only when the view reports that it actually
                // removed this item.
                if (view.removeItem(this)) {
                    record.getDatafield()
                            .remove(dataField);
                    destroy();
                }
            });

            GridPane.setColumnIndex(removeButton, COLUMN_INDEX);
            GridPane.setRowIndex(removeButton, rowIndex);
            view.addChild(removeButton);
        }
    }

    @Override
    public void destroy() {
        if (removeButton != null) {
            // Clearing the handler drops the lambda's reference to this item before the button
            // leaves the view.
            removeButton.setOnAction(null);
            view.removeChild(removeButton);
        }
        if (textField != null) {
            view.removeChild(textField);
        }

        // Nulling both controls makes the null checks in render true again, so a later render
        // builds fresh controls.
        removeButton = null;
        textField = null;
    }

    /**
     * Returns the first subfield whose code matches, or null when none does. Objects.equals keeps
     * a subfield with a null code from throwing.
     */
    private SubfieldatafieldType getSubfield(String code) {
        return dataField.getSubfield()
                .stream()
                .filter((subfield) -> Objects.equals(subfield.getCode(), code))
                .findFirst()
                .orElse(null);
    }

}
