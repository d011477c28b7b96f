/*
 * Table cell that shows, for a loaning profile row, the names of its loaner groups joined by
 * commas, with a tooltip listing each group's path to the root on its own line. Names are looked
 * up by id in a map given at construction and kept by reference, so changes made to that same map
 * appear on the next update.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups.component;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.materialgroups.LoaningProfileEntityWrapper;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;

import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.control.TableCell;

/**
 * T is not used to build the text; the cell reads its row item from the table instead.
 */
public class LoaningProfileLoanerGroupsTableCell<S extends LoaningProfileEntityWrapper, T> extends TableCell<S, T> {

    private Map<Long, LoanerGroupEntity> allLoanerGroups;

    public LoaningProfileLoanerGroupsTableCell(Map<Long, LoanerGroupEntity> allLoanerGroups) {
        this.allLoanerGroups = allLoanerGroups;
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        // The superclass call runs first so the cell's empty and item state is updated before the
        // text is set.
        super.updateItem(item, empty);

        if (!empty) {
            // The row item is taken from the table's items at getIndex(), not from the item
            // argument.
            setGraphic(null);
            // Get the loaning profile at this cell-row
            final LoaningProfileEntity rowItem = getTableView().getItems()
                                                               .get(getIndex())
                                                               .getLoaningProfile();

            // Determine the text of the cell
            final String allLoanerGroupNames = rowItem.getLoanerGroupIds()
                                                      .stream()
                                                      .map(l -> {
                                                          var loanerGroupEntity = allLoanerGroups.get(l);
                                                          // An id missing from the map still adds an entry,
                                                          // but an empty one. For ids [3, 7] where only 3 maps
                                                          // to a group named Alpha, the text becomes "Alpha,
                                                          // ".
                                                          return loanerGroupEntity != null ? loanerGroupEntity.getName() : "";
                                                      })
                                                      .collect(Collectors.joining(", "));

            final String allLoanerGroupNamesToolTip = rowItem.getLoanerGroupIds()
                                                             .stream()
                                                             .map(l -> {
                                                                 var loanerGroupEntity = allLoanerGroups.get(l);
                                                                 // Same lookup as for the text, but it uses the
                                                                 // group's pathToRoot and joins entries with
                                                                 // newlines, so each group gets its own tooltip line.
                                                                 return loanerGroupEntity != null ? allLoanerGroups.get(l)
                                                                                                                   .pathToRoot() : "";
                                                             })
                                                             .collect(Collectors.joining("\n"));

            // Set the text and the tooltip
            setText(allLoanerGroupNames);
            // A new tooltip object is created on every update of a non-empty cell.
            setTooltip(new CustomTooltip(allLoanerGroupNamesToolTip));

        } else {
            // Cells are reused for other rows, so an empty cell clears its graphic, tooltip and
            // text to avoid showing a previous row's values.
            setGraphic(null);
            setTooltip(null);
            setText(null);
        }
    }

}
