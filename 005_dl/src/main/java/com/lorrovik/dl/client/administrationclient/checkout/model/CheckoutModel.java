/*
 * Holds the JavaFX state for one checkout screen: text properties for the library card, pincode
 * and material number, the loaner id, and an observable list of MaterialLoanUI rows. The button
 * methods return bindings built from these properties, so a control bound once keeps following
 * later changes. updateButtonStates recomputes the three status flags from the rows and must run
 * whenever a row's results change, either when called directly or through infoChanged as a list
 * listener. reset clears everything for a new checkout and reads the persistent client state, so
 * setPersistentClientState must be called before it.
 */
package com.lorrovik.dl.client.administrationclient.checkout.model;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.workflow.WorkflowResult;

import jakarta.enterprise.inject.Vetoed;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;

/**
 * Vetoed keeps CDI from treating this class as a managed bean, so instances are created and wired
 * by hand.
 */
@Vetoed
public class CheckoutModel {

   private PersistentClientState persistentClientState;

   public void setPersistentClientState(final PersistentClientState persistentClientState) {
      this.persistentClientState = persistentClientState;
   }

   /*
    * Library card
    */
   private final Property<String> libraryCard = new SimpleStringProperty();

   public Property<String> libraryCardProperty() {
      return libraryCard;
   }

   public String getLibraryCard() {
      // Empty or whitespace-only input comes back as null, here and in the other trimmed getters,
      // so callers test for null instead of blank text.
      return StringUtils.trimToNull(libraryCard.getValue());
   }

   /*
    * Pincode
    */
   private final Property<String> pincode = new SimpleStringProperty();
   private final BooleanProperty pincodeValid = new SimpleBooleanProperty();

   public Property<String> pincodeProperty() {
      return pincode;
   }

   public String getPincode() {
      return StringUtils.trimToNull(pincode.getValue());
   }

   public BooleanProperty pincodeValidProperty() {
      return pincodeValid;
   }

   /**
    * Marks the pincode as accepted and then clears the typed value, so the pincode is not held in
    * the model after validation.
    */
   public void pincodeOK() {
      pincodeValid.set(true);
      pincode.setValue(null);
   }

   /**
    * The pincode field is disabled once a pincode has been accepted or while no loaner is known.
    */
   public ObservableBooleanValue pincodeDisabled() {
      return Bindings.or(pincodeValid, loanerId.isNull());
   }

   /*
    * Material search
    */
   private final Property<String> materialNumber = new SimpleStringProperty();

   public Property<String> materialNumberProperty() {
      return materialNumber;
   }

   public String getMaterialNumber() {
      return StringUtils.trimToNull(materialNumber.getValue());
   }

   /**
    * Matches the ListChangeListener callback shape so it can be registered on a list; the change
    * details are ignored and all flags are recomputed.
    */
   public void infoChanged(ListChangeListener.Change<? extends MaterialLoanUI> change) {
      updateButtonStates();
   }

   public void updateButtonStates() {
      // hasErrors is set by any result that failed and cannot be forced; hasWarnings by any
      // forceable failure or any row whose RFID set is incomplete. The loop stops early once both
      // are true, since neither can turn false again. Example: row A has a forceable failure and
      // row B an incomplete set, which gives errors false and warnings true.
      boolean hasWarnings = false;
      boolean hasErrors = false;
      boolean hasOnlyDuplicateCheckout = false;
      for (MaterialLoanUI materialLoanUI : materialLoanList) {
         Collection<WorkflowResult<?>> materialLoanResults = materialLoanUI.getStatus().getResults();
         for (WorkflowResult result : materialLoanResults) {
            if (result.isUnsuccessfulAndNotForceable())
               hasErrors = true;
            if (result.isUnsuccessfulButForceable())
               hasWarnings = true;
         }
         hasWarnings |= !materialLoanUI.getStatus().isRfidSetComplete();
         if (hasErrors && hasWarnings)
            break;
      }
      // Only-duplicate is true when the list is non-empty and every row is a duplicate checkout;
      // an empty list leaves it false.
      if(!materialLoanList.isEmpty() && materialLoanList.stream().allMatch(
              materialLoanUI -> materialLoanUI.isDuplicateCheckout()))
      {
         hasOnlyDuplicateCheckout = true;
      }

      unsuccessfulNotForceable.set(hasErrors);
      unsuccessful.set(hasWarnings);
      onlyDuplicateCheckout.set(hasOnlyDuplicateCheckout);
   }

   /*
    * Complete
    */
   public ObservableBooleanValue completeButtonVisible() {
      // Complete is shown once a loaner is set and the pincode has been accepted.
      return loanerId.isNotNull().and(pincodeValid);
   }

   public ObservableBooleanValue completeButtonDisabled() {
      // Complete is disabled unless the pincode is accepted, there are no errors or warnings, at
      // least one row exists, and not every row is a duplicate checkout.
      return Bindings.or(pincodeValid.not(), Bindings.or(unsuccessfulNotForceable, Bindings.or(unsuccessful,
                Bindings.or(Bindings.isEmpty(materialLoanList), onlyDuplicateCheckout))));

   }

   /*
    * Complete forced
    */
   private final BooleanProperty unsuccessful = new SimpleBooleanProperty();
   /**
    * updateButtonStates writes these flags and reset also clears the first two; the bindings below
    * read them.
    */
   private final BooleanProperty unsuccessfulNotForceable = new SimpleBooleanProperty();
   private final BooleanProperty onlyDuplicateCheckout = new SimpleBooleanProperty();

   public ObservableBooleanValue completeForcedButtonVisible() {
      // The forced complete button appears when there are warnings and at least one row.
      return Bindings.and(unsuccessful, Bindings.isNotEmpty(materialLoanList));
   }

   public ObservableBooleanValue completeForcedButtonDisabled() {
      // The forced button is disabled when it would be visible but a non-forceable error also
      // exists, so errors block both ways of completing.
      return Bindings.and(Bindings.and(unsuccessful, Bindings.isNotEmpty(materialLoanList)),
            unsuccessfulNotForceable);
   }

   /*
    * Cancel
    */
   public ObservableBooleanValue cancelButtonVisible() {
      return loanerId.isNotNull();
   }

   /*
    * Receipt checkbox
    */
   public ObservableBooleanValue receiptCheckBoxVisible() {
      return loanerId.isNotNull();
   }

   private final BooleanProperty printReceiptActive = new SimpleBooleanProperty();

   public BooleanProperty printReceiptActive() {
      return printReceiptActive;
   }

   private final BooleanProperty sendReceiptActive = new SimpleBooleanProperty();

   public BooleanProperty sendReceiptActive() {
      return sendReceiptActive;
   }

   /*
    * Model stuff
    */
   private final ObjectProperty<Long> loanerId = new SimpleObjectProperty<>();
   /**
    * Rows in the order they were added; addMaterialLoan numbers new rows from this list's size.
    */
   private final ObservableList<MaterialLoanUI> materialLoanList = FXCollections.observableArrayList();

   public Long getLoanerId() {
      return loanerId.getValue();
   }

   public void setLoanerId(Long loanerId) {
      this.loanerId.setValue(loanerId);
   }

   public ObjectProperty<Long> loanerIdProperty() {
      return loanerId;
   }

   public ObservableList<MaterialLoanUI> getMaterialLoanList() {
      return materialLoanList;
   }

   public void reset() {
      materialLoanList.clear();
      unsuccessful.set(false);
      unsuccessfulNotForceable.set(false);
      libraryCard.setValue(null);
      loanerId.setValue(null);
      pincode.setValue(null);
      pincodeValid.setValue(Boolean.FALSE);
      materialNumber.setValue(null);
      // The print-receipt choice defaults to the stored client setting, while send-receipt always
      // starts off.
      printReceiptActive.setValue(persistentClientState.isCheckoutReceiptPrintingEnabled());
      sendReceiptActive.setValue(Boolean.FALSE);
   }

   public MaterialLoanUI addMaterialLoan(CheckoutResponse checkoutResponse, boolean isRfidSetComplete) {
      // The row number is one-based from the current size: with two rows present, the new row gets
      // 3. Removing rows does not renumber the rest.
      MaterialLoanUI materialLoanUI = new MaterialLoanUI(checkoutResponse, materialLoanList.size() + 1,
            isRfidSetComplete);
      materialLoanList.add(materialLoanUI);
      return materialLoanUI;
   }

   public boolean isAnyReturnDateNull(){
      return materialLoanList.stream().anyMatch(p -> p.returnDateProperty().getValue() == null);
   }
   public boolean isAnyReturnDateInThePastOrAtToday(){
      // Rows without a date are skipped; a date equal to today counts, because not after today
      // means today or earlier.
      return materialLoanList.stream().anyMatch(p -> p.returnDateProperty().getValue() != null &&
              !p.returnDateProperty().getValue().isAfter(CiceroDateTime.today()));
   }

   public CirculationBibliographicRecordData getBrData(String materialNumber)
   {
      // Uses the first row with an equal material number and returns null when none matches; the
      // record data is built fresh from that row's fields.
      Optional<MaterialLoanUI> materialLoanUIOpt = getMaterialLoanList().stream()
              .filter(p -> p.getMaterialNumber().equals(materialNumber)).findFirst();
      if (materialLoanUIOpt.isPresent())
      {
         return materialLoanUIOpt.get().getBrData();
      }
      return null;
   }

   public boolean isAlreadyInModel(String materialNumber) {
      return getMaterialLoanList().stream()
            .anyMatch(p -> p.getMaterialNumber().equals(materialNumber));
   }

   public boolean isNotInModelOrSetNotComplete(final String materialNumber)
   {
      Optional<MaterialLoanUI> materialLoanUI = getMaterialLoanList().stream()
              .filter(p -> p.getMaterialNumber().equals(materialNumber)).findFirst();
      // True when no row has this number or the first matching row's RFID set is incomplete.
      return !materialLoanUI.isPresent() || !materialLoanUI.get().getStatus().isRfidSetComplete();
   }

      public void removeFromMaterialLoanList(String materialNumber) {
      // Removes every row with this number, not just the first.
      getMaterialLoanList().removeIf(
            materialLoanUI -> materialLoanUI.getMaterialNumber().equals(materialNumber));
   }

   public List<MaterialLoanEntity> pendingMaterialLoans() {
      // Works on a copied list of the rows and drops rows that carry no loan entity.
      List<MaterialLoanUI> materialLoanUIs = new ArrayList<>();
      materialLoanUIs.addAll(materialLoanList);
      return materialLoanUIs.stream()
            .filter(materialLoanUI -> materialLoanUI.getMaterialLoan() != null)
            .map(MaterialLoanUI::getMaterialLoan).collect(Collectors.toList());
   }
}
