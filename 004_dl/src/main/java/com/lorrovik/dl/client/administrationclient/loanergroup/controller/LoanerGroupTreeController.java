/*
 * Shows the agency's loaner groups as a tree and keeps it in step with the server and with edits
 * made in the tab. A BusyTask fetches the groups for the user's agency whenever the tree becomes
 * visible. It fetches them again when the LoanerGroupProvider data changes while the tree is
 * visible. The result becomes the new root, and the previous selection is restored by entity id
 * through the map held by TreeItemBuilder, which the add and delete methods keep current by hand.
 * The add, update and delete methods all act on the selected item, so a group must be selected
 * before they are called.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.administrationclient.treeview.TreeItemBuilder;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import jakarta.inject.Inject;

/**
 * Controller of a loanerGroup tree view.
 *
 */
public class LoanerGroupTreeController implements Initializable {

    @FXML
    private TreeView<LoanerGroupEntity> root;

    @Inject
    private TreeItemBuilder<LoanerGroupEntity> treeItemBuilder;

    @Inject
    private LoanerGroupBLLResource loanerGroupBLLResource;

    @Inject
    private BusyTask<List<LoanerGroupEntity>, Void> loanerGroupsReloadTask;

    @Inject
    private User user;

    @Inject
    private DataProviderManager dataProviderManager;

    private TreeItem<LoanerGroupEntity> currentSelectedItem;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // A fresh map for this controller. internalSelectLoanerGroupTreeItem finds items only
        // through it, so an id missing from it falls back to selecting the first item.
        treeItemBuilder.setIdMappings(new HashMap<>());

        loanerGroupsReloadTask.onExecute(this::onLoanerGroupsReloadTaskExecute);
        loanerGroupsReloadTask.onSucceeded(this::onLoanerGroupsReloadTaskSucceeded);
        ApplicationLifeCycleManager.setOnViewVisible(root, loanerGroupsReloadTask::run);

        // Changes made while the tree is hidden are skipped here; the reload registered for
        // visibility picks them up when the view is shown again.
        dataProviderManager.registerHandler(LoanerGroupProvider.class, loanerGroupUpdated -> {
            if (ApplicationLifeCycleManager.isNodeVisibleOnScene(root)) {
                loanerGroupsReloadTask.run();
            }
        });
    }

    public TreeView<LoanerGroupEntity> getTreeView() {
        return root;
    }

    public void selectLoanerGroupTreeItem(LoanerGroupEntity loanerGroupEntity) {
        internalSelectLoanerGroupTreeItem(loanerGroupEntity, true);
    }

    public void addToSelectedTreeItem(LoanerGroupEntity persisted) {
        TreeItem<LoanerGroupEntity> newItem = new TreeItem<>(persisted);

        // Mapped right away so that selection by id, as deleteSelectedTreeItem does for a parent,
        // can find this item.
        treeItemBuilder.getIdMappings().put(persisted.getId(), newItem);
        TreeItem<LoanerGroupEntity> whereToAdd = getSelectedTreeItem();

        // Needs a selected item; with none, getSelectedTreeItem returns null and this throws
        // NullPointerException. The parent is expanded and re-sorted so the new child shows in
        // name order.
        whereToAdd.getChildren().add(newItem);
        whereToAdd.setExpanded(true);
        treeItemBuilder.sortByName(whereToAdd);

        root.getSelectionModel().select(newItem);
    }

    public TreeItem<LoanerGroupEntity> updateSelectedTreeItem(LoanerGroupEntity persisted) {
        TreeItem<LoanerGroupEntity> updated = getSelectedTreeItem();
        // The same TreeItem is reused, so its id mapping stays valid. Only its siblings are
        // re-sorted, since a renamed group may move among them.
        updated.setValue(persisted);
        treeItemBuilder.sortByName(getSelectedTreeItem().getParent());
        root.getSelectionModel().select(getSelectedTreeItem());

        return updated;
    }

    public void deleteSelectedTreeItem() {
        TreeItem<LoanerGroupEntity> toBeDeleted = getSelectedTreeItem();
        // A selected root item has no parent, so this needs a non-root selection. The parent is
        // then selected and expanded through its id mapping.
        TreeItem<LoanerGroupEntity> parent = toBeDeleted.getParent();
        parent.getChildren().remove(toBeDeleted);
        treeItemBuilder.getIdMappings().remove(toBeDeleted.getValue().getId());
        selectLoanerGroupTreeItem(parent.getValue());
    }

    public TreeItem<LoanerGroupEntity> getSelectedTreeItem() {
        return root.getSelectionModel().getSelectedItem();
    }

    private List<LoanerGroupEntity> onLoanerGroupsReloadTaskExecute() {
        return loanerGroupBLLResource.getLoanerGroups(user.getAgencyId());
    }

    public void onLoanerGroupsReloadTaskSucceeded(Collection<LoanerGroupEntity> groups) {

        // The item to restore is remembered before the tree gets its new root; with nothing
        // selected, the old root is used. Because currentSelectedItem is a field, an empty
        // selection with no root keeps the value from an earlier reload.
        if (root.getSelectionModel().isEmpty()) {
            if (root.getRoot() != null) {
                currentSelectedItem = root.getRoot();
            }
        } else {
            currentSelectedItem = getSelectedTreeItem();
        }

        TreeItem<LoanerGroupEntity> rootNode = treeItemBuilder.buildTreeItemFromEntities(groups);
        // A null result leaves the previous tree in place.
        if (rootNode != null) {
            root.setRoot(rootNode);
            root.getRoot().setExpanded(true);
        }
        if (currentSelectedItem != null) {
            // Restored by entity id rather than by the old TreeItem, keeping its former expanded
            // state. For example, a group that was selected and collapsed comes back selected and
            // collapsed.
            internalSelectLoanerGroupTreeItem(currentSelectedItem.getValue(), currentSelectedItem.isExpanded());
        } else {
            root.getSelectionModel().selectFirst();
        }
    }

    private void internalSelectLoanerGroupTreeItem(LoanerGroupEntity loanerGroupEntity, boolean expanded) {
        // Expects the id to be mapped; a group missing after a reload gives null here, and the
        // first item is selected instead.
        TreeItem<LoanerGroupEntity> item = treeItemBuilder.getIdMappings().get(loanerGroupEntity.getId());
        if (item == null) {
            root.getSelectionModel().selectFirst();
            return;
        }
        item.setExpanded(expanded);
        root.getSelectionModel().select(item);
    }
}
