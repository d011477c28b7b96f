/*
 * Shows a role's access rights as a checkbox tree in the fly-in pane and keeps the checked rights
 * in an observable set, which the presenter's mapper ties to the role. The tree is built when the
 * AccessRightsProvider handler delivers the rights, and is synced from the current role whenever
 * the view becomes visible or a role is set. Checkbox changes reach one selection-changed handler
 * on the hidden root. That handler updates the set and cascades selection to parents and children.
 * The accessRightsTreeInternalChange flag separates code-driven changes from user clicks so that
 * syncing does not re-select whole subtrees.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.treeview.CheckBoxTreeItemBuilder;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.AccessRightsProvider;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTreeTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.util.StringConverter;

/**
 * Controller for managing access rights of a role (Fly-in pane).
 */
public class RoleAccessRightsController implements Initializable, RoleAccessRightsPresenter.View {

    @FXML
    private ContentTreeTemplate<AccessRightEntity> root;
    @FXML
    private SaveButton saveButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private DeleteButton deleteButton;

    @Inject
    private RoleAccessRightsPresenter presenter;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private CheckBoxTreeItemBuilder<AccessRightEntity> treeItemBuilder;

    /**
     * Accumulates every right ever delivered by the provider, with duplicates collapsed by the
     * HashSet. It is returned as-is by getAllAccessRights, so a newly created role starts out with
     * all of them.
     */
    private Set<AccessRightEntity> allAccessRights = new HashSet<>();
    private TreeView<AccessRightEntity> roleAccessRightsTree;
    private final ValidationBinder<RoleInfoDTO> validator = new BeanValidator<>(RoleInfoDTO.class);
    /**
     * Despite its name, this set holds access rights. It is the live set returned by
     * accessRights() and linked by the presenter's mapper to the role's accessRights.
     */
    private final ObservableSet<AccessRightEntity> checkedRoles = FXCollections.observableSet();
    /**
     * Stays true while this class itself sets a checkbox. While it is true, addToCheckedRoles does
     * not push the selection down to the item's children.
     */
    private boolean accessRightsTreeInternalChange;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must be fetched before the provider handler can run, because initializeTree writes into
        // this tree.
        roleAccessRightsTree = root.getControl();
        presenter.initialize(this);
        // Each delivery builds a fresh hidden root, so a second delivery replaces the tree while
        // allAccessRights keeps growing.
        dataProviderManager.registerHandler(AccessRightsProvider.class, this::initializeTree);
        // Re-syncs the checkboxes from the current role and hands the mapper back to the sliding
        // pane each time this fly-in is shown.
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> {
            updateTree();
            presenter.updateMapperOnSlidingPane();
        });
    }

    private void initializeTree(Collection<AccessRightEntity> accessRights) {
        allAccessRights.addAll(accessRights);
        CheckBoxTreeItem<AccessRightEntity> hiddenRootNode = new CheckBoxTreeItem<>();
        // Sibling items are ordered by the tab number of their rights name, so a right on tab 1
        // comes before one on tab 3.
        hiddenRootNode.getChildren().addAll(treeItemBuilder.buildTreeItems(accessRights, (o1, o2) ->
                Integer.compare(o1.getValue().getRightsName().tabNumber(), o2.getValue().getRightsName().tabNumber())));
        roleAccessRightsTree.setRoot(hiddenRootNode);
        // The hidden root has a null value, and addToCheckedRoles relies on that to stop the
        // upward cascade at the top level.
        roleAccessRightsTree.setShowRoot(false);
        roleAccessRightsTree.getRoot().setExpanded(true);
        // Registered only on the root, but it receives changes from every descendant because tree
        // item events bubble up to the root.
        roleAccessRightsTree.getRoot().addEventHandler(CheckBoxTreeItem.<AccessRightEntity>checkBoxSelectionChangedEvent(), event -> {
            CheckBoxTreeItem<AccessRightEntity> treeItem = event.getTreeItem();
            if (treeItem.isSelected()) {
                addToCheckedRoles(treeItem);
            } else {
                removeFromCheckedRoles(treeItem);
            }
        });
        // Each cell's checkbox is bound to the item's selectedProperty, so toggling a cell fires
        // the handler above.
        roleAccessRightsTree.setCellFactory(CheckBoxTreeCell.forTreeView(item -> ((CheckBoxTreeItem) item).selectedProperty(), getConverter()));
    }

    private StringConverter<TreeItem<AccessRightEntity>> getConverter() {
        return new StringConverter<TreeItem<AccessRightEntity>>() {

            @Override
            public String toString(TreeItem<AccessRightEntity> treeItem) {
                // The label is looked up from a translation key built from the entity name, not
                // from its toString.
                return Translations.translate("administration.userRights.role.accessRightLabel." + treeItem.getValue().getName());
            }

            @Override
            public TreeItem<AccessRightEntity> fromString(String string) {
                // Cells only display items, so no real conversion back from text is needed.
                return new TreeItem<>();
            }
        };
    }

    @Override
    public void updateTree() {
        // The recursion also visits the hidden root, so presenter.hasAccessRight is asked about
        // its null value too.
        updateTreeItem((CheckBoxTreeItem<AccessRightEntity>) roleAccessRightsTree.getRoot());
    }

    /**
     * The flag is raised only around this item's own setSelected, so the resulting event does not
     * select all children. Each child is then set explicitly by the recursion.
     */
    private void updateTreeItem(CheckBoxTreeItem<AccessRightEntity> treeItem) {
        accessRightsTreeInternalChange = true;
        treeItem.setSelected(presenter.hasAccessRight(treeItem.getValue()));
        accessRightsTreeInternalChange = false;
        treeItem.getChildren().forEach((item) -> updateTreeItem((CheckBoxTreeItem<AccessRightEntity>) item));
    }

    /**
     * When B under A is checked, A is selected with the flag raised so that A's handler does not
     * re-check all of B's siblings. The previous flag value is then restored so that nested calls
     * keep the caller's mode. Only a user click (flag false) also checks all of B's children, and
     * each of those in turn adds itself.
     */
    private void addToCheckedRoles(CheckBoxTreeItem<AccessRightEntity> treeItem) {
        checkedRoles.add(treeItem.getValue());
        CheckBoxTreeItem<AccessRightEntity> parent = (CheckBoxTreeItem<AccessRightEntity>) treeItem.getParent();
        if (parent.getValue() != null) {
            boolean previousInternalChange = accessRightsTreeInternalChange;
            accessRightsTreeInternalChange = true;
            parent.setSelected(true);
            accessRightsTreeInternalChange = previousInternalChange;
        }
        if (!accessRightsTreeInternalChange) {
            treeItem.getChildren().forEach(child -> ((CheckBoxTreeItem<AccessRightEntity>) child).setSelected(true));
        }
    }

    /**
     * Unchecking clears the whole subtree first, and each child removes itself through its own
     * event. The parent stays checked.
     */
    private void removeFromCheckedRoles(CheckBoxTreeItem<AccessRightEntity> treeItem) {
        treeItem.getChildren().forEach(child -> ((CheckBoxTreeItem<AccessRightEntity>) child).setSelected(false));
        checkedRoles.remove(treeItem.getValue());
    }

    @FXML
    public void onDelete(ActionEvent event) {
        presenter.onDelete();
    }

    @FXML
    public void onSave(ActionEvent event) {
        presenter.onSave();
    }

    @FXML
    public void onCancel(ActionEvent event) {
        presenter.onCancel();
    }

    /**
     * The consumers come from the details presenter and receive the edited role on save or on a
     * confirmed delete.
     */
    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        presenter.setActions(saveAction, deleteAction);
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public void setCurrentRole(RoleInfoDTO roleInfoDTO) {
        presenter.setCurrentRole(roleInfoDTO);
    }

    @Override
    public ValidationBinder<RoleInfoDTO> getValidator() {
        return validator;
    }

    /**
     * Returns the live set rather than a copy, so the mapper sees every checkbox change.
     */
    @Override
    public ObservableSet<AccessRightEntity> accessRights() {
        return checkedRoles;
    }

    public Set<AccessRightEntity> getAllAccessRights() {
        return allAccessRights;
    }
}
