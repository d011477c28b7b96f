/*
 * Shows bibliographic search results in a checkable details table with fixed author, title,
 * identifier, material type, shelving and published columns, plus a statistics button and optional
 * Faust number and CQL result columns. The constructor enables the check-box column, adds the
 * fixed columns, wires the statistics button and then registers the template as a transfer control
 * for Faust numbers. The statistics button's visibility is bound to the check-box setting. The
 * optional columns are inserted only when their setters are called with true. For transfer, the
 * table view is the node offered and the selected row's Faust number is the value.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.administrationclient.columns.WorkflowResultTableColumn;
import com.lorrovik.dl.administrationclient.datetablecellfactory.FormattedTableCellFactory;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.cellfactory.BibliographicRecordCategoryTableCellFactory;
import com.lorrovik.dl.ui.controls.columns.AuthorTableColumn;
import com.lorrovik.dl.ui.controls.columns.ShelvingTableColumn;
import com.lorrovik.dl.ui.controls.columns.TitleTableColumn;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

public class ContentCQLTableTemplate extends ContentTableDetailsTemplate<CCLSearchResult> implements TransferValueControl<FaustNumberInfo>
{
    private final SecondaryButton showStatisticsButton = new SecondaryButton();

    //Shows a column that indicates which CQL searches the search result was found with
    private boolean showCQLSearchResultColumn;

    //Show the Faust number on the table.
    private boolean showFaustNoColumn;

    public ContentCQLTableTemplate() {
        super();
        setIsCheckBoxColumnVisible(true);
        tableView().getColumns().addAll(createAuthorColumn(), createTitleColumn(),createIsbnColumn(),createMaterialTypeColumn(),createShelvingColumn(),createPublishedColumn());

        setSelectAndFocusFirst(true);

        initializeShowStatisticsButton();

        ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
    }

    /**
     * The column is bound to each row's cqlFeedbackSearchResults property and is created fresh on
     * every call, so each insert adds a new column instance.
     */
    private WorkflowResultTableColumn<CCLSearchResult> createResultColumn() 
    {
        return new WorkflowResultTableColumn("cqlFeedbackSearchResults");
    }

    /**
     * PropertyValueFactory looks up faustNo on each row by name. The value is shown through a
     * formatted cell factory with tooltips, and the same value of 100 is passed for all three
     * width arguments.
     */
    private TableColumn<CCLSearchResult, String> createFaustNoColumn()
    {
        TableColumn<CCLSearchResult, String> faustNoColumn = new TableColumn<>();
        faustNoColumn.setText(Translations.translate("cqlsearchresulttable.faustNumber"));
        faustNoColumn.setCellValueFactory(new PropertyValueFactory<>("faustNo"));
        FormattedTableCellFactory<CCLSearchResult, String> marcXchangeCellFactoryFaust = new FormattedTableCellFactory<>();
        marcXchangeCellFactoryFaust.setDisplayTooltip(true);
        faustNoColumn.setCellFactory(marcXchangeCellFactoryFaust);
        setTableColumnWidth(faustNoColumn,100,100,100);

        return faustNoColumn;
    }

    private TableColumn createTitleColumn()
    {
        TitleTableColumn<CCLSearchResult> titleColumn = new TitleTableColumn<>("title");
        titleColumn.setText(Translations.translate("cqlsearchresulttable.titelcolumn"));
        setTableColumnWidth(titleColumn, 400, 800, 2500);
        return titleColumn;
    }

    /**
     * Cells are filled from each row's identifierAsString property with tooltips, and the width is
     * fixed at 150 for all three arguments.
     */
    private TableColumn createIsbnColumn()
    {
        TableColumn<CCLSearchResult, String> identifierColumn = new TableColumn();
        identifierColumn.setText(Translations.translate("cqlsearchresulttable.identifiercolumn"));
        identifierColumn.setCellValueFactory(new PropertyValueFactory<>("identifierAsString"));
        FormattedTableCellFactory<CCLSearchResult, String> formattedTableCellFactory = new FormattedTableCellFactory<>();
        formattedTableCellFactory.setDisplayTooltip(true);
        identifierColumn.setCellFactory(formattedTableCellFactory);
        setTableColumnWidth(identifierColumn,150,150,150);

        return identifierColumn;
    }

    private TableColumn createAuthorColumn()
    {
        AuthorTableColumn<CCLSearchResult> authorColumn = new AuthorTableColumn<>("author");
        authorColumn.setText(Translations.translate("cqlsearchresulttable.authorcolumn"));
        setTableColumnWidth(authorColumn,200,300,600);

        return authorColumn;
    }

    /**
     * The cell value is a row's whole List<MaterialType>, which is handed to the category cell
     * factory for rendering.
     */
    private TableColumn createMaterialTypeColumn()
    {
        TableColumn<CCLSearchResult, List<MaterialType>> materialTypeColumn = new TableColumn<>();
        materialTypeColumn.setText(Translations.translate("cqlsearchresulttable.materialtypecolumn"));
        materialTypeColumn.setCellValueFactory(new PropertyValueFactory("materialTypes"));
        materialTypeColumn.setCellFactory(new BibliographicRecordCategoryTableCellFactory<>());
        setTableColumnWidth(materialTypeColumn,120,120,150);

        return materialTypeColumn;
    }

    private TableColumn createShelvingColumn()
    {
        ShelvingTableColumn<CCLSearchResult> shelvingColumn = new ShelvingTableColumn<>("shelvingInformation");
        shelvingColumn.setText(Translations.translate("cqlsearchresulttable.shelvingcolumn"));
        setTableColumnWidth(shelvingColumn, 120, 120, 150);

        return shelvingColumn;
    }

    private TableColumn createPublishedColumn()
    {
        TableColumn<CCLSearchResult, String> publishedColumn = new TableColumn<>();
        publishedColumn.setText(Translations.translate("cqlsearchresulttable.publishedinyearcolumn"));

        FormattedTableCellFactory<CCLSearchResult, String> cellFactory = new FormattedTableCellFactory<>();
        cellFactory.setDisplayTooltip(true);

        publishedColumn.setCellFactory(cellFactory);
        // PropertyValueFactory resolves this exact name by reflection, so the string must match a
        // property or getter on CCLSearchResult, or the cells stay empty.
        publishedColumn.setCellValueFactory(new PropertyValueFactory<>("publisedInYear"));

        setTableColumnWidth(publishedColumn,82,82, 100);

        return publishedColumn;
    }

    private void initializeShowStatisticsButton()
    {
        showStatisticsButton.setText(Translations.translate("bibliographicview.materialStatistics.button.title"));
        // The button is disabled whenever no row is checked. Bindings.size tracks the checked
        // items list, so the button enables as soon as one box is ticked and disables again when
        // the last one is cleared.
        showStatisticsButton.disableProperty().bind(Bindings.equal(Bindings.size(tableView().checkedItems()), 0));
        showStatisticsButton.visibleProperty().bind(isCheckBoxColumnVisibleProperty());
        // Binding managed to visible means the hidden button takes no space in its parent's
        // layout.
        showStatisticsButton.managedProperty().bind(showStatisticsButton.visibleProperty());

        // Index 0 puts the button ahead of any right-side actions added before it.
        getRightActions().add(0,showStatisticsButton);
    }

    public EventHandler<ActionEvent> getOnShowStatistics() {
        // The handler is read straight from the button, so the button is the only place it is
        // stored.
        return showStatisticsButton.onActionProperty().get();
    }

    public void setOnShowStatistics(EventHandler<ActionEvent> value){
        showStatisticsButton.setOnAction(value);
    }

    public boolean getShowCQLSearchResultColumn() {
        return showCQLSearchResultColumn;
    }

    public void setShowCQLSearchResultColumn(boolean showCQLSearchResultColumn){
        this.showCQLSearchResultColumn = showCQLSearchResultColumn;

        // Only true inserts a column, at index 1 when the check-box column is visible and at index
        // 0 otherwise. Passing false only updates the flag.
        if(showCQLSearchResultColumn)
            tableView().getColumns().add((getIsCheckBoxColumnVisible()?1:0),createResultColumn());
    }

    public boolean isShowFaustNoColumn() {
        return showFaustNoColumn;
    }

    public void setShowFaustNoColumn(boolean showFaustNoColumn){
        this.showFaustNoColumn = showFaustNoColumn;

        // This uses the same placement as the CQL result column. If both are enabled, the one set
        // later is inserted at the same index and pushes the earlier one one place to the right.
        if(showFaustNoColumn)
            tableView().getColumns().add((getIsCheckBoxColumnVisible()?1:0),createFaustNoColumn());
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return getTableView();
    }

    @Override
    public FaustNumberInfo getValueToTransfer() {
        // Selection, not the check boxes, decides what is transferred. With no selected row the
        // result is null; otherwise it is the row's Faust number wrapped in a new FaustNumberInfo.
        CCLSearchResult selectedSearchResult = getTableView().getSelectionModel().getSelectedItem();
        return selectedSearchResult == null ? null : new FaustNumberInfo(selectedSearchResult.getFaustNo());
    }
}
