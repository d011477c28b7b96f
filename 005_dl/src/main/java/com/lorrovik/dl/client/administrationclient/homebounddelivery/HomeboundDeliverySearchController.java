/*
 * Screen controller for the homebound delivery search: a loaner is looked up first, then a CQL
 * catalogue search runs for that loaner. Checked results can be reserved, printed, exported or
 * sent to the statistics dialog. It acts as the view for two presenters, handing itself to them in
 * initialize and exposing the checked items, loaner text and CQL details they read back. The
 * selected loaner lives in the presenter's property, and bindings plus a listener turn it into
 * label visibility, search enablement and the active loaner id. Picking a row opens the record in
 * the detail controller; cancelling clears both search and loaner.
 */
package com.lorrovik.dl.client.administrationclient.homebounddelivery;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.ccl.search.CQLFeedbackSearchResult;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToBasketEvent;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class HomeboundDeliverySearchController implements Initializable, HomeboundDeliverySearchPresenter.View, SearchResultPrintingPresenter.View<SearchOutputModel> {

    @FXML
    private ContentCQLTableTemplate contentCQLTableTemplate;

    @FXML
    private CQLSearchDetailsController cqlSearchDetailsController;

    @FXML
    private Button addToReservationButton;

    @FXML
    private SecondaryButton cancelHomeboundDevliverySearchButton;

    @FXML
    private PrintExportControl printExportControl;

    @FXML
    private MasterMainPageTemplate root;

    @Inject
    private HomeboundDeliveryBibliographicRecordController homeboundDeliveryBibliographicRecordController;

    @Inject
    private MaterialStatisticsDialogController materialStatisticsDialogController;

    @FXML
    private Label loanerNameLabel;

    @FXML
    private LabelControlTextField loanerSearchTextField;

    @Inject
    private HomeboundDeliverySearchPresenterActions presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private KeyboardManager keyboardManager;

    @Inject
    private ReservationBasket reservationBasket;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Both presenters receive this view before any binding or listener below reads the
        // presenter's loaner property.
        presenter.initialize(this);
        searchOutputPresenter.initialize(this);
        initializeCQLSearch();
        // A scanned barcode and Enter in the loaner field both end in the same presenter lookup.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(loanerSearchTextField.getControl(), presenter::onFindLoaner);
        loanerSearchTextField.getControl().setOnAction(event -> presenter.onFindLoaner());
        // A null loaner hides the name label and disables the CQL search; selecting a loaner
        // reverses both.
        loanerNameLabel.visibleProperty().bind(presenter.selectedLoanerProperty().isNotNull());
        cqlSearchDetailsController.disableProperty().bind(presenter.selectedLoanerProperty().isNull());
        // Disabled while the checked set has size 0; with 2 checked rows, size 2 is not 0, so the
        // item is enabled.
        printExportControl.printSelectedMenuItemDisableProperty().bind(Bindings.equal(Bindings.size(contentCQLTableTemplate.tableView().checkedItems()), 0));
        // The open-loaner-details shortcut works anywhere under the root node, not only in the
        // loaner field.
        keyboardManager.listen(root, (keyEvent, keyboardIntent) ->
                presenter.onShowLoanerInfo(), KeyboardIntent.OPEN_LOANER_DETAILS);
    }

    private void initializeCQLSearch() {
        cqlSearchDetailsController.connect(contentCQLTableTemplate, SearchContext.CIRCULATION_HOMEBOUND_DELIVERY, true);
        addToReservationButton.disableProperty().bind(Bindings.equal(Bindings.size(contentCQLTableTemplate.tableView().checkedItems()), 0));
        // A change listener rather than a binding, so it fires only on later changes and forwards
        // the loaner id, or null when the loaner is cleared.
        presenter.selectedLoanerProperty().addListener((observable, oldValue, newValue) ->
                cqlSearchDetailsController.setActiveLoanerId(newValue == null ? null : newValue.getId()));
    }

    /**
     * Search details are reset before the loaner. With items in the basket, the event is fired so
     * the desk tab pane can switch to the reservation tab; with 0 items, focus returns to the
     * loaner field for the next lookup.
     */
    @FXML
    public void onCancelHomeboundDeliveryLoanerSearch() {
        resetCQLDetails();
        resetLoanerDetails();
        if (reservationBasket.getNrItemsProperty().intValue() > 0) {
            cancelHomeboundDevliverySearchButton.fireEvent(new NavigateToBasketEvent());
        } else {
            loanerSearchTextField.requestFocus();
        }
    }

    private void resetLoanerDetails() {
        // Clearing the property runs the listener above, so the active loaner id becomes null; the
        // bindings hide the label and disable the search.
        presenter.selectedLoanerProperty().setValue(null);
        loanerSearchTextField.setTextFieldText("");
    }

    @Override
    public ObservableSet<CCLSearchResult> getCheckedItems() {
        // Returns the table's live checked set, so later checking or unchecking shows through to
        // the caller.
        return contentCQLTableTemplate.tableView().checkedItems();
    }

    @Override
    public void clearCheckedItems() {
        contentCQLTableTemplate.tableView().clearCheckedItems();
    }

    @Override
    public StringProperty loanerSearchTextProperty() {
        return loanerSearchTextField.textProperty();
    }

    @Override
    public StringProperty loanerNameLabelTextProperty() {
        return loanerNameLabel.textProperty();
    }

    @Override
    public void resetCQLDetails() {
        cqlSearchDetailsController.reset();
    }

    @Override
    public void requestFocusToCQLDetails() {
        cqlSearchDetailsController.applyFocus();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> event) {
        CCLSearchResult cclSearchResult = event.getItemChanged();
        // True only when the record is periodical and the search feedback says this loaner already
        // loaned it; an already-loaned non-periodical record gives false.
        boolean hasLoanedPeriodicalRecordBefore = cclSearchResult.getCqlFeedbackSearchResults().contains(CQLFeedbackSearchResult.ALREADY_LOANED_BY_LOANER) && cclSearchResult.isPeriodical();
        // Agency, branches and profile are read from the CQL details at click time and passed
        // along with the current loaner.
        homeboundDeliveryBibliographicRecordController.show(cclSearchResult.getRecordId(),
                cqlSearchDetailsController.getLastSearchedAgencyId(), cqlSearchDetailsController.getSelectedBranchesIds(),
                cqlSearchDetailsController.getSelectedProfile(), presenter.selectedLoanerProperty().getValue(), hasLoanedPeriodicalRecordBefore);
    }

    @FXML
    public void onAddToReservation(ActionEvent actionEvent) {
        // Builds one reservation item per checked row, in the set's iteration order, with the
        // basket's default interest date. Each item also keeps query parameters, including the
        // search profile, for reopening its record. An empty selection gives an empty list.
        List<ReservationItemInfo> reservationItemInfos = contentCQLTableTemplate.tableView().checkedItems()
                .stream().map(cclSearchResult -> {
                    ReservationItemInfo reservationItemInfo = new ReservationItemInfo(cclSearchResult.getTitle(),
                        cclSearchResult.getAuthor(), cclSearchResult.getMaterialTypes(), cclSearchResult.getClassification(),
                        cclSearchResult.getShelvingInformation(), cclSearchResult.getRecordId(), reservationBasket.getDefaultInterestDate(),
                        cclSearchResult.isMaterialCategoryFlagSet(), cclSearchResult.isPeriodical());
                    reservationItemInfo.setBibliographicRecordQueryParameters(new BibliographicRecordQueryParameters(cclSearchResult.getRecordId(),
                            cqlSearchDetailsController.getLastSearchedAgencyId(), cqlSearchDetailsController.getSelectedBranchesIds(),
                            cqlSearchDetailsController.getSelectedProfile()));
                    return reservationItemInfo;
                }).collect(Collectors.toList());
        presenter.onAddToReservations(reservationItemInfos);
    }

    @FXML
    private void onPrintSelectedButtonClicked() {
        searchOutputPresenter.printSelected();
    }

    @FXML
    private void onShowStatisticsDialog() {
        // The dialog receives only the record ids of the checked rows.
        materialStatisticsDialogController.onShowDialog(contentCQLTableTemplate.tableView().checkedItems().stream().map(BibliographicInformationPOJO::getRecordId).collect(Collectors.toList()));
    }

    @FXML
    private void printList() { searchOutputPresenter.print(); }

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

    @Override
    public SearchOutputModel getSearchResultModel() {
        // Covers every row in the table view, unlike the selected model below.
        TableViewModel model = ModelBuilder.buildFromTableView(contentCQLTableTemplate.tableView());
        return new DefaultSearchOutputModel(
                getPrintTitle(),
                cqlSearchDetailsController,
                model.getHeaders(),
                model.getRows());
    }

    @Override
    public SearchOutputModel getSelectedSearchResultModel() {
        // Uses only the checked rows in their sorted order, copied into a new list before the
        // model is built.
        TableViewModel model = ModelBuilder.buildFromTableViewAndItems(contentCQLTableTemplate.getTableView(),
                new ArrayList<>(contentCQLTableTemplate.getTableView().sortedCheckedItems()));
        return new DefaultSearchOutputModel(
                getPrintTitle(),
                cqlSearchDetailsController,
                model.getHeaders(),
                model.getRows()
        );
    }

    private String getPrintTitle() {
        // Two translated labels joined with " / ", naming the desk section and its homebound
        // delivery tab.
        return Translations.translate("mainpanel.button.desk") + " / " + Translations.translate("desk.tab.homeboundDelivery");
    }

    @FXML
    public void onFindLoaner(ActionEvent actionEvent) {
        presenter.onFindLoaner();
    }

    @FXML
    public void onSearchLoaner(ActionEvent actionEvent) {
        presenter.onSearchLoaner();
    }

    @FXML
    public void onShowLoanerInfo(ActionEvent actionEvent) {
        presenter.onShowLoanerInfo();
    }

    @FXML
    public void onLoanerNameClicked(Event event) {
        presenter.onShowLoanerInfo();
    }
}
