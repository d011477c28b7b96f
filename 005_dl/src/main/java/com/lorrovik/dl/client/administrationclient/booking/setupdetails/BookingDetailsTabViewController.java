/*
 * FXML-backed view for the booking details fly-in. It implements the presenter's View by exposing
 * header control text properties. Outside callers talk to this controller, which adjusts the tab
 * pane for the edit mode and then delegates to BookingDetailsTabPresenterActions. The FXML is
 * expected to hold the details tab at index 0 and the fulfil tab at index 1 when initialize runs.
 */
package com.lorrovik.dl.client.administrationclient.booking.setupdetails;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.tabpane.NavigationDisabledTabPane;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;

@ApplicationScoped
@LoadFxml("/fxml/setupdetails/BookingDetailsTabView.fxml")
public class BookingDetailsTabViewController implements Initializable, FbsComponent<MasterFlyInTemplate>, BookingDetailsTabPresenter.View
{
   /**
    * These indexes refer to the tab order loaded from FXML, read once before any tab is removed.
    */
   private static final int DETAILS_TAB_INDEX = 0;
   private static final int FULFILL_TAB_INDEX = 1;

   private Tab detailsTab;
   /**
    * Kept in a field so the tab can be removed in create mode and added back later in edit mode.
    */
   private Tab fullfillTab;

   @FXML
   private MasterFlyInTemplate masterFlyInTemplate;

   // Header
   @FXML
   private FlyInHeader flyInHeader;

   @FXML
   private HeaderDetailsText authorHeaderDetail;

   @FXML
   private HeaderDetailsText bookingNrHeaderDetail;

   @FXML
   private HeaderDetailsText bookingStateHeaderDetail;

   @FXML
   private HeaderDetailsText countHeaderDetail;

   @FXML
   private HeaderDetailsText faustHeaderDetail;

   // Presenters
   @Inject
   private BookingDetailsTabPresenterActions presenter;

   @PostConstruct
   private void init()
   {
      getRoot();
   }

   @Override
   public void initialize(URL location, ResourceBundle resources)
   {
      // The presenter receives this view before any show call, so it can write to the header
      // properties.
      presenter.initialize(this);

      flyInHeader.setIcon("booking-icon");

      // Both tabs are captured here while the pane still has its FXML layout. After handleTabPane
      // removes the fulfil tab, index 1 would no longer find it.
      detailsTab = masterFlyInTemplate.getNavigationDisabledTabPane().getTabs().get(DETAILS_TAB_INDEX);
      fullfillTab = masterFlyInTemplate.getNavigationDisabledTabPane().getTabs().get(FULFILL_TAB_INDEX);
   }

   @Override
   public MasterFlyInTemplate getRoot()
   {
      return masterFlyInTemplate;
   }

   /**
    * Returns the controller itself, which is what the presenter hands to the sliding pane.
    */
   @Override
   public FbsComponent getComponent()
   {
      return this;
   }

   @Override
   public StringProperty titleTextProperty()
   {
      return flyInHeader.titleTextProperty();
   }

   @Override
   public StringProperty authorTextProperty()
   {
      return authorHeaderDetail.textProperty();
   }

   @Override
   public StringProperty bookingIdTextProperty()
   {
      return bookingNrHeaderDetail.textProperty();
   }

   @Override
   public StringProperty faustNumberTextProperty()
   {
      return faustHeaderDetail.textProperty();
   }

   @Override
   public StringProperty bookingStateTextProperty()
   {
      return bookingStateHeaderDetail.textProperty();
   }

   @Override
   public StringProperty countTextProperty()
   {
      return countHeaderDetail.textProperty();
   }

   public void clearHasChangedProperty()
   {
      presenter.clearHasChangedProperty();
   }

   public void showBookingDetails(BookingInfo bookingInfo, List<BookingEntity> unsavedBookings, Consumer<BookingEntity> saveAction, Runnable closeAction, BookingEditMode editMode,
         BranchId loanerPickupBranchId, List<BranchId> branchesLoanerCanBookFrom)
   {
      // The tabs are arranged before the presenter shows the pane.
      handleTabPane(editMode);

      presenter.showSetupBookingDetails(bookingInfo, unsavedBookings, saveAction, closeAction, editMode, loanerPickupBranchId, branchesLoanerCanBookFrom);
   }

   /**
    * Always selects the first tab, then sets the tab set for the mode. CREATE relabels the details
    * tab and drops the fulfil tab; removing it when already absent changes nothing. EDIT relabels
    * it and adds the fulfil tab back only when it is missing, so repeated edits never duplicate
    * it. A re-added tab goes to the end of the list.
    */
   private void handleTabPane(BookingEditMode editMode)
   {
      NavigationDisabledTabPane tabPane = masterFlyInTemplate.getNavigationDisabledTabPane();
      tabPane.getSelectionModel().select(0);

      if (editMode == BookingEditMode.CREATE)
      {
         detailsTab.setText(Translations.translate("booking.create.filloutinfo"));
         tabPane.getTabs().remove(fullfillTab);
      }
      else
      {
         detailsTab.setText(Translations.translate("booking.create.detailsinfo"));

         if (!tabPane.getTabs().contains(fullfillTab))
         {
            tabPane.getTabs().add(fullfillTab);
         }
      }
   }

   public void onBookingEntityUpdateFailed(BookingEntity bookingEntity)
   {
      presenter.onBookingEntityUpdateFailed(bookingEntity);
   }

   public void onBookingEntityChanged(BookingEntity bookingEntity)
   {
      presenter.onBookingEntityChanged(bookingEntity);
   }
}
