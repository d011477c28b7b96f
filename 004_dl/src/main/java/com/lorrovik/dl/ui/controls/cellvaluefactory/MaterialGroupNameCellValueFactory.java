/*
 * Cell value factory that shows the name of a row's material group. The MaterialGroupProvider is
 * fetched from CDI with the Login qualifier once, when the factory is built, and each call looks
 * up the group by the row's getMaterialGroupId(). A group that isn't found shows as an empty
 * string.
 */
package com.lorrovik.dl.ui.controls.cellvaluefactory;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialGroupId;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MaterialGroupNameCellValueFactory<T extends HasMaterialGroupId> implements
        Callback<TableColumn.CellDataFeatures<T, String>, ObservableValue<String>> {

    private MaterialGroupProvider materialGroupProvider;

    public MaterialGroupNameCellValueFactory() {
        materialGroupProvider = CDI.getBean(MaterialGroupProvider.class, new Login.Literal());
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<T, String> param) {
        MaterialGroupEntity materialGroup = materialGroupProvider.findMaterialGroup(param.getValue().getMaterialGroupId());

        // The returned property holds a copy of the name and is not bound to the entity, so a
        // rename shows only when the cell value is requested again.
        return new SimpleStringProperty(materialGroup == null ? "" : materialGroup.getName());
    }
}
