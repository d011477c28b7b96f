/*
 * Builds the text for an institution-number table cell by joining a branch's institution numbers
 * with ", ".
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;

import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class InstitutionNumberCellValueFactory implements Callback<TableColumn.CellDataFeatures<BranchEntity, String>,
        ObservableValue<String>> {

    @Override public ObservableValue<String> call(TableColumn.CellDataFeatures<BranchEntity, String> param) {
        // A null collection gives an empty cell. An empty collection also yields an empty string
        // through the joining collector.
        if (param.getValue().getInstitutionNumbers() == null) {
            return new SimpleStringProperty();
        } else {
            // Numbers appear in the collection's iteration order; for "100" and "200" the cell
            // reads "100, 200".
            final String institutionNumbers = param.getValue()
                    .getInstitutionNumbers()
                    .stream()
                    .map(InstitutionNumberEntity::getInstitutionNumber)
                    .collect(Collectors.joining(", "));
            return new SimpleStringProperty(institutionNumbers);
        }
    }
}
