/*
 * Produces the text for a branch-type table cell. A missing row or branch type gives an empty
 * cell. Inactive branches show only the translated inactive label, and closed branches show the
 * translated type followed by the temporarily-closed label in parentheses. All other states show
 * the translated type alone.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class BranchTypeCellValueFactory implements Callback<TableColumn.CellDataFeatures<BranchEntity, String>, ObservableValue<String>> {

    @Override public ObservableValue<String> call(TableColumn.CellDataFeatures<BranchEntity, String> param) {
        if (param.getValue() != null && param.getValue().getBranchType() != null) {
            if (param.getValue().getBranchState() == BranchState.INACTIVE) {
                return new SimpleStringProperty(Translations.translate(
                        "administration.branchconfiguration.inactive"));
            } else if (param.getValue().getBranchState() == BranchState.CLOSED) {
                // The closed label is added to the type, so a type "Store" with label "closed"
                // renders "Store (closed)".
                return formatStringsWithParanthesis(
                        Translations.translateEnumValue(param.getValue().getBranchType()),
                        Translations.translate(
                                "administration.branchconfiguration.temporarilyClosed"));
            } else {
                return new SimpleStringProperty(
                        Translations.translateEnumValue(param.getValue().getBranchType()));
            }
        } else {
            return new SimpleStringProperty();
        }
    }

    /**
     * Joins the two strings as "outside (inside)" with one space before the opening parenthesis.
     */
    private SimpleStringProperty formatStringsWithParanthesis(String outsideParanthesis, String insideParanthesis) {
        return new SimpleStringProperty(outsideParanthesis.concat(" (").concat(insideParanthesis).concat(")"));
    }
}
