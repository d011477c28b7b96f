/*
 * Controls the float group overview table and opens the shared detail form from it. It takes its
 * rows and the known branches from the overview presenter, fills a column with the short names of
 * each group's branches, and refetches the groups whenever the view gains focus. The add button
 * and a table item change both call the detail controller's createOrEditFloatGroup, passing this
 * controller's onDelete. As a result, deletes from the form and from the remove button both reach
 * the presenter the same way.
 */
package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

public class FloatGroupsOverviewController implements FloatGroupsOverviewPresenter.View, Initializable {

    @FXML
    private ContentTableDetailsTemplate<FloatGroupEntity> floatGroupsContentTableDetailsTemplate;

    @FXML
    private Button removeIconButton;

    @Inject
    private FloatGroupDetailsController floatGroupDetailsController;

    @FXML
    private TableColumn<FloatGroupEntity, String> floatGroupsBranchShortNameColumn;

    @Inject
    private FloatGroupsOverviewPresenterActions presenter;

    @Inject
    private SlidingPane slidingPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Each time the template gains focus, the presenter refetches the float groups.
        ApplicationLifeCycleManager.setOnViewFocus(floatGroupsContentTableDetailsTemplate, presenter::onFetchFloatGroups);

        presenter.initialize(this);
        initializeTable();
        setupBindings();
    }

    private void initializeTable() {
        // Single selection keeps at most one row selected, which fits the remove button's rule of
        // exactly one selected row.
        getTable().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        floatGroupsBranchShortNameColumn.setCellValueFactory(cellData -> {
            // Each placement is shown by the short name of the matching known branch, or by its
            // branch's full id when no known branch matches. The names are then sorted and joined
            // with commas. For example, placements on branches with short names B2 and A1 display
            // as "A1, B2".
            List<String> branchShortNames = cellData.getValue().getPlacements().stream()
                    .map(placement -> {
                        Optional<BranchEntity> matchingBranch = presenter.getBranchesList().stream()
                                .filter(branchEntity -> branchEntity.getBranchId().equals(placement.getBranch().getBranchId()))
                                .findFirst();

                        return matchingBranch.isPresent()
                                ? matchingBranch.get().getShortName()
                                : placement.getBranch().getBranchId().getFullId();
                    })
                    .sorted()
                    .collect(Collectors.toList());

            return new ReadOnlyStringWrapper(String.join(", ", branchShortNames));
        });
    }

    private void setupBindings() {
        floatGroupsContentTableDetailsTemplate.tableView().showItems(presenter.getFloatGroupsList());

        // Remove is enabled only when exactly one row is selected, which onDeleteButtonClicked
        // relies on when it takes the first selected item.
        removeIconButton.disableProperty().bind(Bindings.size(getSelectedItems()).isNotEqualTo(1));
    }

    private CheckBoxTableView<FloatGroupEntity> getTable() {
        return floatGroupsContentTableDetailsTemplate.tableView();
    }

    @Override
    public void closeSlidingPane() {
        // The detail controller is asked to roll back and hide only while the pane is showing.
        if (slidingPane.isVisible()) {
            floatGroupDetailsController.closeSlidingPane();
        }
    }

    @FXML
    private void onAddButtonClicked() {
        // A new entity without an id makes the form show the creation title, disables delete, and
        // leads save to the create task.
        floatGroupDetailsController.createOrEditFloatGroup(new FloatGroupEntity(), this::onDelete);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<FloatGroupEntity> event) {
        floatGroupDetailsController.createOrEditFloatGroup(event.getItemChanged(), this::onDelete);
    }

    @FXML
    private void onDeleteButtonClicked() {
        // Relies on the remove button's binding, which allows this only with exactly one selected
        // row.
        onDelete(getSelectedItems().get(0));
    }

    ObservableList<FloatGroupEntity> getSelectedItems() {
        return getTable().getSelectionModel().getSelectedItems();
    }

    @Override
    public void resetSelection() {
        getTable().getSelectionModel().clearSelection();
    }

    /**
     * Shared by the remove button and the detail form's delete button, so both pass the group to
     * the presenter in the same way.
     */
    private void onDelete(FloatGroupEntity floatGroup) {
        presenter.onDelete(floatGroup);
    }

}
