/*
 * Produces the text for an address column in the route entry table: each row's loaner is turned
 * into one address string by LoanerAddressCellFactory and wrapped in a fresh property.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class HomeboundDeliveryLoanerAddressCellValueFactory implements
        Callback<TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntryEntity, String>, ObservableValue<String>> {

    @Override
    public ObservableValue<String> call(final TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntryEntity, String> param) {
        final HomeboundDeliveryRouteEntryEntity homeboundDeliveryRouteEntryEntity = param.getValue();
        final LoanerEntity loaner = homeboundDeliveryRouteEntryEntity.getLoaner();
        // The property holds a plain string taken once, so later changes to the loaner's address
        // show only after the table asks for the value again.
        return new SimpleStringProperty(LoanerAddressCellFactory.createLoanerAddressString(loaner));
    }

}
