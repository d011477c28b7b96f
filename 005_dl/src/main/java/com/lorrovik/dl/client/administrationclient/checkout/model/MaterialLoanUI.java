/*
 * Models one row of a checkout or checkin table, built either from a checkout response or from a
 * scan result plus loan info. Both constructors copy bibliographic fields, numbers and dates into
 * plain fields and wrap the results in a CheckinCheckOutStatus. Only the return date is an
 * observable property, so a table cell can edit it. getOverridenReturnDate compares the edited
 * value with the date captured at construction, while isDuplicateCheckout and getBrData derive
 * their values from the stored fields. CheckoutModel reads each row's status, return date,
 * material number and loan entity.
 */
package com.lorrovik.dl.client.administrationclient.checkout.model;

import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckOutStatus;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;
import com.lorrovik.dl.utils.PeriodicalUtil;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.lorrovik.dl.workflow.WorkflowResult;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.SimpleObjectProperty;

public class MaterialLoanUI implements UIEditable {

   /*
    * General
    */
   private CheckinCheckOutStatus status;
   /**
    * Set only by the checkout constructor or setResponse; the scan constructor leaves it null.
    */
   private WorkflowResponse<?> response;
   private MaterialLoanEntity materialLoan;
   private int number;
   private Author author;
   private Title title;
   private String materialNumber;
   private Classification classification;
   private ShelvingInformation shelvingInformation;
   /**
    * Captured once at construction with no setter, so getOverridenReturnDate can tell whether
    * returnDate was edited.
    */
   private LocalDate originalReturnDate;
   private String message;
   private LocalDateTime loanedTime;
   private Long materialId;
   private LocalDate firstBookingDate;
   private MaterialUsageState materialUsageState;
   private String materialUsageStateBranch;
   private String periodicalName;
   private LocalDate returnedDate;
   private Integer licenseNumber;

   public String getPeriodicalName() {
      return periodicalName;
   }
   /*
    * Return date
    */
   private SimpleObjectProperty<LocalDate> returnDate;


   /**
    * index becomes the display number; CheckoutModel passes a one-based position.
    */
   public MaterialLoanUI(CheckoutResponse response, int index, boolean rfidSetComplete) {
      this.response = response;
      // The status holds a new list copied from the response's highest-severity results, so
      // changes to that list leave the response's collection untouched.
      this.status = new CheckinCheckOutStatus(new ArrayList<>(response.getMaxSeverityResults()),
            rfidSetComplete);
      this.number = index;
      this.materialNumber = response.getItemNumber();
      // The license number comes from the active placement's branch and is null when the response
      // has no material.
      this.licenseNumber = response.getMaterial() != null ? response.getMaterial().getActivePlacementEntity()
              .getBranch()
              .getLicenseNumber() : null;
      this.firstBookingDate = response.getMaxReturnDate();
      this.periodicalName = response.getPeriodicalName();

      // Without bibliographic data, author, title, classification and shelving information stay
      // null.
      if (response.getBrData() != null) {
         this.author = response.getBrData().getAuthor();
         this.title = PeriodicalUtil
                 .enrichTitleWithPeriodicalName(response.getBrData().getTitle(), this.periodicalName);
         this.classification = response.getBrData().getClassification();
         this.shelvingInformation = response.getBrData().getShelvingInformation();
      }
      // With no loan entity, returnDate stays an empty property and the original date, loan time
      // and returned date stay null.
      this.materialLoan = response.getMaterialLoan();
      this.returnDate = new SimpleObjectProperty<>();
      if (materialLoan != null) {
         this.originalReturnDate = materialLoan.getReturnDate();
         this.returnDate.set(materialLoan.getReturnDate());
         loanedTime = materialLoan.getLoanTime();
         returnedDate = materialLoan.getReturnedDate();
      }
   }

   public MaterialLoanUI(MaterialScanOutput result, MaterialLoanInfo materialLoanInfo, String message,
         int number, boolean rfidSetComplete) {
      // A null scan result gives an empty, growable list; otherwise the list holds just the
      // checkin response state and cannot change size.
      List<WorkflowResult<?>> results =
            result != null ? Collections.singletonList(result.getCheckinResponseState())
                  : new ArrayList<>();
      this.status = new CheckinCheckOutStatus(results, rfidSetComplete);
      this.number = number;
      this.author = materialLoanInfo.getAuthor();
      // periodicalName must be set before the title, because setMaterialLoanUITitle reads it.
      this.periodicalName = materialLoanInfo.getPeriodicalName();
      this.title = setMaterialLoanUITitle(materialLoanInfo);
      this.materialNumber = materialLoanInfo.getMaterialNumber();
      this.licenseNumber = materialLoanInfo.getLicenseNumber();
      this.classification = materialLoanInfo.getClassification();
      this.shelvingInformation = materialLoanInfo.getShelvingInformation();
      this.originalReturnDate = materialLoanInfo.getReturnDate();
      // The original and editable dates start equal, so getOverridenReturnDate returns null until
      // the date is changed.
      this.returnDate = new SimpleObjectProperty<>(materialLoanInfo.getReturnDate());
      this.loanedTime = materialLoanInfo.getLoanedTime();
      this.message = message;
      this.materialId = materialLoanInfo.getMaterialId();
      this.returnedDate = materialLoanInfo.getReturnedDate();
   }

   private Title setMaterialLoanUITitle(MaterialLoanInfo materialLoanInfo) {
      // Without bibliographic data the title falls back to Title.NULL_TITLE rather than null,
      // unlike the checkout constructor.
      return materialLoanInfo.hasBrData() ? PeriodicalUtil
              .enrichTitleWithPeriodicalName(materialLoanInfo.getBrData().getTitle(), this.periodicalName)
              : Title.NULL_TITLE;
   }

   public int getNumber() {
      return number;
   }

   public void setNumber(int number) {
      this.number = number;
   }

   public Author getAuthor() {
      return author;
   }

   public void setAuthor(Author author) {
      this.author = author;
   }

   public Title getTitle() {
      return title;
   }

   public void setTitle(Title title) {
      this.title = title;
   }

   public String getMaterialNumber() {
      return materialNumber;
   }

   public void setMaterialNumber(String materialNumber) {
      this.materialNumber = materialNumber;
   }

   public Integer getLicenseNumber() {
      return licenseNumber;
   }

   public void setLicenseNumber(Integer licenseNumber) {
      this.licenseNumber = licenseNumber;
   }

   public Classification getClassification() {
      return classification;
   }

   public void setClassification(Classification classification) {
      this.classification = classification;
   }

   public ShelvingInformation getShelvingInformation() {
      return shelvingInformation;
   }

   public void setShelvingInformation(ShelvingInformation shelvingInformation) {
      this.shelvingInformation = shelvingInformation;
   }

   public SimpleObjectProperty<LocalDate> returnDateProperty() {
      return returnDate;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public LocalDateTime getLoanedTime() {
      return loanedTime;
   }

   public void setLoanedTime(LocalDateTime loanedTime) {
      this.loanedTime = loanedTime;
   }

   public Long getMaterialId() {
      return materialId;
   }

   public void setMaterialId(Long materialId) {
      this.materialId = materialId;
   }

   public CheckinCheckOutStatus getStatus() {
      return status;
   }

   public void setStatus(CheckinCheckOutStatus status) {
      this.status = status;
   }

   public WorkflowResponse getResponse() {
      return response;
   }

   public void setResponse(WorkflowResponse response) {
      this.response = response;
   }

   public LocalDate getOverridenReturnDate() {
      // Returns null when the current date equals the one captured at construction, otherwise the
      // new date: an original date D edited to D plus seven days returns D plus seven days.
      boolean isUnchanged = returnDate.get().equals(originalReturnDate);
      return isUnchanged ? null : returnDate.get();
   }

   public CirculationBibliographicRecordData getBrData() {
      // Built fresh on each call from the current field values, so earlier setter calls show up.
      return new CirculationBibliographicRecordData(getTitle(), getAuthor(), getClassification(),
              getShelvingInformation());
   }

   @Override
   public boolean isEditable() {
      // Always editable, unlike MaterialAndLoanerUI, which needs both of its parts.
      return true;
   }

   public LocalDate getFirstBookingDate() {
      return firstBookingDate;
   }

   public MaterialLoanEntity getMaterialLoan() {
      return materialLoan;
   }

   public void setMaterialUsageState(final MaterialUsageState materialUsageState)
   {
      this.materialUsageState = materialUsageState;
   }

   public MaterialUsageState getMaterialUsageState() {
      return materialUsageState;
   }

   public void setMaterialUsageStateBranch(final String materialUsageStateBranch)
   {
      this.materialUsageStateBranch = materialUsageStateBranch;
   }

   public String getMaterialUsageStateBranch()
   {
      return materialUsageStateBranch;
   }

   public LocalDate getReturnedDate() {
      return returnedDate;
   }

   public boolean isDuplicateCheckout(){
      // True only when there is at least one result and every result is the DUPLICATE_CHECKOUT
      // constant; an empty list or any other result gives false.
      return !getStatus().getResults().isEmpty()
              && getStatus().getResults().stream().allMatch(result -> result == CheckoutResult.DUPLICATE_CHECKOUT);
   }



}
