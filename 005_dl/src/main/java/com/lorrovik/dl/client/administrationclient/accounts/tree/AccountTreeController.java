/*
 * Backs the FXML account tree. It builds the TreeView from account entities, keeps the tree in
 * step with the adds, edits and deletes the presenter reports, and forwards selection changes and
 * cell button events to AccountTreePresenter. The builder's id-to-TreeItem map is the index for
 * finding items by account id; addAccount and the delete paths update it together with the tree.
 * showTreeProperty switches between the tree and the pane for creating a root account, and
 * disabledProperty disables both.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.administrationclient.treeview.TreeItemBuilder;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import jakarta.inject.Inject;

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
     * Starts false, so the create-root pane shows until showTree(true) or the first addAccount.
     */
    private BooleanProperty showTreeProperty = new SimpleBooleanProperty(false);
    private BooleanProperty disabledProperty = new SimpleBooleanProperty(false);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // A fresh empty map, which addAccount later reads as there being no tree yet.
        treeItemBuilder.setIdMappings(new HashMap<>());
        registerTreeEventHandlers();
        registerBindings();
        // Runs after handlers and bindings are registered, so they are already active for whatever
        // the presenter does on startup.
        treePresenter.initialize(this);
    }

    @Override
    public void showTree(boolean show) {
        showTreeProperty.setValue(show);
    }

    @Override
    public void selectAccount(EconomyAccountEntity toSelect) {
        if (toSelect != null) {
            // The account must already be in the map. Clearing first makes the selection change
            // from null to the item, so the listener fires even when that item was already
            // selected.
            TreeItem<EconomyAccountEntity> item = treeItemBuilder.getIdMappings().get(toSelect.getId());
            item.setExpanded(true);
            accountTreeView.getSelectionModel().clearSelection();
            accountTreeView.getSelectionModel().select(item);
        }
    }

    @Override
    public EconomyAccountEntity getSelectedAccount() {
        TreeItem<EconomyAccountEntity> selectedItem = accountTreeView.getSelectionModel().getSelectedItem();
        return selectedItem != null ? selectedItem.getValue() : null;
    }

    @Override
    public EconomyAccountEntity getRootAccount() {
        TreeItem<EconomyAccountEntity> rootItem = accountTreeView.getRoot();
        return rootItem != null ? rootItem.getValue() : null;
    }

    @Override
    public void setAccounts(Collection<EconomyAccountEntity> accounts) {
        TreeItem<EconomyAccountEntity> rootNode = treeItemBuilder.buildTreeItemFromEntities(accounts);
        accountTreeView.setRoot(rootNode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        disabledProperty.setValue(!enabled);
    }

    @Override
    public void updateAccount(EconomyAccountEntity accountEntity) {
        TreeItem<EconomyAccountEntity> treeItem = treeItemBuilder.getIdMappings().get(accountEntity.getId());
        if (treeItem != null) {
            treeItem.setValue(accountEntity);
            // A renamed account can change position, so its siblings are sorted again; an unknown
            // id is ignored.
            treeItemBuilder.sortByName(treeItem.getParent());
        }
    }

    @Override
    public void addAccount(EconomyAccountEntity accountEntity) {
        // An empty map means no tree exists yet, so the account becomes the root and the tree is
        // shown.
        if (treeItemBuilder.getIdMappings().isEmpty()) {
            setAccounts(Collections.singletonList(accountEntity));
            showTree(true);
        } else {
            // An account whose parent id is not in the map is not added. A new item is registered
            // in the map, so later select, update and delete calls can find it.
            TreeItem<EconomyAccountEntity> parentTreeItem = treeItemBuilder.getIdMappings().get(accountEntity.getParentId());
            if (parentTreeItem != null) {
                TreeItem<EconomyAccountEntity> newItem = new TreeItem<>(accountEntity);
                treeItemBuilder.getIdMappings().put(accountEntity.getId(), newItem);
                parentTreeItem.getChildren().add(newItem);
                parentTreeItem.setExpanded(true);
                treeItemBuilder.sortByName(parentTreeItem);
            }
        }
    }

    @Override
    public void onDeleted(EconomyAccountEntity economyAccount) {
        // Deleting the root clears the whole map and tree and brings back the create pane. Any
        // other delete removes one item and selects its parent.
        if (economyAccount.isRoot()) {
            removeRootFromTree(economyAccount);
            hideTree();
        }
        if (!economyAccount.isRoot()) {
            removeAccountFromTreeAndSelectParent(economyAccount);
        }
    }

    private void removeAccountFromTreeAndSelectParent(EconomyAccountEntity economyAccountEntity) {
        TreeItem<EconomyAccountEntity> parent = treeItemBuilder.getIdMappings().get(economyAccountEntity.getParentId());
        TreeItem<EconomyAccountEntity> deleted = treeItemBuilder.getIdMappings().remove(economyAccountEntity.getId());
        parent.getChildren().remove(deleted);
        // Selecting the parent triggers the selection listener, so the presenter is asked to show
        // the parent account.
        accountTreeView.getSelectionModel().select(parent);
    }

    private void hideTree() {
        showTreeProperty.setValue(false);
    }

    private void removeRootFromTree(EconomyAccountEntity economyAccount) {
        treeItemBuilder.getIdMappings().clear();
        accountTreeView.setRoot(null);
    }

    private void registerTreeEventHandlers() {
        accountTreeView.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A cleared selection produces a null value and is not forwarded.
            if (newValue != null) {
                treePresenter.onAccountView(newValue.getValue());
            }
        });
        // These receive the events fired by AccountTreeCell buttons, which pass the item's account
        // to the presenter.
        accountTreeView.addEventHandler(AccountTreeItemEvent.ADD_ACCOUNT_EVENT_TYPE, event -> treePresenter.onAccountCreate(event.getEconomyAccountEntity()));
        accountTreeView.addEventHandler(AccountTreeItemEvent.EDIT_ACCOUNT_EVENT_TYPE, event -> treePresenter.onAccountUpdate(event.getEconomyAccountEntity()));
        accountTreeView.addEventHandler(AccountTreeItemEvent.DELETE_ACCOUNT_GROUP_EVENT_TYPE, event -> treePresenter.onAccountDelete(event.getEconomyAccountEntity()));
    }

    private void registerBindings() {
        accountTreeView.visibleProperty().bind(showTreeProperty);
        accountTreeView.managedProperty().bind(showTreeProperty);
        accountTreeView.disableProperty().bind(disabledProperty);
        // Bound to the negated flag, so exactly one of the tree and the create pane is visible and
        // takes layout space at a time.
        createRootAccountPane.managedProperty().bind(showTreeProperty.not());
        createRootAccountPane.visibleProperty().bind(showTreeProperty.not());
        createRootAccountPane.disableProperty().bind(disabledProperty);
    }

    @FXML
    protected void onCreateRootAccount() {
        // A null parent tells the presenter to create a root account.
        treePresenter.onAccountCreate(null);
    }
}
