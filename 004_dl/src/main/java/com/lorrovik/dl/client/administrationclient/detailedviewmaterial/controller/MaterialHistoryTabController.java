/*
 * Controls the material history tab. It hands itself to the injected presenter as its view, gives
 * the presenter's pagination callback to the table, and binds the renew buttons to presenter
 * properties. Renew clicks are passed on with the two receipt checkbox states. The export and
 * print actions build their output from the rows the table holds at that moment.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialHistoryPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialHistoryPresenterActions;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;

import jakarta.inject.Inject;

public class MaterialHistoryTabController implements Initializable, MaterialHistoryPresenter.View {

    @Inject
    private SearchOutputPresenter searchOutputPresenter;
    @Inject
    private MaterialHistoryPresenterActions presenter;
    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Package-private rather than private, unlike the other injected fields.
     */
    @FXML
    @SuppressWarnings("WeakerAccess")
    ContentTableDetailsTemplate<MaterialLogDTO> root;
    @FXML
    private CheckBox checkBoxSendReceipt;
    @FXML
    private CheckBox checkBoxPrintReceipt;
    @FXML
    private Button forceRenewLoanButton;
    @FXML
    private Button renewLoanButton;

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets its view first; the bindings in setupBindings come after this call.
        presenter.initialize(this);
        // Hands over a supplier rather than a model, so each export or print is built from the
        // table as it is at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        setupBindings();
        // Only the print checkbox starts from persisted client state; the send checkbox keeps its
        // state from the FXML.
        checkBoxPrintReceipt.setSelected(persistentClientState.isCheckoutReceiptPrintingEnabled());
    }

    private void setupBindings() {
        renewLoanButton.disableProperty().bind(presenter.disableRenewLoanButtonProperty());
        // Binding managed to visible means the hidden force-renew button takes no space in the
        // layout.
        forceRenewLoanButton.managedProperty().bind(forceRenewLoanButton.visibleProperty());
        forceRenewLoanButton.visibleProperty().bind(presenter.showForceRenewLoanButtonProperty());
    }

    private DefaultSearchOutputModel getSearchResultModel() {
        // The title joins three translated labels with " / ", for example "Lists / Material /
        // History".
        String title = Translations.translate("mainpanel.button.lists")
                + " / "
                + Translations.translate("desk.detailedmaterialview.tab.material")
                + " / "
                + Translations.translate("desk.detailedmaterialview.tab.history");

        TableViewModel model = ModelBuilder.buildFromTableView(root.tableView());
        return new DefaultSearchOutputModel(title, null, model.getHeaders(), model.getRows());
    }

    @Override
    public void refreshTable() {
        root.tableView().refresh();
    }

    @Override
    public ContentTableDetailsTemplate getRoot() {
        return root;
    }

    @Override
    public void startPagination(PaginationModel<MaterialLogDTO> paginationModel) {
        // Pages are requested through presenter::onPagination as the user moves through the table.
        root.tableView().startPagination(presenter::onPagination, paginationModel);
    }

    @FXML
    public void onForceRenewLoan() {
        // The first argument is true here, marking a forced renewal; onRenewLoan passes false and
        // is otherwise the same.
        presenter.renewMaterialLoan(true, checkBoxPrintReceipt.selectedProperty().get(), checkBoxSendReceipt.selectedProperty().get());
    }

    @FXML
    public void onRenewLoan() {
        presenter.renewMaterialLoan(false, checkBoxPrintReceipt.selectedProperty().get(), checkBoxSendReceipt.selectedProperty().get());
    }

    /**
     * MaterialController takes the presenter from here so it can start the history for each
     * material it shows.
     */
    public MaterialHistoryPresenterActions getPresenter() {
        return presenter;
    }
}
