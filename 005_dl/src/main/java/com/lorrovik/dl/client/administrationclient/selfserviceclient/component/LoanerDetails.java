/*
 * A JavaFX grid pane that loads its layout from FXML and fills its labels from a loaner summary:
 * the group names joined by commas, the loaner's name, and the counts of loans, reservations ready
 * for pickup and reservations. The count of overdue loans is shown only when it is above zero.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;

public class LoanerDetails extends GridPane {
    @FXML
    private Label loanerGroupsLabel;
    @FXML
    private Label loanerNameLabel;
    @FXML
    private Label loanedMaterialsInfo;
    @FXML
    private Label readyForPickupInfo;
    @FXML
    private Label reservationsInfo;
    @FXML
    private Label loanedMaterialsPassedDueDateInfo;
    @FXML
    private StackPane loansInfoBox;

    private LoanerSummary loanerSummary;

    public LoanerDetails() {
        final FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(
            this.getClass().getResource("/fxml/selfserviceclient/component/LoanerDetails.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (final IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public LoanerSummary getLoanerSummary() {
        return loanerSummary;
    }

    public void setLoanerSummary(LoanerSummary loanerSummary) {
        // Setting horizontal grow on itself lets this pane widen to fill an HBox parent.
        HBox.setHgrow(this, Priority.ALWAYS);
        this.loanerSummary = loanerSummary;
        // A null summary or null group list throws here; for example, groups ["A","B"] display as
        // "A, B".
        loanerGroupsLabel.setText(String.join(", ", loanerSummary.getLoanerGroupNames()));
        loanerNameLabel.setText(loanerSummary.getName());
        loanedMaterialsInfo.setText(String.valueOf(loanerSummary.getNumberOfLoans()));
        readyForPickupInfo.setText(String.valueOf(loanerSummary.getNumberOfReservedReady()));
        reservationsInfo.setText(String.valueOf(loanerSummary.getNumberOfReservations()));
        // A zero count hides the label but keeps its old text. A positive count sets the text,
        // pins the label to the top-left of the stack pane and shows it.
        if (loanerSummary.getNumberOfLateMaterialLoans() > 0) {
            loanedMaterialsPassedDueDateInfo.setText(String.valueOf(loanerSummary.getNumberOfLateMaterialLoans()));
            loansInfoBox.setAlignment(loanedMaterialsPassedDueDateInfo, Pos.TOP_LEFT);
            loanedMaterialsPassedDueDateInfo.setVisible(true);
        } else {
            loanedMaterialsPassedDueDateInfo.setVisible(false);
        }
    }
}
