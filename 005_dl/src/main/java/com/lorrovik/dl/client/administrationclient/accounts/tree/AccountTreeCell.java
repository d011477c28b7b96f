/*
 * Draws each account row of the tree as its name, followed by right-aligned add, edit and delete
 * buttons that show only while the pointer is over the cell. The nodes are built once per cell and
 * reused when the cell is given another account. A button click becomes an AccountTreeItemEvent
 * that carries this cell's tree item and travels up the event chain to handlers on the tree view.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.administrationclient.treeview.CustomTreeCell;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.translation.client.Translations;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class AccountTreeCell extends CustomTreeCell<EconomyAccountEntity> {

    private HBox container;
    private Label cellValue;
    private Button addButton;
    private Button editButton;
    private Button deleteButton;

    @Override
    protected Node initializeGraphicsForItem(EconomyAccountEntity item) {
        // The first item builds the nodes; each later item only updates the label text.
        if (container == null) {
            initializeGraphics();
        }
        cellValue.setText(item.getName());
        // Clears the cell's own text so the name appears once, inside the graphic.
        setText(null);

        return container;
    }

    private void initializeGraphics() {
        HBox buttonContainer = new HBox();
        buttonContainer.setAlignment(Pos.CENTER_RIGHT);

        buttonContainer.getChildren().add(initializeAddButton());
        buttonContainer.getChildren().add(initializeEditButton());
        buttonContainer.getChildren().add(initializeDeleteButton());

        cellValue = new Label();
        container = new HBox();
        container.getChildren().addAll(cellValue, buttonContainer);
        container.setAlignment(Pos.CENTER_LEFT);
        // Letting the button box take all spare width is what pushes its right-aligned buttons to
        // the row's right edge.
        HBox.setHgrow(buttonContainer, Priority.ALWAYS);
    }

    private Button initializeAddButton() {
        addButton = createHoverButton("general.button.add", "account-create-icon");
        return addButton;
    }

    private Button initializeEditButton() {
        editButton = createHoverButton("general.button.edit", "edit-icon");
        return editButton;
    }

    private Button initializeDeleteButton() {
        deleteButton = createHoverButton("general.button.delete", "small-delete-icon");
        return deleteButton;
    }

    /**
     * All three buttons share this handler, which tells them apart by comparing the event source
     * with the stored button references.
     */
    private void onActionItemButton(ActionEvent event) {
        TreeItem<EconomyAccountEntity> item = getTreeItem();
        if (event.getSource().equals(addButton)) {
            fireEvent(new AccountTreeItemEvent(AccountTreeItemEvent.ADD_ACCOUNT_EVENT_TYPE, item));
        } else if (event.getSource().equals(editButton)) {
            fireEvent(new AccountTreeItemEvent(AccountTreeItemEvent.EDIT_ACCOUNT_EVENT_TYPE, item));
        } else if (event.getSource().equals(deleteButton)) {
            // The delete button fires the group-delete event type, which the controller routes to
            // onAccountDelete.
            fireEvent(new AccountTreeItemEvent(AccountTreeItemEvent.DELETE_ACCOUNT_GROUP_EVENT_TYPE, item));
        }
    }

    private Button createHoverButton(String tooltipResource, String iconResource) {
        Button button = new Button();
        button.setTooltip(new CustomTooltip(Translations.translate(tooltipResource)));
        button.getStyleClass().addAll("button-no-border", iconResource);
        // Visibility follows the cell's hover state, and because the buttons stay managed, hidden
        // buttons keep their space and the row does not shift.
        button.visibleProperty().bind(hoverProperty());
        button.setOnAction(this::onActionItemButton);
        button.setManaged(true);
        return button;
    }
}
