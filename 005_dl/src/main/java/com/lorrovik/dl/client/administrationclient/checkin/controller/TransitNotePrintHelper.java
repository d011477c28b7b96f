/*
 * Prints a transit note for a checked-in material, but only when transit-note printing is on in
 * the persisted client state. The note model is built from the material's data, its shortened
 * material number, its usage-state branch and the name of the logged-in branch. That model is then
 * paired with the transit-note template key and handed to the print service's queue.
 */
package com.lorrovik.dl.client.administrationclient.checkin.controller;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.template.model.CheckinTransitNotePrintModel;

import jakarta.inject.Inject;

import java.util.Locale;

public class TransitNotePrintHelper {

	@Inject
	private TransformAndPrintService transformAndPrintService;

	@Inject
	private PersistentClientState persistentClientState;

	public void printSendHomeNote(MaterialLoanUI checkedInMaterial, String logInBranchName, Locale locale) {

		// When printing is disabled, nothing is built or queued.
		if (persistentClientState.isTransitNotePrintingEnabled()) {
			// The short number comes from both the material number and the license number; the
			// boolean argument is fixed to false.
			CheckinTransitNotePrintModel materialTransitNote = new CheckinTransitNotePrintModel(
					checkedInMaterial.getBrData(),
					BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(
							checkedInMaterial.getMaterialNumber(), checkedInMaterial.getLicenseNumber()),
					false, checkedInMaterial.getMaterialUsageStateBranch(), checkedInMaterial.getPeriodicalName(),
					logInBranchName, locale);
			// The configuration key picks the template that the print service uses to render the
			// note model.
			ReceiptPrintJobConfiguration<CheckinTransitNotePrintModel> printJobConfiguration = 
					new ReceiptPrintJobConfiguration<CheckinTransitNotePrintModel>(materialTransitNote,
					ConfigurationConstants.templatePrintTransitNote);
			transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
		}
	}

}
