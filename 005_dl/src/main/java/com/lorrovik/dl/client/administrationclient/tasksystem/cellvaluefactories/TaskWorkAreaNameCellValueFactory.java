/*
 * Builds the work-area column text of a task table by matching each row's work-area ids against
 * the provider's cached work-area list and joining the matching names.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem.cellvaluefactories;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkAreaProvider;
import com.lorrovik.dl.client.administrationclient.tasksystem.TaskTableWrapper;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.util.CDI;

import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class TaskWorkAreaNameCellValueFactory implements Callback<TableColumn.CellDataFeatures<TaskTableWrapper, String>, ObservableValue<String>> {
    private static final WorkAreaProvider workAreaProvider = CDI.getBean(WorkAreaProvider.class, new Login.Literal());

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<TaskTableWrapper, String> param) {
        Set<Long> workAreas = param.getValue().getTaskEntity().getWorkAreas();

        // Names come out in the cache's order, not the set's, and ids missing from the cache are
        // skipped. For example, ids {2, 5} against cached entries 1 A, 2 B, 5 C give "B, C", and
        // an empty set gives an empty string.
        String value = workAreaProvider.getCachedData().stream()
                .filter(workAreaEntity -> workAreas.contains(workAreaEntity.getId()))
                .map(WorkAreaEntity::getName)
                .collect(Collectors.joining(", "));

        return new SimpleStringProperty(value);
    }
}
