/*
 * Controls the booking search screen: a CQL search table whose checked rows can be added as
 * bookings, printed, exported or sent to a statistics dialog. During initialize it registers
 * itself with both presenters, connects the search details to the table in the BOOKING context and
 * binds button states to the checked-row count. Opening a row in the sliding pane shows its record
 * details using the last search's agency, branches and profile. For printing and export it builds
 * output models from either the whole table or only the checked rows.
 */
package com.lorrovik.dl.client.administrationclient.booking.search;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogController;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

public class BookingSearchViewController
    implements Initializable, BookingSearchPresenter.View, SearchResultPrintingPresenter.View<SearchOutputModel> {

  @FXML
  private ContentCQLTableTemplate contentCQLTableTemplate;
  @FXML
  private CQLSearchDetailsController cqlSearchDetailsController;
  @FXML
  private Button addBookingButton;
  @FXML
  private PrintExportControl printExportControl;
  @FXML
  private MasterMainPageTemplate root;
  @Inject
  private BookingBibliographicRecordController bookingBibliographicRecordController;
  @Inject
  private MaterialStatisticsDialogController materialStatisticsDialogController;
  @Inject
  private BookingSearchPresenterActions presenter;
  @Inject
  private SearchOutputPresenter searchOutputPresenter;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Both presenters need the view before any user action, so they are initialized first.
    presenter.initialize(this);
    searchOutputPresenter.initialize(this);
    cqlSearchDetailsController.connect(contentCQLTableTemplate, SearchContext.BOOKING, true, true);
    // The add button is disabled while no rows are checked; for example, checking 2 rows gives
    // size 2, the equality is false and the button enables.
    addBookingButton.disableProperty()
        .bind(Bindings.equal(Bindings.size(contentCQLTableTemplate.tableView().checkedItems()),
            0));
    // Print-selected follows the same zero-checked rule as the add button, since both act on
    // checked rows only.
    printExportControl.printSelectedMenuItemDisableProperty()
        .bind(Bindings.equal(Bindings.size(contentCQLTableTemplate.tableView().checkedItems()),
            0));
  }

  @Override
  public ObservableSet<CCLSearchResult> getCheckedItems() {
    // Returns the table's live checked set, which the presenter iterates when adding bookings.
    return contentCQLTableTemplate.tableView().checkedItems();
  }
  
  @Override
  public void clearCheckedItems() {
    // Clearing the table's checks brings the count back to 0, which disables the add and
    // print-selected controls again.
    contentCQLTableTemplate.tableView().clearCheckedItems();
  }
  
  @FXML
  private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> e) {
    // The detail pane uses the agency of the last executed search, not the current form input,
    // together with the currently selected branches and profile.
    RecordId recordId = e.getItemChanged().getRecordId();
    bookingBibliographicRecordController.show(recordId,
        cqlSearchDetailsController.getLastSearchedAgencyId(),
        cqlSearchDetailsController.getSelectedBranchesIds(), cqlSearchDetailsController.getSelectedProfile());
  }
  
  @FXML
  public void onAddBooking(ActionEvent actionEvent) {
    presenter.onAddBookings();
  }
  
  @FXML
  private void onPrintSelectedButtonClicked() {
    searchOutputPresenter.printSelected();
  }

  @FXML
  private void onShowStatisticsDialog() {
    // Only checked rows go to the statistics dialog, reduced to their record ids in the set's
    // iteration order.
    materialStatisticsDialogController.onShowDialog(
        contentCQLTableTemplate.tableView().checkedItems().stream()
            .map(BibliographicInformationPOJO::getRecordId)
            .collect(Collectors.toList()));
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

  @Override
  public SearchOutputModel getSearchResultModel() {
    // The full model is built from the table as displayed, headers and rows together.
    TableViewModel model = ModelBuilder.buildFromTableView(contentCQLTableTemplate.tableView());
    return new DefaultSearchOutputModel(
        getPrintTitle(),
        cqlSearchDetailsController,
        model.getHeaders(),
        model.getRows());
  }

  @Override
  public SearchOutputModel getSelectedSearchResultModel() {
    // The selected model uses the checked rows in sorted order, copied into a new list before the
    // model is built.
    TableViewModel model = ModelBuilder
        .buildFromTableViewAndItems(contentCQLTableTemplate.getTableView(),
            new ArrayList<>(contentCQLTableTemplate.getTableView().sortedCheckedItems()));
    return new DefaultSearchOutputModel(
        getPrintTitle(),
        cqlSearchDetailsController,
        model.getHeaders(),
        model.getRows());
  }

  private String getPrintTitle() {
    // The title joins the booking tab name and the search tab name with " / ", both taken from
    // translations.
    return Translations.translate("mainpanel.button.booking") + " / " + Translations.translate("booking.tab.search");
  }
}
