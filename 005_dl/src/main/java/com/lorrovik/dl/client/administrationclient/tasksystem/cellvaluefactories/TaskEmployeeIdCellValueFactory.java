/*
 * Supplies the responsible-employee column of a task table: each row's responsible employee id is
 * resolved to an EmployeeInfo object through one employee provider shared by all instances.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem.cellvaluefactories;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.administrationclient.tasksystem.TaskTableWrapper;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class TaskEmployeeIdCellValueFactory implements Callback<TableColumn.CellDataFeatures<TaskTableWrapper, EmployeeInfo>, ObservableValue<EmployeeInfo>> {
    private final static EmployeeProvider employeeProvider = CDI.getBean(EmployeeProvider.class, new Login.Literal());

    @Override
    public ObservableValue<EmployeeInfo> call(TableColumn.CellDataFeatures<TaskTableWrapper, EmployeeInfo> param) {
        // The row and its task entity are dereferenced directly, so both must be non-null when a
        // cell is filled.
        Long responsibleEmployeeId = param.getValue().getTaskEntity().getResponsibleEmployeeId();

        // The column holds the EmployeeInfo object itself rather than text.
        return new ReadOnlyObjectWrapper<>(employeeProvider.getEmployeeInfo(responsibleEmployeeId));
    }
}
