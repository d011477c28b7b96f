/*
 * Drives the standard price overview screen. Table events, toolbar buttons and menu actions are
 * forwarded to the presenter, the details controller or the print/export presenter. The presenter
 * receives this controller as its View, through which it reads the selection, replaces the table
 * items and reselects a row. Focusing the view triggers the presenter's onSelected, which starts
 * the fetch. Button enablement is derived only from bindings on the table's selection, focus and
 * item count. Single selection and disabled sorting keep the rows in the order the presenter
 * delivers.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.balancebll.domain.StandardPriceDTO;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.standardprices.details.StandardPricesDetailsController;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveToTopIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

public class StandardPricesOverviewController implements StandardPricesOverviewPresenter.View, Initializable {

    @FXML
    private ContentTableDetailsTemplate<StandardPriceDTO> standardPricesContentTableDetailsTemplate;

    @FXML
    private RemoveIconButton removeIconButton;

    @FXML
    private MoveToTopIconButton moveToTopButton;

    @FXML
    private MoveDownIconButton moveDownButton;

    @FXML
    private MoveUpIconButton moveUpButton;

    @Inject
    private StandardPricesDetailsController standardPricesDetailsController;

    @Inject
    private StandardPricesOverviewPresenterActions presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    /**
     * The presenter stores this view and registers its task callbacks here, so it must be
     * initialized before any button or focus event can reach it.
     */
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

        // attach actions of presenter to ui
        ApplicationLifeCycleManager.setOnViewFocus(standardPricesContentTableDetailsTemplate, this::onSelected);

        // initialize presenter
        presenter.initialize(this);
        // A method reference is passed, so the print/export model is rebuilt from the table's
        // current contents on every print or export.
        searchOutputPresenter.initialize(this::getSearchResultModel);

        // setup bindings
        setupBindings();

        // disable all column sorting
        disableColumnSorting();

        // Single selection keeps the bindings' size-equals-one checks and the presenter's single
        // selected item consistent.
        getTable().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
    }

    private void setupBindings() {

        // The move buttons compare the focused row index, not a selection index, against the first
        // and last positions.
        ReadOnlyIntegerProperty focusedIndexProperty = getTable().getFocusModel().focusedIndexProperty();
        ObservableList<StandardPriceDTO> selectedItems = getTable().getSelectionModel().getSelectedItems();

        // With exactly one row selected, delete is enabled; with zero rows selected, it stays
        // disabled.
        removeIconButton.disableProperty().bind(Bindings.size(selectedItems).isNotEqualTo(1));
        // Moving to the top is pointless for the first row, so focus on index 0 disables it, just
        // as for move up.
        moveToTopButton.disableProperty().bind(Bindings.size(selectedItems).isNotEqualTo(1).or(focusedIndexProperty.isEqualTo(0)));
        // Disabled on the last row: with 3 items and focus on index 2, 2 + 1 equals the size 3, so
        // the button is disabled.
        moveDownButton.disableProperty().bind(Bindings.size(selectedItems).isNotEqualTo(1).or(focusedIndexProperty.add(1).isEqualTo(Bindings.size(getTable().getItems()))));
        moveUpButton.disableProperty().bind(Bindings.size(selectedItems).isNotEqualTo(1).or(focusedIndexProperty.isEqualTo(0)));
    }

    private void disableColumnSorting() {

        CheckBoxTableView table = getTable();

        // Only top-level columns are visited; nested child columns keep their own sortable flag.
        for (int i = 0; i < table.getColumns().size(); i++) {

            TableColumn tc = (TableColumn) table.getColumns().get(i);
            tc.setSortable(false);
        }
    }

    private CheckBoxTableView<StandardPriceDTO> getTable() {
        return standardPricesContentTableDetailsTemplate.tableView();
    }

    // <editor-fold defaultstate="collapsed" desc="presenter actions bound to ui">
    private void onSelected() {
        presenter.onSelected();
    }

    /**
     * Opens the details slide pane for the entity behind the row carried by the event.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<StandardPriceDTO> standardPriceTableItemForSlidingPaneChangedEvent) {

        // show detailse slide pane of chosen item
        standardPricesDetailsController.showStandardPriceDetails(standardPriceTableItemForSlidingPaneChangedEvent.getItemChanged().getStandardPriceEntity());
    }

    @FXML
    private void onDeleteButtonClicked() {
        presenter.onDelete();
    }

    @FXML
    private void onMoveUp() {
        presenter.onMoveUp();
    }

    @FXML
    private void onMoveDown() {
        presenter.onMoveDown();
    }

    @FXML
    private void onMoveToTop() {
        presenter.onMoveToTop();
    }

    @FXML
    private void onAddButtonClicked() {
        standardPricesDetailsController.addStandardPriceDetails();
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }
    // </editor-fold>

    private SearchOutputModel getSearchResultModel() {

        // The model is read from the table view itself, so printed and exported rows follow the
        // table's current order and columns.
        TableViewModel model = ModelBuilder.buildFromTableView(standardPricesContentTableDetailsTemplate.getTableView());
        // The header text is translated anew on each print or export.
        return new DefaultSearchOutputModel(Translations.translate("administration.standardprices.print.header"), null, model.getHeaders(), model.getRows());
    }

    // <editor-fold defaultstate="collapsed" desc="presenter view interface implementation">
    @Override
    public StandardPriceDTO getSelectedStandardPrice() {
        // Returns null when no row is selected; both presenter execute steps check for that.
        return getTable().getSelectionModel().selectedItemProperty().get();
    }

    @Override
    public void showStandardPrices(ObservableList<StandardPriceDTO> standardPrices) {
        // The items are copied into the table's own list, so later changes to the passed list only
        // show up through another call here.
        getTable().getItems().clear();
        getTable().getItems().addAll(standardPrices);
    }

    @Override
    public void selectItem(StandardPriceDTO standardPrice) {

        // Clearing first leaves only the given item selected; select then picks the row whose item
        // equals the argument.
        getTable().getSelectionModel().clearSelection();
        getTable().getSelectionModel().select(standardPrice);
    }
    // </editor-fold>
}
