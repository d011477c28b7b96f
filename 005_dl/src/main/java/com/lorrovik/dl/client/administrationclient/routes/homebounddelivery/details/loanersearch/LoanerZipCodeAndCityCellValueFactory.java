/*
 * Builds the "zip code, city" text for a column in the loaner search results table, as a new
 * property for each cell request. The static helper lets other code build the same text straight
 * from a LoanerEntity.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.loanersearch;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryLoanerSearchDTO;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoanerZipCodeAndCityCellValueFactory implements Callback<TableColumn.CellDataFeatures<HomeboundDeliveryLoanerSearchDTO, String>, ObservableValue<String>> {
    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<HomeboundDeliveryLoanerSearchDTO, String> param) {
        // The property is built from the current values and not bound to the loaner, so later
        // changes show only when the table asks for the cell value again.
        return new SimpleStringProperty(createZipCodeAndCityString(param.getValue().getLoaner()));
    }

    /**
     * Joins the zip code, a comma and a space, then the city. For example, zip code 12345 and city
     * Springfield give "12345, Springfield".
     */
    public static String createZipCodeAndCityString(LoanerEntity loaner) {
        return  loaner.getZipCode() +
                ", " +
                loaner.getAddressCity();
    }
}
