/*
 * Runs the pickup list search screen. It reads the branch and placement hierarchy, text, combo box
 * and date inputs into a PickupListSearchCriteria and hands it to SearchPickupListTask. The task's
 * observable result list backs the table directly, and once the task terminates the table gets a
 * fixed multi-column ascending sort. The chosen placement format is kept in PersistentClientState
 * and drives two things: the placing column through the shared PlacementCellValueFactory, and the
 * placement strings in exports through the TemplateEngine. Export and print go through
 * SearchOutputPresenter, which pulls the output model from getSearchResultModel at the time of
 * each action.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.controller;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.pickuplist.component.PlacementCellValueFactory;
import com.lorrovik.dl.client.administrationclient.pickuplist.model.PickupListClientSearchResult;
import com.lorrovik.dl.client.administrationclient.pickuplist.printmodel.PickupListSearchOutputModel;
import com.lorrovik.dl.client.administrationclient.pickuplist.task.MarkBeingProcessedTask;
import com.lorrovik.dl.client.administrationclient.pickuplist.task.SearchPickupListTask;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservationregistry.domain.PickupListPlacementFormatOptions;
import com.lorrovik.dl.reservationregistry.domain.PickupListReservationStatus;
import com.lorrovik.dl.reservationregistry.domain.ReservationLoanerId;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListResult;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.FormattedPlacementForPickuplistModel;
import com.lorrovik.dl.template.model.FormattedPlacementModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalMultipleBranchControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalMultipleBranchSearchControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialTypeComboBox;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class PickupListSearchController implements Initializable {

    /**
     * Selects how placements are rendered, both in the placing column and in exported rows. It
     * starts from the value kept in PersistentClientState and writes every non-null change back
     * there.
     */
    public LabelControlEnumComboBox<PickupListPlacementFormatOptions> placementFormatComboBox;

    /**
     * Data Search
     */
    @FXML private ContentColumnTemplate pickupListSearchDetails;
    /**
     * Wraps the branch check combo and the department, section, location and sublocation combos.
     * The checked branches also decide whether the search button is enabled.
     */
    @FXML private LabelControlPlacementHierarchicalMultipleBranchSearchControl placementHierarchicalControl;
    @FXML private LabelControlTextField classificationCriteria;
    @FXML private LabelControlMaterialTypeComboBox materialTypeCriteria;
    /**
     * The to-date picker's minimum selectable date is bound to this picker's value in
     * initializeDatePickerValidation.
     */
    @FXML private LabelControlDatePicker fromDateCriteria;
    @FXML private LabelControlDatePicker toDateCriteria;
    @FXML private LabelControlBranchComboBox pickupLocationComboBox;
    /**
     * Preselected to AVAILABLE both in initialize and on reset.
     */
    @FXML private LabelControlEnumComboBox<PickupListReservationStatus> reservationStatusComboBox;
    @FXML private LabelControlTextField responsiblePersonCriteria;
    @FXML private Button resetButtonPickupList;
    @FXML private Button searchButtonPickupList;

    /**
     * Result Table
     */
    @FXML private ContentTableDetailsTemplate<PickupListSearchResult> pickupListResultsTable;
    /**
     * Bound to the translated list name followed by the live row count.
     */
    @FXML private Label pickupListHeaderLabel;

    /**
     * Sort TableColumns
     */
    @FXML private TableColumn<PickupListSearchResult, String> placingColumn;
    /**
     * Second sort key after placing, applied in sortSearchResultTable.
     */
    @FXML private TableColumn<PickupListSearchResult, ShelvingInformation> shelvingColumn;
    @FXML private TableColumn<PickupListSearchResult, String> materialTypeColumn;
    @FXML private TableColumn<PickupListSearchResult, String> authorColumn;
    @FXML private TableColumn<PickupListSearchResult, String> titleColumn;
    /**
     * Services
     */
    @Inject private SearchPickupListTask searchPickupListTask;
    /**
     * Receives the reservation ids of all current result rows when the list is marked as being
     * processed.
     */
    @Inject private MarkBeingProcessedTask markBeingProcessedTask;
    @Inject private User user;
    @Inject private MessageService messageService;
    @Inject private SearchOutputPresenter searchOutputPresenter;
    /**
     * Read once in initializePlacementFormat and written by placementFormatListener on each format
     * change.
     */
    @Inject private PersistentClientState persistentClientState;
    @Inject private TemplateEngine templateEngine;
    /**
     * A single instance is shared between the placing column and the format listener. Because both
     * hold the same object, changing its format and refreshing the table is enough to re-render
     * placements.
     */
    private PlacementCellValueFactory placementCellValueFactory = new PlacementCellValueFactory();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The placing column is given this factory in initializeResultTable before
        // initializePlacementFormat sets the factory's starting format.
        initializeComboBoxes();
        initializeResultTable();
        initializeDatePickerValidation();
        initializePlacementFormat();

        // Bind Search Button
        final SimpleListProperty<BranchEntity> checkedItemsListProperty = new SimpleListProperty<>(placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getBranchComboBox().getDataCheckCombobox().getCheckModel().getCheckedItems());
        searchButtonPickupList.disableProperty().bind(Bindings.equal(checkedItemsListProperty.sizeProperty(), 0));

        // Registers a supplier rather than a ready-built model, so each export or print builds its
        // output from the rows and format current at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);

        // Sets the converter the branch check combo uses between BranchEntity values and their
        // displayed form.
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getBranchComboBox().setConverter(new BranchConverter());
    }

    private void initializePlacementFormat() {
        PickupListPlacementFormatOptions pickupListPlacementFormat = persistentClientState.getPickupListPlacementFormat();
        // Falls back to CONFIGURED_PLACEMENT_FORMAT when no format has been stored yet.
        pickupListPlacementFormat = pickupListPlacementFormat == null ? PickupListPlacementFormatOptions.CONFIGURED_PLACEMENT_FORMAT : pickupListPlacementFormat;
        placementFormatComboBox.setSelectedItem(pickupListPlacementFormat);
        // The listener is attached only after the stored value is selected, so restoring it does
        // not write the same value back through the listener.
        placementFormatComboBox.valueProperty().addListener(placementFormatListener);
        // Set directly because the listener was not attached when the initial selection was made.
        placementCellValueFactory.setPlacementFormat(pickupListPlacementFormat);
    }

    /**
     * Null values are ignored, so the stored format and the factory keep the last real choice. The
     * refresh is needed because switching formats leaves the items unchanged, and visible cells
     * would otherwise keep their old placement text.
     */
    private final ChangeListener<PickupListPlacementFormatOptions> placementFormatListener = new ChangeListener<PickupListPlacementFormatOptions>() {
        @Override
        public void changed(ObservableValue<? extends PickupListPlacementFormatOptions> observable, PickupListPlacementFormatOptions oldValue, PickupListPlacementFormatOptions newValue) {
            if (newValue != null) {
                persistentClientState.setPickupListPlacementFormat(newValue);
                placementCellValueFactory.setPlacementFormat(newValue);
                pickupListResultsTable.getTableView().refresh();
            }
        }
    };

    private void initializeDatePickerValidation() {
        // The until date may not be earlier than the from date
        toDateCriteria.<CustomDatePicker>getControl().minSelectableDateProperty()
                .bind(fromDateCriteria.<CustomDatePicker>getControl().valueProperty());

        // Error text shown when the until date is before the from date
        toDateCriteria.<CustomDatePicker>getControl().setDateBelowMinDateErrorLabel(
                translate("lists.pickuplist.error.todate.validation"));

        // The binding only moves the minimum. This listener re-runs validation on the current
        // to-date, so if the to-date is the 10th and the from-date becomes the 15th, the to-date
        // is flagged at once.
        toDateCriteria.<CustomDatePicker>getControl().minSelectableDateProperty().addListener(
                changed -> toDateCriteria.<CustomDatePicker>getControl().checkForDateConstraintErrors());
    }

    private void initializeResultTable() {
        // The table stays hidden while the task's result list is empty and appears as soon as rows
        // arrive.
        pickupListResultsTable.visibleProperty().bind(Bindings.isNotEmpty(searchPickupListTask.getPickupListSearchResults()));
        // The table shares the task's list itself, so results written by the task, and the clear
        // in onResetSearchButtonPressed, show up in the table without copying.
        pickupListResultsTable.tableView().
                setItems(searchPickupListTask.getPickupListSearchResults());

        // With 12 results the label reads the translated list name followed by " (12)", and it
        // updates as the list changes.
        pickupListHeaderLabel.textProperty().bind(
                Bindings.concat(
                        translate("lists.pickuplist"), " (",
                        Bindings.size(searchPickupListTask.getPickupListSearchResults()), ")"
                )
        );

        placingColumn.setCellValueFactory(placementCellValueFactory);

    }

    private void initializeComboBoxes() {
        // Resets the material type to its first entry as the starting state.
        materialTypeCriteria.selectFirst();
        reservationStatusComboBox.setSelectedItem(PickupListReservationStatus.AVAILABLE);
    }

    /**
     * Action for the search button
     */
    @FXML
    private void onSearchAction() {

        // Only the to-date picker's error flag blocks the search. If it is set, no criteria are
        // built and a validation message is shown instead.
        if (!toDateCriteria.<CustomDatePicker>getControl().isHasErrors()) {
            // Build search criteria
            PickupListSearchCriteria criteria = buildSearchCriteria();

            // Launch search
            searchPickupListTask.searchByCriteria(criteria);

            //when the search task is finished, sort the search results.
            searchPickupListTask.onTerminated(finished -> {
                // A new callback is registered on every search, and it re-applies the column sort
                // once the task finishes and the rows are present.
                sortSearchResultTable();
            });
        } else {
            messageService.showErrorMessage(translate("validationErrorCaption"), translate("validationErrorMessage"));
        }
    }

    @FXML
    private void markListBeingProcessed() {
        // Gathers the reservation loaner ids of every row in result order. Rows without
        // reservation data contribute nothing, and ids are not de-duplicated. With no rows, an
        // empty list is still passed to runWith.
        List<Long> allReservationIds = new ArrayList<>();
        searchPickupListTask.getPickupListSearchResults().forEach(result -> {
            if (result.getReservationData() == null) {
                return;
            }
            allReservationIds.addAll(result.getReservationData().getReservationLoanerIds().stream()
                    .map(ReservationLoanerId::getId).collect(Collectors.toList()));
        });
        markBeingProcessedTask.runWith(allReservationIds);
    }

    /**
     * Takes the columns in the result table and sorts them in priority.
     * First takes placing, then shelfLocation and orders them with ascending values.
     * Groups the search results by placing!
     */
    private void sortSearchResultTable() {
        // Clearing first keeps repeated searches from appending the same columns to the sort order
        // again.
        pickupListResultsTable.tableView().getSortOrder().clear();

        //order by placing
        placingColumn.setSortType(TableColumn.SortType.ASCENDING);
        // Columns added earlier take precedence: placing, then shelving, author, title and finally
        // material type, all ascending.
        pickupListResultsTable.tableView().getSortOrder().add(placingColumn);

        //order by shelving information
        shelvingColumn.setSortType(TableColumn.SortType.ASCENDING);
        pickupListResultsTable.tableView().getSortOrder().add(shelvingColumn);

        //order by author
        authorColumn.setSortType(TableColumn.SortType.ASCENDING);
        pickupListResultsTable.tableView().getSortOrder().add(authorColumn);
        //order by title
        titleColumn.setSortType(TableColumn.SortType.ASCENDING);
        pickupListResultsTable.tableView().getSortOrder().add(titleColumn);
        // order by material type
        materialTypeColumn.setSortType(TableColumn.SortType.ASCENDING);
        pickupListResultsTable.tableView().getSortOrder().add(materialTypeColumn);
    }

    /**
     * Build search criteria
     */
    private PickupListSearchCriteria buildSearchCriteria() {
        PickupListSearchCriteria criteria = new PickupListSearchCriteria();
        // Each hierarchy combo may have no selection. Such levels become empty id lists below,
        // while a selection becomes a one-element list.
        DepartmentDescriptorEntity department = placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getDepartmentComboBox().getSelectedItem();
        SectionDescriptorEntity section = placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getSectionComboBox().getSelectedItem();
        LocationDescriptorEntity location = placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getLocationComboBox().getSelectedItem();
        SublocationDescriptorEntity sublocation = placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getSublocationComboBox().getSelectedItem();
        ObservableList<BranchEntity> selectedBranches = placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getBranchComboBox().getDataCheckCombobox().getCheckModel().getCheckedItems();
        // The check model's observable checked-items list is handed to the criteria as returned.
        criteria.setPlacementBranches(selectedBranches);
        criteria.setDepartmentIds(department == null ? new ArrayList<>() : Collections.singletonList(department.getId()));
        criteria.setSectionIds(section == null ? new ArrayList<>() : Collections.singletonList(section.getId()));
        criteria.setLocationIds(location == null ? new ArrayList<>() : Collections.singletonList(location.getId()));
        criteria.setSublocationIds(sublocation == null ? new ArrayList<>() : Collections.singletonList(sublocation.getId()));
        // Scopes the search to the logged-in user's agency.
        criteria.setAgencyId(user.getAgencyId());

        final ReservationPickupListCriteria reservationPickupListCriteria = new ReservationPickupListCriteria();
        // The classification and responsible-person texts are passed as typed, which includes
        // empty text.
        reservationPickupListCriteria.setClassification(classificationCriteria.<CiceroCustomTextField>getControl().getText());
        // No selected material type gives an empty list. Otherwise the list holds the single
        // parsed type of the selected item.
        reservationPickupListCriteria.setMaterialTypes(materialTypeCriteria.getSelectedItem() == null ? new ArrayList<>() : Collections.singletonList(materialTypeCriteria.<MaterialType>getSelectedItem().getParsedMaterialType()));
        // Either date may be null when the picker is empty. The reset sets both to null.
        reservationPickupListCriteria.setFromDate(fromDateCriteria.<CustomDatePicker>getControl().getValue());
        reservationPickupListCriteria.setToDate(toDateCriteria.<CustomDatePicker>getControl().getValue());
        reservationPickupListCriteria.setBeingProcessedBy(responsiblePersonCriteria.<CiceroCustomTextField>getControl().getText());
        reservationPickupListCriteria.setReservationStatus(reservationStatusComboBox.getSelectedItem());
        BranchEntity pickupLocation = pickupLocationComboBox.getSelectedItem();
        // No pickup location gives an empty list. Otherwise the list holds the selected branch's
        // id.
        reservationPickupListCriteria.setPickupLocations(pickupLocation == null ? new ArrayList<>() : Arrays.asList(pickupLocation.getBranchId()));

        // The reservation-level filters are nested inside the placement-level criteria, and that
        // combined object is what the search task receives.
        criteria.setReservationCriteria(reservationPickupListCriteria);

        return criteria;
    }

    @FXML
    private void saveListAsXML() {
        // The XML export takes no template argument.
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    private void saveListAsCSV() {
        // The CSV export uses the full output model together with its own CSV template.
        searchOutputPresenter.exportAsCSVFullModel(ConfigurationConstants.templatePrintPickupListCSV);
    }

    @FXML
    private void saveListAsHTML() {
        // HTML export and printing share the same pickup list template.
        searchOutputPresenter.exportAsHTML(ConfigurationConstants.templatePrintPickupList);
    }

    @FXML
    private void printList() {
        // Prints through the presenter, which builds the model from getSearchResultModel.
        searchOutputPresenter.print(ConfigurationConstants.templatePrintPickupList);
    }

    @FXML
    private void onResetSearchButtonPressed() {
        // Reset search result table
        searchPickupListTask.getPickupListSearchResults().clear();
        // Reset search criteria
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getBranchComboBox().restoreDefaultBranch();
        // Each placement hierarchy combo falls back to its first entry.
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getDepartmentComboBox().selectFirst();
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getSectionComboBox().selectFirst();
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getLocationComboBox().selectFirst();
        placementHierarchicalControl.<PlacementHierarchicalMultipleBranchControl>getControl().getSublocationComboBox().selectFirst();
        // The status returns to the same AVAILABLE default set in initializeComboBoxes.
        reservationStatusComboBox.setSelectedItem(PickupListReservationStatus.AVAILABLE);
        // The later restoreDefaultBranch call sets the pickup location's final value.
        pickupLocationComboBox.selectFirst();
        classificationCriteria.<CiceroCustomTextField>getControl().clear();
        materialTypeCriteria.selectFirst();
        // Clearing the from-date also clears the to-date's bound minimum.
        fromDateCriteria.<CustomDatePicker>getControl().setValue(null);
        toDateCriteria.<CustomDatePicker>getControl().setValue(null);
        responsiblePersonCriteria.<CiceroCustomTextField>getControl().clear();
        // Runs after selectFirst, so the default branch is what stays selected.
        pickupLocationComboBox.restoreDefaultBranch();
    }

    private SearchOutputModel getSearchResultModel() {
        // Output title made of the translated lists heading and the pickup list name, separated by
        // " / ".
        final String title = translate("mainpanel.button.lists") + " / " + translate("lists.pickuplist");

        // These headers are ordered for the export templates. The order is independent of the
        // table's column order.
        final List<String> headers = new ArrayList<>();
        headers.add(translate("lists.pickuplist.column.placing"));
        headers.add(translate("lists.pickuplist.materialtype"));
        headers.add(translate("lists.pickuplist.CLASSIFICATION"));
        headers.add(translate("lists.pickuplist.column.author"));
        headers.add(translate("lists.pickuplist.column.title"));
        headers.add(translate("lists.pickuplist.column.faust.material.number"));
        headers.add(translate("lists.pickuplist.column.lastCheckedIn"));
        headers.add(translate("lists.pickuplist.column.number.reservations"));

        // Rows are taken from the table's items, which is the same list the search task fills.
        final List<PickupListSearchResult> rows = pickupListResultsTable.tableView().getItems();
        // Each row is paired with its placement string in the format selected at export time.
        final List<PickupListClientSearchResult> pickupListClientSearchResultList = rows.stream().map(r -> new PickupListClientSearchResult(r, getPlacementFormatString(r))).collect(Collectors.toList());

        // The search details panel is passed along with the rows so the output can show the
        // criteria used.
        return new PickupListSearchOutputModel(title, pickupListSearchDetails, headers, pickupListClientSearchResultList);
    }

    private String getPlacementFormatString(PickupListSearchResult pickupListSearchResult) {
        // Picks the template by the selected format. Each row is rendered with the template
        // configured for its own placement's agency id.
        switch (placementFormatComboBox.getSelectedItem()) {
            case NORMAL_PLACEMENT_FORMAT:
                // The normal format wraps only the placement. The two other model arguments are
                // left null.
                FormattedPlacementModel formattedPlacementModel = new FormattedPlacementModel(pickupListSearchResult.getPlacement(), null, null);
                try {
                    return templateEngine.process(pickupListSearchResult.getPlacement().getAgencyId(), ConfigurationConstants.shownMaterialPlacement, formattedPlacementModel);
                } catch (TemplateEngineException e) {
                    // A template failure is rethrown as an unchecked LibraryException, which stops
                    // building the output model.
                    throw new LibraryException(ErrorType.ERROR, "Processing template", e);
                }
            case CONFIGURED_PLACEMENT_FORMAT:
                // The configured format uses a pickup-list-specific model and template.
                FormattedPlacementForPickuplistModel formattedPlacementForPickuplistModel = new FormattedPlacementForPickuplistModel(pickupListSearchResult.getPlacement());
                try {
                    return templateEngine.process(pickupListSearchResult.getPlacement().getAgencyId(), ConfigurationConstants.pickupListPlacement, formattedPlacementForPickuplistModel);
                } catch (TemplateEngineException e) {
                    throw new LibraryException(ErrorType.ERROR, "Processing template", e);
                }
        }
        // Reached for any other format constant, in which case the row gets a null placement
        // string.
        return null;
    }

    @FXML
    public void onOverrideMaterialNumberToTransfer(OverrideTransferValueEvent<PickupListSearchResult, String> overrideTransferValueEvent) {
        // The value transferred for this column is replaced with the row's material number.
        overrideTransferValueEvent.setOverriddenTransferValue(
                overrideTransferValueEvent.getSelectedItem().getMaterialNumber()
        );
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<PickupListSearchResult, FaustNumberInfo> overrideTransferValueEvent) {
        PickupListSearchResult pickupListSearchResult = overrideTransferValueEvent.getSelectedItem();
        ReservationPickupListResult reservationPickupListResult = pickupListSearchResult.getReservationData();
        // Rows without reservation data return without setting an override.
        if (reservationPickupListResult == null) {
            return;
        }

        String faustNumber = pickupListSearchResult.getRecordInfo().getFaust();

        // A blank or null faust number likewise leaves the transfer value unset.
        if (StringUtils.isBlank(faustNumber)) {
            return;
        }

        // Bundles the faust number with the reservation's periodical number, volume and year, so
        // the receiving side gets the full periodical reference.
        overrideTransferValueEvent.setOverriddenTransferValue(
                new FaustNumberInfo(
                        faustNumber,
                        reservationPickupListResult.getPeriodicalNumber(),
                        reservationPickupListResult.getPeriodicalVolume(),
                        reservationPickupListResult.getPeriodicalYear()
                )
        );
    }
}
