/*
 * A two-row grid of summary columns, with a small caption on top and a large value under it, plus
 * optional vertical separators between columns. Columns are added left to right, and the number of
 * column constraints gives the next column index. Each value label stays bound to the string
 * property passed in. Name and value labels are tracked in parallel lists by column position, so a
 * click handler can be attached by index.
 */
package com.lorrovik.dl.ui.controls.loanersummary;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.Property;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.Orientation;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;

public class InformationPanel extends GridPane {

    private static final double MIN_COLUMN_WIDTH = 100;
    private static final String LABEL_STYLECLASS = "small-text";
    private static final String TEXT_STYLECLASS = "large-text";
    private static final String PANE_STYLECLASS = "information-header";
    private static final String LABEL_BUTTON_STYLECLASS = "label-button";

    /**
     * Holds one caption per column, in order; it always has the same size as valueLabels.
     */
    private List<Label> nameLabels = new ArrayList<>();

    /**
     * Holds one value label per column, in the same order as nameLabels.
     */
    private List<Label> valueLabels = new ArrayList<>();

    public InformationPanel() {
        setRowConstraints();
        getStyleClass().add( PANE_STYLECLASS );
    }

    public void addSeperator() {
        Separator seperator = new Separator();
        seperator.setOrientation( Orientation.VERTICAL );
        seperator.setValignment( VPos.CENTER );

        // No constraint is added here, so the separator shares its index with the next column
        // added: after two columns it goes to index 2, and the next addColumn also uses index 2.
        int columnIndex = getColumnConstraints().size();

        setConstraints( seperator, columnIndex, 0 ); // Add seperator vertical span
        // Spans both rows so the separator runs the full height of the caption and value.
        setRowSpan( seperator, 2 );

        add( seperator, columnIndex, 0 );
    }

    public void addColumn( String labelName, Property<String> numberValue ) {
        ColumnConstraints columnConstraints = new ColumnConstraints();
        columnConstraints.setMinWidth( MIN_COLUMN_WIDTH );
        getColumnConstraints().add( columnConstraints );

        // The new column's index is the count after adding, minus one: the first column gets 0.
        int columnIndex = getColumnConstraints().size() - 1;
        createNameLabel( labelName, columnIndex );
        createValueLabel( columnIndex, numberValue );
    }

    /**
     * Clears every child, separators included; the two row constraints stay, so columns can be
     * added again.
     */
    public void removeColumns() {
        getColumnConstraints().clear();
        getChildren().clear();
        nameLabels.clear();
        valueLabels.clear();
    }

    private void createNameLabel( String labelName, int columnIndex ) {
        Label label = new Label( labelName );
        label.setId( "label" + columnIndex );
        label.getStyleClass().add( LABEL_STYLECLASS );
        add( label, columnIndex, 0 );
        setHalignment( label, HPos.CENTER );

        nameLabels.add( label );
    }

    private void createValueLabel( int columnIndex, Property<String> numberValue ) {
        // The placeholder "#" is replaced as soon as the text is bound below.
        Label label = new Label( "#" );
        label.setId( "value" + columnIndex );
        label.getStyleClass().add( TEXT_STYLECLASS );
        add( label, columnIndex, 1 );
        setValignment( label, VPos.BOTTOM );
        setHalignment( label, HPos.CENTER );
        // One-way binding: the label follows the property from now on, and its text cannot be set
        // directly while bound.
        label.textProperty().bind( numberValue );

        valueLabels.add( label );
    }

    private void setRowConstraints() {
        RowConstraints firstRow = new RowConstraints();
        RowConstraints secondRow = new RowConstraints();

        getRowConstraints().addAll( firstRow, secondRow );
    }

    /**
     * Attaches the handler to the value label at the index, not the caption, and adds the button
     * style to it; an index outside the columns is ignored.
     */
    public void setOnMouseClickedNameLabel( EventHandler<MouseEvent> handler, int index ) {
        if ( index >= 0 && index < nameLabels.size() ) {
            Node valueLabel = valueLabels.get( index );
            valueLabel.setOnMouseClicked( handler );
            valueLabel.getStyleClass().add( LABEL_BUTTON_STYLECLASS );
        }
    }
}
