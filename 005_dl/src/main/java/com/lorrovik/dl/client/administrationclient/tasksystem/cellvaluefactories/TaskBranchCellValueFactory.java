/*
 * Supplies the text of a task table's branch column: for each row it follows the wrapped task's
 * branch id to a branch entity through a shared branch provider and shows that branch's name.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem.cellvaluefactories;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.tasksystem.TaskTableWrapper;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.util.CDI;

import java.util.Optional;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class TaskBranchCellValueFactory implements Callback<TableColumn.CellDataFeatures<TaskTableWrapper, String>, ObservableValue<String>> {
    /**
     * Looked up once when the class initializes and shared by every instance, so all branch cells
     * query the same provider.
     */
    private final static BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<TaskTableWrapper, String> param) {
        // If any step yields null, the chain becomes empty and the name is null instead of
        // throwing.
        String branchName = Optional.of(param)
                .map(TableColumn.CellDataFeatures::getValue)
                .map(TaskTableWrapper::getTaskEntity)
                .map(TaskEntity::getBranchId)
                .map(branchProvider::findBranchEntity)
                .map(BranchEntity::getName)
                .orElse(null);

        return new SimpleStringProperty(branchName);
    }
}
