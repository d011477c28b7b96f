/*
 * Runs the fly-in pane that creates or edits one local route: its start branch, weekdays, repeat
 * interval, effective date and an ordered list of via-point branches. The user moves branches
 * between an available list and a selected list. edit and create hand a RouteEntity to the
 * presenter, then build a Mapper that links each control to that entity and to the validator, and
 * open the sliding pane. The presenter gets this controller as its view in initialize and calls
 * back through the overridden View methods to fill lists, pick the start branch, show messages and
 * close the pane. initialize must run before edit or create, because the Mapper uses the validator
 * that initialize creates.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.view;

import static com.lorrovik.dl.translation.client.Translations.translate;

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
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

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

import javax.inject.Inject;

import org.apache.commons.lang3.SerializationUtils;

@LoadFxml ("/fxml/routes/local/LocalRouteDetailsView.fxml")
public class LocalRouteDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, LocalRouteDetailsPresenter.View {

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

    private ValidationBinder<RouteEntity> validator;
    private Mapper<RouteEntity> mapper;

    final private BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty (false);
    final private ObservableList<BranchEntity> branchesOfAgency = FXCollections.observableArrayList ();
    final private ObservableList<BranchEntity> selectedBranches = FXCollections.observableArrayList ();
    final private ObservableList<BranchEntity> availableBranches = FXCollections.observableArrayList ();

    // Clears any selection in the selected list when the user selects in the available list, so
    // only one list has a selection at a time. The other list's listener is removed around
    // clearSelection; otherwise that clear would fire it and wipe the selection just made here.
    final private ChangeListener<BranchEntity> availableBranchesListSelectionListener = new ChangeListener<BranchEntity> () {
        @Override
        public void changed (ObservableValue<? extends BranchEntity> observable, BranchEntity oldValue, BranchEntity newValue) {
            selectedBranchesListView.getSelectionModel ().selectedItemProperty ().removeListener (selectedBranchesListSelectionListener);
            selectedBranchesListView.getSelectionModel ().clearSelection ();
            selectedBranchesListView.getSelectionModel ().selectedItemProperty ().addListener (selectedBranchesListSelectionListener);

        }
    };
    // Mirror of the listener above: selecting a via point clears the available list, with the same
    // remove, clear and re-add step to stop the two listeners firing each other.
    final private ChangeListener<BranchEntity> selectedBranchesListSelectionListener = new ChangeListener<BranchEntity> () {
        @Override
        public void changed (ObservableValue<? extends BranchEntity> observable, BranchEntity oldValue, BranchEntity newValue) {
            availableBranchesListView.getSelectionModel ().selectedItemProperty ().removeListener (availableBranchesListSelectionListener);
            availableBranchesListView.getSelectionModel ().clearSelection ();
            availableBranchesListView.getSelectionModel ().selectedItemProperty ().addListener (availableBranchesListSelectionListener);
        }
    };

    // Controls, bindings and the validator are set up before the presenter gets this view, so any
    // view method it calls at once finds them ready.
    public void initialize (URL location, ResourceBundle resources) {
        initializeBranchComboBox ();
        initializeBranchTables ();
        initializeValidator ();
        bindNavigationButtonsToLists ();

        presenter.initialize (this);
    }

    private void bindNavigationButtonsToLists () {
        // Move up and move down act on a single selected index, so they are enabled only with at
        // least two via points and exactly one selected; for example, three items with two
        // selected leaves both disabled.
        moveUpButton.disableProperty ().bind (Bindings.size (selectedBranchesListView.getItems ()).lessThan (2)
                .or (Bindings.size (selectedBranchesListView.getSelectionModel ().getSelectedItems ()).isNotEqualTo (1)));

        moveDownButton.disableProperty ().bind (Bindings.size (selectedBranchesListView.getItems ()).lessThan (2)
                .or (Bindings.size (selectedBranchesListView.getSelectionModel ().getSelectedItems ()).isNotEqualTo (1)));

        // Select and unselect are enabled while at least one branch is selected in their source
        // list.
        unselectBranchButton.disableProperty ().bind (Bindings.size (selectedBranchesListView.getSelectionModel ().getSelectedItems ()).isEqualTo (0));
        selectBranchButton.disableProperty ().bind (Bindings.size (availableBranchesListView.getSelectionModel ().getSelectedItems ()).isEqualTo (0));
    }

    private void initializeBranchTables () {
        // Multiple selection lets several branches move in one step; double-clicking a row moves
        // the current selection just like the buttons.
        availableBranchesListView.getSelectionModel ().setSelectionMode (SelectionMode.MULTIPLE);
        availableBranchesListView.setItems (availableBranches);
        availableBranchesListView.getSelectionModel ().selectedItemProperty ().addListener (availableBranchesListSelectionListener);

        selectedBranchesListView.getSelectionModel ().setSelectionMode (SelectionMode.MULTIPLE);
        selectedBranchesListView.setItems (selectedBranches);
        selectedBranchesListView.getSelectionModel ().selectedItemProperty ().addListener (selectedBranchesListSelectionListener);

        availableBranchesListView.setOnMouseClicked (event -> {
            if (event.getClickCount () == 2) {
                onSelectBranch ();
            }
        });

        selectedBranchesListView.setOnMouseClicked (event -> {
            if (event.getClickCount () == 2) {
                onUnselectBranch ();
            }
        });
    }

    private void initializeValidator () {
        // A single validator serves every route this controller edits; each Mapper created later
        // is attached to it.
        validator = new BeanValidator<> (RouteEntity.class);
        addErrorHandlers (validator);
    }

    private void addErrorHandlers (ValidationBinder<RouteEntity> validator) {

        validator.bind (Handlers.defaultErrorHandler (effectiveFromDatePicker), RouteEntity::getEffectiveFromDate);
        validator.bind (Handlers.defaultErrorHandler (repeatEveryTextField), RouteEntity::getRepeatEveryXWeek);

        // The lambda names the getters whose errors appear on this control;
        // isFromBranchNotStopOnRoute is also routed to the via-point list, so that rule is
        // reported on both controls.
        validator.bind (Handlers.defaultErrorHandler (fromBranchComboBox), routeEntity -> {
            routeEntity.getFromBranch ();
            routeEntity.isFromBranchNotStopOnRoute ();
        });

        validator.bind (Handlers.defaultErrorHandler (selectedBranchesListView), routeEntity -> {
            routeEntity.getRouteViaPoints ();
            routeEntity.isFromBranchNotStopOnRoute ();
        });
    }

    private void initializeBranchComboBox () {
        fromBranchComboBox.setItems (branchesOfAgency);
    }

    @FXML
    private void onSave () {
        // The change flag is cleared before saving, so hasUnsavedChanges, which the sliding pane
        // was given, no longer reports pending edits when the presenter closes the pane.
        mapper.clearHasChangedProperty ();
        presenter.saveRoute ();
    }

    private boolean isSelectedFromBranchAlsoARouteViaPoint () {
        BranchEntity fromBranch = fromBranchComboBox.getSelectionModel ().getSelectedItem ();
        return selectedBranches.contains (fromBranch);
    }

    @FXML
    private void onDelete () {
        mapper.clearHasChangedProperty ();
        presenter.deleteRoute ();
    }

    @FXML
    private void onCancel () {
        // The pane was shown with hasUnsavedChanges and the mapper's rollback, so closing goes
        // through that state rather than closing directly.
        slidingPane.tryHide ();
    }

    @FXML
    private void onSelectBranch () {
        // The selection is a live view, so the branches are copied into the selected list first
        // while they are still selected; they are appended, which places them last in the route
        // order.
        ObservableList<BranchEntity> selectedAvailableItems = availableBranchesListView.getSelectionModel ().getSelectedItems ();
        selectedBranches.addAll (selectedAvailableItems);
        availableBranches.removeAll (selectedAvailableItems);
        selectedBranchesListView.getSelectionModel ().clearSelection ();
    }

    @FXML
    private void onUnselectBranch () {
        ObservableList<BranchEntity> selectedItems = selectedBranchesListView.getSelectionModel ().getSelectedItems ();
        // Returned branches are re-sorted by name in the available list, while the selected list
        // keeps its route order.
        availableBranches.addAll (selectedItems);
        selectedBranches.removeAll (selectedItems);
        availableBranches.sort (Comparator.comparing (BranchEntity::getName));
        availableBranchesListView.getSelectionModel ().clearSelection ();
    }

    @FXML
    private void onMoveUp () {
        // The button binding ensures exactly one selected item. Example: [A, B, C] with B at index
        // 1 becomes [B, A, C], and the selection follows B to index 0 so the button can be pressed
        // again. Because this list is the one the mapper watches, each move rewrites the route's
        // via points.
        int selectedIndex = selectedBranchesListView.getSelectionModel ().getSelectedIndex ();

        if (selectedIndex == 0) {
            return;
        }

        BranchEntity selectedItem = selectedBranchesListView.getSelectionModel ().getSelectedItem ();

        selectedBranches.remove (selectedIndex);
        selectedBranches.add (selectedIndex - 1, selectedItem);
        selectedBranchesListView.getSelectionModel ().clearAndSelect (selectedIndex - 1);
    }

    @FXML
    private void onMoveDown () {
        int selectedIndex = selectedBranchesListView.getSelectionModel ().getSelectedIndex ();

        // The last index cannot move down; for [A, B, C] with C selected, nothing changes.
        if (selectedIndex == selectedBranchesListView.getItems ().size () - 1) {
            return;
        }

        BranchEntity selectedItem = selectedBranchesListView.getSelectionModel ().getSelectedItem ();

        selectedBranches.remove (selectedIndex);
        selectedBranches.add (selectedIndex + 1, selectedItem);
        selectedBranchesListView.getSelectionModel ().clearAndSelect (selectedIndex + 1);
    }

    @Override
    public void setBranchesOfAgency (List<BranchEntity> branchesOfAgency) {
        // setAll changes the list in place, so the combo box stays bound to the same list object.
        this.branchesOfAgency.setAll (branchesOfAgency);
    }

    @Override
    public void setSelectedFromBranch (BranchEntity selectedFromBranch) {
        fromBranchComboBox.getSelectionModel ().select (selectedFromBranch);
    }

    @Override
    public void setAvailableBranches (List<BranchEntity> branches) {
        availableBranches.setAll (branches);
    }

    @Override
    public void disableDeleteButton (boolean disable) {
        deleteButton.disableProperty ().set (disable);
    }

    // The route is deep-copied by serialization, so edits and rollbacks touch only the copy, never
    // the entity the caller passed in.
    public void edit (RouteEntity routeEntity, List<BranchEntity> branchesOfAgency) {
        header.setText (translate ("administration.routes.editRoute"));
        RouteEntity route = SerializationUtils.clone (routeEntity);
        presenter.setRouteAndBranchesOfAgency (route, branchesOfAgency);
        initializeValidationMapper (route, branchesOfAgency);
        showSlidingPane ();
    }

    public void create (List<BranchEntity> branchesOfAgency) {
        header.setText (translate ("administration.routes.createRoute"));
        RouteEntity route = createRouteWithDefaultValues ();
        presenter.setRouteAndBranchesOfAgency (route, branchesOfAgency);
        initializeValidationMapper (route, branchesOfAgency);
        showSlidingPane ();
    }

    // A new route repeats every week, starts today and belongs to the logged-in user's agency.
    private RouteEntity createRouteWithDefaultValues () {
        RouteEntity routeEntity = new RouteEntity ();
        routeEntity.setRepeatEveryXWeek (1);
        routeEntity.setEffectiveFromDate (CiceroDateTime.today ());
        routeEntity.setAgencyId (user.getAgencyId ());
        return routeEntity;
    }

    // The previous mapper's listeners are detached first; otherwise control edits would still
    // write into the route edited before.
    private void initializeValidationMapper (RouteEntity routeEntity, Collection<BranchEntity> branchesOfAgency) {

        if (mapper != null) {
            mapper.detachAllChangeListeners ();
        }
        mapper = new Mapper<> (routeEntity);

        mapper.change (repeatEveryTextField.numberProperty (), routeEntity::setRepeatEveryXWeek, routeEntity::getRepeatEveryXWeek);
        mapper.change (effectiveFromDatePicker.valueProperty (), routeEntity::setEffectiveFromDate, routeEntity::getEffectiveFromDate);
        // The combo box holds a BranchEntity but the route stores a BranchId: the setter stores
        // the id or null, and the getter looks that id up among the agency's branches and yields
        // null when none matches.
        mapper.change (fromBranchComboBox.valueProperty (), branch -> routeEntity.setFromBranch (branch != null ? branch.getBranchId () : null),
                () -> getBranchEntityByBranchId (branchesOfAgency, routeEntity.getFromBranch ()).orElse (null));

        mapper.change (mondayCheckBox.selectedProperty (), routeEntity::setMonday, routeEntity::isMonday);
        mapper.change (tuesdayCheckBox.selectedProperty (), routeEntity::setTuesday, routeEntity::isTuesday);
        mapper.change (wednesdayCheckBox.selectedProperty (), routeEntity::setWednesday, routeEntity::isWednesday);
        mapper.change (thursdayCheckBox.selectedProperty (), routeEntity::setThursday, routeEntity::isThursday);
        mapper.change (fridayCheckBox.selectedProperty (), routeEntity::setFriday, routeEntity::isFriday);
        mapper.change (saturdayCheckBox.selectedProperty (), routeEntity::setSaturday, routeEntity::isSaturday);
        mapper.change (sundayCheckBox.selectedProperty (), routeEntity::setSunday, routeEntity::isSunday);

        // Every change to the selected list rebuilds the via points from scratch: clear, then one
        // via point per branch in list order. Reading goes the other way, from via points sorted
        // by sequence number back to branch entities.
        mapper.change (selectedBranchesListView.getItems (), listViewItems -> {
            routeEntity.getRouteViaPoints ().clear ();
            listViewItems.forEach ((branchEntity) -> {
                RouteViaPointEntity routeViaPointEntity = new RouteViaPointEntity ();
                routeViaPointEntity.setRoute (routeEntity);
                routeViaPointEntity.setBranchISIL (branchEntity.getBranchId ());
                routeEntity.addRouteViaPoint (routeViaPointEntity);
            });
        }, () -> getBranchEntitiesForRouteViaPoints (branchesOfAgency, routeEntity.getRouteViaPoints ()));

        mapper.setValidator (validator);

        // bind replaces the binding to any earlier mapper, so the flag and the save button always
        // follow the current route.
        hasUnsavedChanges.bind (mapper.hasChangedProperty ());
        slidingPane.setMapper (mapper);

        // Save is enabled only when something has changed and the route passes validation.
        saveButton.disableProperty ().bind (mapper.hasChangedProperty ().not ().or (validator.isValidProperty ().not ()));
    }

    // Via points whose branch is not among the agency's branches are dropped from the result.
    private static List<BranchEntity> getBranchEntitiesForRouteViaPoints (Collection<BranchEntity> branchesOfAgency, Collection<RouteViaPointEntity> routeViaPoints) {
        List<BranchId> routeViaPointBranches = getBranchIdsOfRouteViaPointsSortedBySeqNo (routeViaPoints);
        List<BranchEntity> target = new LinkedList<> ();
        routeViaPointBranches.forEach (branchId -> getBranchEntityByBranchId (branchesOfAgency, branchId).ifPresent (target::add));
        return target;
    }

    // Every via point needs a non-null sequence number, since compareTo is called on it.
    private static List<BranchId> getBranchIdsOfRouteViaPointsSortedBySeqNo (Collection<RouteViaPointEntity> routeViaPoints) {
        return routeViaPoints
                .stream ()
                .sorted ((r1, r2) -> r1.getSequenceNo ().compareTo (r2.getSequenceNo ()))
                .map (RouteViaPointEntity::getBranchISIL)
                .collect (Collectors.toCollection (LinkedList::new));
    }

    // Returns the first branch with an equal id; a null id matches nothing and gives an empty
    // Optional.
    private static Optional<BranchEntity> getBranchEntityByBranchId (Collection<BranchEntity> branchEnities, BranchId branchId) {
        return branchEnities.stream ().filter (branchEntity -> branchEntity.getBranchId ().equals (branchId)).findFirst ();
    }

    private void showSlidingPane () {
        // When the pane is already open, for example when the user switches to another row, it is
        // not shown again; setMapper has already pointed it at the new mapper.
        if (slidingPane.isVisible ()) {
            return;
        }

        slidingPane.show (() -> root, hasUnsavedChanges, mapper::rollback, false);
    }

    @Override
    public void hideSlidingPane () {
        slidingPane.tryHide ();
    }

    @Override
    public void showNotification (String resourceKey) {
        messageService.showInformalNotification (translate (resourceKey));
    }

    @Override
    public boolean askUser (String titleResourceKey, String messageResourceKey) {
        // Returns the user's answer to a question built from the two translated resource keys.
        return messageService.ask (translate (titleResourceKey), translate (messageResourceKey));
    }

    @Override
    public NoTabsFlyInTemplate getRoot () {
        return root;
    }
}
