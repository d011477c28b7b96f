/*
 * JavaFX controller for the placement descriptor list, implementing the View that
 * PlacementDescriptorPresenterActions drives. A toggle group of radio buttons picks which
 * descriptor type to list. Every change in that group tells the presenter to refilter, and the
 * presenter reads the choice back through the isXSelected queries. Choosing a table row, or
 * pressing create, hands over to the injected PlacementDescriptorDetailsController, which shows
 * the entry in a sliding pane. Analytics navigation events carry the id of the selected radio
 * button, both when the filter changes and when the view becomes visible.
 */
package com.lorrovik.dl.client.administrationclient.placementdescriptor.view;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter.PlacementDescriptorPresenter;
import com.lorrovik.dl.client.administrationclient.placementdescriptor.presenter.PlacementDescriptorPresenterActions;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.ToggleGroup;

import jakarta.inject.Inject;

public class PlacementDescriptorController implements Initializable, PlacementDescriptorPresenter.View {

    @FXML
    private ScrollPane root;
    @FXML
    private ToggleGroup typeToggleGroup;
    @FXML
    private RadioButton allRadioButton;
    @FXML
    private RadioButton departmentsRadioButton;
    @FXML
    private RadioButton sectionsRadioButton;
    @FXML
    private RadioButton locationRadioButton;
    @FXML
    private RadioButton subLocationRadioButton;
    @FXML
    private CustomTableView<PlacementDescriptorEntity> tblPlacements;
    @FXML
    private TableColumn typeColumn;
    @Inject
    private PlacementDescriptorDetailsController detailsController;
    @Inject
    private PlacementDescriptorPresenterActions presenter;
    FilteredList<PlacementDescriptorEntity> filteredList;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The toggle listener is installed before the presenter is initialised, so a selection
        // change made during presenter setup already reaches onFilterChanged.
        initFilterChanged();
        presenter.initialize(this);

        ApplicationLifeCycleManager.setOnViewVisible(root, () -> FxUtils.applyFocus(root));
        // Each time the view becomes visible, the id of the currently selected radio button is
        // logged as a navigation event, alongside the focus request registered above.
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> AnalyticsEventTracker.addNavigationEvent(((RadioButton) typeToggleGroup.getSelectedToggle()).getId()));
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<PlacementDescriptorEntity> event) {
        PlacementDescriptorEntity item = event.getItemChanged();
        // Only the id travels to the details controller, which asks its presenter to load and show
        // that descriptor.
        detailsController.view(item.getId());
    }

    private void initFilterChanged() {
        typeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            presenter.onFilterChanged();
            // The radio button's fx:id becomes the analytics navigation name, the same value used
            // when the view becomes visible.
            AnalyticsEventTracker.addNavigationEvent(((RadioButton) newValue).getId());
        });
    }

    @FXML
    private void onCreatePlacement(){
        detailsController.createNew();
    }

    @Override
    public FilteredList<PlacementDescriptorEntity> showPlacementDescriptors(ObservableList<PlacementDescriptorEntity> placements) {
        // The table wraps the given list and returns the FilteredList it displays, so the caller
        // can change what is shown without replacing the underlying items.
        return tblPlacements.showItemsWithFilter(placements);
    }

    @Override
    public boolean isSublocationSelected() {
        // These five queries read the radio buttons at call time; as they share one ToggleGroup,
        // at most one of them returns true.
        return subLocationRadioButton.isSelected();
    }

    @Override
    public boolean isLocationSelected() {
        return locationRadioButton.isSelected();
    }

    @Override
    public boolean isDepartmentSelected() {
        return departmentsRadioButton.isSelected();
    }

    @Override
    public boolean isSectionSelected() {
        return sectionsRadioButton.isSelected();
    }

    @Override
    public boolean isAllSelected() {
        return allRadioButton.isSelected();
    }
}
