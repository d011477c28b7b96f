/*
 * Supplies the text for a route table column showing the route's latest delivery date before
 * today, formatted by DateUtils. The text is empty when no date is earlier than today.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PreviousHomeboundDeliveryRouteDateCellFactory implements Callback<TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntity, String>, ObservableValue<String>> {
    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<HomeboundDeliveryRouteEntity, String> param) {
        HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity = param.getValue();

        // Sorting ascending lets the loop stop at the first date that is not before today.
        List<LocalDate> sortedDeliveryDates = homeboundDeliveryRouteEntity
                .getDates()
                .stream()
                .sorted()
                .collect(Collectors.toList());

        // Latest delivery date strictly before today
        LocalDate prevousDeliveryDate = null;
        for (LocalDate deliveryDates : sortedDeliveryDates) {
            // isAfter is strict, so a delivery dated today does not count. For example, with today
            // as day 10 and dates on days 3, 7, 10 and 12, days 3 and 7 are kept in turn, day 10
            // ends the loop, and day 7 is shown.
            if (CiceroDateTime.today().isAfter(deliveryDates)) {
                prevousDeliveryDate = deliveryDates;
            } else {
                break;
            }
        }

        // An empty or all-future date list leaves the value null, and the cell shows an empty
        // string.
        return new SimpleStringProperty(prevousDeliveryDate == null ? "" : DateUtils.dateToString(prevousDeliveryDate));
    }
}
