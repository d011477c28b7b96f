/*
 * Generates HTML route plans for a list of material ids on the requesting agency side and prints
 * them. Execution sends the login branch, the ids and the forcePrinting flag to the route plan
 * resource. On success the pages are printed with the Norwegian route plan template when the
 * configured inter-library loan protocol is NNCIP, and otherwise as portrait HTML pages.
 * setForcePrinting must be called before execution for the flag to reach the request. An
 * OpenAgencyException with the generic ERROR type gets a check-in specific message, and all other
 * failures go to the superclass handler.
 */
package com.lorrovik.dl.client.administrationclient.checkin.task;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.ill.api.GenerateRoutePlansArg;
import com.lorrovik.dl.ill.api.ILLRoutePlanResource;
import com.lorrovik.dl.ill.api.InterLibraryLoanConfigurationKeys;
import com.lorrovik.dl.ill.api.InterLibraryLoanProtocol;
import com.lorrovik.dl.openagency.api.OpenAgencyException;
import com.lorrovik.dl.template.model.NorwegianRoutePlanTemplateDataModel;
import com.lorrovik.dl.user.User;

import static com.lorrovik.dl.translation.client.Translations.translate;

import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;

/**
 * Generate route plans and print them.
 */
public class PrintRoutePlansOnRequestingAgencyTask extends BusyTask<List<String>, List<Long>> {

   @Inject
   private User user;

   @Inject
   private LoginBranchManager loginBranchManager;

   @Inject
   private PrintingUtils printingUtils;

   @Inject
   private ILLRoutePlanResource illRoutePlanResource;

   @Inject
   private ConfigurationFacade configurationFacade;

   /**
    * Defaults to false and is read only when the request argument is built.
    */
   private boolean forcePrinting;

   /**
    * Generates route plans.
    *
    * @param argument materialIds
    * @return generated route plans
    */
   @Override
   protected List<String> onExecuteWith(List<Long> argument) {
      // An empty id list skips the server call, and printRoutePlans then prints nothing because it
      // ignores an empty list.
      if (argument.isEmpty()) {
         return Collections.emptyList();
      }

      return generateRoutePlans(argument);
   }

   protected List<String> generateRoutePlans(List<Long> argument) {
      // The branch is read from the login branch manager at execution time, not when the task is
      // created.
      GenerateRoutePlansArg<Long> arg = new GenerateRoutePlansArg(loginBranchManager.getLoginBranch(), argument, forcePrinting);
      return illRoutePlanResource.generateRoutePlansOnRequestingAgency(user.getAgencyId(), arg);
   }

   @Override
   protected void onSucceeded(List<String> result) {
      printRoutePlans(result);
   }

   protected void printRoutePlans(List<String> htmlRoutePlans) {
      if (!htmlRoutePlans.isEmpty()) {
         // Only the NNCIP protocol uses the template-based receipt print job, and any other
         // protocol value prints the HTML directly.
         if (configurationFacade.getValue(InterLibraryLoanConfigurationKeys.interLibraryLoanProtocol) == InterLibraryLoanProtocol.NNCIP) {
            // The print job is built with a null data model and the Norwegian route plan template
            // key, and the generated HTML pages are passed to print separately.
            PrintJobConfiguration<NorwegianRoutePlanTemplateDataModel> printJobConfiguration = new ReceiptPrintJobConfiguration((NorwegianRoutePlanTemplateDataModel) null, ConfigurationConstants.templateNorwegianRouteplan);

            printingUtils.print(printJobConfiguration, htmlRoutePlans);
         } else {
            printingUtils.printHTMLPagesInPortraitOrientation(htmlRoutePlans);
         }
      }
   }

   public void setForcePrinting(boolean forcePrinting) {
      this.forcePrinting = forcePrinting;
   }

   @Override
   protected void onFailed(Throwable throwable) {
      // Only an OpenAgencyException whose error type is ERROR returns early with this message, and
      // any other error type or exception falls through to the superclass.
      if (throwable instanceof OpenAgencyException && ((LibraryException) throwable).getErrorType() == ErrorType.ERROR) {
         messageService.showErrorMessage(translate("desk.checkin.error.caption"), translate("desk.checkin.error.message"));
         return;
      }

      super.onFailed(throwable);
   }
}
