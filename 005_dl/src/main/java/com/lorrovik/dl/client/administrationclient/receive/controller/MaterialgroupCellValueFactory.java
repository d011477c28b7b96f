/*
 * Supplies the material-group name shown in a receive-table column for each ReceiveMaterialInfo
 * row, looking the group up by the material's active group id.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MaterialgroupCellValueFactory implements Callback<TableColumn.CellDataFeatures<ReceiveMaterialInfo, String>, ObservableValue<String>> {

  private MaterialGroupProvider materialGroupProvider;

  public MaterialgroupCellValueFactory() {
    // The provider is fetched from CDI with the Login qualifier once, in the no-argument
    // constructor, and then reused for every cell.
    materialGroupProvider = CDI.getBean(MaterialGroupProvider.class, new Login.Literal());
  }

  @Override
  public ObservableValue<String> call(TableColumn.CellDataFeatures<ReceiveMaterialInfo, String> cellDataFeatures) {
    Material material = cellDataFeatures.getValue().getMaterial();

    if (material == null) {
      // Rows with no material show an empty cell instead of attempting a group lookup.
      return new SimpleObjectProperty<>(null);
    }

    // Each call wraps the name in a new fixed property, so the cell will not follow later changes
    // to the material's group.
    return new SimpleObjectProperty<>(materialGroupProvider.findMaterialGroup(material.getActiveMaterialGroupId()).getName());
  }
}
