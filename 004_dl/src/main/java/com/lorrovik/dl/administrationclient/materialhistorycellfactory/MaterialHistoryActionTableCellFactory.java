/*
 * Cell factory that creates one MaterialHistoryActionTableCell per call and passes it the current
 * property path. The no-argument constructor leaves the path null, which makes the cells use plain
 * enum translation. The NamedArg constructor and the setter let FXML supply a path.
 */
package com.lorrovik.dl.administrationclient.materialhistorycellfactory;

import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MaterialHistoryActionTableCellFactory implements Callback<TableColumn<MaterialLogDTO, MaterialLogAction>, MaterialHistoryActionTableCell> {

    private String propertyPath;

    public MaterialHistoryActionTableCellFactory() {
        this(null);
    }

    public MaterialHistoryActionTableCellFactory(@NamedArg("propertyPath") String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public MaterialHistoryActionTableCell call(final TableColumn param) {
        return new MaterialHistoryActionTableCell(propertyPath);
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    /**
     * A new path applies only to cells created afterwards. Existing cells keep the path they were
     * given.
     */
    public void setPropertyPath(String propertyPath) {
        this.propertyPath = propertyPath;
    }
}
