/*
 * Column for WorkAreaEntity rows whose String cell values are computed by a
 * WorkAreaEmployeesCellValueFactory.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.ui.controls.cellvaluefactory.WorkAreaEmployeesCellValueFactory;

import javafx.scene.control.TableColumn;

public class WorkAreaEmployeesTableColumn<E extends WorkAreaEntity> extends TableColumn<E, String> {

    public WorkAreaEmployeesTableColumn() {
        super();

        setCellValueFactory(new WorkAreaEmployeesCellValueFactory<>());
    }
}
