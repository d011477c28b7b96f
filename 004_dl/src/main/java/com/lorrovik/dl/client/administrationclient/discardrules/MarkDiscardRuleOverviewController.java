/*
 * JavaFX controller for the mark-discard-rule table; it implements the overview presenter's View.
 * It forwards button clicks and table-item changes to the presenter and passes every details-pane
 * request to the injected details controller. The table shows the presenter's observable list
 * itself, so changes the presenter makes to that list appear in the table.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.stockmanagement.domain.DiscardRulePlacementHierarchyEntity;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

@SuppressWarnings({"squid:S1188", "checkstyle:HiddenField"})
public class MarkDiscardRuleOverviewController implements Initializable, MarkDiscardRuleOverviewPresenter.View {
    @FXML
    private TableColumn nameColumn;

    @FXML
    private RemoveIconButton removeIconButton;

    @FXML
    private ContentTableDetailsTemplate<MarkDiscardRuleEntity> markDiscardRuleContentTableDetailsTemplate;

    @Inject
    private MarkDiscardRuleDetailsController markDiscardRuleDetailsController;

    @FXML
    private TableColumn<MarkDiscardRuleEntity, String> placementColumn;

    @Inject
    private MarkDiscardRuleOverviewPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter must be initialized first so its tasks are wired before the table reads
        // its list and before a load can start.
        presenter.initialize(this);

        setupBindings();

        initializeTable();

        // Rules are fetched again each time the template becomes visible, not once at startup.
        ApplicationLifeCycleManager.setOnViewVisible(markDiscardRuleContentTableDetailsTemplate,
            () -> presenter.loadMarkDiscardRules());
    }

    private CheckBoxTableView<MarkDiscardRuleEntity> getTable() {
        return markDiscardRuleContentTableDetailsTemplate.getTableView();
    }

    private void setupBindings() {
        // The remove button stays disabled while no row is selected.
        removeIconButton.disableProperty().bind(Bindings.equal(Bindings.size(markDiscardRuleContentTableDetailsTemplate
            .tableView().getSelectionModel().getSelectedItems()), 0));
    }

    private void initializeTable() {
        // Placements are joined with a bare comma; a rule with an empty placement set shows an
        // empty cell.
        placementColumn.setCellValueFactory(cellData -> {
            final MarkDiscardRuleEntity markDiscardRuleEntity = cellData.getValue();
            return new SimpleStringProperty(markDiscardRuleEntity.getDiscardRulePlacementHierarchies()
                    .stream().map(DiscardRulePlacementHierarchyEntity::formatPlacement).collect(Collectors.joining(",")));
        });

        // Passes the presenter's list instance, then sorts by the name column.
        getTable().showItems(presenter.getMarkDiscardRuleList());
        getTable().getSortOrder().add(nameColumn);
    }

    @FXML
    public void onAddButtonClicked() {
        presenter.onAddButtonClicked();
    }

    @FXML
    public void onDeleteButtonClicked() {
        presenter.onDeleteButtonClicked(getSelectedItems());
    }

    @Override
    public List<MarkDiscardRuleEntity> getSelectedItems() {
        // Returns the live selection list; the presenter copies it before deleting.
        return markDiscardRuleContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems();
    }

    @Override
    public void clearHasChangedProperty() {
        markDiscardRuleDetailsController.clearHasChangedProperty();
    }

    @Override
    public void closeSlidingPane() {
        markDiscardRuleDetailsController.closeSlidingPane();
    }

    @Override
    public void createNewMarkDiscardRule(MarkDiscardRuleEntity newMarkDiscardRule,
        Consumer<MarkDiscardRuleEntity> saveAction) {
        markDiscardRuleDetailsController.createNewMarkDiscardRule(newMarkDiscardRule, saveAction);
    }

    @Override
    public void showMarkDiscardRuleDetails(MarkDiscardRuleEntity markDiscardRule,
        Consumer<MarkDiscardRuleEntity> deleteAction, Consumer<MarkDiscardRuleEntity> saveAction) {
        markDiscardRuleDetailsController.showMarkDiscardRuleDetails(markDiscardRule, deleteAction, saveAction);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MarkDiscardRuleEntity> event) {
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    @Override
    public void refreshTableContent() {
        markDiscardRuleContentTableDetailsTemplate.getTableView().refresh();
    }

    @Override
    public void selectMarkDiscardRule(MarkDiscardRuleEntity markDiscardRule) {
        // indexOf uses equals and takes the first match in the table's current items.
        int ruleIndex = markDiscardRuleContentTableDetailsTemplate.getTableView().getItems().indexOf(markDiscardRule);
        markDiscardRuleContentTableDetailsTemplate.getTableView().getSelectionModel().clearAndSelect(ruleIndex);
    }
}
