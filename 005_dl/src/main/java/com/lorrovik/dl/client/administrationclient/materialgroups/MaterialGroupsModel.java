/*
 * Shared application-wide state for the material group screen, held as a singleton. It holds the
 * observable list of wrapped material groups, a flag used to request a table refresh, the table's
 * selection model, and a map of loaner groups by id. The map is filled by a handler that must
 * first be registered through initialiseLoanerGroupHandler; until then it stays empty.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.SelectionModel;

@Singleton
public class MaterialGroupsModel {

    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Final and filled through setAll elsewhere, so listeners and tables bound to this instance
     * stay attached.
     */
    private final ObservableList<MaterialGroupEntityWrapper> materialGroupsList = FXCollections.observableArrayList();

    /**
     * Replaced as a whole by the handler rather than updated in place, so a map obtained earlier
     * from getAllLoanerGroups keeps the old entries.
     */
    private Map<Long, LoanerGroupEntity> allLoanerGroups = new HashMap<>();

    /**
     * Starts as true, so a listener reacting only to a change to true sees nothing until the value
     * has been false once.
     */
    private final BooleanProperty refreshTableProperty = new SimpleBooleanProperty(true);
    private SelectionModel<MaterialGroupEntityWrapper> materialGroupsTableSelectionModel;

    /**
     * Nothing in this class calls this itself, and each call registers another handler with the
     * data provider manager.
     */
    public void initialiseLoanerGroupHandler() {
        dataProviderManager.registerHandler(LoanerGroupProvider.class, values -> {
            // Keys each loaner group by its id. Collectors.toMap throws IllegalStateException if
            // two groups share an id. For example, groups with ids 4 and 9 give the map {4=group4,
            // 9=group9}.
            Map<Long, LoanerGroupEntity> mappedResults = values.stream()
                    .collect(Collectors.toMap(AbstractGenIdtEntity::getId, Function.identity()));

            setAllLoanerGroups(mappedResults);
        });
    }

    public ObservableList<MaterialGroupEntityWrapper> getMaterialGroupsList() {
        return materialGroupsList;
    }

    public BooleanProperty refreshTableProperty() {
        return refreshTableProperty;
    }

    /**
     * Get the value of materialGroupsTableSelectionModel
     *
     * @return the value of materialGroupsTableSelectionModel
     */
    public SelectionModel<MaterialGroupEntityWrapper> getMaterialGroupsTableSelectionModel() {
        return materialGroupsTableSelectionModel;
    }

    /**
     * Set the value of materialGroupsTableSelectionModel
     */
    public void setMaterialgroupsTableSelectionModel(final SelectionModel<MaterialGroupEntityWrapper> selectionModel) {
        this.materialGroupsTableSelectionModel = selectionModel;
    }

    /**
     * Returns the live reference, which changes to a new map object each time the handler runs.
     */
    public Map<Long, LoanerGroupEntity> getAllLoanerGroups() {
        return allLoanerGroups;
    }

    private void setAllLoanerGroups(Map<Long, LoanerGroupEntity> allLoanerGroups) {
        this.allLoanerGroups = allLoanerGroups;
    }
}
