package com.lorrovik.dl.client.administrationclient.rfid.ui;

import com.lorrovik.dl.administrationclient.buttons.SwitchButton;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import java.util.Optional;

import javafx.event.ActionEvent;

import org.apache.commons.lang3.StringUtils;

/**
 * A button implementation to provide RFID reading functionality.
 * The button will only show when an RFID scanner has been configured (see {@link RFIDScannerRepository}).
 *
 * To use this button, please provide the scan results to the scan button with a {@link RFIDScanner.ScannerResultListener}.
 *
 * Scanning of an RFID tag should only occur when the scan button is clicked. This button registers itself with the
 * {@link ApplicationLifeCycleManager} to stop the RFID scan.
 */
public class RFIDScannerButton extends SwitchButton {

	private final RFIDHelper rfidHelper;
	private final MessageService messageService;
	private Optional<RFIDScanner> currentScanner = Optional.empty();
	private Runnable scanStartRunnable;
	private RFIDScanner.ScannerResultListener scanResultListener;

	public RFIDScannerButton() {
		rfidHelper = CDI.getBean(RFIDHelper.class);
		messageService = CDI.getBean(MessageService.class);

		RFIDScannerRepository rfidScannerRepository = CDI.getBean(RFIDScannerRepository.class);
		KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);

		rfidScannerRepository.addScannerChangedListener(this::scannerChanged);
		setOnAction(event -> onAction(event));
		setOffAction(event -> offAction(event));
		setTooltipText(Translations.translate("rfid.scan.tooltip.text"));
		keyboardManager.listen(this, (keyEvent, intent) -> toggle(), KeyboardIntent.TOGGLE_RFID_SCANNER);
		ApplicationLifeCycleManager.setOnViewVisible(this, null, this::stopScanAction);
	}

	/**
	 * Register an action which should run when the button activated the scanner mode.
	 *
	 * @param startRunnable the runnable to run.
	 */
	public void setOnScanStart(Runnable startRunnable) {
		this .scanStartRunnable = startRunnable;
	}

	/**
	 * Register a listener which receives the scanned material numbers.
	 *
	 * @param resultListener the scan result listener.
	 */
	public void setOnMaterialScanned(RFIDScanner.ScannerResultListener resultListener) {
		this.scanResultListener = resultListener;
	}

	/**
	 * Hides the button and removes it from layout when no scanner is configured. The switch state
	 * follows the scanner's active state, not only clicks.
	 */
	void scannerChanged(Optional<RFIDScanner> scanner) {
		currentScanner = scanner;
		setManaged(currentScanner.isPresent());
		setVisible(currentScanner.isPresent());
		// A listener is added on every change, so a scanner that reappears receives another
		// listener.
		currentScanner.ifPresent(rfidScanner -> rfidScanner.addScannerActiveListener(active -> switchOnProperty().set(active)));
	}

	public void startScanAction() {

		rfidHelper.performScanOperation(scanner -> {
			if (scanStartRunnable != null) {
				scanStartRunnable.run();
			}

			scanner.startMaterialScan(new MyScannerResultListener(), rfidException -> rfidHelper.showRFIDScanErrorInDialog(rfidException.getErrorType()));
		});
	}

	public void stopScanAction() {
		stopScanAction(null);
	}

	/**
	 * The runnable, when given, runs on the FX thread after the scanner reports it has stopped;
	 * without a scanner nothing runs.
	 */
	private void stopScanAction(Runnable onScanStoppedRunnable) {
		currentScanner.ifPresent(scanner -> scanner.stop().thenApply(stopped -> {
			if (onScanStoppedRunnable != null) {
				FxUtils.runLater(() -> FxUtils.executeMethodDelayed(onScanStoppedRunnable::run));
			}

			return null;
		}));
	}

	/**
	 * Restarts the RFID scan action when the scanner is currently switched on.
	 */
	public void resetScanAction() {
		// Restarting only after the stop completes keeps the new scan from colliding with one
		// still running.
		if (switchOnProperty().get()) {
			// Scanner active: stop it and start again once stopped
			stopScanAction(this::startScanAction);
		}
	}

	/**
	 * Forwards non-blank scan results to the registered result listener.
	 */
	private class MyScannerResultListener implements RFIDScanner.ScannerResultListener {
		@Override
		public RFIDScanAction onMaterialScanned(String materialNumber, RFIDScanStatus status) {
			// Blank material numbers and a missing listener are answered with NOTHING, so the
			// reader still receives a response.
			if (scanResultListener != null && StringUtils.isNotBlank(materialNumber)) {
				return scanResultListener.onMaterialScanned(materialNumber, status);
			} else {
				return RFIDScanAction.NOTHING;
			}
		}
	}

	private void onAction(ActionEvent actionEvent) {
		startScanAction();
	}

	private void offAction(ActionEvent actionEvent) {
		stopScanAction();
	}
}
