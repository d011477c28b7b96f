/*
 * Builds the text of a table cell listing a material group's loaning profile names, in priority
 * order and separated by commas. Each call sorts the list returned by getLoaningProfiles in place
 * before joining. The returned property is a fresh snapshot and does not follow later changes.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoaningProfilesPropertyValueFactory implements Callback<TableColumn.CellDataFeatures<MaterialGroupEntityWrapper, String>, ObservableValue<String>> {

    private static final String SEPARATOR = ", ";

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<MaterialGroupEntityWrapper, String> param) {
        List<LoaningProfileEntity> loaningProfiles = param.getValue().getMaterialGroupEntity().getLoaningProfiles();
        sortLoaningProfilesByPriority(loaningProfiles);
        return new SimpleStringProperty(getLoaningProfilesString(loaningProfiles));
    }

    private static void sortLoaningProfilesByPriority(List<LoaningProfileEntity> loaningProfiles) {
        // Lowest priority first, so a profile with priority 1 is listed before one with priority
        // 2.
        loaningProfiles.sort(Comparator.comparing(LoaningProfileEntity::getPriority));
    }

    /**
     * An empty list yields an empty string and a single profile yields just its name. For example,
     * profiles named X (priority 2) and Y (priority 1) give "Y, X".
     */
    private static String getLoaningProfilesString(List<LoaningProfileEntity> loaningProfiles) {
        return loaningProfiles.stream().map(LoaningProfileEntity::getName).collect(Collectors.joining(SEPARATOR));
    }
}
