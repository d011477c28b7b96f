/*
 * Gives a JavaFX table column the loaner of each homebound delivery search row, so that the column
 * renders a LoanerEntity instead of the whole search DTO.
 */
package com.lorrovik.dl.client.administrationclient.homebounddelivery.loanersearch;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoanerNameCellValueFactory implements Callback<TableColumn.CellDataFeatures<HomeboundDeliveryLoanerSearchDTO, LoanerEntity>, ObservableValue<LoanerEntity>> {

    @Override
    public ObservableValue<LoanerEntity> call(TableColumn.CellDataFeatures<HomeboundDeliveryLoanerSearchDTO, LoanerEntity> param) {
        // Wraps the row's loaner in a new, unbound property on each call. A later change to the
        // DTO does not update the cell until it is refreshed.
        return new SimpleObjectProperty<>(param.getValue().getLoaner());
    }
}
