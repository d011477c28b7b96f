/*
 * Cell value factory that turns a work area's employee ids into a comma-separated list of user
 * names, resolving each id through an EmployeeProvider fetched from CDI with the Login qualifier
 * when the factory is built.
 */
package com.lorrovik.dl.ui.controls.cellvaluefactory;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.util.CDI;

import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class WorkAreaEmployeesCellValueFactory<E extends WorkAreaEntity> implements Callback<TableColumn.CellDataFeatures<E, String>, ObservableValue<String>> {

    private final EmployeeProvider employeeProvider;

    public WorkAreaEmployeesCellValueFactory() {
        employeeProvider = CDI.getBean(EmployeeProvider.class, new Login.Literal());
    }

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<E, String> param) {
        return new SimpleStringProperty(mapAndJoin(param.getValue()));

    }

    /**
     * Names follow the iteration order of getEmployeeIds(); ids that resolve to n1 and n2 give
     * "n1, n2", and an empty id collection gives an empty string.
     */
    String mapAndJoin(E workAreaDetails) {
        return workAreaDetails.getEmployeeIds().stream()
                .map(employeeProvider::getUserName)
                .collect(Collectors.joining(", "));
    }
}
