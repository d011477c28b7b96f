/*
 * Gives loaner columns of the route entry table the row's loaner entity itself as the cell value,
 * so a cell factory such as HomeboundDeliveryLoanerNameCellFactory can render the name and absence
 * dates. Each call wraps the loaner current at that moment in a new property.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class HomeboundDeliveryLoanerNameCellValueFactory implements
        Callback<TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntryEntity, LoanerEntity>, ObservableValue<LoanerEntity>> {

    @Override
    public ObservableValue<LoanerEntity> call(
            final TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntryEntity, LoanerEntity> param) {

        return new SimpleObjectProperty<>(param.getValue().getLoaner());
    }

}
