/*
 * JavaFX controller that shows the economy account hierarchy in a tree and acts as the tree
 * presenter's View. treeItemBuilder keeps an id-to-TreeItem map that every lookup, add, update and
 * delete here relies on, so items must enter and leave it together with the tree. Selection
 * changes and the add, edit and delete item events go to the presenter. Two boolean properties
 * switch between the tree and a create-root pane and disable both while work runs.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.administrationclient.treeview.TreeItemBuilder;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;

import javax.inject.Inject;

public class AccountTreeController implements Initializable, AccountTreePresenter.View {

    @Inject
    private TreeItemBuilder<EconomyAccountEntity> treeItemBuilder;
    @Inject
    private AccountTreePresenter treePresenter;

    @FXML
    private BorderPane createRootAccountPane;

    @FXML
    private TreeView<EconomyAccountEntity> accountTreeView;

    /**
     * When false, the tree is hidden and left out of layout while the create-root pane shows; true
     * does the reverse.
     */
    private BooleanProperty showTreeProperty = new SimpleBooleanProperty(false);
    /**
     * Holds the inverse of setEnabled and disables both the tree and the create-root pane.
     */
    private BooleanProperty disabledProperty = new SimpleBooleanProperty(false);

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // A fresh id map must be in place before any items are built or looked up. The presenter
        // is initialized last, so handlers and bindings already exist when it calls back.
        treeItemBuilder.setIdMappings(new HashMap<>());
        registerTreeEventHandlers();
        registerBindings();
        treePresenter.initialize(this);
    }

    @Override
    public void showTree(boolean show) {
        showTreeProperty.setValue(show);
    }

    @Override
    public void selectAccount(EconomyAccountEntity toSelect) {
        if(toSelect!=null) {
            // The account must already be in the id map; its item is expanded before it is
            // selected.
            final TreeItem<EconomyAccountEntity> item = treeItemBuilder.getIdMappings().get(toSelect.getId());
            item.setExpanded(true);
            accountTreeView.getSelectionModel().clearSelection();
            accountTreeView.getSelectionModel().select(item);
        }
    }

    @Override
    public EconomyAccountEntity getSelectedAccount() {
        final TreeItem<EconomyAccountEntity> selectedItem = accountTreeView.getSelectionModel().getSelectedItem();
        return selectedItem != null ? selectedItem.getValue() : null;
    }

    @Override
    public EconomyAccountEntity getRootAccount() {
        final TreeItem<EconomyAccountEntity> rootItem = accountTreeView.getRoot();
        return rootItem != null ? rootItem.getValue() : null;
    }

    @Override
    public void setAccounts(Collection<EconomyAccountEntity> accounts) {
        // Replaces the whole tree with the one the builder makes from the given accounts.
        final TreeItem<EconomyAccountEntity> rootNode = treeItemBuilder.buildTreeItemFromEntities(accounts);
        accountTreeView.setRoot(rootNode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        disabledProperty.setValue(!enabled);
    }

    @Override
    public void updateAccount(EconomyAccountEntity accountEntity) {
        // Accounts missing from the map are ignored. After the value is replaced, the siblings are
        // re-sorted because the name may have changed.
        final TreeItem<EconomyAccountEntity> treeItem = treeItemBuilder.getIdMappings().get(accountEntity.getId());
        if(treeItem != null) {
            treeItem.setValue(accountEntity);
            treeItemBuilder.sortByName(treeItem.getParent());
        }
    }

    @Override
    public void addAccount(EconomyAccountEntity accountEntity) {
        // An empty map means there is no tree yet, so the first account added becomes the root and
        // the tree replaces the create-root pane. Otherwise the new item is put in the map and
        // under its parent, and the parent is expanded and re-sorted. An account whose parent id
        // is not mapped is not added.
        if(treeItemBuilder.getIdMappings().isEmpty()){
            setAccounts(Collections.singletonList(accountEntity));
            showTree(true);
        } else {
            final TreeItem<EconomyAccountEntity> parentTreeItem = treeItemBuilder.getIdMappings().get(accountEntity.getParentId());
            if(parentTreeItem != null) {
                final TreeItem<EconomyAccountEntity> newItem = new TreeItem<>(accountEntity);
                treeItemBuilder.getIdMappings().put(accountEntity.getId(), newItem);
                parentTreeItem.getChildren().add(newItem);
                parentTreeItem.setExpanded(true);
                treeItemBuilder.sortByName(parentTreeItem);
            }
        }
    }

    @Override
    public void onDeleted(EconomyAccountEntity economyAccount) {
        // Deleting the root clears the map and the tree and brings back the create-root pane. Any
        // other account is removed from its parent, and the parent becomes selected, which sends
        // onAccountView for it.
        if(economyAccount.isRoot()){
            removeRootFromTree(economyAccount);
            hideTree();
        }
        if(!economyAccount.isRoot()){
            removeAccountFromTreeAndSelectParent(economyAccount);
        }
    }

    private void removeAccountFromTreeAndSelectParent(EconomyAccountEntity economyAccountEntity) {
        final TreeItem<EconomyAccountEntity> parent = treeItemBuilder.getIdMappings().get(economyAccountEntity.getParentId());
        // The map entry and the tree item go together, so later lookups cannot find the deleted
        // account.
        final TreeItem<EconomyAccountEntity> deleted = treeItemBuilder.getIdMappings().remove(economyAccountEntity.getId());
        parent.getChildren().remove(deleted);
        accountTreeView.getSelectionModel().select(parent);
    }

    private void hideTree() {
        showTreeProperty.setValue(Boolean.FALSE);
    }

    private void removeRootFromTree(EconomyAccountEntity economyAccount) {
        treeItemBuilder.getIdMappings().clear();
        accountTreeView.setRoot(null);
    }

    private void registerTreeEventHandlers() {
        accountTreeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // Null selections, for example after clearSelection, are not passed to the presenter.
            if (newValue != null) {
                treePresenter.onAccountView(((TreeItem<EconomyAccountEntity>) newValue).getValue());
            }
        });
        // Each handler passes the account carried by the event to the matching presenter call.
        accountTreeView.addEventHandler(AccountTreeItemEvent.ADD_ACCOUNT_EVENT_TYPE, event -> treePresenter.onAccountCreate(((AccountTreeItemEvent)event).getEconomyAccountEntity()));
        accountTreeView.addEventHandler(AccountTreeItemEvent.EDIT_ACCOUNT_EVENT_TYPE, event -> treePresenter.onAccountUpdate(((AccountTreeItemEvent)event).getEconomyAccountEntity()));
        accountTreeView.addEventHandler(AccountTreeItemEvent.DELETE_ACCOUNT_GROUP_EVENT_TYPE, event -> treePresenter.onAccountDelete(((AccountTreeItemEvent)event).getEconomyAccountEntity()));
    }

    private void registerBindings() {
        accountTreeView.visibleProperty().bind(showTreeProperty);
        accountTreeView.managedProperty().bind(showTreeProperty);
        accountTreeView.disableProperty().bind(disabledProperty);
        // The pane binds to the negated property, so exactly one of the pane and the tree is
        // visible and managed.
        createRootAccountPane.managedProperty().bind(showTreeProperty.not());
        createRootAccountPane.visibleProperty().bind(showTreeProperty.not());
        createRootAccountPane.disableProperty().bind(disabledProperty);
    }

    @FXML
    protected void onCreateRootAccount() {
        // Passes no account, since this button creates a root account.
        this.treePresenter.onAccountCreate(null);
    }
}
