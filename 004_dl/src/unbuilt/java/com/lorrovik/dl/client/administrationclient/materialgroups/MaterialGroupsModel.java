/*
 * Singleton-scoped state for the material groups screens: the observable list of wrapped groups
 * that the table shows, the table's selection model once the controller sets it, a refresh flag
 * starting at true, and a map of loaner groups keyed by id. The map is filled by a handler
 * registered with DataProviderManager in initialiseLoanerGroupHandler, so it stays empty until
 * that method has been called and data has arrived.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.SelectionModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MaterialGroupsModel {
    @Inject private DataProviderManager dataProviderManager;
    private final ObservableList<MaterialGroupEntityWrapper> materialGroupsList = FXCollections.observableArrayList();
    private Map<Long, LoanerGroupEntity> allLoanerGroups = new HashMap<>();
    private final BooleanProperty refreshTableProperty = new SimpleBooleanProperty(true);
    private SelectionModel<MaterialGroupEntityWrapper> materialGroupsTableSelectionModel;

    public void initialiseLoanerGroupHandler() {
        dataProviderManager.registerHandler(LoanerGroupProvider.class, handler -> {
            // The delivered data is cast to a list of loaner groups and indexed by id;
            // Collectors.toMap throws IllegalStateException if two entries share an id.
            Map<Long, LoanerGroupEntity> mappedResults = ((List<LoanerGroupEntity>) handler).stream()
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

    public SelectionModel<MaterialGroupEntityWrapper> getMaterialGroupsTableSelectionModel() {
        return materialGroupsTableSelectionModel;
    }

    public void setMaterialgroupsTableSelectionModel(SelectionModel<MaterialGroupEntityWrapper> selectionModel) {
        this.materialGroupsTableSelectionModel = selectionModel;
    }

    public Map<Long, LoanerGroupEntity> getAllLoanerGroups() {
        return allLoanerGroups;
    }

    /**
     * Replaces the map reference rather than its contents, so a caller that kept the map from
     * getAllLoanerGroups still sees the older data.
     */
    private void setAllLoanerGroups(Map<Long, LoanerGroupEntity> allLoanerGroups) {
        this.allLoanerGroups = allLoanerGroups;
    }
}
