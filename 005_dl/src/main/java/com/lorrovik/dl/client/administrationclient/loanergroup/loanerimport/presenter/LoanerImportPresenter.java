/*
 * Drives the loaner import screen: it binds the import button's disabled state to the view's
 * branch and mode selection, and runs three imports through injected busy tasks, namely a
 * service-side import, a UNILogin-format CSV upload and a CSV loaner import checked against chosen
 * branches. initialize must be called first, since it stores the view and registers each task's
 * execute, success and failure handlers. CSV files are read fully as UTF-8 lines and sent with the
 * user's agency id to the import resource. Outcomes reach the user as message keys passed to the
 * view, as a file of output lines to save, or as a header error dialog.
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

import jakarta.inject.Inject;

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

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

public class LoanerImportPresenter implements LoanerImportPresenterActions {

    /**
     * Keys passed to the View's notification and error methods rather than display text.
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
     * Its input and result are the same file: the execute step imports it and hands it back
     * unchanged.
     */
    @Inject
    private BusyTask<File, File> sendCSVTask;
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
     * Null until initialize runs; startCSVImportOfLoaners and every notifying handler dereference
     * it.
     */
    private View view;

    public interface View {

        void showNotification(String messageKey);

        void showErrorNotification(String titleKey, String contextKey, Object... param);

        void saveCSVFileContainingErrors(List<String> csvOutputLines, String suggestedFileName);

        /**
         * Each argument is a header list already joined by getFormatString, three names per line.
         */
        void showCSVHeaderErrorDialog(final String missingHeaders, final String unknownHeaders, final String duplicatedHeaders,String requiredColumnHeaders);
        BooleanProperty importLoanersFromCSVButtonDisableProperty();

        BooleanBinding importFullOrPartialRadioButtonAnySelecedBooleanBinding();

        ObservableList<BranchEntity> selectedImportBranches();
    }

    @Override
    public void initialize(View view) {
        // The view is stored before the binding setup because that setup reads it.
        this.view = view;
        initializeTasks();

        setupImportFullOrPartialButtonDisableBinding();
    }

    private void setupImportFullOrPartialButtonDisableBinding() {
        // Combines, via CiceroBindings.orAll, an empty-branch-selection check with the view's
        // radio-button binding; once bound, the view cannot set this property directly, since
        // JavaFX rejects setting a bound property.
        view.importLoanersFromCSVButtonDisableProperty().bind(CiceroBindings.orAll(
                Bindings.isEmpty(view.selectedImportBranches()),
                view.importFullOrPartialRadioButtonAnySelecedBooleanBinding()
        ));
    }

    @Override
    public void startImportCsv(File csvFile) {
        // Only passes the file on; reading and importing happen in the execute handler registered
        // in initializeTasks.
        sendCSVTask.runWith(csvFile);
    }

    @Override
    public void startCSVImportOfLoaners(File csvFile, List<BranchId> controlLoanerGroupsForBranches, boolean partialImport) {
        // The execution-time note is shown before the import task is started.
        view.showNotification(CSV_EXECUTION_TIME_INFORMATION_KEY);
        // The task takes one input, so the three arguments travel together in a parameters object.
        CSVLoanerImportParameters csvLoanerImportParameters = new CSVLoanerImportParameters(partialImport, controlLoanerGroupsForBranches, csvFile);
        sendCSVImportOfLoanersTask.runWith(csvLoanerImportParameters);
    }

    @Override
    public void startImport() {
        importTask.run();
    }

    protected void importCsvUNILoginFormat(final File file) {
        // All lines are read into memory before the resource call, and try-with-resources closes
        // the iterator even when that call throws.
        try (LineIterator lineIterator = FileUtils.lineIterator(file, "UTF-8")) {
            List<String> fileContent = new ArrayList<>();
            while (lineIterator.hasNext()) {
                fileContent.add(lineIterator.next());
            }
            // Anything other than an IOException thrown here propagates out of this method.
            loanerImportBLLResource.importCSVFileUNILoginFormat(user.getAgencyId(), fileContent);

        } catch (IOException exception) {
            // A read failure is reported here and the method then returns normally, so the execute
            // step does not fail.
            view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, CSV_IMPORT_ERROR_READ_KEY);
        }
    }

    /**
     * Builds the import request from the file's lines, file name, control branches and partial
     * flag, and returns the resource's result; on a read error it reports the error and returns
     * null, which the success handler skips.
     */
    protected CSVLoanerImportResult importLoanersFromCSV(CSVLoanerImportParameters csvLoanerImportParameters) {
        CSVLoanerImportResult csvLoanerImportResult;
        List<String> fileContent = new ArrayList<>();
        try (LineIterator lineIterator = FileUtils.lineIterator(csvLoanerImportParameters.getCsvFile(), "UTF-8")) {
            while (lineIterator.hasNext()) {
                fileContent.add(lineIterator.next());
            }
            final CSVLoanerImportInfo csvLoanerImportInfo = new CSVLoanerImportInfo(
                    fileContent,
                    csvLoanerImportParameters.getCsvFile().getName(),
                    csvLoanerImportParameters.getControlLoanerGroupsForBranches(),
                    csvLoanerImportParameters.isPartialImport()
                    );
            csvLoanerImportResult = loanerImportBLLResource.importLoanersFromCSVFile(user.getAgencyId(), csvLoanerImportInfo);
        } catch (IOException e) {
            view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, CSV_IMPORT_ERROR_READ_KEY);
            return null;
        }
        return csvLoanerImportResult;
    }

    private void initializeTasks() {
        sendCSVTask.onExecuteWith(input -> onSendCSVExecute(input));
        sendCSVTask.onSucceeded(this::onSendCSVSuccess);
        sendCSVTask.onFailed(this::onSendCSVFailed);

        // Both CSV tasks share onSendCSVFailed, so errors from either are mapped to message keys
        // the same way.
        sendCSVImportOfLoanersTask.onExecuteWith(input -> onSendCSVImportOfLoanersExecute(input));
        sendCSVImportOfLoanersTask.onSucceeded(this::onSendCSVImportOfLoanersSuccess);
        sendCSVImportOfLoanersTask.onFailed(this::onSendCSVFailed);

        importTask.onExecute(this::onImportExecute);
        importTask.onSucceeded(this::onImportSuccess);
    }

    protected void onImportSuccess(Void nothing) {
        view.showNotification(WEB_SERVICE_IMPORT_SUCCESS_KEY);
    }

    /**
     * The task's result type is Void, so there is nothing to return but null.
     */
    protected Void onImportExecute() {
        loanerImportBLLResource.importLoaners(user.getAgencyId());
        return null;
    }

    /**
     * Returns the input file unchanged; a read error is already reported inside
     * importCsvUNILoginFormat and does not make this step throw.
     */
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
        // A read error has already been reported to the user
        if (csvLoanerImportResult == null) {
            return;
        }
        // Header validation decides the branch: only a valid header set leads to the output lines
        // or the success notice.
        if (csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().isValid()) {
            // A non-null, non-empty list of output lines goes to the view to save under the
            // suggested name; a null or empty list counts as full success.
            if (csvLoanerImportResult.getCSVOutputLines() != null && !csvLoanerImportResult.getCSVOutputLines().isEmpty()) {
                view.saveCSVFileContainingErrors(csvLoanerImportResult.getCSVOutputLines(), csvLoanerImportResult.getSuggestedFileName());
            } else {
                view.showNotification(CSV_IMPORT_SUCCESS_KEY);
            }
        } else {
            // Each header list is turned into a three-per-line string before it goes to the
            // dialog.
            List<String> missingHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getMissingHeadersInCSVFile();
            String missingHeaders = getFormatString(missingHeadersInCSVFile);

            List<String> unknownHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getUnknownHeadersInCSVFile();
            String unknownHeaders = getFormatString(unknownHeadersInCSVFile);

            List<String> duplicatedHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getDuplicatedHeadersInCSVFile();
            String duplicatedHeaders = getFormatString(duplicatedHeadersInCSVFile);

            List<String> requiredColumnHeadersInCSVFile = csvLoanerImportResult.getLoanerCSVImportHeaderValidationMessage().getRequiredColumnHeaders();
            String requiredColumnHeaders = getFormatString(requiredColumnHeadersInCSVFile);

            view.showCSVHeaderErrorDialog(missingHeaders, unknownHeaders, duplicatedHeaders, requiredColumnHeaders);

        }
    }

    // Joins the elements with ", ", three per line
    private String getFormatString(Collection<String> elements) {
        // The counter gives the lambda mutable state over the sequential stream; the group key is
        // position divided by 3, so for [a, b, c, d] positions 0 to 2 get key 0 and position 3 key
        // 1, giving "a, b, c\nd". An empty collection yields an empty string.
        var idx = new AtomicInteger(0);

        int size = 3;
        var rows = elements.stream()
                .collect(Collectors.groupingBy(it -> idx.getAndIncrement() / size, Collectors.joining(", ")))
                .values();
        return String.join("\n", rows);
    }


    /**
     * Maps a LibraryException's error type to a message key; types without a mapping, and any
     * other throwable, go to the task's unexpected-server-error display instead.
     */
    protected void onSendCSVFailed(Throwable t) {
        if (t instanceof LibraryException) {
            String key;
            switch (((LibraryException) t).getErrorType()) {
                case LOANER_IMPORT_MISSING_DATA -> key = CSV_IMPORT_ERROR_MANDATORY_KEY;
                case LOANER_IMPORT_NO_DATA -> key = CSV_IMPORT_ERROR_EMPTY_KEY;
                case LOANER_IMPORT_ELEMENT_WRONG_FORMAT -> key = CSV_IMPORT_ERROR_INVALID_ELEMENT_KEY;
                case LOANER_IMPORT_WRONG_FORMAT -> key = CSV_IMPORT_ERROR_INVALID_KEY;
                case LOANER_IMPORT_UNKNOWN_BRANCH -> key = CSV_IMPORT_ERROR_INVALID_BRANCH_KEY;
                case LOANER_IMPORT_MULTIPLE_BRANCH -> key = CSV_IMPORT_ERROR_MULTIPLE_BRANCH_KEY;
                case LOANER_IMPORT_NUMBER_OF_ELEMENTS_NOT_MATCHING_HEADERS -> key = CSV_IMPORT_ERROR_NUMBER_OF_ELEMENTS_NOT_MATCHING_HEADERS;
                case LOANER_IMPORT_FORMAT_ERROR -> key = CSV_IMPORT_ERROR_FORMAT_ERROR;
                default -> {
                    sendCSVTask.showUnexpectedServerError(t);
                    // Returns so no second notification follows the unexpected-error display.
                    return;
                }
            }
            // Parser errors use the CSV error title and pass the line number and field name as
            // message parameters; other library errors use the generic import-failed title.
            if (t instanceof CSVParserException) {
                view.showErrorNotification(CSV_IMPORT_ERROR_TITLE_KEY, key, ((CSVParserException) t).getLineNumber(), ((CSVParserException) t).getFieldName());
            } else {
                view.showErrorNotification(IMPORT_FAILED_TITLE_KEY, key);
            }
        } else {
            sendCSVTask.showUnexpectedServerError(t);
        }
    }
}
