package com.lorrovik.dl.client.administrationclient.rfid.ui;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;

import java.util.function.Consumer;

import jakarta.inject.Inject;

/**
 * A generic class to perform some commonly known actions around an RFID read or write action.
 */
public class RFIDHelper {

	@Inject
	private RFIDScannerRepository scannerRepository;

	@Inject
	private MessageService messageService;

	/**
	 * Present RFID write errors in an alert dialog.
	 *
	 * @param writeError the write error type
	 */
	public void showRFIDWriteErrorInDialog(RFIDException.RFIDErrorType writeError) {
		String title = Translations.translate("rfid.write.failed.title");
		// The error type's enum name selects the message key, so each RFIDErrorType needs a
		// matching "rfid.write.failed.<NAME>" translation.
		String message = Translations.translate("rfid.write.failed." + writeError.name());
		messageService.showErrorMessage(title, message);
	}

	/**
	 * Present RFID read error in an alert dialog.
	 *
	 * @param scanError the read error type
	 */
	public void showRFIDScanErrorInDialog(RFIDException.RFIDErrorType scanError) {
		String title = Translations.translate("rfid.error.title");
		// Each RFIDErrorType needs a matching "rfid.scan.error.<NAME>" translation.
		String message = Translations.translate("rfid.scan.error." + scanError.name());
		messageService.showErrorMessage(title, message);
	}

	/**
	 * Present RFID scanner busy error in an alert dialog.
	 */
	public void scannerBusy() {
		String title = Translations.translate("rfid.error.title");
		String message = Translations.translate("rfid.error.scanner.busy");
		messageService.showErrorMessage(title, message);
	}

	/**
	 * Perform a scan operation using the current scanner
	 * @param scanAction the operation to be performed on the scanner
	 */
	public void performScanOperation(Consumer<RFIDScanner> scanAction) {
		// Assumes a scanner is configured; an empty Optional throws NoSuchElementException here.
		RFIDScanner scanner = scannerRepository.getCurrentScanner().get();
		// A running scanner must be stopped first; if it does not stop, the action is skipped and
		// a busy dialog is shown.
		if (scanner.isActive()) {
			if (!scanner.stopAndWait()) {
				scannerBusy();
				return;
			}
		}

		scanAction.accept(scanner);
	}

	/**
	 * Stop any active current scanner instance
	 */
	public void stopScanner() {
		// Does nothing when no scanner is configured, and does not wait for the stop to finish.
		scannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);
	}

}
