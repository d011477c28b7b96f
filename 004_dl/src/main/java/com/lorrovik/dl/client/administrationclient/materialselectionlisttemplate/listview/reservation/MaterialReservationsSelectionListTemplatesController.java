/*
 * Connects an FXML table of reservation selection list templates to its presenter, a detail fly-in
 * and a search output presenter. initialize hands this controller to the presenter as its view,
 * then wires the table's callbacks. Creating or picking a template opens the fly-in, while delete
 * and move actions go to the presenter. Fetching and topic registration follow the root page's
 * selected state. The presenter calls back through showItems, selectItem and hideSlidingPane.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.reservation;

import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.reservation.MaterialReservationsSelectionListTemplateDetailController;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.MaterialSelectionListTemplateTable;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class MaterialReservationsSelectionListTemplatesController implements Initializable, MaterialReservationsSelectionListTemplatesPresenter.View {

    @FXML
    private MaterialSelectionListTemplateTable selectionListTemplateTable;

    @FXML
    private RadioButtonPageContent root;

    @Inject
    private MaterialReservationsSelectionListTemplatesPresenter presenter;
    @Inject
    private MaterialReservationsSelectionListTemplateDetailController detailsFlyin;

    @Inject
    protected SearchOutputPresenter searchOutputPresenter;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter immediately calls showItems with its own observable list, so the table is
        // bound to that one list before any fetch; later fetches, moves and topic events change it
        // in place.
        presenter.initialize(this);

        // A change listener fires only when the value changes. Selecting the page registers topic
        // observers and fetches, and deselecting drops the observers so a hidden page stops
        // reacting to create, update and delete events.
        root.isSelectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                presenter.fetchItems();
            } else {
                presenter.unregisterTopics();
            }
        });


        // Passed as a method reference rather than a built model, so each use builds the model
        // from the table's current contents.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        selectionListTemplateTable.setSearchOutputPresenter(searchOutputPresenter);
        selectionListTemplateTable.setOnCreateNewTemplate(this::onCreateNewTemplate);
        selectionListTemplateTable.setOnSelectedItemChanged(this::onOpenExistingTemplate);
        // Delete goes straight to the presenter, which asks the user to confirm before running the
        // delete.
        selectionListTemplateTable.setOnDeleteButtonClicked(presenter::onDeleteButtonClicked);
        selectionListTemplateTable.setOnMoveDown(this::onMoveDown);
        selectionListTemplateTable.setOnMoveUp(this::onMoveUp);
        selectionListTemplateTable.setOnMoveToTop(this::onMoveToTop);
    }

    /**
     * Headers and rows come from the table view as currently shown, under a title that joins two
     * translated labels with " / "; the second constructor argument is passed as null.
     */
    public SearchOutputModel getSearchResultModel(){
        String title = Translations.translate("mainpanel.button.admin") + " / " + Translations.translate("administration.tab.materialSelectionListTemplate");
        TableViewModel model = ModelBuilder.buildFromTableView(selectionListTemplateTable.getTableView());
        return new DefaultSearchOutputModel(title, null,model.getHeaders(), model.getRows());
    }

    @Override
    public void showItems(ObservableList<MaterialSelectionListTemplateDTO> items) {
        selectionListTemplateTable.showItems(items);
    }


    private void onCreateNewTemplate(){
        detailsFlyin.showForCreation();
    }

    private void onOpenExistingTemplate(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO){
        detailsFlyin.showTemplateDetails(materialSelectionListTemplateDTO);
    }

    @Override
    public void hideSlidingPane() {
        detailsFlyin.hideSlidingPane();
    }

    /**
     * Called by the presenter after each move, when the template already sits at its new position
     * in the shared list. Clearing first leaves only the moved row selected, and focus is
     * requested so selection and keyboard focus both follow it.
     */
    @Override
    public void selectItem(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        int newIndex = selectionListTemplateTable.tableView().getItems().indexOf(materialSelectionListTemplateDTO);
        selectionListTemplateTable.tableView().getSelectionModel().clearSelection();
        selectionListTemplateTable.tableView().requestFocus();
        selectionListTemplateTable.tableView().getSelectionModel().select(newIndex);
        selectionListTemplateTable.tableView().getFocusModel().focus(newIndex);
    }

    /**
     * The move handlers only forward; the presenter reorders the list and saves the new
     * priorities.
     */
    private void onMoveToTop(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        presenter.onMoveToTop(materialSelectionListTemplateDTO);
    }

    private void onMoveUp(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        presenter.onMoveUp(materialSelectionListTemplateDTO);
    }

    private void onMoveDown(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        presenter.onMoveDown(materialSelectionListTemplateDTO);
    }
}
