/*
 * Supplies the text for a route table column showing the route's next delivery date, formatted by
 * DateUtils. The text is empty when the route has no next date.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class NextHomeboundDeliveryRouteDateCellFactory implements Callback<TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntity, String>, ObservableValue<String>> {
    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntity, String> param) {
        HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity = param.getValue();

        LocalDate nextDeliveryDate = homeboundDeliveryRouteEntity.getNextDeliveryDate();

        // The null check gives routes without a next date an empty cell instead of passing null to
        // DateUtils.
        return new SimpleStringProperty(nextDeliveryDate == null ? "" : DateUtils.dateToString(nextDeliveryDate));
    }
}
