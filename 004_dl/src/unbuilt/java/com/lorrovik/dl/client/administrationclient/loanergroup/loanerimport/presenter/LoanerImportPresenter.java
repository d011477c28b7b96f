/*
 * Runs the loaner-import screen's three background jobs: a UNI-Login-format CSV upload, a CSV
 * import with branch control and a partial-or-full choice, and a web-service import. initialize
 * must run first, because it stores the View, registers the execute, success and failure callbacks
 * on the injected tasks, and binds the CSV import button's disable state. The start methods only
 * hand their input to a task. The task's execute callback passes the user's agency id, plus any
 * CSV file read as UTF-8 lines, to ImportLoanerBLLResource. Success and failure callbacks report
 * back through the View with message keys, and both CSV tasks share one failure handler.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.loanerimport.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportInfo;
import com.lorrovik.dl.loanerservice.api.CSVLoanerImportResult;
import com.lorrovik.dl.loanerservice.api.CSVParserException;
import com.lorrovik.dl.loanerservice.api.ImportLoanerBLLResource;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

/**
 * Presenter to import Loaners from CSV file and web service.
 */
public class LoanerImportPresenter implements LoanerImportPresenterActions {

	/**
	 * Message keys handed to the View's notification and error methods, not display text.
	 */
	public static final String CSV_IMPORT_SUCCESS_KEY = "administration.loanerGroup.import.csv.success";

	public static final String CSV_IMPORT_ERROR_EMPTY_KEY = "administration.loanerGroup.import.csv.error.empty";
	public static final String CSV_IMPORT_ERROR_READ_KEY = "administration.loanerGroup.import.csv.error.read";
	public static final String CSV_IMPORT_ERROR_MANDATORY_KEY = "administration.loanerGroup.import.csv.error.mandatory";
	public static final String CSV_IMPORT_ERROR_INVALID_KEY = "administration.loanerGroup.import.csv.error.invalid";
	public static final String CSV_IMPORT_ERROR_INVALID_ELEMENT_KEY = "administration.loanerGroup.import.csv.error.element";
	public static final String CSV_IMPORT_ERROR_INVALID_BRANCH_KEY = "administration.loanerGroup.import.csv.error.invalid.branch";
	public static final String CSV_IMPORT_ERROR_MULTIPLE_BRANCH_KEY = "administration.loanerGroup.import.csv.error.multiple.branch";
	public static final String CSV_IMPORT_ERROR_NUMBER_OF_ELEMENTS_NOT_MATCHING_HEADERS = "administration.loanerGroup.import.csv.error.row.elements";
	public static final String CSV_IMPORT_ERROR_FORMAT_ERROR = "administration.loanerGroup.import.csv.error.row.format";
	public static final String CSV_IMPORT_ERROR_TITLE_KEY = "administration.loanerGroup.import.csv.error.header";
	public static final String CSV_EXECUTION_TIME_INFORMATION_KEY = "administration.loanerGroup.import.executionTimeInformation";

	public static final String WEB_SERVICE_IMPORT_SUCCESS_KEY = "administration.loanerGroup.import.webservice.success";
	public static final String IMPORT_FAILED_TITLE_KEY = "administration.loanerGroup.import.failed.title";

	/**
	 * Runs importCsvUNILoginFormat and yields the same File it was given, which the success
	 * callback ignores.
	 */
	@Inject
	private BusyTask<File, File> sendCSVTask;
	/**
	 * Yields the resource's import result, or null when the file could not be read.
	 */
	@Inject
	private BusyTask<CSVLoanerImportResult, CSVLoanerImportParameters> sendCSVImportOfLoanersTask;
	@Inject
	private IBusyTask<Void> importTask;
	@Inject
	private StockManagementResource stockManagementResource;
	@Inject
	private ImportLoanerBLLResource loanerImportBLLResource;
	@Inject
	private User user;

	/**
	 * Set by initialize; the callbacks and the button binding dereference it, so initialize has to
	 * run before any task is started.
	 */
	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
		// Callbacks are registered before any start method can run a task, so each run reaches the
		// handlers below.
		initializeTasks();
		// Must follow the assignment of view, since the binding reads properties from it.
		setupImportFullOrPartialButtonDisableBinding();
	}

	private void setupImportFullOrPartialButtonDisableBinding() {
		// The disable state is derived by CiceroBindings.orAll from two sources: whether the
		// selected-branch list is empty and the radio-button binding.
		view.importLoanersFromCSVButtonDisableProperty().bind(
		    CiceroBindings.orAll(Bindings.isEmpty(view.selectedImportBranches()),
		        view.importFullOrPartialRadioButtonAnySelecedBooleanBinding()));
	}

	@Override
	public void startImportCsv(File csvFile) {
		sendCSVTask.runWith(csvFile);
	}

	@Override
	public void startCSVImportOfLoaners(File csvFile, List<BranchId> controlLoanerGroupsForBranches, boolean partialImport) {
		// Shown on the calling thread before the task starts, so the user sees it while the import
		// runs.
		view.showNotification(CSV_EXECUTION_TIME_INFORMATION_KEY);
		// Packs the three arguments into the task's single parameter; note the constructor order
		// is partialImport, branches, file.
		CSVLoanerImportParameters csvLoanerImportParameters = new CSVLoanerImportParameters(partialImport,
		    controlLoanerGroupsForBranches, csvFile);
		sendCSVImportOfLoanersTask.runWith(csvLoanerImportParameters);
	}

	@Override
	public void startImport() {
		importTask.run();
	}

	protected void importCsvUNILoginFormat(File file) {
		// The whole file is loaded into memory before the call, and try-with-resources closes the
		// iterator even if the resource call throws.
		try (LineIterator lineIterator = FileUtils.lineIterator(file, "UTF-8")) {
			List<String> fileContent = new ArrayList<>();
			while (lineIterator.hasNext()) {
				fileContent.add(lineIterator.next());
			}
			// Exceptions from the resource are not caught here, so they leave the task's execute
			// callback.
			loanerImportBLLResource.importCSVFileUNILoginFormat(user.getAgencyId(), fileContent);
		} catch (IOException exception) {
			// Only read failures are reported here, and the method then returns normally.
			view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, CSV_IMPORT_ERROR_READ_KEY);
		}
	}

	protected CSVLoanerImportResult importLoanersFromCSV(CSVLoanerImportParameters csvLoanerImportParameters) {
		List<String> fileContent = new ArrayList<>();
		try (LineIterator lineIterator = FileUtils.lineIterator(csvLoanerImportParameters.getCsvFile(), "UTF-8")) {
			while (lineIterator.hasNext()) {
				fileContent.add(lineIterator.next());
			}
			// Only the file's name, not its path, goes to the service together with the branch
			// list and the partial flag.
			CSVLoanerImportInfo csvLoanerImportInfo = new CSVLoanerImportInfo(fileContent, csvLoanerImportParameters.getCsvFile().getName(),
			    csvLoanerImportParameters.getControlLoanerGroupsForBranches(), csvLoanerImportParameters.isPartialImport());

			return loanerImportBLLResource.importLoanersFromCSVFile(user.getAgencyId(), csvLoanerImportInfo);
		} catch (IOException e) {
			view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, CSV_IMPORT_ERROR_READ_KEY);
			// Null tells onSendCSVImportOfLoanersSuccess that the read error has already been
			// shown.
			return null;
		}
	}

	private void initializeTasks() {
		this.sendCSVTask.onExecuteWith(this::onSendCSVExecute);
		this.sendCSVTask.onSucceeded(this::onSendCSVSuccess);
		this.sendCSVTask.onFailed(this::onSendCSVFailed);
		this.sendCSVImportOfLoanersTask.onExecuteWith(this::onSendCSVImportOfLoanersExecute);
		this.sendCSVImportOfLoanersTask.onSucceeded(this::onSendCSVImportOfLoanersSuccess);
		// Both CSV tasks share one failure handler, so the CSV error keys apply to either upload.
		this.sendCSVImportOfLoanersTask.onFailed(this::onSendCSVFailed);
		// Runs the web-service import for the user's agency; no file is involved.
		this.importTask.onExecute(this::onImportExecute);
		this.importTask.onSucceeded(this::onImportSuccess);

	}

	/**
	 * Called by the task in succeeded state.
	 *
	 * @param nothing
	 *            unused task result.
	 */
	protected void onImportSuccess(Void nothing) {
		view.showNotification(WEB_SERVICE_IMPORT_SUCCESS_KEY);
	}

	/**
	 * Called by the task to execute the web service import.
	 *
	 * @return always null.
	 */
	protected Void onImportExecute() {
		loanerImportBLLResource.importLoaners(user.getAgencyId());
		return null;
	}

	private File onSendCSVExecute(File file) {
		importCsvUNILoginFormat(file);
		return file;
	}

	private CSVLoanerImportResult onSendCSVImportOfLoanersExecute(CSVLoanerImportParameters csvLoanerImportParameters) {
		return importLoanersFromCSV(csvLoanerImportParameters);
	}

	private void onSendCSVSuccess(File file) {
		view.showNotification(CSV_IMPORT_SUCCESS_KEY);
	}

	private void onSendCSVImportOfLoanersSuccess(CSVLoanerImportResult csvLoanerImportResult) {
		// The file could not be read; the error has already been shown.
		if (csvLoanerImportResult == null) {
			return;
		}
		// A valid header leads to one of two outcomes: saving a file of rejected rows, or a plain
		// success message. An invalid header opens the header dialog instead.
		if (csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().isValid()) {
			// A non-empty output list means the service returned rows to save, and the View is
			// given the service's suggested file name.
			if (csvLoanerImportResult.getCSVOutputLines() != null && !csvLoanerImportResult.getCSVOutputLines().isEmpty()) {
				view.saveCSVFileContainingErrors(csvLoanerImportResult.getCSVOutputLines(), csvLoanerImportResult.getSuggestedFileName());
			} else {
				view.showNotification(CSV_IMPORT_SUCCESS_KEY);
			}
		} else {
			// Each of the four header lists is turned into text of up to three names per line for
			// the dialog.
			List<String> missingHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getMissingHeadersInCSVFile();
			String missingHeaders = getFormatString(missingHeadersInCSVFile);

			List<String> unknownHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getUnknownHeadersInCSVFile();
			String unknownHeaders = getFormatString(unknownHeadersInCSVFile);

			List<String> duplicatedHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage()
			    .getDuplicatedHeadersInCSVFile();
			String duplicatedHeaders = getFormatString(duplicatedHeadersInCSVFile);

			List<String> requiredColumnHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage()
			    .getRequiredColumnHeaders();
			String requiredColumnHeaders = getFormatString(requiredColumnHeadersInCSVFile);

			view.showCSVHeaderErrorDialog(missingHeaders, unknownHeaders, duplicatedHeaders, requiredColumnHeaders);
		}
	}

	/**
	 * Joins the elements with ", ", three per line.
	 */
	private String getFormatString(Collection<String> elements) {

		// A mutable counter is needed because the grouping lambda cannot change a local int; the
		// stream is sequential, so the counter follows list order.
		AtomicInteger idx = new AtomicInteger(0);
		int size = 3;
		// Element i goes to group i / 3, so ["a","b","c","d"] gives group 0 "a, b, c" and group 1
		// "d", joined as "a, b, c\nd"; an empty list gives an empty string.
		Collection<String> rows = elements.stream().collect(Collectors.groupingBy(it -> idx.getAndIncrement() / size, Collectors.joining(", ")))
		    .values();
		return String.join("\n", rows);
	}

	/**
	 * Turns a failure from either CSV task into a localized error message.
	 */
	protected void onSendCSVFailed(Throwable t) {
		if (t instanceof LibraryException) {
			LibraryException exception = (LibraryException) t;

			String key;
			// Each known import error type selects a message key; any other type falls to the
			// unexpected-server-error display.
			switch (exception.getErrorType()) {
			case LOANER_IMPORT_MISSING_DATA:
				key = CSV_IMPORT_ERROR_MANDATORY_KEY;
				break;
			case LOANER_IMPORT_NO_DATA:
				key = CSV_IMPORT_ERROR_EMPTY_KEY;
				break;

			case LOANER_IMPORT_ELEMENT_WRONG_FORMAT:
				key = CSV_IMPORT_ERROR_INVALID_ELEMENT_KEY;
				break;
			case LOANER_IMPORT_WRONG_FORMAT:
				key = CSV_IMPORT_ERROR_INVALID_KEY;
				break;
			case LOANER_IMPORT_UNKNOWN_BRANCH:
				key = CSV_IMPORT_ERROR_INVALID_BRANCH_KEY;
				break;
			case LOANER_IMPORT_MULTIPLE_BRANCH:
				key = CSV_IMPORT_ERROR_MULTIPLE_BRANCH_KEY;
				break;
			case LOANER_IMPORT_NUMBER_OF_ELEMENTS_NOT_MATCHING_HEADERS:
				key = CSV_IMPORT_ERROR_NUMBER_OF_ELEMENTS_NOT_MATCHING_HEADERS;
				break;
			case LOANER_IMPORT_FORMAT_ERROR:
				key = CSV_IMPORT_ERROR_FORMAT_ERROR;
				break;
			default:
				// This goes through sendCSVTask even when the failure came from
				// sendCSVImportOfLoanersTask.
				sendCSVTask.showUnexpectedServerError(t);
				return;
			}
			// A parser exception adds its line number and field name as message arguments and uses
			// the CSV error title; other library errors use the generic import-failed title.
			if (t instanceof CSVParserException) {
				view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, key, ((CSVParserException) t).getLineNumber(),
				    ((CSVParserException) t).getFieldName());
			} else {
				view.showErrorNotification(IMPORT_FAILED_TITLE_KEY, key);
			}
		} else {
			// Throwables that are not LibraryException get no import-specific message.
			sendCSVTask.showUnexpectedServerError(t);
		}
	}

	/**
	 * UI interface which the presenter talks to.
	 */
	public interface View {

		void showNotification(String messageKey);

		/**
		 * args are the values filled into the message, such as the parser's line number and field
		 * name.
		 */
		void showErrorNotification(String titleMessageKey, String messageKey, Object... args);

		/**
		 * Receives the service's rejected-row lines so the user can store them under the suggested
		 * name.
		 */
		void saveCSVFileContainingErrors(List<String> csvOutputLines, String suggestedFileName);

		void showCSVHeaderErrorDialog(String missingHeaders, String unknownHeaders, String duplicatedHeaders, String requiredColumnHeaders);

		BooleanProperty importLoanersFromCSVButtonDisableProperty();

		BooleanBinding importFullOrPartialRadioButtonAnySelecedBooleanBinding();

		/**
		 * An empty list of selected branches is one input to the CSV import button's disable
		 * binding.
		 */
		ObservableList<BranchEntity> selectedImportBranches();
	}

}
