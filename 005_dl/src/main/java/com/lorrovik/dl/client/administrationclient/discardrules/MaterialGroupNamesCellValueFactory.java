/*
 * Shows, in a table column of discard rules, the names of the material groups each rule refers to.
 * Each rule's material group ids are looked up one by one through a shared provider, and the
 * results are joined into one comma-separated string.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.util.CDI;

import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

public class MaterialGroupNamesCellValueFactory implements
        Callback<TableColumn.CellDataFeatures<MarkDiscardRuleEntity, String>, ObservableValue<String>> {

    /**
     * Looked up once per factory instance through the CDI helper with the Login qualifier, so
     * every cell rendered by this factory shares the same provider.
     */
    private MaterialGroupProvider materialGroupProvider = CDI.getBean(MaterialGroupProvider.class,
            new Login.Literal());

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<MarkDiscardRuleEntity, String> params) {
        // Collecting into a Set merges lookups that return equal entities, so a group appears once
        // even if its id is repeated; the set also decides the order of the names.
        Set<MaterialGroupEntity> materialGroups = params.getValue().getMaterialGroupIds().stream()
                .map(materialGroupId -> materialGroupProvider.findMaterialGroup(materialGroupId))
                .collect(Collectors.toSet());
        // Each entity is turned into text by its toString, so with groups A and B the cell shows
        // "A, B"; a rule with no ids gives an empty string.
        return new SimpleStringProperty(StringUtils.join(materialGroups, ", "));
    }
}
