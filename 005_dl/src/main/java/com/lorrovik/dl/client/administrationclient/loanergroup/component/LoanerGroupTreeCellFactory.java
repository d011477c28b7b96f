/*
 * Supplies a tree view with a new LoanerGroupTreeCell for every cell it requests, without using
 * the tree view argument.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.component;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

public class LoanerGroupTreeCellFactory implements Callback<TreeView<LoanerGroupEntity>, TreeCell<LoanerGroupEntity>> {

    @Override
    public TreeCell<LoanerGroupEntity> call(TreeView<LoanerGroupEntity> param) {
        return new LoanerGroupTreeCell();
    }

}
