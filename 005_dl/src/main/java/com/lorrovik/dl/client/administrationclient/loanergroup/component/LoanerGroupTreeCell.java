/*
 * Renders each loaner group tree node as a name label with add and delete buttons shown on hover,
 * and turns clicks on those buttons into loaner group item events fired from the cell. Before
 * firing, the shared details-changed singleton is checked. If there are unsaved changes the user
 * is asked whether to continue, and declining resets the ignore flag and stops. Continuing sets
 * the ignore flag, selects this cell's tree item, then fires an add or delete event depending on
 * which button was clicked. The label's maximum width tracks the tree width minus room for the
 * buttons and the item's indentation.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.component;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.administrationclient.treeview.CustomTreeCell;
import com.lorrovik.dl.client.administrationclient.loanergroup.event.LoanerGroupItemEvent;
import com.lorrovik.dl.client.administrationclient.loanergroup.singleton.LoanerGroupDetailsChangedSingleton;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.util.CDI;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class LoanerGroupTreeCell extends CustomTreeCell<LoanerGroupEntity> {

    private HBox container;
    private Label cellValue;
    private Button addButton;
    private Button deleteButton;
    private int level;

    /**
     * Looked up through CDI because the factory creates cells with new, so field injection does
     * not apply.
     */
    private LoanerGroupDetailsChangedSingleton loanerGroupDetailsChangedSingleton = CDI
            .getBean(LoanerGroupDetailsChangedSingleton.class);

    private MessageService messageService = CDI.getBean(MessageService.class);

    private static final String TRANSLATION_KEY_NAVIGATE_AWAY_HEADER = "dataNotSaved.header";
    private static final String TRANSLATION_KEY_NAVIGATE_AWAY_MESSSAGE = "dataNotSaved";

    @Override
    protected Node initializeGraphicsForItem(LoanerGroupEntity item) {
        initializeGraphics(item);
        cellValue.setText(item.getName());

        // Clearing the text leaves the returned container's label as the only place the name
        // appears.
        setText(null);

        return container;
    }

    /**
     * Builds fresh nodes on each call and reassigns the fields, so the button fields always refer
     * to the buttons most recently built.
     */
    private void initializeGraphics(LoanerGroupEntity item) {
        HBox buttonContainer = new HBox();
        buttonContainer.setAlignment(Pos.CENTER_RIGHT);
        buttonContainer.getChildren().add(initializeAddButton());
        buttonContainer.getChildren().add(initializeDeleteButton());

        cellValue = new Label();
        container = new HBox();
        container.getChildren().addAll(cellValue, buttonContainer);
        container.setAlignment(Pos.CENTER_LEFT);

        level = getLevel(item);

        // Leave room for the buttons and the indentation of the item's level
        cellValue.maxWidthProperty().bind(
                getTreeView().widthProperty().subtract(130 + level * 22));

        // Ties the cell's maximum width to its content so the cell does not stretch past the
        // container.
        maxWidthProperty().bind(container.widthProperty());

        HBox.setHgrow(buttonContainer, Priority.ALWAYS);
    }

    private Button initializeAddButton() {
        addButton = new Button();
        addButton.setTooltip(new CustomTooltip(translate("general.button.add")));
        addButton.getStyleClass().addAll("button-no-border", "loaner-group-create-icon");
        addButton.visibleProperty().bind(hoverProperty());

        addButton.setOnAction(value -> onActionItemButton(value));

        return addButton;
    }

    private Button initializeDeleteButton() {
        deleteButton = new Button();
        deleteButton.setTooltip(new CustomTooltip(translate("general.button.delete")));
        deleteButton.getStyleClass().addAll("button-no-border", "small-delete-icon");
        // Delete is hidden on the root item and, being unmanaged there, takes no layout space; the
        // add button stays available on the root.
        deleteButton.visibleProperty().bind(Bindings.and(Bindings.not(isRootProperty()), hoverProperty()));
        deleteButton.managedProperty().bind(Bindings.not(isRootProperty()));

        deleteButton.setOnAction(value -> onActionItemButton(value));

        return deleteButton;
    }

    private void onActionItemButton(ActionEvent event) {

        if (loanerGroupDetailsChangedSingleton.detailsHasChanges()) {

            // Declining keeps the pending edits and clears the ignore flag so later checks still
            // see them.
            if (!askToContinueWithoutSaving()) {
                loanerGroupDetailsChangedSingleton.setIgnoreChanges(false);
                return;
            }
        }

        loanerGroupDetailsChangedSingleton.setIgnoreChanges(true);
        TreeItem<LoanerGroupEntity> item = getTreeItem();

        getTreeView().getSelectionModel().select(item);

        // The event source is compared with this cell's own button fields to choose between the
        // add and delete event types.
        if (event.getSource().equals(addButton)) {
            fireEvent(new LoanerGroupItemEvent(LoanerGroupItemEvent.ADD_LOANER_GROUP_EVENT_TYPE, item));
        } else if (event.getSource().equals(deleteButton)) {
            fireEvent(new LoanerGroupItemEvent(LoanerGroupItemEvent.DELETE_LOANER_GROUP_EVENT_TYPE, item));
        }

    }

    private int getLevel(LoanerGroupEntity entity) {
        return getLevel(0, entity);
    }

    /**
     * Counts parent links up to a cap of 5, which bounds both recursion and indentation: a root
     * gives 0, its child 1, and any deeper chain stops at 5.
     */
    private int getLevel(int level, LoanerGroupEntity entity) {
        if (entity.getParent() == null || level == 5) {
            return level;
        } else {
            level++;
            return getLevel(level, entity.getParent());
        }
    }

    /**
     * Returns true only if the user confirms leaving unsaved loaner group details behind.
     */
    public boolean askToContinueWithoutSaving() {
        return messageService.ask(translate(TRANSLATION_KEY_NAVIGATE_AWAY_HEADER),
                                  translate(TRANSLATION_KEY_NAVIGATE_AWAY_MESSSAGE));
    }

}
