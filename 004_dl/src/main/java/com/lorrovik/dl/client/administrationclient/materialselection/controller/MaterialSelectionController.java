/*
 * Drives the material selection list screen as the passive view of MaterialSelectionPresenter.
 * initialize wires the JavaFX bindings and listeners, and the presenter calls back through the
 * View methods to read selections, checked rows and date filters, and to push list values, totals
 * and pagination text. Choosing a list in the list combo box notifies the presenter, refreshes the
 * header labels and copies the list's state into the presenter's selected-state property. Most
 * enable, edit and visibility rules bind to that property being OPEN. Print and export actions
 * give the print presenter a supplier that builds a model from the current list, the table and the
 * computed total.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.controller;

import static com.lorrovik.dl.materialselection.domain.MaterialSelectionListState.OPEN;
import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.isNotBlank;
import static java.lang.String.format;
import static javafx.beans.binding.Bindings.equal;
import static javafx.beans.binding.Bindings.notEqual;
import static javafx.beans.binding.Bindings.or;
import static javafx.beans.binding.Bindings.size;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.materialselection.presenter.MaterialSelectionPresenter;
import com.lorrovik.dl.client.administrationclient.materialselection.printmodel.MaterialSelectionPrintModel;
import com.lorrovik.dl.client.administrationclient.materialselection.purchase.controller.MaterialSelectionListItemDetailsTabController;
import com.lorrovik.dl.client.administrationclient.price.MoneyConverter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.search.materialselectionlistdetailview.controller.MaterialSelectionListDetailController;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.pricequery.domain.MaterialPrice;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.GenerateMaterialSelectionListIconButton;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellChangedEvent;
import com.lorrovik.dl.ui.controls.columns.CheckBoxTableColumn;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.utils.DateUtils;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URL;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBoxBase;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MaterialSelectionController implements Initializable, MaterialSelectionPresenter.View {

    /**
     * Translation keys for list states are the enum's fully qualified class name, a dot and the
     * constant name, so OPEN is looked up as that class name followed by ".OPEN".
     */
    private static final String MATERIALSELECTIONLISTSTATE_TRANSLATION_PREFIX = MaterialSelectionListState.class.getName() + ".";
    /**
     * Separates the ordered count from the pseudo-ordered count in the ordered-column text, for
     * example "3 (2)". The cell renderer and the numeric comparator both search for this exact
     * text.
     */
    private static final String PSEUDO_ORDERCOUNT_PREFIX = " (";

    @FXML
    private MasterMainPageTemplate root;

    @FXML
    private LabelControlEnumComboBox<MaterialSelectionListState> listStateComboBox;

    @FXML
    private LabelControlPeriodDatePicker creationPeriodDatePicker;

    @FXML
    private TableColumn<MaterialSelectionListItemInfo, String> materialSelectionListItemUnitPrice;

    @FXML
    private CheckBoxTableColumn<MaterialSelectionListItemInfo> markedForDiscardingCheckBoxTableColumn;

    @FXML
    private TableColumn<MaterialSelectionListItemInfo, String> markAsOverbygningsmaterialeComboBoxTableColumn;

    @FXML
    private CheckBoxTableColumn<MaterialSelectionListItemInfo> markAsOverbygningsmaterialeCheckBoxTableColumn;

    @FXML
    private TableColumn<MaterialSelectionListItemInfo, String> numberOfOrderedColumn;

    @FXML
    private LabelControlCiceroComboBox<SupplierInfo> suppliersCombobox;

    @FXML
    private LabelControlBranchComboBox filterBranchComboBox;

    @FXML
    private LabelControlCiceroComboBox<SupplierAgreementEntity> supplierAgreementsCombobox;

    @FXML
    private LabelControlCiceroComboBox<MaterialSelectionListInfo> materialSelectionListComboBox;

    @FXML
    private ContentTableDetailsTemplate<MaterialSelectionListItemInfo> materialSelectionListDetailsTable;

    @FXML
    private Label materialListHeaderNameLabel;

    @FXML
    private Label materialListCreatedLabel;

    @FXML
    private Label materialListStateLabel;

    @FXML
    private HBox materialListDeadlineBox;

    @FXML
    private Label materialListDeadlineLabel;

    @FXML
    private Button materialSelectionListOrderButton;

    @FXML
    private Label totalAmountLabel;

    @FXML
    private Button removeListItemButton;

    @FXML
    private Button editListButton;

    @Inject
    private MaterialSelectionListItemDetailsTabController materialSelectionListItemDetailsTabController;

    @Inject
    private MaterialSelectionListDetailController materialSelectionListDetailController;

    @FXML
    private Button fetchListsButton;

    @FXML
    private GenerateMaterialSelectionListIconButton generateMaterialSelectionLists;

    @Inject
    private SearchResultPrintingPresenter<MaterialSelectionPrintModel> searchResultPrintingPresenter;

    @Inject
    private MaterialSelectionPresenter materialSelectionPresenter;

    @Inject
    private MoneyConverter moneyConverter;

    @Inject
    private GenerateListsController generateListsController;

    @Inject
    private KeyboardManager keyboardManager;

    /**
     * Holds the order button's caption. It is bound to the button once and is set again each time
     * refreshMaterialSelectionList runs.
     */
    private StringProperty materialSelectionListOrderButtonText = new SimpleStringProperty();

    /**
     * A single instance is kept in a field so the presenter can detach and reattach this exact
     * listener through removeSupplierAgreementsComboboxListener and
     * addSupplierAgreementsComboboxListener.
     */
    private ChangeListener<SupplierAgreementEntity> fetchPriceListener = (observable, oldValue, newValue) -> fetchPriceAction();

    @Inject
    private DataProviderManager dataProviderManager;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Each time the view becomes visible, lists and items are fetched again. Focus only
        // re-renders the table and recomputes the order button caption.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onSelected);
        ApplicationLifeCycleManager.setOnViewFocus(root, this::refreshMaterialSelectionList);

        // Passes a method reference, so the print model is built from current state at print time,
        // not now.
        searchResultPrintingPresenter.initialize(this::getSearchResultModel);
        // The presenter is initialized before the bindings below read its properties.
        materialSelectionPresenter.initialize(this);

        // Event listeners
        materialSelectionListComboBox.selectedItemProperty()
                .addListener((obs, oldValue, newValue) -> {
                    // A cleared selection (null) is ignored. The header labels and the
                    // selected-state property then keep their last values.
                    if (newValue != null) {
                        // The presenter is told first and the header is updated next. Setting the
                        // state last fires the state-label listener and re-evaluates every
                        // OPEN-based binding.
                        materialSelectionPresenter.onMaterialSelectionListComboBoxChanged();
                        updateHeaderValues(newValue);
                        materialSelectionPresenter.selectedMaterialSelectionListStateProperty().setValue(newValue.getState());
                    }
                });

        // Shows the translated name of the new state, using the class-name prefix plus the enum
        // constant name.
        materialSelectionPresenter.selectedMaterialSelectionListStateProperty()
                .addListener((obs, oldValue, newValue) -> materialListStateLabel.setText(Translations.translate(MATERIALSELECTIONLISTSTATE_TRANSLATION_PREFIX + newValue.name())));

        // Any branch change, including clearing the branch to null, makes the presenter reload the
        // list items.
        filterBranchComboBox.selectedItemProperty()
                .addListener((obs, oldValue, newValue) -> materialSelectionPresenter.loadMaterialSelectionListItems());

        // Removing is disabled when no rows are checked or when the checkbox column is disabled,
        // which happens whenever the list state is not OPEN.
        removeListItemButton.disableProperty().bind(
                size(materialSelectionListDetailsTable.getTableView().checkedItems()).isEqualTo(0)
                        .or(materialSelectionListDetailsTable.tableView().checkboxColumnEnabledProperty().not())
        );

        // Hiding the edit button while no list is chosen keeps onEditListButtonAction from running
        // with an empty combo box value.
        editListButton.visibleProperty().bind(materialSelectionListComboBox.valueProperty().isNotNull());

        initializeUnitPrice();
        initializeNumberOfOrdered();
        initializeFetchPriceBox();
        initializeOverbygningsmaterialeColumn();
        initializeMaterialSelectionListDetailsTable();
        initializeMaterialSelectionListOrderButton();
        initializeDatePickers();
        initializeKeyboardShortcuts();
        initializeMaterialSelectionListsButton();
    }

    private void initializeMaterialSelectionListsButton() {
        // The generate button is shown while either provider is active. The or() binding tracks
        // later changes to both flags.
        ReadOnlyBooleanProperty isDBCActiveProperty = BibliographicRecordServiceIntegrationManager.isProviderActiveProperty(Provider.DBC);
        ReadOnlyBooleanProperty isDbcFbiActiveProperty = BibliographicRecordServiceIntegrationManager.isProviderActiveProperty(Provider.DBC_FBI);
        generateMaterialSelectionLists.visibleProperty().bind(or(isDBCActiveProperty, isDbcFbiActiveProperty));
    }

    private void initializeKeyboardShortcuts() {
        // The create-or-add key on the table opens the create pane with the selected row and the
        // branch filter. Either may be null when nothing is selected.
        keyboardManager.listen(materialSelectionListDetailsTable.getTableView(),
                (keyEvent, keyboardIntent) -> materialSelectionListItemDetailsTabController.showCreate(getSelectedMaterialSelectionListItemInfo(), getFilterBranchId()),
                KeyboardIntent.CREATE_OR_ADD);
    }

    private void initializeNumberOfOrdered() {
        // Builds the cell text from both counts. With 3 ordered and 2 pseudo-ordered the text is
        // "3 (2)". With 0 pseudo-ordered it is just "3".
        numberOfOrderedColumn.setCellValueFactory(cellData -> {
            MaterialSelectionListItemInfo itemInfo = cellData.getValue();
            String numberOfOrdered = String.valueOf(itemInfo.getNumberOfOrdered());
            long numberOfPseudoOrdered = itemInfo.getNumberOfPseudoOrdered();
            if (numberOfPseudoOrdered != 0) {
                numberOfOrdered += format(PSEUDO_ORDERCOUNT_PREFIX + "%s)", numberOfPseudoOrdered);
            }
            return new ReadOnlyStringWrapper(numberOfOrdered);
        });

        // Cells whose text carries a pseudo count get an explanatory tooltip. All other non-blank
        // cells go to the overflow helper.
        numberOfOrderedColumn.setCellFactory(new Callback<TableColumn<MaterialSelectionListItemInfo, String>, TableCell<MaterialSelectionListItemInfo, String>>() {
            @Override
            public TableCell<MaterialSelectionListItemInfo, String> call(TableColumn<MaterialSelectionListItemInfo, String> param) {
                return new TableCell<MaterialSelectionListItemInfo, String>() {

                    @Override
                    protected void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);
                        // Empty or blank cells return right after clearing their text, before any
                        // tooltip logic runs.
                        if (StringUtils.isBlank(item)) {
                            return;
                        }
                        // A pseudo count is detected purely by the " (" separator produced by the
                        // value factory above.
                        if (item.contains(PSEUDO_ORDERCOUNT_PREFIX)) {
                            setTooltip(new CustomTooltip(Translations.translate("materialselectionlisttab.numberOfOrdered.tooltip")));
                        } else {
                            TableCellTooltipHelper.showIfOverflow(this);
                        }
                    }
                };
            }
        });

        // Sorts by the plain ordered count only, ignoring the bracketed part. "10 (1)" therefore
        // sorts after "9", whereas string order would put it first.
        numberOfOrderedColumn.setComparator(new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                Integer count1 = getOrderCountStrippedOfPseudoOrderCount(s1);
                Integer count2 = getOrderCountStrippedOfPseudoOrderCount(s2);
                return Integer.compare(count1, count2);
            }
        });
    }

    private void initializeOverbygningsmaterialeColumn() {
        // Runs when configuration data arrives from ConfigurationProvider. It decides which of the
        // two mark columns to show from the central-library flag and the configured bibliographic
        // record provider.
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> {
            Map<ConfigurationKey, ConfigurationInfoDTO> configuration = data;
            ConfigurationInfoDTO marksAsCentralLibrary = configuration.get(ConfigurationConstants.markAsCentralLibrary);
            // Boolean.valueOf(String) is true only for "true", ignoring case. Any other value
            // hides both columns.
            Boolean isCentralLibrary = Boolean.valueOf(marksAsCentralLibrary.getConfigurationValue());
            ConfigurationInfoDTO providerConfig = configuration.get(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
            // Provider.valueOf throws IllegalArgumentException when the stored value is not
            // exactly one of the enum constant names.
            Provider provider = Provider.valueOf(providerConfig.getConfigurationValue());
            // The provider can match only one constant, so at most one of the two columns is
            // shown. A library that is not central shows neither.
            Boolean showMarkAsOverbygningsmateriale = isCentralLibrary && Provider.DBC == provider;
            Boolean showMarkAsOverbygningsmaterialeCheckBox = isCentralLibrary && Provider.DBC_FBI == provider;
            markAsOverbygningsmaterialeComboBoxTableColumn.visibleProperty().setValue(showMarkAsOverbygningsmateriale);
            markAsOverbygningsmaterialeCheckBoxTableColumn.visibleProperty().setValue(showMarkAsOverbygningsmaterialeCheckBox);
        });
    }

    /**
     * substringBefore returns the whole string when the separator is absent. So "7" parses as 7,
     * and "3 (2)" is cut to "3" and parses as 3.
     */
    private static Integer getOrderCountStrippedOfPseudoOrderCount(String orderCount) {
        return Integer.valueOf(StringUtils.substringBefore(orderCount, PSEUDO_ORDERCOUNT_PREFIX));
    }

    @Override
    public void refreshMaterialSelectionList() {
        // Forces every visible cell to re-render before the caption is recomputed.
        materialSelectionListDetailsTable.getTableView().refresh();

        // allMatch is true on an empty stream. An empty table therefore gets the create caption,
        // as does a table where every row reports isAllSuppliersNotSendOrder.
        String text = materialSelectionListDetailsTable.getTableView().getItems().stream().allMatch(MaterialSelectionListItemInfo::isAllSuppliersNotSendOrder) ?
                Translations.translate("materialacquisition.label.create") : Translations.translate("materialacquisition.label.order");
        materialSelectionListOrderButtonText.setValue(text);
    }

    private void initializeMaterialSelectionListOrderButton() {
        // Ordering is disabled if any one of four things holds: the table is empty, no list is
        // chosen, the list state is not OPEN, or the presenter's ordered-materials count equals 0.
        materialSelectionListOrderButton.disableProperty()
                .bind(size(materialSelectionListDetailsTable.getTableView().getItems()).isEqualTo(0)
                        .or(materialSelectionListComboBox.valueProperty().isNull())
                        .or(notEqual(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN))
                        .or(equal(materialSelectionPresenter.numberOfOrderedMaterialsProperty(), 0L))
                );

        materialSelectionListOrderButton.textProperty().bind(materialSelectionListOrderButtonText);
    }

    private void initializeMaterialSelectionListDetailsTable() {
        // The deadline row appears only when updateHeaderValues has written a non-blank deadline
        // text.
        materialListDeadlineBox.visibleProperty().bind(isNotBlank(materialListDeadlineLabel.textProperty()));

        // The table shows the presenter's item list, so the presenter fills the table by changing
        // that list.
        materialSelectionListDetailsTable.getTableView().showItems(materialSelectionPresenter.getMaterialSelectionListItemInfos());

        // The table is visible only while it has items and a list is chosen.
        materialSelectionListDetailsTable.visibleProperty().bind(size(materialSelectionListDetailsTable.getTableView().getItems()).greaterThan(0)
                .and(materialSelectionListComboBox.valueProperty().isNotNull()));

        // Rows can be checked only while the list is OPEN, which also feeds the remove button's
        // disable rule.
        materialSelectionListDetailsTable.tableView().checkboxColumnEnabledProperty().bind(equal(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN));

        markedForDiscardingCheckBoxTableColumn.editableProperty()
                .bind(equal(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN));
        // Forwards every row whose discard mark changed, together with the new checked value, to
        // the presenter.
        markedForDiscardingCheckBoxTableColumn.setCheckBoxColumnChecksChangedEventHandler(event -> materialSelectionPresenter.onMarkPreviousForDiscardingChanged(event.getItemsChanged(), event.isChecked()));

        markAsOverbygningsmaterialeComboBoxTableColumn.editableProperty()
                .bind(equal(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN));
        markAsOverbygningsmaterialeCheckBoxTableColumn.editableProperty()
                .bind(equal(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN));
        // A check sends an empty-string template and an uncheck sends null. This is the same
        // presenter call the combo box column's handler uses with its chosen value.
        markAsOverbygningsmaterialeCheckBoxTableColumn.setUseNullStringMapping(true);
        markAsOverbygningsmaterialeCheckBoxTableColumn.setCheckBoxColumnChecksChangedEventHandler(event -> {
            String newTemplate = event.isChecked() ? "" : null;
            materialSelectionPresenter.onMarkAsOverbygningsmaterialeChanged(event.getItemsChanged(), newTemplate);
        });

        // Single selection ensures getSelectedMaterialSelectionListItemInfo refers to exactly one
        // row.
        materialSelectionListDetailsTable.getTableView().setIsSingleSelect(true);

        // The pagination label starts at 0 until the presenter reports a size.
        setCustomPagination(0);
    }

    /**
     * Combo box column edits arrive here one row at a time, so the row is wrapped in a one-element
     * list for the presenter.
     */
    @FXML
    private void onMarkAsOverbygningsmaterialeChanged(ComboBoxTableCellChangedEvent<MaterialSelectionListItemInfo, String> comboBoxTableCellChangedEvent) {
        MaterialSelectionListItemInfo itemChanged = comboBoxTableCellChangedEvent.getTableRowItem();
        String newTemplate = comboBoxTableCellChangedEvent.getNewValue();
        materialSelectionPresenter.onMarkAsOverbygningsmaterialeChanged(Collections.singletonList(itemChanged), newTemplate);
    }

    private void initializeUnitPrice() {
        // Three cases produce the price text. With no price the cell is empty. With no
        // VAT-inclusive amount the cell shows only the translated price quality. Otherwise the
        // translated pattern receives the grouped amount as argument 0 and the quality as argument
        // 1.
        materialSelectionListItemUnitPrice.setCellValueFactory(cellData -> {

            MaterialPrice materialPrice = cellData.getValue().getMaterialPrice();

            if (materialPrice == null) {
                return new ReadOnlyStringWrapper();
            }

            Money price = materialPrice.getPriceVatIncl();
            if (price == null) {
                return new ReadOnlyStringWrapper(Translations.translate(materialPrice.getPriceQuality().name()));
            }

            return new ReadOnlyStringWrapper(
                    MessageFormat.format(
                            Translations.translate("materialselectionlisttab.label.priceQuery"),
                            MoneyFormatter.formatWithGrouping(price),
                            Translations.translate(materialPrice.getPriceQuality().name())));
        });

        materialSelectionListItemUnitPrice.setCellFactory(new Callback<TableColumn<MaterialSelectionListItemInfo, String>, TableCell<MaterialSelectionListItemInfo, String>>() {
            @Override
            public TableCell<MaterialSelectionListItemInfo, String> call(TableColumn<MaterialSelectionListItemInfo, String> param) {
                return new TableCell<MaterialSelectionListItemInfo, String>() {
                    @Override
                    public void updateItem(String item, boolean empty) {
                        super.updateItem(item, empty);
                        setText(item);

                        // Empty or row-less cells clear their tooltip and return before any row
                        // lookup.
                        if (empty || getTableRow() == null) {
                            setTooltip(null);
                            return;
                        }

                        // Looks up the row's item by its index in the table's items to read the
                        // price validity date.
                        MaterialPrice materialPrice = getTableView().getItems().get(getTableRow().getIndex()).getMaterialPrice();
                        if (materialPrice != null) {
                            LocalDateTime validUntilDate = materialPrice.getValidToDate();
                            // A tooltip is set only when the price has a valid-to date.
                            if (validUntilDate != null) {
                                setTooltip(new CustomTooltip(Translations.translate("materialselectionlisttab.label.priceValidUntil") + ": " + DateUtils.dateTimeToDateString(validUntilDate)));
                            }
                        }
                    }
                };
            }
        });
    }

    private void initializeFetchPriceBox() {
        // Supplier and agreement choices are locked unless a list is chosen and its state is OPEN.
        suppliersCombobox.disableProperty()
                .bind(materialSelectionListComboBox.valueProperty().isNull()
                        .or(notEqual(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN)));

        supplierAgreementsCombobox.disableProperty()
                .bind(materialSelectionListComboBox.valueProperty().isNull()
                        .or(notEqual(materialSelectionPresenter.selectedMaterialSelectionListStateProperty(), OPEN)));

        // Registers the shared listener. The presenter must call the remove and add methods in
        // pairs, because JavaFX keeps one registration per call to addListener.
        supplierAgreementsCombobox.selectedItemProperty().addListener(fetchPriceListener);
    }

    /**
     * Called each time the view becomes visible. It makes the presenter fetch lists and their
     * items.
     */
    public void onSelected() {
        materialSelectionPresenter.fetchListsAndItems();
    }

    @FXML
    public void onEditListButtonAction() {
        // Passes onFetchListsAction as the callback, so the lists are fetched again after the edit
        // completes.
        materialSelectionListDetailController.edit(materialSelectionListComboBox.getValue().getId(), this::onFetchListsAction);
    }

    @FXML
    public void onGenerateWeekLists() {
        generateListsController.showDialog();
    }

    @FXML
    public void onOrderMaterialSelectionList() {
        // Tells the presenter only whether a branch filter is set, not which branch.
        materialSelectionPresenter.onOrderMaterialSelectionList(getFilterBranchId() != null);
    }

    private void fetchPriceAction() {
        // Reloads items only when the table already has rows and a list is chosen. Picking an
        // agreement while the table is empty does nothing.
        if (!materialSelectionListDetailsTable.tableView().getItems().isEmpty() && getSelectedMaterialSelectionList() != null) {
            materialSelectionPresenter.loadMaterialSelectionListItems();
        }
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialSelectionListItemInfo> event) {
        // Opens the details pane for the row that changed, scoped to the current branch filter.
        materialSelectionListItemDetailsTabController.show(event.getItemChanged(), getFilterBranchId());
    }

    @FXML
    private void printList() {
        // Printing and HTML export use the material selection list template. CSV export uses the
        // search output template, and XML export passes no template.
        searchResultPrintingPresenter.print(ConfigurationConstants.templatePrintMaterialSelectionList);
    }

    @FXML
    private void saveListAsHTML() {
        searchResultPrintingPresenter.exportAsHTML(ConfigurationConstants.templatePrintMaterialSelectionList);
    }

    @FXML
    private void saveListAsCSV() {
        searchResultPrintingPresenter.exportAsCSV(ConfigurationConstants.templatePrintSearchOutputCSV);
    }

    @FXML
    private void saveListAsXML() {
        searchResultPrintingPresenter.exportAsXML();
    }

    @FXML
    public void onRemoveListItem() {
        materialSelectionPresenter.onRemoveMaterialListItem();
    }

    @Override
    public ObservableList<MaterialSelectionListItemInfo> getMaterialSelectionListItemInfos() {
        // Returns the table's live item list. This is the same list the presenter supplied and the
        // order and visibility bindings observe.
        return materialSelectionListDetailsTable.getTableView().getItems();
    }

    @Override
    public ObservableSet<MaterialSelectionListItemInfo> getCheckedMaterialSelectionListItemInfos() {
        // Returns the table's live checked set, which the remove button's disable binding also
        // watches.
        return materialSelectionListDetailsTable.getTableView().checkedItems();
    }

    @Override
    public MaterialSelectionListItemInfo getSelectedMaterialSelectionListItemInfo() {
        return materialSelectionListDetailsTable.getTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void selectFirstMaterialSelectionListItemInfo() {
        CheckBoxTableView<MaterialSelectionListItemInfo> tableView = materialSelectionListDetailsTable.getTableView();
        // When keyboard focus is inside a combo box, only the first row is selected so focus stays
        // where it is. Otherwise the table takes focus and selects its first item.
        if (isComboBoxFocused(tableView) && !tableView.getItems().isEmpty()) {
            tableView.getSelectionModel().select(tableView.getItems().get(0));
        } else {
            tableView.setFocusAndSelectFirstItem();
        }
    }

    private static boolean isComboBoxFocused(Node node) {
        // Walks up the parent chain from the scene's focus owner. It returns false when the node
        // has no scene or nothing is focused.
        Scene scene = node.getScene();
        Node focusOwner = scene == null ? null : scene.getFocusOwner();
        Node n = focusOwner;
        while (n != null) {
            if (n instanceof ComboBoxBase<?>) {
                return true;
            }
            n = n.getParent();
        }
        return false;
    }

    private MaterialSelectionPrintModel getSearchResultModel() {
        // Built fresh on every print or export. The total is computed by the presenter from the
        // current rows and passed as a double.
        MaterialSelectionPrintModel materialSelectionPrintModel = new MaterialSelectionPrintModel(
                getSelectedMaterialSelectionList(),
                materialSelectionListDetailsTable.getTableView(),
                materialSelectionPresenter.calculateTotalAmount(materialSelectionListDetailsTable.getTableView().getItems()).doubleValue()
        );
        return materialSelectionPrintModel;
    }

    @Override
    public MaterialSelectionListInfo getSelectedMaterialSelectionList() {
        return materialSelectionListComboBox.getSelectedItem();
    }

    @Override
    @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    public void replaceSelectedMaterialSelectionList(MaterialSelectionListInfo materialSelectionListInfo) {
        // Swaps the new object into the selected entry's position in the combo box items, then
        // selects it so header and state listeners fire for the new object.
        int index = materialSelectionListComboBox.getItems().indexOf(getSelectedMaterialSelectionList());
        materialSelectionListComboBox.getItems().set(index, materialSelectionListInfo);
        materialSelectionListComboBox.setSelectedItem(materialSelectionListInfo);
    }

    @Override
    public void setMaterialSelectionListValues(List<MaterialSelectionListInfo> infos) {
        // After the items are set, the selection is read as it stands. It is kept, and the header
        // refreshed, only if it is contained in the new infos. Otherwise it is cleared.
        materialSelectionListComboBox.setItemsAndRestoreSelection(infos);
        MaterialSelectionListInfo oldSelectionBeforeItemsWereReplaced = getSelectedMaterialSelectionList();
        if (oldSelectionBeforeItemsWereReplaced != null && infos.contains(oldSelectionBeforeItemsWereReplaced)) {
            reselectSelectedMaterialSelectionList();
            updateHeaderValues(getSelectedMaterialSelectionList());
        } else {
            clearMaterialSelectionListSelection();
        }
    }

    @Override
    public void removeFromMaterialSelectionListValues(MaterialSelectionListInfo info) {
        // Removal relies on the info's equals. An entry that matches nothing leaves the items
        // unchanged.
        materialSelectionListComboBox.getItems().remove(info);
    }

    @Override
    public void clearMaterialSelectionListSelection() {
        materialSelectionListComboBox.clearSelection();
    }

    @Override
    public void clearSupplierSelection() {
        suppliersCombobox.clearSelection();
    }

    @Override
    public void clearSupplierAgreementSelection() {
        supplierAgreementsCombobox.clearSelection();
    }

    @Override
    public SupplierAgreementEntity getSelectedSupplierAgreement() {
        return supplierAgreementsCombobox.getValue();
    }

    @Override
    public void setTotalAmount(Money price) {
        // The total text comes from moneyConverter, which differs from the MoneyFormatter grouping
        // used in the unit price column.
        totalAmountLabel.setText(moneyConverter.toString(price));
    }

    @Override
    public void setCustomPagination(int size) {
        // The translation receives the size as its argument, for example 0 right after
        // initialization.
        materialSelectionListDetailsTable.setCustomPaginationInformationLabel(Translations.translate("materialselectionlisttab.label.pagination", size));
    }

    @Override
    public BranchId getFilterBranchId() {
        // Returns null when no branch is chosen. Callers such as onOrderMaterialSelectionList test
        // for that null.
        return filterBranchComboBox.getSelectedItem() == null
                ? null : filterBranchComboBox.getSelectedItem().getBranchId();
    }

    @Override
    public void removeSupplierAgreementsComboboxListener() {
        // Detaches the same instance held in fetchPriceListener. Agreement changes made while it
        // is detached do not reload items.
        supplierAgreementsCombobox.selectedItemProperty().removeListener(fetchPriceListener);
    }

    @Override
    public void addSupplierAgreementsComboboxListener() {
        // Call this only after the matching remove. Adding it again while still attached would
        // fire the reload twice per change.
        supplierAgreementsCombobox.selectedItemProperty().addListener(fetchPriceListener);
    }

    @Override
    public void setSuppliersComboboxSelectedValue(SupplierInfo supplierInfo) {
        suppliersCombobox.setSelectedItem(supplierInfo);
    }

    @Override
    public void setSuppliersAgreementComboboxSelectedValue(SupplierAgreementEntity supplierAgreement) {
        supplierAgreementsCombobox.setSelectedItem(supplierAgreement);
    }

    @Override
    public ObjectProperty<MaterialSelectionListState> selectedListStateProperty() {
        // The presenter reads and observes the state filter through this property. It is separate
        // from the selected list's state property.
        return listStateComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<LocalDate> selectedFromDateProperty() {
        // From and to dates and their error flags let the presenter validate the creation period
        // before fetching lists.
        return creationPeriodDatePicker.fromDateValueProperty();
    }

    @Override
    public ReadOnlyBooleanProperty fromDateHasErrorsProperty() {
        return creationPeriodDatePicker.getControl().getFromControl().hasErrorsProperty();
    }

    @Override
    public ObjectProperty<LocalDate> selectedToDateProperty() {
        return creationPeriodDatePicker.toDateValueProperty();
    }

    @Override
    public ReadOnlyBooleanProperty toDateHasErrorsProperty() {
        return creationPeriodDatePicker.getControl().getToControl().hasErrorsProperty();
    }

    @Override
    public BooleanProperty fetchDisableProperty() {
        // Exposes the fetch button's own disable property so the presenter can bind or set it.
        return fetchListsButton.disableProperty();
    }

    /**
     * Public because it is also passed as the callback after a list edit.
     */
    public void onFetchListsAction() {
        materialSelectionPresenter.fetchMaterialSelectionLists();
    }

    private void initializeDatePickers() {
        //Setup dependency between from date control and to date control
        creationPeriodDatePicker.getControl().getFromControl().maxSelectableDateProperty().bind(creationPeriodDatePicker.getControl().getToControl().valueProperty());
        creationPeriodDatePicker.getControl().getFromControl().setDateExceedsMaxDateErrorLabel(Translations.translate("materialacquisition.materialselection.label.creationPeriodFrom.error.max"));
        creationPeriodDatePicker.getControl().getToControl().minSelectableDateProperty().bind(creationPeriodDatePicker.getControl().getFromControl().valueProperty());
        creationPeriodDatePicker.getControl().getToControl().setDateBelowMinDateErrorLabel(Translations.translate("materialacquisition.materialselection.label.creationPeriodTo.error.min"));

        //Mandatory
        creationPeriodDatePicker.getControl().getFromControl().setDateIsRequired(true);
        creationPeriodDatePicker.getControl().getFromControl().setDateIsRequiredErrorLabel(Translations.translate("validationerror.NotNull"));
        creationPeriodDatePicker.getControl().getToControl().setDateIsRequired(true);
        creationPeriodDatePicker.getControl().getToControl().setDateIsRequiredErrorLabel(Translations.translate("validationerror.NotNull"));

        // Set listeners that check error state in order to update error labels
        creationPeriodDatePicker.getControl().getToControl().valueProperty().addListener((InvalidationListener) observable -> creationPeriodDatePicker.getControl().getFromControl().checkForDateConstraintErrors());
        creationPeriodDatePicker.getControl().getFromControl().valueProperty().addListener((InvalidationListener) observable -> creationPeriodDatePicker.getControl().getToControl().checkForDateConstraintErrors());
    }

    private void updateHeaderValues(MaterialSelectionListInfo selectedList) {
        // The header name is the list's toString. Created and deadline dates go through DateUtils
        // formatting.
        materialListHeaderNameLabel.setText(selectedList.toString());
        materialListCreatedLabel.setText(DateUtils.dateTimeToDateString(selectedList.getCreatedOn()));
        materialListDeadlineLabel.setText(DateUtils.dateToString(selectedList.getDeadline()));
    }

    private void reselectSelectedMaterialSelectionList() {
        // Sets the combo box selection to the currently selected list again and does nothing when
        // none is selected.
        MaterialSelectionListInfo selectedMaterialSelectionList = getSelectedMaterialSelectionList();
        if (null != selectedMaterialSelectionList) {
            materialSelectionListComboBox.setSelectedItem(selectedMaterialSelectionList);
        }
    }

}
