/*
 * Builds a JavaFX table of material statistics rows with a header that shows running totals next
 * to a caller-filled left-hand area. The constructor sets up columns, then the header and its
 * summation panel, then listeners; that order matters because the header panel reads the stock
 * flag and the listeners use the finished columns. Each time the items property changes, the
 * optional edition and series columns are synced into the sort order and the totals are
 * recomputed. A listener is also attached to the new items list so later edits recompute totals
 * and queue a resort. A custom row factory bolds the row equal to the highlight property's value.
 */
package com.lorrovik.dl.ui.controls.customcontrols.materialstatisticstable;

import com.lorrovik.dl.administrationclient.datetablecellfactory.FormattedTableCellFactory;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.columns.AuthorTableColumn;
import com.lorrovik.dl.ui.controls.columns.TitleTableColumn;
import com.lorrovik.dl.ui.controls.columns.TransferFaustNumberInfoColumn;
import com.lorrovik.dl.ui.controls.columns.comparator.NumberPrioritizedStringComparator;
import com.lorrovik.dl.ui.controls.loanersummary.InformationPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.ArrayList;
import java.util.Collection;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

/**
 * Extends the content table template, so the table view, header list, sort order and column
 * placement helpers come from that base class.
 */
public class MaterialStatisticsTable extends ContentTableDetailsTemplate<MaterialStatisticsDTO> {

    /**
     * Receives a copy of headerLeftSide's nodes, bottom-left aligned, on the left of borderPane.
     */
    private final VBox customizableVBox = new VBox();
    private final BorderPane borderPane = new BorderPane();
    /**
     * Sits on the right of the header and shows the sum properties below, each bound as a column
     * by initializeSummationPanel.
     */
    private final InformationPanel summationPanel = new InformationPanel();
    /**
     * Callers edit this list instead of the VBox; every change copies the whole list into
     * customizableVBox.
     */
    private final ObservableList<Node> headerLeftSide = FXCollections.observableArrayList();

    // InformationPanel properties necessary start
    private final Property<String> sumOfTableRowsProperty = new SimpleStringProperty("0");
    /**
     * Sums are held as strings so they can be passed straight to the panel, and start at "0" so
     * the header shows zeros before any items arrive.
     */
    private final Property<String> sumOfMaterialsInStockProperty = new SimpleStringProperty("0");
    private final Property<String> sumOfDiscardedMaterialsProperty = new SimpleStringProperty("0");
    private final Property<String> sumOfReservationsProperty = new SimpleStringProperty("0");
    private final Property<String> sumOfInterLibraryLoansProperty = new SimpleStringProperty("0");
    private final Property<String> sumOfLoansProperty = new SimpleStringProperty("0");
    private final Property<String> sumOfRenewalsProperty = new SimpleStringProperty("0");
    // InformationPanel properties necessary end

    private final ObjectProperty<MaterialStatisticsDTO> objectToHightlightProperty = new SimpleObjectProperty();

    /**
     * Edition and series columns are kept as fields so their setters can insert and remove the
     * same instances; they are not in the initial column list.
     */
    private final TableColumn<MaterialStatisticsDTO, String> editionColumn = new TableColumn<>();
    private final TableColumn<MaterialStatisticsDTO, String> seriesColumn = new TableColumn<>();

    /**
     * These flags start false, so a new table has no edition or series column and no stock totals.
     */
    private boolean showEditionColumn;
    private boolean showSeriesColumn;
    private boolean showStockSummations;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private MaterialStatisticsPeriod period;

    /**
     * Columns, header and listeners must exist before items are set, since the items listener
     * relies on all three.
     */
    public MaterialStatisticsTable() {
        super();

        initializeTable();
        initializeHeader();
        initializeListenersAndBindings();
    }

    /**
     * Runs only from the items listener, so toggling a column takes effect in the sort order on
     * the next items change. Edition is added before series, so when both are shown edition is the
     * earlier sort key after whatever is already in the sort order; a hidden column is removed so
     * it no longer drives sorting.
     */
    private void sortEditionAndSeriesColumnsIfInUse() {
        if (showEditionColumn) {
            editionColumn.setSortType(TableColumn.SortType.ASCENDING);
            getSortOrder().add(editionColumn);
        } else {
            getSortOrder().remove(editionColumn);
        }

        if (showSeriesColumn) {
            seriesColumn.setSortType(TableColumn.SortType.ASCENDING);
            getSortOrder().add(seriesColumn);
        } else {
            getSortOrder().remove(seriesColumn);
        }
    }

    /**
     * Nodes added here appear in the header's left area through the list listener set in
     * initializeHeader.
     */
    public ObservableList<Node> getLeftSideHeader() {
        return headerLeftSide;
    }

    /**
     * Rows only read this value inside updateItem, so a new value shows once rows are next
     * updated.
     */
    public ObjectProperty<MaterialStatisticsDTO> getObjectToHighlightProperty() {
        return objectToHightlightProperty;
    }

    public boolean getShowEditionColumn() {
        return showEditionColumn;
    }

    /**
     * Both optional columns go through the base-class helper with position 2, right after author
     * and title.
     */
    public void setShowEditionColumn(boolean show) {
        showEditionColumn = show;
        addColumnToPositionOrRemoveColumn(editionColumn, show, 2);
    }

    public boolean getShowSeriesColumn() {
        return showSeriesColumn;
    }

    public void setShowSeriesColumn(boolean show) {
        showSeriesColumn = show;
        addColumnToPositionOrRemoveColumn(seriesColumn, show, 2);
    }

    public boolean getShowStockSummations() {
        return showStockSummations;
    }

    /**
     * Only the true case rebuilds the panel; it clears it first because initializeSummationPanel
     * appends columns and would otherwise repeat row count and the other totals.
     */
    public void setShowStockSummations(boolean showStockSummations) {
        this.showStockSummations = showStockSummations;

        if (showStockSummations) {
            summationPanel.removeColumns();
            initializeSummationPanel();
        }
    }

    public MaterialStatisticsPeriod getMaterialStatisticsPeriod() {
        return period;
    }

    public void setMaterialStatisticsPeriod(MaterialStatisticsPeriod period) {
        this.period = period;
    }

    /**
     * The quantity columns carry a header label with a tooltip, while the text columns use plain
     * translated header text.
     */
    private void initializeTable() {
        setObjectHighlightingRowFactory();

        TableColumn<MaterialStatisticsDTO, String> authorColumn = createAuthorColumn();
        TableColumn<MaterialStatisticsDTO, String> titleColumn = createTitleColumn();
        TableColumn<MaterialStatisticsDTO, String> isbnColumn = createColumn("materialStatisticsTable.isbn", "isbn", 120);
        TableColumn<MaterialStatisticsDTO, String> faustNumberColumn = createFaustNumberColumn("materialStatisticsTable.faustNumber", "faustNumber", 100);
        TableColumn<MaterialStatisticsDTO, String> yearPublishedColumn = createColumn("materialStatisticsTable.yearPublished", "publishYear", 60);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfMaterialsInStockColumn = createColumnWithHeaderToolTip("materialStatisticsTable.materialsInStock", "numberOfMaterialsInStock", 50);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfDiscardedMaterials = createColumnWithHeaderToolTip("materialStatisticsTable.discardedMaterials", "numberOfDiscardedMaterials", 50);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfReservationsColumn = createColumnWithHeaderToolTip("materialStatisticsTable.reservedMaterials", "numberOfReservations", 50);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfLoansColumn = createColumnWithHeaderToolTip("materialStatisticsTable.loans", "numberOfLoans", 50);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfILLsColumn = createColumnWithHeaderToolTip("materialStatisticsTable.ILLs", "numberOfInterLibraryLoans", 50);
        TableColumn<MaterialStatisticsDTO, Integer> numberOfRenewalsColumn = createColumnWithHeaderToolTip("materialStatisticsTable.renewals", "numberOfRenewals", 50);

        // setAll fixes the visible column order; edition and series are configured below but left
        // out here.
        tableView().getColumns().setAll(authorColumn, titleColumn, isbnColumn, faustNumberColumn,
                yearPublishedColumn, numberOfMaterialsInStockColumn, numberOfDiscardedMaterials, numberOfReservationsColumn,
                numberOfLoansColumn, numberOfILLsColumn, numberOfRenewalsColumn);

        setIsCheckBoxColumnVisible(false);
        setExcludeTableSideBorders(true);

        // Disabled by default
        initializeColumn(editionColumn, "materialStatisticsTable.edition", "edition", 80);
        initializeColumn(seriesColumn, "materialStatisticsTable.series", "series", 80);

        // Series values are ordered with NumberPrioritizedStringComparator instead of the column's
        // default comparator.
        seriesColumn.setComparator(new NumberPrioritizedStringComparator());
    }

    /**
     * The panel is built here while showStockSummations is still false, so stock and discarded
     * totals are absent until setShowStockSummations(true).
     */
    private void initializeHeader() {
        initializeSummationPanel();

        setHeaderExcludeBorderKeepSmallPadding(true);

        customizableVBox.setAlignment(Pos.BOTTOM_LEFT);
        borderPane.setLeft(customizableVBox);
        borderPane.setRight(summationPanel);

        getHeader().add(borderPane);

        // Binding to the customizableVBox
        headerLeftSide.addListener((ListChangeListener<Node>) (lsitener) -> customizableVBox.getChildren().setAll(headerLeftSide));
    }

    private void initializeListenersAndBindings() {
        // A new items list replaces the whole content, so sort order and totals are refreshed for
        // it and the list listener is attached to that new list.
        getTableView().itemsProperty().addListener((InvalidationListener) (observable) -> {
            sortEditionAndSeriesColumnsIfInUse();

            // Copies the items so the sums iterate a snapshot rather than the live list.
            calculateValuesForSummationPanel(new ArrayList<>(getTableView().getItems()));

            getTableView().getItems().addListener((ListChangeListener.Change<? extends MaterialStatisticsDTO> listChangeListener) -> {
                // Totals are taken from the whole list after the change, before the sub-changes
                // are walked; for example removing one of three rows sets the row count to "2".
                calculateValuesForSummationPanel(new ArrayList<>(listChangeListener.getList()));

                // Resort the table when rows are added or removed
                while (listChangeListener.next()) {
                    if (listChangeListener.wasAdded() || listChangeListener.wasRemoved()) {
                        // The sort is queued through FxUtils.runLater instead of running inside
                        // the change callback, one request per sub-change that added or removed
                        // rows; permutations and updates alone do not trigger it.
                        FxUtils.runLater(() -> tableView().sort());
                    }
                }
            });
        });

        // With managed bound to visible, hiding the table also removes it from its parent's
        // layout.
        managedProperty().bind(visibleProperty());
    }

    /**
     * While the task is active the empty table shows the busy text; on success it shows the normal
     * empty text and on failure the error text. Any other end state leaves the previous text in
     * place.
     */
    public void setupEmptyTableTextBehavior(BaseTask baseTask) {
        baseTask.activeProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                tableView().setEmptyTableText("materialStatisticsTable.busyText");
            }
        });

        baseTask.onTerminated((state) -> {
            if (state == Worker.State.SUCCEEDED) {
                tableView().setEmptyTableText("table.empty.text");
            } else if (state == Worker.State.FAILED) {
                tableView().setEmptyTableText("materialStatisticsTable.fetchTask.error.message");
            }
        });
    }

    /**
     * Layout is row count, separator, optionally stock and discarded plus separator, reservations,
     * separator, then loans, inter-library loans and renewals as one group.
     */
    private void initializeSummationPanel() {
        summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.rowCount"), sumOfTableRowsProperty);
        summationPanel.addSeperator();

        if (showStockSummations) {
            summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfMaterialsInStock"), sumOfMaterialsInStockProperty);
            summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfDiscardedMaterials"), sumOfDiscardedMaterialsProperty);
            summationPanel.addSeperator();
        }

        summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfReservedMaterials"), sumOfReservationsProperty);
        summationPanel.addSeperator();

        summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfLoans"), sumOfLoansProperty);
        summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfInterLibraryLoans"), sumOfInterLibraryLoansProperty);
        summationPanel.addColumn(Translations.translate("materialStatisticsTable.informationPanel.sumOfRenewals"), sumOfRenewalsProperty);
    }

    /**
     * Every sum is computed even when its panel column is hidden, so turning stock totals on later
     * shows values already current. For rows with loans 3 and 4 the loans property becomes "7"; an
     * empty list sets every value to "0". Sums are int, so a total above Integer.MAX_VALUE wraps.
     */
    private void calculateValuesForSummationPanel(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        sumOfTableRowsProperty.setValue(String.valueOf(materialStatisticsList.size()));

        sumOfMaterialsInStockProperty.setValue(String.valueOf(calculateMaterialsInStockSum(materialStatisticsList)));
        sumOfDiscardedMaterialsProperty.setValue(String.valueOf(calculateDiscardedMaterialsSum(materialStatisticsList)));
        sumOfReservationsProperty.setValue(String.valueOf(calculateReservationsSum(materialStatisticsList)));
        sumOfInterLibraryLoansProperty.setValue(String.valueOf(calculateInterLibraryLoansSum(materialStatisticsList)));
        sumOfLoansProperty.setValue(String.valueOf(calculateLoansSum(materialStatisticsList)));
        sumOfRenewalsProperty.setValue(String.valueOf(calculateRenewalsSum(materialStatisticsList)));
    }

    private static int calculateMaterialsInStockSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfMaterialsInStock).sum();
    }

    private static int calculateDiscardedMaterialsSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfDiscardedMaterials).sum();
    }

    private static int calculateReservationsSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfReservations).sum();
    }

    private static int calculateInterLibraryLoansSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfInterLibraryLoans).sum();
    }

    private static int calculateLoansSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfLoans).sum();
    }

    private static int calculateRenewalsSum(Collection<MaterialStatisticsDTO> materialStatisticsList) {
        return materialStatisticsList.stream().mapToInt(MaterialStatisticsDTO::getNumberOfRenewals).sum();
    }

    /**
     * Plain header text is used here because the column has no graphic when initializeColumn runs.
     */
    private TableColumn<MaterialStatisticsDTO, String> createColumn(String textTranslatePath, String propertyId, int minColumnWidth) {
        TableColumn<MaterialStatisticsDTO, String> column = new TableColumn<>();
        initializeColumn(column, textTranslatePath, propertyId, minColumnWidth);

        return column;
    }

    /**
     * The label graphic is set before initializeColumn so its null-graphic check skips setText and
     * the header does not show both text and label. The tooltip key is the header key plus
     * ".tooltip", for example "materialStatisticsTable.loans.tooltip".
     */
    private TableColumn<MaterialStatisticsDTO, Integer> createColumnWithHeaderToolTip(String textTranslatePath, String propertyId, int minColumnWidth) {
        TableColumn<MaterialStatisticsDTO, Integer> column = new TableColumn<>();
        Label firstNameLabel = new Label(Translations.translate(textTranslatePath));
        firstNameLabel.setTooltip(new CustomTooltip(Translations.translate(textTranslatePath + ".tooltip")));
        firstNameLabel.setStyle("-fx-font-size: 13pt;");
        column.setGraphic(firstNameLabel);
        initializeColumn(column, textTranslatePath, propertyId, minColumnWidth);

        return column;
    }

    /**
     * PropertyValueFactory reads the row value through the named property or getter on
     * MaterialStatisticsDTO, for example "publishYear" for the year column; the raw Callback cast
     * lets one method serve String and Integer columns. Each column gets its own
     * FormattedTableCellFactory with tooltips on.
     */
    private TableColumn<MaterialStatisticsDTO, ?> initializeColumn(TableColumn<MaterialStatisticsDTO, ?> column, String textTranslatePath, String propertyId, int minColumnWidth) {
        if (column.getGraphic() == null) {
            column.setText(Translations.translate(textTranslatePath));
        }

        column.setCellValueFactory((Callback) new PropertyValueFactory<>(propertyId));
        FormattedTableCellFactory formattedTableCellFactory = new FormattedTableCellFactory();
        formattedTableCellFactory.setDisplayTooltip(true);

        column.setCellFactory(formattedTableCellFactory);

        column.setMinWidth(minColumnWidth);

        return column;
    }

    /**
     * Author and title columns get only header text and a minimum width here; their cell setup is
     * left to the column classes.
     */
    private AuthorTableColumn createAuthorColumn() {
        AuthorTableColumn<MaterialStatisticsDTO> column = new AuthorTableColumn<>("author");
        column.setText(Translations.translate("materialStatisticsTable.author"));
        column.setMinWidth(110);

        return column;
    }

    private TitleTableColumn createTitleColumn() {
        TitleTableColumn<MaterialStatisticsDTO> column = new TitleTableColumn<>("title");
        column.setText(Translations.translate("materialStatisticsTable.title"));
        column.setMinWidth(160);

        return column;
    }

    /**
     * initializeColumn then sets the value factory, cell factory and width on this column like any
     * other, replacing any factories the column class set itself.
     */
    private TableColumn<MaterialStatisticsDTO, String> createFaustNumberColumn(String textTranslatePath, String propertyId, int minColumnWidth) {
        TableColumn<MaterialStatisticsDTO, String> column = new TransferFaustNumberInfoColumn<>();
        initializeColumn(column, textTranslatePath, propertyId, minColumnWidth);

        return column;
    }

    /**
     * Rows are reused for different items as the table scrolls, so updateItem must both add and
     * remove the bold class each time.
     */
    private void setObjectHighlightingRowFactory() {
        final String styleClass = "text-bold";

        tableView().setRowFactory(new Callback<TableView<MaterialStatisticsDTO>, TableRow<MaterialStatisticsDTO>>() {

            @Override
            public TableRow<MaterialStatisticsDTO> call(TableView<MaterialStatisticsDTO> tableView) {
                final TableRow<MaterialStatisticsDTO> row = new TableRow<MaterialStatisticsDTO>() {

                    @Override
                    protected void updateItem(MaterialStatisticsDTO statisticsDTO, boolean empty) {
                        super.updateItem(statisticsDTO, empty);

                        // Empty rows pass a null item, which never equals a non-null highlight, so
                        // they fall into the removal branch.
                        if (objectToHightlightProperty.getValue() != null
                                && objectToHightlightProperty.getValue().equals(statisticsDTO)) {

                            // The contains check keeps the style class from being added more than
                            // once when the same row is updated repeatedly.
                            if (!getStyleClass().contains(styleClass)) {
                                getStyleClass().add(styleClass);
                            }
                        } else {
                            getStyleClass().remove(styleClass);
                        }
                    }
                };
                return row;
            }
        });
    }
}
