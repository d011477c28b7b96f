/*
 * Controller for the booking templates tab: it wires the shared template table to the presenter
 * and the detail fly-in. It hands itself to the presenter as the View. It starts loading when the
 * tab's radio page is selected and stops topic updates when it is deselected. Table callbacks open
 * the fly-in for creation or editing, or pass deletions to the presenter. Print and export read
 * the table through getSearchResultModel.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.booking;

import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.booking.MaterialBookingsSelectionListTemplateDetailController;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.MaterialSelectionListTemplateTable;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class MaterialBookingsSelectionListTemplatesController implements Initializable, MaterialBookingsSelectionListTemplatesPresenter.View {

    @FXML
    private MaterialSelectionListTemplateTable selectionListTemplateTable;

    @FXML
    private RadioButtonPageContent root;

    @Inject
    private MaterialBookingsSelectionListTemplatesPresenter presenter;

    @Inject
    private MaterialBookingsSelectionListTemplateDetailController detailsFlyin;

    @Inject
    protected SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // The presenter must be initialized first, because its initialize calls back showItems,
        // which hands the presenter's list to the table.
        presenter.initialize(this);
        // Selecting the page registers topic observers and fetches templates. Deselecting only
        // unregisters them, and the loaded rows stay in the list.
        root.isSelectedProperty().addListener((observableValue, oldValue, newValue) -> {
            if (newValue) {
                presenter.fetchItems();
            } else {
                presenter.unregisterTopics();
            }
        });
        // Passed as a supplier, so the model is rebuilt from the table's current rows each time
        // output is produced.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        selectionListTemplateTable.setSearchOutputPresenter(searchOutputPresenter);
        selectionListTemplateTable.setOnCreateNewTemplate(this::onCreateNewTemplate);
        selectionListTemplateTable.setOnSelectedItemChanged(this::onOpenExistingTemplate);
        selectionListTemplateTable.setOnDeleteButtonClicked(presenter::onDeleteButtonClicked);
    }

    public SearchOutputModel getSearchResultModel() {
        // Joins the two translated labels with " / " to form the breadcrumb-style output title.
        final var title = Translations.translate("mainpanel.button.admin") + " / " + Translations.translate("administration.tab.materialSelectionListTemplate");
        final TableViewModel tableViewModel = ModelBuilder.buildFromTableView(selectionListTemplateTable.getTableView());

        // Headers and rows come from the visible table, so the output follows the columns and row
        // order currently shown.
        return new DefaultSearchOutputModel(title, null, tableViewModel.getHeaders(), tableViewModel.getRows());

    }

    @Override
    public void showItems(final ObservableList<MaterialSelectionListTemplateDTO> items) {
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
        detailsFlyin.hideSlidingPane();
    }
}
