/*
 * Shows a tree of record fields in a window-modal dialog for comparison. initialize builds the
 * stage around the tree table once and installs read-only value cells. compare can then be called
 * again and again to swap in a new root and title, and close hides the stage.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.client.administrationclient.cataloging.dbc.ReadOnlyFieldValueTreeTableCell;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeSortMode;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.stage.Modality;
import javafx.stage.Stage;

@LoadFxml("/fxml/cataloging/dbc/CatalogingCompareRecordView.fxml")
public class CatalogingCompareRecordDialogController implements Initializable, FbsComponent<TreeTableView> {

    @FXML
    private TreeTableView<Field> treeTableView;

    @FXML
    private TreeTableColumn<Field, FieldValue> fieldValueColumn;

    private Stage stage;

    public void initialize(URL location, ResourceBundle resources) {
        stage = new DialogBuilder().component(treeTableView).modality(Modality.WINDOW_MODAL).build();
        // Each cell the column creates is a fresh read-only cell, which the table then reuses
        // across rows.
        fieldValueColumn.setCellFactory(cell -> new ReadOnlyFieldValueTreeTableCell());
        treeTableView.setColumnResizePolicy(TreeTableView.CONSTRAINED_RESIZE_POLICY);
        // ONLY_FIRST_LEVEL sorts only the root's direct children and leaves nested rows in their
        // given order.
        treeTableView.setSortMode(TreeSortMode.ONLY_FIRST_LEVEL);
    }

    @Override
    public TreeTableView getRoot() {
        return treeTableView;
    }

    public void compare(TreeItem<Field> root, String title) {
        stage.setTitle(title);
        treeTableView.setRoot(root);
        // showAndWait blocks until the dialog closes. If the dialog is already open, only the
        // title and root change, and the call returns at once instead of waiting a second time.
        if (!stage.isShowing()) {
            stage.showAndWait();
        }
    }

    public void close() {
        if (stage.isShowing()) {
            stage.close();
        }
    }
}
