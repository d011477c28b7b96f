/*
 * Cell factory for the account TreeView, where each call returns a new AccountTreeCell.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeView;
import javafx.util.Callback;

public class AccountTreeCellFactory implements Callback<TreeView<EconomyAccountEntity>, TreeCell<EconomyAccountEntity>> {
    @Override
    public TreeCell<EconomyAccountEntity> call(TreeView<EconomyAccountEntity> param) {
        return new AccountTreeCell();
    }
}
