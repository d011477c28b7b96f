/*
 * Checks in one scanned material by building a scan request from the login branch, the user's
 * agency, the reservation checkbox and the current sorting profile, then sending it to the
 * material loan resource. The server answer is wrapped with the set-complete flag and handed to
 * onSucceeded, which dispatches on the response state. For success states it may publish the
 * result, then re-enables controls and refocuses the material number field. For the other listed
 * states it shows an error and selects the field's text so the next scan replaces it. Exceptions
 * and a null result both end in onCheckinFailed, which chooses a message by exception type.
 */
package com.lorrovik.dl.client.administrationclient.checkin.task;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.checkin.event.CheckinFocusItem;
import com.lorrovik.dl.client.administrationclient.checkin.event.CheckinSelectAllItem;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinModel;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinOutputInformation;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;

import static com.lorrovik.dl.translation.client.Translations.translate;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.ws.rs.NotAuthorizedException;

import static org.apache.commons.lang3.StringUtils.isBlank;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This task is used to check in materials
 */
public class CheckinMaterialTask extends BusyTask<CheckinOutputInformation, CheckinCheckoutMaterialArgs> {

   protected final Logger logger = LoggerFactory.getLogger(getClass());

   /**
    * Fired only on the success path, to put focus back on the material number field for the next
    * scan.
    */
   @Inject
   private Event<CheckinFocusItem> uiFocusEvent;

   /**
    * Fired at the end of every error path, so the scanned text is selected and a new scan
    * overwrites it.
    */
   @Inject
   private Event<CheckinSelectAllItem> uiSelectAllEvent;

   /**
    * Carries the check-in result to listeners, but only for a material with loan info that is not
    * already shown in a check-in table.
    */
   @Inject
   private Event<CheckinOutputInformation> checkinOutputInformationEvent;

   @Inject
   private CheckinModel checkinModel;

   @Inject
   private MaterialLoanResource materialLoanResource;

   @Inject
   private LoginBranchManager loginBranchManager;

   @Inject
   private SortingProfileManager sortingProfileManager;

   /**
    * Perform a checkin operation
    *
    * @param arg checkin arguments
    * @return checkin output information
    */
   @Override
   public CheckinOutputInformation onExecuteWith(CheckinCheckoutMaterialArgs arg) {

      // A null, empty or whitespace-only number skips the server call, and the null result makes
      // onSucceeded show the generic failure message.
      if (isBlank(arg.getMaterialNumber())) {
         return null;
      }
      BranchId branchId = loginBranchManager.getLoginBranch();
      AgencyId agencyId = checkinModel.getUser().getAgencyId();
      // Reservation handling follows the checkbox value at execution time, reservations are always
      // processed after check-in, and an absent sorting profile is sent as a null id.
      MaterialScanInput materialScanInput =
         MaterialScanInput.MaterialScanInputBuilder.builderFromScannedMaterial(agencyId, arg.getMaterialNumber(), branchId)
            .withConsiderReservationsAtCheckin(checkinModel.getHandleReservationCheckBoxSelected().getValue())
            .processReservationsAfterCheckin()
            .withSortingProfileId(sortingProfileManager.getSortingProfileId().orElse(null))
            .build();
      MaterialScanOutput checkinAndProcessResult = materialLoanResource.scanMaterial(agencyId, materialScanInput);

      return new CheckinOutputInformation(checkinAndProcessResult, arg.isSetComplete());
   }

   /**
    * @param checkinOutputInformation information about the result of checkin
    */
   @Override
   public void onSucceeded(CheckinOutputInformation checkinOutputInformation) {
      if (checkinOutputInformation == null) {
         onCheckinFailed(null);
         return;
      }
      // A response state not listed below produces no message, focus change or event.
      switch (checkinOutputInformation.getCheckinAndProcessResult().getCheckinResponseState()) {
         case CHECKIN_AFTER_CHECKOUT, ILL_REPEATED_CHECKIN -> onCheckinAfterCheckout();
         case CONFIGURED_DAYS_EXCEEDED_FOR_CHECKIN -> onConfiguredDaysExceededForCheckin();
         case MATERIAL_NOT_FOUND -> onMaterialNotFound();
         // These states all count as a completed check-in, including a missing loan, discarded
         // material and a closed inter-library loan.
         case MATERIAL_LOAN_NOT_FOUND, CHECKED_IN, CHECKED_IN_COMPENSATION_PAID, MATERIAL_DISCARDED, MATERIAL_DISCARDED_WITH_COMPENSATION_PAID, MATERIAL_CLOSED_ILL -> onCheckinSucceeded(checkinOutputInformation);
      }
   }

   /**
    * @param ex the exception
    */
   @Override
   public void onFailed(Throwable ex) {
      onCheckinFailed(ex);
   }

   private void onCheckinSucceeded(CheckinOutputInformation checkinOutputInformation) {
      MaterialLoanInfo materialLoanInfo = checkinOutputInformation.getCheckinAndProcessResult().getMaterialLoanInfo();
      // Skipping the event for a material number already in a check-in table keeps a repeated scan
      // from adding a second row, while controls, focus and the notification are still updated.
      if (materialLoanInfo != null && !checkinModel.isAlreadyInCheckinTables(materialLoanInfo.getMaterialNumber())) {
         checkinOutputInformationEvent.fire(checkinOutputInformation);
      }
      checkinModel.enableActionControls();
      uiFocusEvent.fire(CheckinFocusItem.MATERIAL_NUMBER_TEXTFIELD);
      messageService.showInformalNotification(translate("desk.checkin.checkinMaterialSucceededMessage"));
   }

   /**
    * When the checkinMaterialTask fails
    *
    * @param ex the thrown exception from the checkinMaterialTask
    */
   private void onCheckinFailed(Throwable ex) {
      // The logged exception is null when the failure comes from a blank material number rather
      // than from the server call.
      logger.error("Error when completing checkin in a material from the desk", ex);
      // Null is checked first because it means no exception at all, and it gets the plain check-in
      // failure message.
      if (ex == null) {
         showErrorMessage(translate("desk.checkin.checkinMaterialFailedMessage.header"), translate("desk.checkin.checkinMaterialFailedMessage"));
      } else if (ex instanceof NotAuthorizedException) {
         showErrorMessage(translate("UnauthorizedHeader"), translate("UnauthorizedMessage"));
      } else if (ex instanceof LibraryException) {
         // Only the missing-sorting-profile error gets its own message, and every other library
         // error is shown as an unexpected server error.
         if (((LibraryException) ex).getErrorType() == ErrorType.SORTINGPROFILE_IS_MISSING) {
            showErrorMessage(
               translate("desk.checkin.checkinMaterialFailedMessage.header"), translate("desk.checkin.sortingProfileNotFoundMessage"));
         } else {
            showUnexpectedServerError(ex);
         }
      } else if (isForbidden(ex)) {
         showErrorMessage(translate("ForbiddenHeader"), translate("ForbiddenMessage"));
      } else {
         showUnexpectedServerError(ex);
      }
      uiSelectAllEvent.fire(CheckinSelectAllItem.MATERIAL_NUMBER_TEXTFIELD);
   }

   /**
    * Scanned material not found, notify the user by showing error message
    */
   private void onMaterialNotFound() {
      showErrorMessage(translate("desk.checkin.materialNotFoundMessage.header"), translate("desk.checkin.materialNotFoundMessage"));
      uiSelectAllEvent.fire(CheckinSelectAllItem.MATERIAL_NUMBER_TEXTFIELD);
   }

   /**
    * When material was checked out and checkin operation is done on the same material
    */
   private void onCheckinAfterCheckout() {
      showErrorMessage(
         translate("desk.checkin.checkinAfterCheckoutErrorMessage.header"),
         translate("desk.checkin.checkinAfterCheckoutErrorMessage", "")
      );
      uiSelectAllEvent.fire(CheckinSelectAllItem.MATERIAL_NUMBER_TEXTFIELD);
   }

   /**
    * When configured days is already exceeded for checkin
    */
   private void onConfiguredDaysExceededForCheckin() {
      showErrorMessage(translate("desk.checkin.daysExceededForCheckinErrorMessage.header"), translate("desk.checkin.daysExceededForCheckinErrorMessage"));
      uiSelectAllEvent.fire(CheckinSelectAllItem.MATERIAL_NUMBER_TEXTFIELD);
   }
}
