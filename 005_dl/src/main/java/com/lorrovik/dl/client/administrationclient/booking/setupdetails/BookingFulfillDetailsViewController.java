/*
 * View controller for the booking fulfilment tab. It serves as the View both for
 * BookingFulfillDetailsPresenter and for a SearchOutputPresenter used to print a delivery note.
 * Both presenters are bound in initialize. User actions, barcode scans and RFID scans are
 * forwarded to the fulfil presenter. The presenter in turn drives the UI through the disable,
 * text, date and visibility properties exposed here, and through the shared bookingFulfillInfos
 * list. Printing asks SearchOutputPresenter to print; it calls back into getSearchResultModel,
 * which in turn asks the fulfil presenter for the model.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.bookingbll.domain.BookingFulfillInfo;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.print.PageOrientation;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

public class BookingFulfillDetailsViewController
      implements Initializable, BookingFulfillDetailsPresenter.View, SearchResultPrintingPresenter.View<SearchOutputModel>
{
   /**
    * The same list instance backs the table and is handed to the presenter. Any change the
    * presenter makes to it shows up in the table directly.
    */
   private final ObservableList<BookingFulfillInfo> bookingFulfillInfos = FXCollections.observableArrayList();

   @FXML
   private LabelControlLabel loanerNameLabelControlLabel;

   @FXML
   private LabelControlDatePicker expectedDeliveryDateDatePicker;

   @FXML
   private SearchMaterialBox materialNumberSearchBox;

   @FXML
   private ContentTableDetailsTemplate<BookingFulfillInfo> fulfillBookingTable;

   @FXML
   private Button rejectButton;

   @FXML
   private Button autoForwardLoanButton;

   @FXML
   private Button checkinButton;

   @FXML
   private Button fulfillBookingButton;

   @FXML
   private RFIDScannerButton rfidScanButton;

   @FXML
   private RadioButtonPageContent radioButtonPageContentWithMaterialNumber;

   @FXML
   private RadioButtonPageContent radioButtonPageContentWithRandomMaterialNumbers;

   @FXML
   private TableColumn<MaterialInfo, List<String>> loanerClassGroupNamesColumn;

   // Presenters
   @Inject
   private BookingFulfillDetailsPresenterActions presenter;

   @Inject
   private SearchOutputPresenter searchOutputPresenter;

   @Override
   public void initialize(URL location, ResourceBundle resources)
   {
      // Both presenters get this view before the table and buttons are wired, so they are bound
      // before any event can reach them.
      presenter.initialize(this);
      searchOutputPresenter.initialize(this);

      // Multiple selection lets one check-in act on several rows at once.
      fulfillBookingTable.tableView().getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
      fulfillBookingTable.tableView().showItems(bookingFulfillInfos);

      // The check-in button stays disabled while no row is selected. Because this is a binding, it
      // updates with the selection without manual calls.
      checkinButton.disableProperty().bind(Bindings.equal(Bindings.size(fulfillBookingTable.tableView().getSelectionModel().getSelectedItems()), 0));

      initializeRFID();

      fulfillBookingButton.setTooltip(new CustomTooltip(Translations.translate("booking.fulfill.button.tooltip")));
      materialNumberSearchBox.setOnBarcodeScanned(barcode -> presenter.onBarcodeScanned(barcode));
   }

   /**
    * Each scanned material number is queued to the presenter through FxUtils.runLater rather than
    * called directly. The handler returns DEACTIVATE for every scan, whatever its status.
    */
   private void initializeRFID()
   {
      rfidScanButton.setOnMaterialScanned((materialNumber, status) -> {
         FxUtils.runLater(() -> presenter.onRFIDMaterialScanned(materialNumber));
         return RFIDScanAction.DEACTIVATE;
      });
   }

   @FXML
   private void onCheckoutMaterial()
   {
      presenter.onCheckoutMaterial();
   }

   @Override
   public BooleanProperty rejectButtonDisableProperty()
   {
      return rejectButton.disableProperty();
   }

   @Override
   public BooleanProperty fulfillButtonDisableProperty()
   {
      return fulfillBookingButton.disableProperty();
   }

   @Override
   public BooleanProperty autoForwardLoanButtonDisableProperty()
   {
      return autoForwardLoanButton.disableProperty();
   }

   @Override
   public StringProperty loanerNameStringProperty()
   {
      return loanerNameLabelControlLabel.getControl().textProperty();
   }

   @Override
   public StringProperty materialNumberSearchBoxStringProperty()
   {
      return materialNumberSearchBox.searchMaterialNumberTextProperty();
   }

   @Override
   public ObjectProperty<LocalDate> expectedDeliveryDateValueProperty()
   {
      return expectedDeliveryDateDatePicker.getControl().valueProperty();
   }

   @Override
   public BooleanProperty expectedDeliveryDateDisableProperty()
   {
      return expectedDeliveryDateDatePicker.getControl().disableProperty();
   }

   @Override
   public ObservableList<BookingFulfillInfo> bookingFulfillInfos()
   {
      return bookingFulfillInfos;
   }

   /**
    * The presenter refreshes the tab before focus moves to the material number input, ready for
    * the next scan or entry.
    */
   @FXML
   public void onNavigateToTab()
   {
      presenter.onTabSelected();
      focusMaterialNumberTextField();
   }

   /**
    * This handler and onFulfillBookingButtonClicked both lead to the same presenter action.
    */
   @FXML
   public void onFulfillButtonClicked(ActionEvent actionEvent)
   {
      presenter.onFulfillButtonClicked();
   }

   @FXML
   public void onCheckinButtonClicked(ActionEvent actionEvent)
   {
      presenter.onCheckinButtonClicked(fulfillBookingTable.tableView().getSelectionModel().getSelectedItems());
   }

   @FXML
   public void onRejectButtonClicked(ActionEvent actionEvent)
   {
      presenter.onRejectButtonClicked();
   }

   @FXML
   public void onAutoForwardLoanButtonClicked(ActionEvent actionEvent)
   {
      presenter.onAutoForwardLoanButtonClicked();
   }

   @FXML
   public void onFulfillBookingButtonClicked(ActionEvent actionEvent)
   {
      presenter.onFulfillButtonClicked();
   }

   @FXML
   public void onPrintDeliveryNote()
   {
      printDeliveryNote();
   }

   /**
    * Printing uses the delivery note template. The data comes from getSearchResultModel, which
    * asks the fulfil presenter for its output model.
    */
   @Override
   public void printDeliveryNote()
   {
      searchOutputPresenter.print(ConfigurationConstants.templateBookingDeliveryNote);
   }

   @Override
   public void focusMaterialNumberTextField()
   {
      materialNumberSearchBox.getSearchInput().requestFocus();
   }

   @Override
   public SearchOutputModel getSearchResultModel()
   {
      return presenter.getSearchOutputModel();
   }

   /**
    * The printed delivery note is always laid out in portrait orientation.
    */
   public PageOrientation getPageOrientation()
   {
      return PageOrientation.PORTRAIT;
   }

   /**
    * Lets the presenter show or hide the loaner class group names column.
    */
   @Override
   public BooleanProperty loanerClassGroupNamesVisibleProperty()
   {
      return loanerClassGroupNamesColumn.visibleProperty();
   }
}
