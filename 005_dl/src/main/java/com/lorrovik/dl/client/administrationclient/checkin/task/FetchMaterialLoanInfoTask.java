/*
 * Looks up loan info for one material number, carrying along an RFID set-complete flag. The Input
 * is kept inside the Output so that onSucceeded still has the scanned number and flag. On success
 * it either records the number as not found and shows an error, or appends a new row to the
 * model's not-checked-in list.
 */
package com.lorrovik.dl.client.administrationclient.checkin.task;

import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinModel;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.user.User;

import static com.lorrovik.dl.translation.client.Translations.translate;

import jakarta.inject.Inject;

import java.util.Objects;

/**
 * Fetches the loan info of a material and adds it to the materials not yet checked in
 */
public class FetchMaterialLoanInfoTask extends BusyTask<FetchMaterialLoanInfoTask.Output, FetchMaterialLoanInfoTask.Input> {

   @Inject
   private MaterialLoanResource materialLoanResource;

   @Inject
   private CheckinModel checkinModel;

   @Inject
   private User user;

   /**
    * Two inputs are equal when both the number and the flag match, and two null numbers count as
    * equal.
    */
   public static class Input {
      String materialNumber;
      boolean rfidSetComplete;

      public Input(String materialNumber, boolean rfidSetComplete) {
         this.materialNumber = materialNumber;
         this.rfidSetComplete = rfidSetComplete;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (o == null || getClass() != o.getClass()) {
            return false;
         }
         Input input = (Input) o;
         return rfidSetComplete == input.rfidSetComplete &&
                Objects.equals(materialNumber, input.materialNumber);
      }
   }

   public static class Output {
      Input input;
      MaterialLoanInfo materialLoanInfo;

      public Output(Input input, MaterialLoanInfo materialLoanInfo) {
         this.input = input;
         this.materialLoanInfo = materialLoanInfo;
      }
   }

   @Override
   public Output onExecuteWith(Input input) {
      // The agency comes from the injected user.
      return new Output(input, materialLoanResource.getMaterialLoanInfo(user.getAgencyId(), input.materialNumber));
   }

   @Override
   public void onFailed(Throwable throwable) {
      showUnexpectedServerError(throwable);
   }

   @Override
   public void onSucceeded(Output result) {
      // A returned loan info without a material number means no match, so the raw scanned number
      // is recorded and quoted in the error message.
      if (result.materialLoanInfo.getMaterialNumber() == null) {
         checkinModel.addMaterialNotFound(result.input.materialNumber);
         onMaterialNotFound(result);
      } else if (!checkinModel.isAlreadyInCheckinTables(result.materialLoanInfo.getMaterialNumber())) {

         // The row number is the current list size plus one, so with three rows the new one gets
         // 4. A material already in a check-in table is skipped without any message.
         checkinModel.getNotCheckedInMaterials().add(
            new MaterialLoanUI(
               null, result.materialLoanInfo, "", checkinModel.getNotCheckedInMaterials().size() + 1, result.input.rfidSetComplete
            )
         );
      }
   }

   private void onMaterialNotFound(Output output) {
      showErrorMessage(translate("rfid.checkin.title"), translate("rfid.checkin.no.match", output.input.materialNumber));
   }
}
