/*
 * Connects a template table and a detail fly-in to a presenter that owns the list of CQL
 * selection-list templates. Calling presenter.initialize hands this controller to the presenter as
 * its view, and the presenter then passes its one observable list to showItems; later fetches and
 * deletes change that same list. Selecting the page's radio content starts a fetch and registers
 * topic observers, and deselecting it unregisters them. Table callbacks send create and open to
 * the fly-in and delete to the presenter, and print output is built from the table each time it is
 * asked for.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.cql;

import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.cql.MaterialSelectionListCQLTemplateDetailController;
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

public class MaterialSelectionListCQLTemplatesController implements Initializable, MaterialSelectionListCQLTemplatesPresenter.View {
    @FXML
    private MaterialSelectionListTemplateTable selectionListTemplateTable;
    @FXML
    private RadioButtonPageContent root;

    @Inject
    private MaterialSelectionListCQLTemplatesPresenter presenter;
    @Inject
    private MaterialSelectionListCQLTemplateDetailController detailsFlyin;
    @Inject
    protected SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run before the callbacks below are wired: it stores this view, configures the
        // presenter's fetch and delete tasks and hands the list to the table, and
        // presenter::onDeleteButtonClicked depends on those tasks.
        presenter.initialize(this);

        // A change listener fires only when the selected state changes, so if the page is already
        // selected at this point nothing is fetched until it is deselected and selected again.
        root.isSelectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                presenter.fetchItems();
            }
            else {
                // Unregistering while hidden stops created, updated and deleted topic events from
                // changing the list until the next selection fetches again.
                presenter.unregisterTopics();
            }
        });

        // A method reference is passed rather than a built model, so a fresh model is made from
        // the table each time one is requested, not once during initialization.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        selectionListTemplateTable.setSearchOutputPresenter(searchOutputPresenter);
        selectionListTemplateTable.setOnCreateNewTemplate(this::onCreateNewTemplate);
        selectionListTemplateTable.setOnSelectedItemChanged(this::onOpenExistingTemplate);
        selectionListTemplateTable.setOnDeleteButtonClicked(presenter::onDeleteButtonClicked);
    }

    public SearchOutputModel getSearchResultModel() {
        // The title joins two translated labels with " / ", so it follows the current translation
        // each time it is built.
        final String contentTitle = Translations.translate("mainpanel.button.admin") + " / " + Translations.translate("administration.tab.materialSelectionListTemplate");
        // Headers and rows come from the table view as it stands when this is called.
        TableViewModel tableViewModel = ModelBuilder.buildFromTableView(selectionListTemplateTable.getTableView());
        return new DefaultSearchOutputModel(contentTitle, null, tableViewModel.getHeaders(), tableViewModel.getRows());
    }

    @Override
    public void showItems(ObservableList<MaterialSelectionListTemplateDTO> items) {
        selectionListTemplateTable.showItems(items);
    }

    private void onCreateNewTemplate() {
        detailsFlyin.showForCreation();
    }

    private void onOpenExistingTemplate(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        detailsFlyin.showTemplateDetails(materialSelectionListTemplateDTO);
    }

    @Override
    public void hideSlidingPane() {
        // The presenter calls this after a successful delete, so a fly-in that may show a removed
        // template is closed.
        detailsFlyin.hideSlidingPane();
    }

}
