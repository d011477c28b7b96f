/*
 * Shows a role's access rights as a checkbox tree and keeps the checked rights in an observable
 * set that the presenter maps onto the current role. The tree is built when the access-rights data
 * provider delivers its data. It is re-synced from the presenter's role whenever the view becomes
 * visible or a role is set. A selection handler on the hidden root keeps the set in step with
 * checkbox changes. A flag separates programmatic sets from user clicks, so checking cascades to
 * children only for user clicks, while unchecking always clears the children. Button handlers and
 * role setting pass straight to the presenter.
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
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.util.StringConverter;

import javax.inject.Inject;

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
     * Holds every right the provider has delivered. initializeTree adds to it without clearing it,
     * and RoleDetailsPresenter.create passes the returned set to a new role.
     */
    private Set<AccessRightEntity> allAccessRights = new HashSet<>();

    private TreeView<AccessRightEntity> roleAccessRightsTree;

    private final ValidationBinder<RoleInfoDTO> validator = new BeanValidator<>(RoleInfoDTO.class);
    /**
     * Holds the checked rights of the tree and is returned by accessRights(). The presenter's
     * mapper links it to the role's access rights, so its changes feed the mapper's changed state.
     */
    private final ObservableSet<AccessRightEntity> checkedRoles = FXCollections.observableSet();
    // Set while a selection is changed programmatically, so that children are not selected along with it
    private boolean accessRightsTreeInternalChange;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        roleAccessRightsTree = root.getControl();
        presenter.initialize(this);
        // The tree gets its root only here, so updateTree needs this handler to have run first;
        // before that getRoot() is null.
        dataProviderManager.registerHandler(AccessRightsProvider.class, accessRights -> initializeTree(accessRights));
        // On each showing, the checks are re-read from the presenter's current role and its mapper
        // is handed to the sliding pane again. Both steps need setCurrentRole to have run.
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> {
            updateTree();
            presenter.updateMapperOnSlidingPane();
        });
    }

    private void initializeTree(Collection<AccessRightEntity> accessRights) {
        allAccessRights.addAll(accessRights);

        // The root item has no value and is hidden. addToCheckedRoles relies on that null value to
        // stop selecting parents at the top.
        CheckBoxTreeItem<AccessRightEntity> hiddenRootNode = new CheckBoxTreeItem<>();
        // The builder orders items with this comparator, by ascending tab number of each right's
        // name.
        hiddenRootNode.getChildren()
                .addAll(treeItemBuilder.buildTreeItems(accessRights,
                        (p1, p2) -> Integer.compare(p1.getValue().getRightsName().tabNumber(),
                                p2.getValue().getRightsName().tabNumber())));

        roleAccessRightsTree.setRoot(hiddenRootNode);
        roleAccessRightsTree.setShowRoot(false);
        roleAccessRightsTree.getRoot().setExpanded(true);
        // Checkbox selection events of descendant items bubble up to this root, so one handler
        // sees every item's change and routes it by the item's new state.
        roleAccessRightsTree.getRoot().addEventHandler(CheckBoxTreeItem.checkBoxSelectionChangedEvent(), (Event event) -> {
            @SuppressWarnings("unchecked")
            CheckBoxTreeItem<AccessRightEntity> treeItem =
                    ((CheckBoxTreeItem.TreeModificationEvent<AccessRightEntity>) event)
                            .getTreeItem();

            if (treeItem.isSelected()) {
                addToCheckedRoles(treeItem);
            } else {
                removeFromCheckedRoles(treeItem);
            }

        });

        // Each cell shows a checkbox bound to its item's selectedProperty, and a label taken from
        // getConverter.
        roleAccessRightsTree.setCellFactory(CheckBoxTreeCell.forTreeView(item -> ((CheckBoxTreeItem<?>) item).selectedProperty(),
                getConverter()));

    }

    /**
     * The label is the translation of a key ending in the right's name. The reverse conversion
     * just returns a new empty item.
     */
    private StringConverter<TreeItem<AccessRightEntity>> getConverter() {
        return new StringConverter<TreeItem<AccessRightEntity>>() {
            @Override
            public String toString(TreeItem<AccessRightEntity> accessRightEntityTreeItem) {
                return Translations.translate("administration.userRights.role.accessRightLabel." + accessRightEntityTreeItem.getValue().getName());
            }

            @Override
            public TreeItem<AccessRightEntity> fromString(String s) {
                return new TreeItem<>();
            }
        };
    }

    @Override
    public void updateTree() {
        CheckBoxTreeItem<AccessRightEntity> root = (CheckBoxTreeItem<AccessRightEntity>) roleAccessRightsTree.getRoot();
        updateTreeItem(root);
    }

    /**
     * Sets each item from the presenter's role, top down. The flag is raised only around this
     * item's own setSelected, so its handler records the change without checking children; the
     * recursion then sets the children from the role.
     */
    private void updateTreeItem(CheckBoxTreeItem<AccessRightEntity> treeItem) {
        accessRightsTreeInternalChange = true;
        treeItem.setSelected(presenter.hasAccessRight(treeItem.getValue()));
        accessRightsTreeInternalChange = false;
        treeItem.getChildren().forEach(item -> updateTreeItem((CheckBoxTreeItem<AccessRightEntity>) item));
    }


    /**
     * Adds the item's right, then checks its parent (unless the parent is the hidden root) with
     * the flag raised, so the parent is recorded without its other children being checked. The
     * flag is restored rather than cleared, because this can run nested inside updateTree or
     * another cascade. Children are checked only when the change is not internal, and each child's
     * event repeats this one level lower.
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
            treeItem.getChildren().forEach(child -> ((CheckBoxTreeItem<?>) child).setSelected(true));
        }
    }

    /**
     * Unchecks all children before removing the right. Unlike adding, this runs even for internal
     * changes, and each child's event clears its own children in turn. The parent stays checked.
     */
    private void removeFromCheckedRoles(CheckBoxTreeItem<AccessRightEntity> treeItem) {
        treeItem.getChildren().forEach(child -> ((CheckBoxTreeItem<?>) child).setSelected(false));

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
     * The save and delete consumers come from RoleDetailsViewController and are kept in the
     * presenter for onSave and onDelete.
     */
    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        presenter.setActions(saveAction, deleteAction);
    }

    /**
     * Returned so the presenter can bind the button's disabled state to the mapper in
     * setCurrentRole.
     */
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

    @Override
    public ObservableSet<AccessRightEntity> accessRights() {
        return checkedRoles;
    }

    /**
     * Returns the field itself, holding everything the provider has delivered so far.
     */
    public Set<AccessRightEntity> getAllAccessRights() {
        return allAccessRights;
    }
}
