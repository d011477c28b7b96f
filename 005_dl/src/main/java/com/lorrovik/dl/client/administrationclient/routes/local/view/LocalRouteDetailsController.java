/*
 * Drives the sliding-pane form that creates or edits one local route: a from-branch, weekdays, a
 * repeat interval in weeks, an effective date and an ordered list of via-point branches. edit or
 * create passes the route and the agency's branches to the presenter, whose calls to the View
 * methods here fill the combo box and both branch lists. A new Mapper then ties each control to
 * the route's setters and getters and feeds changes to a shared validator. Branches move between
 * the available and selected lists by buttons or double-click, and the order of the selected list
 * becomes the via-point order.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.view;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRouteDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRouteDetailsPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.route.domain.RouteViaPointEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;

import org.apache.commons.lang3.SerializationUtils;

@LoadFxml("/fxml/routes/local/LocalRouteDetailsView.fxml")
public class LocalRouteDetailsController
        implements Initializable, FbsComponent<NoTabsFlyInTemplate>, LocalRouteDetailsPresenter.View {

    @Inject
    private LocalRouteDetailsPresenterActions presenter;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FilterComboBox<BranchEntity> fromBranchComboBox;
    @FXML
    private CheckBox mondayCheckBox;
    @FXML
    private CheckBox tuesdayCheckBox;
    @FXML
    private CheckBox wednesdayCheckBox;
    @FXML
    private CheckBox thursdayCheckBox;
    @FXML
    private CheckBox fridayCheckBox;
    @FXML
    private CheckBox saturdayCheckBox;
    @FXML
    private CheckBox sundayCheckBox;
    @FXML
    private NumericTextField repeatEveryTextField;
    @FXML
    private CustomDatePicker effectiveFromDatePicker;
    @FXML
    private Button saveButton;
    @FXML
    private Button deleteButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button selectBranchButton;
    @FXML
    private Button unselectBranchButton;
    @FXML
    private Button moveUpButton;
    @FXML
    private Button moveDownButton;
    @FXML
    private ListView<BranchEntity> availableBranchesListView;
    @FXML
    private ListView<BranchEntity> selectedBranchesListView;
    @FXML
    private Label header;
    @FXML
    private Label daysLabel;

    /**
     * Created once in initialize and reused for every route; each new mapper is attached to it
     * through setValidator.
     */
    private ValidationBinder<RouteEntity> validator;
    /**
     * Null until the first edit or create, then replaced by a new Mapper for each route shown.
     */
    private Mapper<RouteEntity> mapper;

    /**
     * Bound to the current mapper's changed flag and passed to slidingPane.show as the pane's
     * unsaved-changes flag.
     */
    private final BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);
    /**
     * Items of the from-branch combo box; setAll keeps this same list object, so the combo box
     * stays attached to it.
     */
    private final ObservableList<BranchEntity> branchesOfAgency = FXCollections.observableArrayList();
    /**
     * The route's via-point branches in stop order; the mapper rewrites the route's via points
     * from this list whenever it changes.
     */
    private final ObservableList<BranchEntity> selectedBranches = FXCollections.observableArrayList();
    /**
     * Branches not currently on the route, shown in the left list and kept sorted by name after
     * branches are unselected.
     */
    private final ObservableList<BranchEntity> availableBranches = FXCollections.observableArrayList();

    /**
     * Keeps a selection in only one of the two lists at a time. This listener is removed while it
     * clears the other list, because that clearing fires the other list's listener, which would
     * otherwise clear this list and wipe the selection the user just made.
     */
    private final ChangeListener<BranchEntity> availableBranchesListSelectionListener = new ChangeListener<BranchEntity>() {
        @Override
        public void changed(ObservableValue<? extends BranchEntity> observable, BranchEntity oldValue,
                BranchEntity newValue) {

            selectedBranchesListView.getSelectionModel().selectedItemProperty()
                    .removeListener(selectedBranchesListSelectionListener);
            selectedBranchesListView.getSelectionModel().clearSelection();
            selectedBranchesListView.getSelectionModel().selectedItemProperty()
                    .addListener(selectedBranchesListSelectionListener);

        }
    };

    /**
     * Mirror of the listener above: a selection here clears the available list, again with the
     * partner listener detached during the clear.
     */
    private final ChangeListener<BranchEntity> selectedBranchesListSelectionListener = new ChangeListener<BranchEntity>() {
        @Override
        public void changed(ObservableValue<? extends BranchEntity> observable, BranchEntity oldValue,
                BranchEntity newValue) {

            availableBranchesListView.getSelectionModel().selectedItemProperty()
                    .removeListener(availableBranchesListSelectionListener);
            availableBranchesListView.getSelectionModel().clearSelection();
            availableBranchesListView.getSelectionModel().selectedItemProperty()
                    .addListener(availableBranchesListSelectionListener);

        }
    };

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Controls, validator and button bindings are wired before presenter.initialize(this), so
        // the view is fully set up when the presenter first uses it.
        initializeBranchComboBox();
        initializeBranchTables();
        initializeValidator();
        bindNavigationButtonsToLists();

        presenter.initialize(this);
    }

    private void bindNavigationButtonsToLists() {
        // Moving needs exactly one selected item in a list of at least two; for example 3 items
        // with 2 selected, or 1 item with 1 selected, leaves both move buttons disabled.
        moveUpButton.disableProperty()
                .bind(Bindings.size(selectedBranchesListView.getItems()).lessThan(2).
                        or(Bindings.size(selectedBranchesListView.getSelectionModel().getSelectedItems()).isNotEqualTo(1)));
        moveDownButton.disableProperty()
                .bind(Bindings.size(selectedBranchesListView.getItems()).lessThan(2).
                        or(Bindings.size(selectedBranchesListView.getSelectionModel().getSelectedItems()).isNotEqualTo(1)));
        // Select and unselect only need at least one selected item, since they move every selected
        // branch at once.
        unselectBranchButton.disableProperty()
                .bind(Bindings.size(selectedBranchesListView.getSelectionModel().getSelectedItems()).isEqualTo(0));
        selectBranchButton.disableProperty()
                .bind(Bindings.size(availableBranchesListView.getSelectionModel().getSelectedItems()).isEqualTo(0));
    }

    private void initializeBranchTables() {
        // Multiple selection lets several branches move between the lists in one step.
        availableBranchesListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        availableBranchesListView.setItems(availableBranches);
        availableBranchesListView.getSelectionModel().selectedItemProperty().addListener(availableBranchesListSelectionListener);

        selectedBranchesListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        selectedBranchesListView.setItems(selectedBranches);
        selectedBranchesListView.getSelectionModel()
                .selectedItemProperty().addListener(selectedBranchesListSelectionListener);

        // The first click of a double-click has already selected the row, so the double-click
        // moves that row like the select button does.
        availableBranchesListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                onSelectBranch();
            }
        });

        selectedBranchesListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                onUnselectBranch();
            }
        });
    }

    private void initializeValidator() {
        validator = new BeanValidator<>(RouteEntity.class);
        addErrorHandlers(validator);
    }

    private void addErrorHandlers(ValidationBinder<RouteEntity> validator) {
        // Each handler marks its control when the validator reports errors for the properties
        // named in its getter lambda.
        validator.bind(Handlers.defaultErrorHandler(effectiveFromDatePicker), RouteEntity::getEffectiveFromDate);
        validator.bind(Handlers.defaultErrorHandler(repeatEveryTextField), RouteEntity::getRepeatEveryXWeek);
        // These lambdas only call getters and ignore the results. Both the combo box and the
        // selected-branches list name isFromBranchNotStopOnRoute, so that route-level check is
        // tied to both controls.
        validator.bind(Handlers.defaultErrorHandler(this.fromBranchComboBox), entity -> {
            entity.getFromBranch();
            entity.isFromBranchNotStopOnRoute();
        });
        validator.bind(Handlers.defaultErrorHandler(this.selectedBranchesListView), entity -> {
            entity.getRouteViaPoints();
            entity.isFromBranchNotStopOnRoute();
        });
    }

    private void initializeBranchComboBox() {
        fromBranchComboBox.setItems(branchesOfAgency);
    }

    @FXML
    private void onSave() {
        // Clearing the changed flag first makes hasUnsavedChanges false before the presenter runs,
        // since that flag is what the sliding pane was given.
        mapper.clearHasChangedProperty();
        presenter.saveRoute();
    }

    private boolean isSelectedFromBranchAlsoARouteViaPoint() {
        BranchEntity fromBranch = fromBranchComboBox.getSelectionModel().getSelectedItem();
        return selectedBranches.contains(fromBranch);
    }

    @FXML
    private void onDelete() {
        mapper.clearHasChangedProperty();
        presenter.deleteRoute();
    }

    @FXML
    private void onCancel() {
        // Only asks the pane to hide; the pane was handed hasUnsavedChanges and mapper::rollback
        // when shown and uses them for this request.
        slidingPane.tryHide();
    }

    @FXML
    private void onSelectBranch() {
        // This is the selection model's live list, so it shrinks as its branches leave
        // availableBranches.
        ObservableList<BranchEntity> selectedAvailableItems = availableBranchesListView
                .getSelectionModel().getSelectedItems();

        // Adding before removing copies the branches while the live selection still holds them.
        // New branches are appended after the existing stops.
        selectedBranches.addAll(selectedAvailableItems);
        availableBranches.removeAll(selectedAvailableItems);
        selectedBranchesListView.getSelectionModel().clearSelection();
    }

    @FXML
    private void onUnselectBranch() {
        ObservableList<BranchEntity> selectedItems = selectedBranchesListView.getSelectionModel().getSelectedItems();

        availableBranches.addAll(selectedItems);
        selectedBranches.removeAll(selectedItems);
        // Returned branches land at the end of the list, so re-sorting by name restores the
        // available list's order.
        availableBranches.sort(Comparator.comparing(BranchEntity::getName));
        availableBranchesListView.getSelectionModel().clearSelection();
    }

    @FXML
    private void onMoveUp() {
        // The button binding ensures exactly one item is selected here. Example: index 2 is
        // removed, reinserted at 1 and reselected at 1; the item is read before removal because
        // removing it changes the selection.
        int selectedIndex = selectedBranchesListView.getSelectionModel().getSelectedIndex();
        if (selectedIndex != 0) {
            BranchEntity selectedItem = selectedBranchesListView.getSelectionModel().getSelectedItem();

            selectedBranches.remove(selectedIndex);
            selectedBranches.add(selectedIndex - 1, selectedItem);
            selectedBranchesListView.getSelectionModel().clearAndSelect(selectedIndex - 1);
        }
    }

    @FXML
    private void onMoveDown() {
        // Same swap downward; the last index is skipped because there is no position after it.
        // Example: in a list of 4, index 3 is left in place.
        int selectedIndex = selectedBranchesListView.getSelectionModel().getSelectedIndex();
        if (selectedIndex != selectedBranchesListView.getItems().size() - 1) {
            BranchEntity selectedItem = selectedBranchesListView.getSelectionModel().getSelectedItem();

            selectedBranches.remove(selectedIndex);
            selectedBranches.add(selectedIndex + 1, selectedItem);
            selectedBranchesListView.getSelectionModel().clearAndSelect(selectedIndex + 1);
        }
    }

    @Override
    public void setBranchesOfAgency(List<BranchEntity> branchesOfAgency) {
        // Called through the View interface by the presenter; setAll swaps the contents without
        // replacing the list the combo box holds.
        this.branchesOfAgency.setAll(branchesOfAgency);
    }

    @Override
    public void setSelectedFromBranch(BranchEntity selectedFromBranch) {
        fromBranchComboBox.getSelectionModel().select(selectedFromBranch);
    }

    @Override
    public void setAvailableBranches(List<BranchEntity> branches) {
        availableBranches.setAll(branches);
    }

    @Override
    public void disableDeleteButton(boolean disable) {
        // Called by the presenter through the View interface to set whether the delete button is
        // enabled.
        deleteButton.disableProperty().set(disable);
    }

    public void edit(RouteEntity routeEntity, List<BranchEntity> branchesOfAgency) {
        header.setText(Translations.translate(
                "administration.routes.editRoute"));
        // SerializationUtils.clone makes a deep copy, so edits in the form change only the copy
        // and not the entity held by the routes table.
        RouteEntity route = SerializationUtils.clone(routeEntity);
        presenter.setRouteAndBranchesOfAgency(route, branchesOfAgency);
        initializeValidationMapper(route, branchesOfAgency);
        showSlidingPane();
    }

    public void create(List<BranchEntity> branchesOfAgency) {
        header.setText(Translations.translate("administration.routes.createRoute"));
        // A new route repeats every 1 week, takes effect today and belongs to the logged-in user's
        // agency.
        RouteEntity route = createRouteWithDefaultValues();
        presenter.setRouteAndBranchesOfAgency(route, branchesOfAgency);
        initializeValidationMapper(route, branchesOfAgency);
        showSlidingPane();
    }

    private RouteEntity createRouteWithDefaultValues() {
        RouteEntity routeEntity = new RouteEntity();
        routeEntity.setRepeatEveryXWeek(1);
        routeEntity.setEffectiveFromDate(CiceroDateTime.today());
        routeEntity.setAgencyId(user.getAgencyId());

        return routeEntity;
    }

    private void initializeValidationMapper(RouteEntity routeEntity, Collection<BranchEntity> branchesOfAgency) {
        // The previous mapper's listeners are detached so control changes stop writing into the
        // route shown before.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(routeEntity);

        // Each change call pairs a control property with the route's setter and getter for that
        // field.
        mapper.change(repeatEveryTextField.numberProperty(),
                routeEntity::setRepeatEveryXWeek, routeEntity::getRepeatEveryXWeek);

        mapper.change(effectiveFromDatePicker.valueProperty(),
                routeEntity::setEffectiveFromDate, routeEntity::getEffectiveFromDate);

        // The combo box holds BranchEntity but the route stores a branch id; clearing the box
        // stores null. The getter maps the stored id back to an agency branch, and an id with no
        // match (or none set, as on a new route) gives null.
        mapper.change(fromBranchComboBox.valueProperty(),
                branch -> routeEntity.setFromBranch(branch != null ? branch.getBranchId() : null),
                () -> getBranchEntityByBranchId(branchesOfAgency, routeEntity.getFromBranch()).orElse(null));

        mapper.change(mondayCheckBox.selectedProperty(),
                routeEntity::setMonday, routeEntity::isMonday);
        mapper.change(tuesdayCheckBox.selectedProperty(),
                routeEntity::setTuesday, routeEntity::isTuesday);
        mapper.change(wednesdayCheckBox.selectedProperty(),
                routeEntity::setWednesday, routeEntity::isWednesday);
        mapper.change(thursdayCheckBox.selectedProperty(),
                routeEntity::setThursday, routeEntity::isThursday);
        mapper.change(fridayCheckBox.selectedProperty(),
                routeEntity::setFriday, routeEntity::isFriday);
        mapper.change(saturdayCheckBox.selectedProperty(),
                routeEntity::setSaturday, routeEntity::isSaturday);
        mapper.change(sundayCheckBox.selectedProperty(),
                routeEntity::setSunday, routeEntity::isSunday);

        // On any change to the selected list, the route's via points are cleared and rebuilt one
        // per branch in list order, so the list order is the stop order.
        mapper.change(selectedBranchesListView.getItems(),
                listViewItems -> {
                    routeEntity.getRouteViaPoints().clear();
                    listViewItems.forEach(
                            branchEntity -> {
                                RouteViaPointEntity routeViaPointEntity = new RouteViaPointEntity();
                                routeViaPointEntity.setRoute(routeEntity);
                                routeViaPointEntity.setBranchISIL(branchEntity.getBranchId());
                                routeEntity.addRouteViaPoint(routeViaPointEntity);
                            }
                    );
                },
                () -> getBranchEntitiesForRouteViaPoints(branchesOfAgency, routeEntity.getRouteViaPoints())
        );

        mapper.setValidator(validator);

        // bind replaces the binding to the previous mapper, so the flag always follows the current
        // one.
        hasUnsavedChanges.bind(mapper.hasChangedProperty());
        slidingPane.setMapper(mapper);
        // Save is enabled only when the current mapper has a change and the validator reports the
        // route valid.
        saveButton.disableProperty().bind(mapper.hasChangedProperty().not().or(validator.isValidProperty().not()));
    }

    private static List<BranchEntity> getBranchEntitiesForRouteViaPoints(
            Collection<BranchEntity> branchesOfAgency, Collection<RouteViaPointEntity> routeViaPoints) {

        // Example: via points with sequence 2 for B, 1 for A and 3 for X, where X is not an agency
        // branch, give [A, B]; ids that match no agency branch are skipped.
        List<BranchId> routeViaPointBranches = getBranchIdsOfRouteViaPointsSortedBySeqNo(routeViaPoints);

        List<BranchEntity> target = new LinkedList<>();
        routeViaPointBranches.forEach(
                branchId -> getBranchEntityByBranchId(branchesOfAgency, branchId).ifPresent(target::add)
        );

        return target;
    }

    private static List<BranchId> getBranchIdsOfRouteViaPointsSortedBySeqNo(
            Collection<RouteViaPointEntity> routeViaPoints) {

        // Sorted by each via point's sequence number in ascending order before taking branch ids.
        return routeViaPoints.stream().sorted((r1, r2) -> r1.getSequenceNo().compareTo(r2.getSequenceNo()))
                .map(RouteViaPointEntity::getBranchISIL).collect(Collectors.toCollection(LinkedList::new));
    }

    private static Optional<BranchEntity> getBranchEntityByBranchId(
            Collection<BranchEntity> branchEnities, BranchId branchId) {

        // Returns the first agency branch whose id equals the given one; with no match, or a null
        // id, the result is empty.
        return branchEnities.stream()
                .filter(branchEntity -> branchEntity.getBranchId().equals(branchId))
                .findFirst();
    }

    private void showSlidingPane() {
        // When the pane is already open, edit or create only rebinds the form to the new route and
        // leaves the open pane in place.
        if (slidingPane.isVisible()) {
            return;
        }

        // The pane gets root, the unsaved-changes flag and the current mapper's rollback.
        slidingPane.show(() -> root, hasUnsavedChanges, mapper::rollback, false);
    }

    @Override
    public void hideSlidingPane() {
        slidingPane.tryHide();
    }

    @Override
    public void showNotification(String resourceKey) {
        // The presenter passes translation keys; the text shown is translated here.
        messageService.showInformalNotification(Translations.translate(resourceKey));
    }

    @Override
    public boolean askUser(String titleResourceKey, String messageResourceKey) {
        // Returns the user's answer from the message service, with both keys translated first.
        return messageService.ask(Translations.translate(titleResourceKey), Translations.translate(messageResourceKey));
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }
}
