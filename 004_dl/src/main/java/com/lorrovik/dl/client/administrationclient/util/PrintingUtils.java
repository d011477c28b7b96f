/*
 * Queues print jobs on one background thread, picks a print adapter by the configuration's runtime
 * type, and hands the result to FxUtils.runLater for handling. A failed print either shows an
 * error or, if the configuration asks for it, offers to save the joined HTML through the same
 * dialog that saveToFile uses. The convenience methods build a standard or receipt configuration
 * and delegate to print. lastChosenPath carries the last save directory from one dialog to the
 * next.
 */
package com.lorrovik.dl.client.administrationclient.util;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.adapter.PrintAdapter;
import com.lorrovik.dl.client.administrationclient.configuration.HTMLPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.PlainTextPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.TextPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.PrintResult;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.print.PageOrientation;
import javafx.scene.Scene;
import javafx.stage.FileChooser;

import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class PrintingUtils {

    /**
     * One worker thread means jobs run strictly in submission order and never overlap, and callers
     * never block on a printer; the executor is created with the bean and shut down in preDestroy.
     */
    private ExecutorService singleThreadPrintingExecutor = Executors.newSingleThreadExecutor();

    @Inject
    private MessageService messageService;
    @Inject
    private Scene scene;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private PrintAdapter<PlainTextPrintJobConfiguration> plainTextPrinter;
    @Inject
    private PrintAdapter<HTMLPrintJobConfiguration> htmlPrinter;
    /**
     * Parent directory of the last saved file, reused as the dialog's starting directory on later
     * saves, but only applied when a transformation type is given.
     */
    private File lastChosenPath;
    @Inject
    private PrintAdapter<TextPrintJobConfiguration> textPrinter;

    public void saveToFile(String stringToSave,
            TransformationType transformationType) {
        FileChooser fileChooser = new FileChooser();
        // With a null type the dialog gets no filter, no initial file name and no initial
        // directory; otherwise the initial file name is set to the extension string itself.
        if (transformationType != null) {
            fileChooser.getExtensionFilters().add(
                    new FileChooser.ExtensionFilter(transformationType.getFileDescription(), transformationType
                            .getFileExtension()));
            fileChooser.setInitialFileName(transformationType.getFileExtension());
            if (lastChosenPath != null) {
                fileChooser.setInitialDirectory(lastChosenPath);
            }
        }
        // showSaveDialog waits for the user and returns null on cancel, in which case nothing is
        // written.
        File file = fileChooser.showSaveDialog(FxUtils.getDialogOwner(scene.getWindow()));
        if (file != null) {
            try {
                // Stored before the write, so the directory is remembered even if writing then
                // fails.
                lastChosenPath = file.getParentFile();
                // Writes the text as UTF-8, creating the file or replacing any existing content.
                Files.write(Paths.get(file.getPath()), stringToSave.getBytes(StandardCharsets.UTF_8));
            }
            catch (IOException ex) {
                // I/O failures are shown to the user rather than rethrown.
                this.messageService.showUnexpectedExceptionNoServerCorrelationID(
                        Translations.translate("task.onfailed.error.message"),
                        Translations.translate("dialog.error.title"), ex);
            }
        }
    }

    public void printHTMLPagesInPortraitOrientation(List<String> htmls) {
        StandardPrintJobConfiguration<TemplateDataModel> config = new StandardPrintJobConfiguration<>(Collections.emptyList(), null);
        config.setPageOrientation(PageOrientation.PORTRAIT);
        print(config, htmls);
    }

    public void printHTMLPage(String html) {
        print(new StandardPrintJobConfiguration<>(Collections.emptyList(), null), Collections.singletonList(html));
    }

    public void printHTMLPage(String html, PageOrientation pageOrientation) {
        StandardPrintJobConfiguration<TemplateDataModel> config = new StandardPrintJobConfiguration<>(Collections.emptyList(), null);
        config.setPageOrientation(pageOrientation);
        print(config, Collections.singletonList(html));
    }

    /**
     * Same path as the HTML helpers, but the receipt configuration decides which adapter prints it
     * and how a failure is handled.
     */
    public void printReceipt(String receiptHtml) {
        ReceiptPrintJobConfiguration<TemplateDataModel> config = new ReceiptPrintJobConfiguration<>(Collections.emptyList(), null);
        print(config, Collections.singletonList(receiptHtml));
    }

    /**
     * Returns at once, and the job waits in the queue behind earlier jobs; no success callback is
     * passed, so a successful print has no follow-up.
     */
    public void print(PrintJobConfiguration configuration, List<String> htmls) {
        this.singleThreadPrintingExecutor.submit(() -> {
            executePrint(configuration, htmls, null);
        });
    }

    /**
     * afterSuccesfulPrint runs only when the adapter returns SUCCESS, and it runs through
     * FxUtils.runLater rather than on the printing thread.
     */
    public void print(PrintJobConfiguration configuration, List<String> htmls, Runnable afterSuccesfulPrint) {
        this.singleThreadPrintingExecutor.submit(() -> {
            executePrint(configuration, htmls, afterSuccesfulPrint);
        });
    }

    private void executePrint(PrintJobConfiguration configuration, List<String> htmls, Runnable afterSuccesfulPrint) {
        PrintAdapter printAdapter = getPrintAdapter(configuration);
        PrintResult printResult = printAdapter.print(htmls, configuration);
        // The result is handled through FxUtils.runLater because handling may open dialogs, so the
        // printing thread itself never touches the UI.
        FxUtils.runLater(() -> handlePrintResult(configuration, htmls, printResult, afterSuccesfulPrint));
    }

    /**
     * Unlike print, the PrintResult is discarded, so there is no error dialog, no save offer and
     * no callback, whatever the outcome.
     */
    public void sscPrint(PrintJobConfiguration configuration, List<String> htmls) {
        this.singleThreadPrintingExecutor.submit(() -> {
            executeSSCPrint(configuration, htmls);
        });
    }

    private void executeSSCPrint(PrintJobConfiguration configuration, List<String> htmls) {
        PrintAdapter printAdapter = getPrintAdapter(configuration);
        printAdapter.print(htmls, configuration);
    }

    /**
     * Checks run in this order and the first match wins, so a configuration that is an instance of
     * several of these types goes to the earliest adapter; any other type throws
     * IllegalArgumentException inside the executor task.
     */
    private PrintAdapter getPrintAdapter(PrintJobConfiguration configuration) {
        if (configuration instanceof PlainTextPrintJobConfiguration) {
            return plainTextPrinter;
        }
        if (configuration instanceof HTMLPrintJobConfiguration) {
            return htmlPrinter;
        }
        if (configuration instanceof TextPrintJobConfiguration) {
            return textPrinter;
        }
        throw new IllegalArgumentException("Unsupported configuration type " + configuration);
    }

    private void handlePrintResult(PrintJobConfiguration configuration,
            List<String> htmls,
            PrintResult printResult,
            Runnable afterSuccesfulPrint) {
        // PRINTER_ERROR uses the generic failure text and NO_PRINTER_FOUND uses the
        // configuration's own message; any other result does nothing.
        switch (printResult) {
        case PRINTER_ERROR:
            handlePrinterError(htmls, configuration.saveToFileOnFail());
            break;
        case NO_PRINTER_FOUND:
            handlePrinterError(htmls, configuration.noPrinterFoundErrorMessage(), configuration.saveToFileOnFail());
            break;
        case SUCCESS:
            if (afterSuccesfulPrint != null) {
                afterSuccesfulPrint.run();
            }
            break;
        default:
            break;
        }
    }

    private void handlePrinterError(Iterable<String> htmls, boolean saveToFile) {
        handlePrinterError(htmls, Translations.translate("printing.failed.message"), saveToFile);
    }

    private void handlePrinterError(Iterable<String> htmls, String message, boolean saveToFile) {
        // Pages are joined with newlines into one string, so pages A, B and C become "A\nB\nC" in
        // a single file.
        String concatenatedHTMLs = String.join("\n", htmls);
        // When saving is allowed, the user is asked a yes/no question with the save prompt
        // appended to the message, and only a yes opens the save dialog with the HTML filter.
        if (saveToFile) {
            if (this.messageService.ask(
                    Translations.translate("printing.failed.caption"),
                    message + " " + Translations.translate("printing.faied.save.to.file"))) {
                saveToFile(concatenatedHTMLs, TransformationType.HTML_TRANSFORMATION);
            }
        }
        else {
            this.messageService.showErrorMessage(Translations.translate("printing.failed.caption"), message);
        }
    }

    /**
     * shutdown lets already queued jobs finish but rejects new submissions, and it does not wait
     * for them to end.
     */
    @PreDestroy
    public void preDestroy() {
        this.singleThreadPrintingExecutor.shutdown();
    }
}
