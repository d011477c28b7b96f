/*
 * JavaFX view for the standard-price list. FXML injects the table template and four action
 * buttons. initialize hands this view to the presenter, which calls back through
 * showStandardPrices, selectItem and getSelectedStandardPrice. Move and delete go to the
 * presenter, add and row details go to the details controller, and print and export go to the
 * search output presenter, which pulls a model built from the table's current rows. The buttons
 * are enabled only when exactly one row is selected, which fits the single-selection mode set at
 * startup.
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import javax.inject.Inject;

public class StandardPricesOverviewController implements StandardPricesOverviewPresenter.View, Initializable
{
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

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // Focusing the template calls onSelected, and the presenter then refetches the prices.
        // presenter.initialize runs right after, because it stores this view and attaches the task
        // callbacks that the presenter's actions depend on.
        ApplicationLifeCycleManager.setOnViewFocus(standardPricesContentTableDetailsTemplate, this::onSelected);
        presenter.initialize(this);
        // The model is passed as a method reference, so it is built only when printing or
        // exporting, from whatever the table shows at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        setupBindings();
        disableColumnSorting();
        // With single selection, the selected-items list holds at most one entry, so the size
        // checks in setupBindings mean "exactly one row selected".
        getTable().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
    }
    
    private void setupBindings()
    {
        // The top, up and down bindings test the focused row index, not a selected index, to tell
        // whether a row is already first or last.
        ReadOnlyIntegerProperty focusedIndexProperty = getTable().getFocusModel().focusedIndexProperty();
        ObservableList<StandardPriceDTO> selectedItems = getTable().getSelectionModel().getSelectedItems();
        
        removeIconButton.disableProperty().bind(
                Bindings.size(selectedItems).isNotEqualTo(1));
        
        // Move-to-top is disabled when the focused row is index 0, since that row is already on
        // top.
        moveToTopButton.disableProperty().bind(
                Bindings.size(selectedItems).isNotEqualTo(1).or(
                        focusedIndexProperty.isEqualTo(0)));
        
        // Move-down is disabled on the last row. For example, with 5 items, focused index 4 gives
        // 4 + 1 == 5, which disables it.
        moveDownButton.disableProperty().bind(
                Bindings.size(selectedItems).isNotEqualTo(1).or(
                        focusedIndexProperty.add(1).isEqualTo(Bindings.size(getTable().getItems()))));
        
        moveUpButton.disableProperty().bind(
                Bindings.size(selectedItems).isNotEqualTo(1).or(
                        focusedIndexProperty.isEqualTo(0)));
    }
    
    /**
     * Column sorting is turned off so the rows keep the priority order the presenter sorts by. The
     * first-row and last-row checks on the move buttons rely on that order.
     */
    private void disableColumnSorting()
    {
        CheckBoxTableView table = getTable();
        for (int i = 0; i < table.getColumns().size(); i++)
        {
            TableColumn tc = (TableColumn) table.getColumns().get(i);
            tc.setSortable(false);
        }
    }

    private CheckBoxTableView<StandardPriceDTO> getTable()
    {
        return standardPricesContentTableDetailsTemplate.tableView(); 
    }
    
    private void onSelected()
    {
        presenter.onSelected();
    }
    
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<StandardPriceDTO> event)
    {
        // The event carries the changed row. Its underlying entity, not the DTO, is what the
        // details controller receives.
        standardPricesDetailsController.showStandardPriceDetails(event.getItemChanged().getStandardPriceEntity());
    }
    
    @FXML
    private void onDeleteButtonClicked()
    {
        presenter.onDelete();
    }
    
    @FXML
    private void onMoveUp()
    {
        presenter.onMoveUp();
    }
    
    @FXML
    private void onMoveDown()
    {
        presenter.onMoveDown();
    }
    
    @FXML
    private void onMoveToTop()
    {
        presenter.onMoveToTop();
    }
    
    @FXML
    private void onAddButtonClicked()
    {
        standardPricesDetailsController.addStandardPriceDetails();
    }
    
    @FXML
    private void printList()
    {
        searchOutputPresenter.print();
    }
    
    @FXML
    private void saveListAsHTML()
    {
        searchOutputPresenter.exportAsHTML();
    }
    
    @FXML
    private void saveListAsCSV()
    {
        searchOutputPresenter.exportAsCSV();
    }
    
    @FXML
    private void saveListAsXML()
    {
        searchOutputPresenter.exportAsXML();
    }
    
    private SearchOutputModel getSearchResultModel()
    {
        // Headers and rows come from the table as it is displayed, so the output matches its
        // current columns and order.
        TableViewModel model = ModelBuilder.buildFromTableView(standardPricesContentTableDetailsTemplate.getTableView());
        // The header is a translated title, and the second argument is left null.
        return new DefaultSearchOutputModel(Translations.translate("administration.standardprices.print.header"), null,
                model.getHeaders(), model.getRows());
    }

    @Override
    public StandardPriceDTO getSelectedStandardPrice()
    {
        // Returns null when no row is selected. The presenter checks for that before it moves or
        // deletes anything.
        return getTable().getSelectionModel().selectedItemProperty().get();
    }

    @Override
    public void showStandardPrices(ObservableList<StandardPriceDTO> standardPrices)
    {
        // The table keeps its own items list, and the given prices are copied into it. It is
        // cleared first so that rows left over from the previous load do not remain.
        getTable().getItems().clear();
        getTable().getItems().addAll(standardPrices);
    }

    @Override
    public void selectItem(StandardPriceDTO standardPrice)
    {
        // The selection is cleared first so that only the given item ends up selected.
        // select(item) finds the row by matching the item against the table's items.
        getTable().getSelectionModel().clearSelection();
        getTable().getSelectionModel().select(standardPrice);
    }
    
}
