/*
 * Creates loaner group cells for a loaning profile table column, handing every cell the same
 * loaner group map owned by the factory.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups.component;

import com.lorrovik.dl.client.administrationclient.materialgroups.LoaningProfileEntityWrapper;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Responsible to create a LoaningProfileLoanerGroupsTableCell cell for a Cells column in a table.
 *
 * @param <S> The row item of the table
 */
public class LoaningProfileLoanerGroupsTableCellFactory<S extends LoaningProfileEntityWrapper> implements Callback<TableColumn<S, String>, TableCell<S, String>> {

    /**
     * Final and shared with every cell, so this one instance must be updated in place rather than
     * replaced.
     */
    private final Map<Long, LoanerGroupEntity> allLoanerGroups = new HashMap<>();

    @Override
    public TableCell<S, String> call(TableColumn<S, String> param) {
        // Each cell gets a reference to the factory's map, not a copy.
        return new LoaningProfileLoanerGroupsTableCell<>(allLoanerGroups);
    }

    public Map<Long, LoanerGroupEntity> getAllLoanerGroups() {
        return allLoanerGroups;
    }

    public void setAllLoanerGroups(Map<Long, LoanerGroupEntity> allLoanerGroups) {
        // Clearing and refilling the same map means cells that already exist see the new entries
        // on their next update. Passing null makes putAll throw NullPointerException after the map
        // has already been cleared, leaving it empty.
        this.allLoanerGroups.clear();
        this.allLoanerGroups.putAll(allLoanerGroups);
    }
}
