/*
 * Drives the branch configuration tab that edits opening hours and closing days, acting as the
 * view for its own presenter and deferring save and cancel to the branch details presenter.
 * prepareToEdit must run before editing: it stores the branch mapper, snapshots the closing dates
 * for rollback and binds the unsaved-changes flag. The occurrence type chosen in the combo box
 * decides which date pickers show and what enables the add button. The weekday checkboxes fill a
 * shared list of days, and the add, remove, save and cancel handlers pass the form state to the
 * presenters. The presenter pushes results back through setTableContent and updateClosingDays.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.model.ClosingDaysModel;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.model.ClosingDaysModel.ClosingDayOccurrenceType;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationOpeningHoursAndClosingDaysTabPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.view.openinghoursview.OpeningServiceHours;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.stockmanagement.domain.ClosingDateEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.expandcollapse.ExpandCollapseControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import jakarta.inject.Inject;

public class BranchConfigurationOpeningHoursAndClosingDaysTabController implements Initializable,
        BranchConfigurationOpeningHoursAndClosingDaysTabPresenter.View {

    @FXML
    private ExpandCollapseControl expandCollapseOpeningHoursAreaControl;
    @FXML
    private GridPane openingHoursCreationArea;
    @FXML
    private ExpandCollapseControl expandCollapseCreationAreaControl;
    @FXML
    private ContentColumnTemplate closingDaysCreationArea;
    @FXML
    private ContentTableDetailsTemplate<ClosingDateEntity> closingDaysTable;
    @FXML
    private LabelControlCiceroComboBox<ClosingDayOccurrenceType> occurrenceTypeComboBox;
    @FXML
    private LabelControl<HBox> daysOfWeekArea;
    @FXML
    private LabelControlCheckBox mondayCheckBox;
    @FXML
    private LabelControlCheckBox tuesdayCheckBox;
    @FXML
    private LabelControlCheckBox wednesdayCheckBox;
    @FXML
    private LabelControlCheckBox thursdayCheckBox;
    @FXML
    private LabelControlCheckBox fridayCheckBox;
    @FXML
    private LabelControlCheckBox saturdayCheckBox;
    @FXML
    private LabelControlCheckBox sundayCheckBox;
    @FXML
    private LabelControlDatePicker startDatePicker;
    @FXML
    private LabelControlDatePicker endDatePicker;
    @FXML
    private LabelControlTextField descriptionTextField;
    @FXML
    private CheckBox addToAllBranchesCheckbox;
    @FXML
    private CheckBox removeFromAllBranchesCheckbox;
    @FXML
    private Button addClosingDaysButton;
    @FXML
    private Button removeClosingDaysButton;

    @FXML
    private OpeningServiceHours openingServiceHours;

    @FXML
    private Button saveButton;
    @FXML
    private Button cancelButton;

    @Inject
    private BranchConfigurationOpeningHoursAndClosingDaysTabPresenter presenter;
    @Inject
    private BranchConfigurationDetailsPresenter mainPresenter;

    /**
     * True when the branch mapper, the closing-days table flag or the opening hours report
     * changes; bound in bindUnsavedProperty and read by the save button binding.
     */
    private final BooleanProperty hasUnsavedProperty = new SimpleBooleanProperty(false);
    /**
     * Set by the presenter through setClosingDaysTableChangedProperty and cleared on save, cancel,
     * navigation away and clearHasChangedProperty.
     */
    private final BooleanProperty closingDaysTableChangedProperty = new SimpleBooleanProperty(false);

    /**
     * Holds the checked weekdays in the order they were checked, not in weekday order; it is
     * handed to each new ClosingDaysModel when days are added.
     */
    private final List<DayOfWeek> selectedDaysOfWeek = new ArrayList<>();
    private final ObservableList<ClosingDateEntity> closingDaysTableItems = FXCollections.observableArrayList();
    private Mapper<BranchModel> branchModelMapper;
    /**
     * Copy of the branch's closing dates taken in prepareToEdit, so later edits to the model's
     * list do not change what onNavigateFromTab restores.
     */
    private ArrayList<ClosingDateEntity> originalClosingDateEntityList;

    /**
     * Re-lays out the form for the chosen occurrence type; a type with no case leaves the form as
     * it is.
     */
    private final ChangeListener<ClosingDayOccurrenceType> selectedOccurrenceTypeListener = (ObservableValue<? extends ClosingDayOccurrenceType> observable, ClosingDayOccurrenceType oldValue, ClosingDayOccurrenceType newValue) -> {
        switch (newValue) {
            case SINGLE:
                setupSingleDaySelection();
                break;
            case WEEKLY:
                setupWeeklySelection();
                break;
            case PERIOD:
                setupPeriodSelection();
                break;
            default:
                break;
        }
    };

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs before the remaining setup, which reads validators and mappers from the presenter.
        presenter.initialize(this);

        initializeDaysOfWeekCheckBoxes();
        initializeOccurrenceTypeComboBox();
        initializeDatePickers();
        initializeDateValidators();
        initializeClosingDaysTable();

        // Save stays disabled until there is an unsaved change and the opening hours are valid;
        // with a change but invalid hours, the or-expression is true, so the button is still
        // disabled.
        saveButton.disableProperty().bind(hasUnsavedProperty.not().or(openingServiceHours.isValid().not()));
    }

    private void initializeDaysOfWeekCheckBoxes() {
        // Each checkbox gets its own listener carrying its weekday, so toggling it adds that day
        // to or removes it from selectedDaysOfWeek.
        mondayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.MONDAY));
        tuesdayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.TUESDAY));
        wednesdayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.WEDNESDAY));
        thursdayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.THURSDAY));
        fridayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.FRIDAY));
        saturdayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.SATURDAY));
        sundayCheckBox.selectedProperty().addListener(new DayOfWeekChangeListener(DayOfWeek.SUNDAY));
    }

    /**
     * Depends on prepareToEdit having set branchModelMapper and the snapshot; it restores the
     * mapped fields, then the closing-day list, then the opening-hours mappers.
     */
    public void onNavigateFromTab() {
        branchModelMapper.rollback();
        branchModelMapper.getEntity().rollbackClosingDays(originalClosingDateEntityList);
        closingDaysTableChangedProperty.set(false);

        openingServiceHours.rollbackOpeningHoursMappers();
    }

    /**
     * Links the two pickers into an interval: the start value becomes the end's lowest selectable
     * date and the end value becomes the start's highest. With a start on the 10th and an end on
     * the 5th, the end falls below its minimum and both sides show the same invalid-interval
     * message.
     */
    private void initializeDatePickers() {
        String invalidDateIntervalMessage = Translations.translate("administration.branchconfiguration.closingdates.date.error.invalid");

        startDatePicker.setDateBelowMinDateErrorLabel(invalidDateIntervalMessage);
        startDatePicker.setDateExceedsMaxDateErrorLabel(invalidDateIntervalMessage);
        startDatePicker.getControl().valueProperty().addListener((observable, oldValue, newValue) -> {
            endDatePicker.getControl().setMinSelectableDate(newValue);
            // The check is re-run at once so an end date already chosen is flagged as soon as the
            // new minimum excludes it.
            endDatePicker.getControl().checkForDateConstraintErrors();
        });

        endDatePicker.setDateBelowMinDateErrorLabel(invalidDateIntervalMessage);
        endDatePicker.setDateExceedsMaxDateErrorLabel(invalidDateIntervalMessage);
        endDatePicker.getControl().valueProperty().addListener((observable, oldValue, newValue) -> {
            startDatePicker.getControl().setMaxSelectableDate(newValue);
            startDatePicker.getControl().checkForDateConstraintErrors();
        });
    }

    private void initializeDateValidators() {
        // Both validators read the closing date of the entity, so the start and end pickers are
        // checked against the same entity field.
        presenter.getStartDateValidator().bind(Handlers.defaultErrorHandler(startDatePicker.getControl()),
                ClosingDateEntity::getClosingDate);
        presenter.getEndDateValidator().bind(Handlers.defaultErrorHandler(endDatePicker.getControl()),
                ClosingDateEntity::getClosingDate);
    }

    private void initializeClosingDaysTable() {
        // Every change to the table rows resends all of their dates to the start picker as custom
        // closing dates, so that picker always reflects the current table contents.
        closingDaysTableItems.addListener((ListChangeListener<ClosingDateEntity>) change ->
                startDatePicker.getControl().setCustomClosingDates(change.getList().stream()
                        .map(ClosingDateEntity::getClosingDate).collect(Collectors.toList()))

        );

        closingDaysTable.getTableView().setToggleAllVisible(false);
        closingDaysTable.getTableView().setItems(closingDaysTableItems);
        // Selecting a row ticks remove-from-all-branches only when the presenter lists that entry
        // as added to all branches, so the removal carries the same scope.
        closingDaysTable.getTableView().setOnRowSelected(event -> {
            ClosingDateEntity selectedItem = event.getItemChanged();
            boolean shouldRemoveFromAllBranches = presenter.addToAllBranchesListContains(selectedItem);
            removeFromAllBranchesCheckbox.setSelected(shouldRemoveFromAllBranches);
        });

    }

    private void initializeOccurrenceTypeComboBox() {
        occurrenceTypeComboBox.setDisableSorting(true);
        occurrenceTypeComboBox.setAddEmptyValue(false);
        occurrenceTypeComboBox.setItems(FXCollections.observableArrayList(ClosingDayOccurrenceType.values()));
        // The first item is selected before the listener is attached. The initial selection
        // therefore runs none of the setup methods; the add button gets its disable binding when
        // the presenter is given a branch.
        occurrenceTypeComboBox.selectFirst();

        occurrenceTypeComboBox.valueProperty().addListener(selectedOccurrenceTypeListener);
    }

    @Override
    public void setupSingleDaySelection() {
        // A single day needs no weekdays and no end date; the end value is cleared so a date left
        // from an interval type does not stay behind hidden.
        daysOfWeekArea.visibleProperty().setValue(Boolean.FALSE);

        startDatePicker.setLabelText(Translations.translate("administration.branchconfiguration.closingdates.date.label.single"));
        endDatePicker.getControl().setValue(null);
        endDatePicker.visibleProperty().setValue(Boolean.FALSE);

        // Drops the binding left by the previously chosen type before binding the single-day rule.
        addClosingDaysButton.disableProperty().unbind();
        // Adding is enabled only when the start date is valid and its mapper has changed; a valid
        // but untouched date keeps the button disabled.
        addClosingDaysButton.disableProperty().bind(presenter.getStartDateValidator().isValidProperty()
                .and(presenter.getStartDateMapper().hasChangedProperty()).not());
    }

    /**
     * Weekly closings show the weekday checkboxes in addition to the start and end dates.
     */
    public void setupWeeklySelection() {
        daysOfWeekArea.visibleProperty().setValue(Boolean.TRUE);

        startDatePicker.setLabelText(Translations.translate("administration.branchconfiguration.closingdates.date.label.weekly.start"));
        endDatePicker.setLabelText(Translations.translate("administration.branchconfiguration.closingdates.date.label.weekly.end"));

        setupDateIntervalSelection();
    }

    /**
     * Period closings use the same start and end dates as weekly ones, with the weekday row
     * hidden.
     */
    public void setupPeriodSelection() {
        daysOfWeekArea.visibleProperty().setValue(Boolean.FALSE);

        startDatePicker.setLabelText(Translations.translate("administration.branchconfiguration.closingdates.date.label.period.start"));
        endDatePicker.setLabelText(Translations.translate("administration.branchconfiguration.closingdates.date.label.period.end"));

        setupDateIntervalSelection();
    }

    private void setupDateIntervalSelection() {
        endDatePicker.visibleProperty().setValue(Boolean.TRUE);

        addClosingDaysButton.disableProperty().unbind();
        // Disabled if either date is not both valid and changed, or if either picker reports a
        // constraint error. With a valid changed start but an untouched end, the second term is
        // true and adding stays off.
        addClosingDaysButton.disableProperty().bind(
                (presenter.getStartDateValidator().isValidProperty().and(presenter.getStartDateMapper().hasChangedProperty()).not()
                        .or(presenter.getEndDateValidator().isValidProperty().and(presenter.getEndDateMapper().hasChangedProperty()).not())
                        .or(startClosingDatePickerHasErrorsProperty())
                        .or(endClosingDatePickerHasErrorsProperty())));
    }

    /**
     * Must be called each time a branch is opened: the mapper is stored first because
     * setupBranchModelMapperValidation and bindUnsavedProperty both read it.
     */
    void prepareToEdit(Mapper<BranchModel> mapper) {
        branchModelMapper = mapper;

        BranchModel branchModel = mapper.getEntity();
        originalClosingDateEntityList = new ArrayList<>(branchModel.getClosingDateEntityList());
        // The presenter sets the form up for a single day, so the type left by the previous branch
        // goes back to the first one.
        occurrenceTypeComboBox.selectFirst();
        presenter.setBranch(branchModel);

        // The opening hours component works on the same branch mapper, so its rollback and change
        // flags follow this branch.
        openingServiceHours.setBranch(mapper);

        setupBranchModelMapperValidation();
        bindUnsavedProperty();
    }

    private void setupBranchModelMapperValidation() {
        BranchModel branchModel = branchModelMapper.getEntity();
        // The mapper watches the add-to-all checkbox, writing it to the model and reading it back
        // from the model.
        branchModelMapper.change(addToAllBranchesCheckbox.selectedProperty(),
                branchModel::setAddToAll,
                branchModel::isAddToAll);
        // The table rows are also tracked, compared against a fresh copy of the model's closing
        // dates not marked deleted.
        branchModelMapper.change(closingDaysTableItems, ArrayList::new,
                () -> new ArrayList<>(branchModel.getNotDeletedClosingDates()));
    }

    private void bindUnsavedProperty() {
        // Unbinds first so the flag follows only the mapper of the branch opened last.
        hasUnsavedProperty.unbind();
        hasUnsavedProperty.bind(branchModelMapper.hasChangedProperty().or(closingDaysTableChangedProperty).or(openingServiceHours.hasUnsavedProperty()));
    }

    private void resetControls() {
        daysOfWeekArea.visibleProperty().setValue(Boolean.FALSE);
        // Binding managed to visible makes the hidden weekday row take no layout space.
        daysOfWeekArea.managedProperty().bind(daysOfWeekArea.visibleProperty());
        mondayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        tuesdayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        wednesdayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        thursdayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        fridayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        saturdayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);
        sundayCheckBox.getControl().selectedProperty().setValue(Boolean.FALSE);

        // Clearing both dates also lifts the minimum and maximum the pickers set on each other
        // through their value listeners.
        startDatePicker.getControl().setValue(null);
        endDatePicker.getControl().setValue(null);

        // If a weekly or period type was active, going back to the first item fires the type
        // listener and rebuilds that layout.
        occurrenceTypeComboBox.selectFirst();

        descriptionTextField.textProperty().setValue(null);

        addToAllBranchesCheckbox.selectedProperty().set(false);
        removeFromAllBranchesCheckbox.selectedProperty().set(false);
    }


    @FXML
    private void onAddClosingDaysToList() {
        // Builds the request straight from the form; the end date may be null for a single day and
        // the weekday list is the shared selectedDaysOfWeek. The form is then cleared for the next
        // entry.
        presenter.addClosingDays(new ClosingDaysModel(startDatePicker.getControl().getValue(), endDatePicker.getControl().getValue(),
                        occurrenceTypeComboBox.getSelectedItem(), selectedDaysOfWeek, descriptionTextField.getTextFieldText()),
                addToAllBranchesCheckbox.selectedProperty().get());
        resetControls();
    }

    @FXML
    private void onRemoveClosingDaysFromList() {
        // Passes every selected row along with the remove-from-all-branches choice.
        presenter.removeClosingDays(closingDaysTable.getTableView().getSelectionModel().getSelectedItems(),
                removeFromAllBranchesCheckbox.selectedProperty().get());
    }

    @FXML
    private void onSave() {
        // The details presenter saves the branch and shows the closing-days-updated message; the
        // change flags are cleared only after that call returns.
        mainPresenter.save(Translations.translate("administration.branchconfiguration.details.message.closingDaysUpdated"));

        presenter.getStartDateMapper().clearHasChangedProperty();
        presenter.getEndDateMapper().clearHasChangedProperty();

        closingDaysTableChangedProperty.set(false);
    }

    @FXML
    private void onCancel() {
        // The details presenter cancels first, then the date mappers are rolled back and the form
        // is cleared.
        mainPresenter.cancel();
        presenter.rollbackClosingDateMappers();
        resetControls();
        closingDaysTableChangedProperty.set(false);
    }

    @Override
    public void setTableContent(
            List<ClosingDateEntity> closingDateEntityList) {
        // The TreeSet orders rows by closing date and keeps one entity per date: when two entities
        // share a date, only the first one added appears in the table.
        Collection<ClosingDateEntity> sortedSet =
                new TreeSet<>(Comparator.comparing(ClosingDateEntity::getClosingDate));
        sortedSet.addAll(closingDateEntityList);
        // setAll replaces the rows in one change, so the table listener resends all dates to the
        // start picker once.
        closingDaysTableItems.setAll(sortedSet);
    }

    @Override
    public void updateClosingDays(List<ClosingDateEntity> closingDateEntityList) {
        // Refreshes the rows and then clears the form after the presenter has applied an add or
        // remove.
        setTableContent(closingDateEntityList);
        resetControls();
    }

    ReadOnlyBooleanProperty hasUnsavedProperty() {
        return hasUnsavedProperty;
    }

    /**
     * The null checks let this run before prepareToEdit has given a mapper; the table flag is
     * cleared in any case.
     */
    public void clearHasChangedProperty() {
        if (branchModelMapper != null) {
            branchModelMapper.clearHasChangedProperty();
        }

        if (openingServiceHours != null) {
            openingServiceHours.clearHasChangedProperty();
        }

        closingDaysTableChangedProperty.setValue(Boolean.FALSE);
    }

    @Override
    public void setClosingDaysTableChangedProperty(boolean closingDaysTableChangedProperty) {
        this.closingDaysTableChangedProperty.set(closingDaysTableChangedProperty);
    }

    @SuppressWarnings("unused")
    @Override
    public ObjectProperty<LocalDate> startClosingDatePickerValueProperty() {
        // The presenter reaches the picker state through these accessors instead of the controls.
        return startDatePicker.getControl().valueProperty();
    }

    @SuppressWarnings("unused")
    @Override
    public ReadOnlyBooleanProperty startClosingDatePickerHasErrorsProperty() {
        // Also used by setupDateIntervalSelection to keep adding disabled while the start picker
        // shows an error.
        return startDatePicker.getControl().hasErrorsProperty();
    }

    @SuppressWarnings("unused")
    @Override
    public ObjectProperty<LocalDate> endClosingDatePickerValueProperty() {
        return endDatePicker.getControl().valueProperty();
    }

    @SuppressWarnings("unused")
    @Override
    public ReadOnlyBooleanProperty endClosingDatePickerHasErrorsProperty() {
        // Also used by setupDateIntervalSelection to keep adding disabled while the end picker
        // shows an error.
        return endDatePicker.getControl().hasErrorsProperty();
    }

    /**
     * Keeps selectedDaysOfWeek in step with one weekday checkbox.
     */
    private class DayOfWeekChangeListener implements ChangeListener<Boolean> {
        DayOfWeek dayOfWeek;

        public DayOfWeekChangeListener(DayOfWeek dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            // A null value counts as unchecked, so the day is removed.
            if (null != newValue && newValue) {
                selectedDaysOfWeek.add(dayOfWeek);
            } else {
                selectedDaysOfWeek.remove(dayOfWeek);
                selectedDaysOfWeek.remove(dayOfWeek);
            }
        }
    }
}
