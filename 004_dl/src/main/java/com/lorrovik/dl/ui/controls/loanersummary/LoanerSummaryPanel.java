/*
 * Shows a loaner's name and state on the left and a three-column summary of loans, reservations
 * and fees on the right, laid out in a 3×3 grid whose middle column grows to push the two apart. A
 * LoanerSummaryModel feeds the summary texts, the visibility of the summary columns and the
 * panel's own visibility. Mouse clicks on the name or the summary columns, and the
 * open-loaner-details keyboard intent, are all turned into a Field value and passed to the one
 * listener set through setOnFieldClickedListener.
 */
package com.lorrovik.dl.ui.controls.loanersummary;

import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.RowConstraints;

/**
 * This class displays a Label with the loaner name and one or more Labels with the summary text for the loans,
 * reservations and open balance.
 */
public class LoanerSummaryPanel extends GridPane {

    /**
     * Rows 0 and 2 only add minimum space above and below row 1, which holds all the content.
     */
    private static final double MIN_TOP_ROW_HIGHT = 5.0;
    private static final double MIN_BOTTOM_ROW_HIGHT = 10.0;
    private static final double HGAP = 2;
    private static final double VGAP = 2;
    private static final String PANE_STYLECLASS = "bordered-empty";
    private static final String PANE_STYLECLASS2 = "loaner-summary-header";
    private static final String LABEL_BUTTON_STYLECLASS = "label-button";

    /**
     * Stays null until a caller sets it; until then every click or key intent is dropped in
     * fireFieldClicked.
     */
    private Consumer<Field> listener;
    private LoanerNameAndStateLabel loanerNameAndStateLabel;
    private InformationPanel informationPanel;

    private final LoanerSummaryModel loanerSummaryModel = new LoanerSummaryModel();

    /**
     * buildUI must run before setLoanerSummaryBindings, because the summary listener calls
     * loanerNameAndStateLabel, which buildUI creates. The keyboard intent reports NAME, the same
     * as a click on the name label.
     */
    public LoanerSummaryPanel() {
        buildUI();
        setLoanerSummaryBindings();
        final KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        keyboardManager.listen(this, (keyEvent, intent)-> fireFieldClicked(Field.NAME),
                KeyboardIntent.OPEN_LOANER_DETAILS);
    }

    public LoanerSummaryModel getLoanerSummaryModel() {
        return loanerSummaryModel;
    }

    /**
     * Click handlers and the label-button style are only attached while no listener is stored;
     * once one is, later calls just swap the listener. Indices 0, 1 and 2 follow the order of the
     * addColumn calls in createInformationPanel: loaned, reservations, fees. NOTIFICATIONS is
     * never sent from here.
     */
    public void setOnFieldClickedListener(Consumer<Field> listener) {
        if(this.listener == null){
            loanerNameAndStateLabel.setOnMouseClicked(evt -> fireFieldClicked(Field.NAME));
            loanerNameAndStateLabel.getStyleClass().add(LABEL_BUTTON_STYLECLASS);
            informationPanel.setOnMouseClickedNameLabel(evt -> fireFieldClicked(Field.LOANS), 0);
            informationPanel.setOnMouseClickedNameLabel(evt -> fireFieldClicked(Field.RESERVATIONS), 1);
            informationPanel.setOnMouseClickedNameLabel(evt -> fireFieldClicked(Field.BALANCES), 2);
        }
        this.listener = listener;
    }

    private void addHandCursorToNode(Node node){
        node.setOnMouseEntered(evt ->
            getScene().setCursor(Cursor.HAND)
        );
        node.setOnMouseExited(evt ->
            getScene().setCursor(Cursor.DEFAULT)
        );
    }

    private void buildUI() {
        setPaneLayout();
        setColumnConstraints();
        setRowConstraints();
        createNameText();
        createInformationPanel();
        setPaneStyleClass();
    }

    private void setPaneLayout() {
        setHgap(HGAP);
        setVgap(VGAP);
    }

    private void setColumnConstraints() {
        ColumnConstraints column0Constraints = new ColumnConstraints();
        ColumnConstraints column1Constraints = new ColumnConstraints();
        // Only the middle column grows, so it soaks up spare width and keeps column 0 (name) and
        // column 2 (summary) at their preferred widths.
        column1Constraints.setHgrow(Priority.ALWAYS);
        ColumnConstraints column2Constraints = new ColumnConstraints();
        getColumnConstraints().addAll(column0Constraints, column1Constraints, column2Constraints);
    }

    private void setRowConstraints() {
        RowConstraints row0Constraints = new RowConstraints();
        row0Constraints.setMinHeight(MIN_TOP_ROW_HIGHT);

        RowConstraints row1Constraints = new RowConstraints();

        RowConstraints row2Constraints = new RowConstraints();
        row2Constraints.setMinHeight(MIN_BOTTOM_ROW_HIGHT);
        getRowConstraints().addAll(row0Constraints, row1Constraints, row2Constraints);
    }

    private void createNameText() {
        loanerNameAndStateLabel = new LoanerNameAndStateLabel();
        // Column 0, row 1: the content row between the two spacer rows.
        add(loanerNameAndStateLabel, 0, 1);
        setValignment(loanerNameAndStateLabel, VPos.BOTTOM);
        setHalignment(loanerNameAndStateLabel, HPos.LEFT);
    }

    private void createInformationPanel(){
        informationPanel = new InformationPanel();
        informationPanel.addColumn(Translations.translate("loanersummary.loaned"), loanerSummaryModel.getLoanedText());
        informationPanel.addColumn(Translations.translate("loanersummary.reservations"), loanerSummaryModel.getReservedText());
        informationPanel.addColumn(Translations.translate("loanersummary.fees"), loanerSummaryModel.getBalanceText());
        // Bound one way, so the summary can only be shown or hidden through the model's property.
        informationPanel.visibleProperty().bind(loanerSummaryModel.getInformationVisible());

        add(informationPanel, 2, 1);
        setValignment(informationPanel, VPos.CENTER);
        setHalignment(informationPanel, HPos.CENTER);
    }

    private void setPaneStyleClass(){
        getStyleClass().add(PANE_STYLECLASS);
        getStyleClass().add(PANE_STYLECLASS2);
    }

    private void setLoanerSummaryBindings() {
        // Bidirectional, so hiding the panel directly also updates the model's flag, and the other
        // way round.
        visibleProperty().bindBidirectional(loanerSummaryModel.getLoanerSummaryVisible());
        // The old and new values are ignored; the label is refreshed from the model's current
        // summary on each change.
        loanerSummaryModel.loanerSummaryProperty().addListener((v, o , n) -> loanerNameAndStateLabel.refreshTooltipAndUpdateIconStyle(loanerSummaryModel.getLoanerSummary()));
    }

    private void fireFieldClicked(Field clickedField){
        if(listener != null){
            listener.accept(clickedField);
        }
    }

    /**
     * Returns the label's own property, so binding to it controls the label directly.
     */
    public BooleanProperty loanerGroupClassNamesVisibleProperty() {
        return loanerNameAndStateLabel.loanerGroupClassNamesVisibleProperty();
    }

    public enum Field{
        NAME, LOANS, RESERVATIONS, BALANCES, NOTIFICATIONS
    }
}
