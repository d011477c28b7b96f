/*
 * Prints each HTML string as its own print job by rendering it in an off-screen WebView. print
 * picks a printer and settings on the caller's thread, then hands the documents to the JavaFX
 * thread. There each document gets a fresh WebEngine and a job copied from the settings job. A
 * load listener prints once rendering succeeds and releases the latch that print waits on, while
 * activeWebEngines holds each engine from load start until its load finishes.
 */
package com.lorrovik.dl.client.administrationclient.adapter.fxprinting;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.adapter.PrintAdapter;
import com.lorrovik.dl.client.administrationclient.configuration.HTMLPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.PrintResult;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.LOG;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import javafx.collections.ObservableSet;
import javafx.concurrent.Worker;
import javafx.print.PageLayout;
import javafx.print.Printer;
import javafx.print.PrinterJob;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import jakarta.inject.Inject;

import org.slf4j.Logger;

public class HTMLPrinter implements PrintAdapter<HTMLPrintJobConfiguration> {
    private static final Logger LOGGER = LOG.get();
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private Scene scene;
    /**
     * Holds a strong reference to every engine whose load has not finished; entries are added
     * before loading and removed in the state listener.
     */
    private Collection<WebEngine> activeWebEngines = Collections.synchronizedCollection(new ArrayList<>());
    /**
     * Any of these states ends a load, so each one removes the engine and counts the latch down;
     * only SUCCEEDED also prints.
     */
    private static final EnumSet<Worker.State> FINISHED_STATES = EnumSet.of(Worker.State.SUCCEEDED, Worker.State.FAILED, Worker.State.CANCELLED);

    @Override
    public PrintResult print(List<String> textToPrint, HTMLPrintJobConfiguration configuration) {
        // Get the printer to print to
        Optional<Printer> defaultPrinterForJob = getPrinterByName(configuration.getDefaultPrinterName(persistentClientState));
        // Falls back to the configuration's compatible printer when no printer matches the stored
        // name; orElse evaluates getCompatiblePrinter even when a match exists.
        Printer printerToUse = defaultPrinterForJob.orElse(configuration.getCompatiblePrinter());
        if (printerToUse == null) {
            return PrintResult.NO_PRINTER_FOUND;
        }

        // Get the settings of the print job
        PrinterJob settingsJob = getSettingsPrinterJob(printerToUse, configuration);
        if (settingsJob == null) {
            return PrintResult.PRINTER_ERROR;
        }

        // Get whatever settings are needed from the user for the job
        if (!defaultPrinterForJob.isPresent() && !settingsJob.showPrintDialog(FxUtils.getDialogOwner(scene.getWindow()))) {
            return PrintResult.CANCELLED;
        }

        // Nothing will be loaded for an empty list, so there is nothing to wait for
        CountDownLatch countDownLatch = new CountDownLatch(textToPrint.isEmpty() ? 0 : 1);
        // FX objects must be accessed from JavaFX threads
        FxUtils.runLater(() -> loadHTMLsToWebEnginesAndPrintWhenRendered(settingsJob, textToPrint, countDownLatch));

        try {
            // The latch starts at one, and the first document to reach a finished state releases
            // it, so with several documents the rest may still be printing when this returns. If
            // a document's job cannot be created, that document counts down as well.
            countDownLatch.await();
        } catch (InterruptedException ex) {
            LOGGER.error("Printing thread interrupted", ex);
            return PrintResult.PRINTER_ERROR;
        }
        return PrintResult.SUCCESS;
    }

    /**
     * Runs on the JavaFX thread. Each document gets its own job and WebView; if no job can be
     * created the document is skipped but still counts the latch down, so print is not left
     * waiting on it.
     */
    @SuppressFBWarnings(value = "PCAIL_POSSIBLE_CONSTANT_ALLOCATION_IN_LOOP", justification = "We need a webview and webengine for each print, so the prints are loaded separately")
    private void loadHTMLsToWebEnginesAndPrintWhenRendered(PrinterJob settingsJob, Iterable<String> htmls, CountDownLatch countDownLatch) {
        for (String html : htmls) {
            PrinterJob jobToUse = buildTwinPrinterJob(settingsJob);
            if (jobToUse == null) {
                countDownLatch.countDown();
                continue;
            }
            WebView browser = new WebView();
            WebEngine webEngine = browser.getEngine();
            // The listener is attached before loadContent so no state change of this load can be
            // missed.
            keepReferenceToWebviewAndPrintWhenRenderingIsComplete(webEngine, jobToUse, countDownLatch);
            // Disable use of javascript for the rendering
            webEngine.javaScriptEnabledProperty().setValue(false);
            webEngine.loadContent(html);
        }
    }

    /**
     * Prints only on SUCCEEDED and then ends that document's job; on FAILED or CANCELLED nothing
     * reaches the printer, yet the engine is still dropped and the latch counted down.
     */
    private void keepReferenceToWebviewAndPrintWhenRenderingIsComplete(WebEngine webEngine, PrinterJob printerJob, CountDownLatch countDownLatch) {
        activeWebEngines.add(webEngine);
        webEngine.getLoadWorker().stateProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == Worker.State.SUCCEEDED) {
                webEngine.print(printerJob);
                printerJob.endJob();
            }

            if (FINISHED_STATES.contains(newValue)) {
                activeWebEngines.remove(webEngine);
                countDownLatch.countDown();
            }
        });
    }

    private PrinterJob getSettingsPrinterJob(Printer printerToUse, HTMLPrintJobConfiguration configuration) {
        PrinterJob settingsJob = PrinterJob.createPrinterJob(printerToUse);
        if (settingsJob == null) {
            return null;
        }
        PageLayout layoutToUse = configuration.getPageLayoutForPrinter(persistentClientState, printerToUse);
        settingsJob.getJobSettings().setPageLayout(layoutToUse);
        settingsJob.getJobSettings().setJobName(configuration.getJobName());
        return settingsJob;
    }

    /**
     * Creates a fresh job on the same printer and copies each setting the dialog could have
     * changed, since every document is printed and ended as a separate job. Returns null when the
     * platform cannot create a job.
     */
    private PrinterJob buildTwinPrinterJob(PrinterJob printerJob) {
        PrinterJob twin = PrinterJob.createPrinterJob(printerJob.getPrinter());
        if (twin == null) {
            return null;
        }
        twin.getJobSettings().setPageLayout(printerJob.getJobSettings().getPageLayout());
        twin.getJobSettings().setPaperSource(printerJob.getJobSettings().getPaperSource());
        twin.getJobSettings().setPrintColor(printerJob.getJobSettings().getPrintColor());
        twin.getJobSettings().setCollation(printerJob.getJobSettings().getCollation());
        twin.getJobSettings().setCopies(printerJob.getJobSettings().getCopies());
        twin.getJobSettings().setPageRanges(printerJob.getJobSettings().getPageRanges());
        twin.getJobSettings().setPrintQuality(printerJob.getJobSettings().getPrintQuality());
        twin.getJobSettings().setPrintResolution(printerJob.getJobSettings().getPrintResolution());
        twin.getJobSettings().setPrintSides(printerJob.getJobSettings().getPrintSides());
        twin.getJobSettings().setJobName(printerJob.getJobSettings().getJobName());
        return twin;
    }

    /**
     * Matches the exact, case-sensitive name and returns the first match; a null name, a null
     * printer set or no match gives an empty Optional.
     */
    private Optional<Printer> getPrinterByName(String printerName) {
        ObservableSet<Printer> allPrinters = Printer.getAllPrinters();
        if (allPrinters != null) {
            return allPrinters.stream().filter(p -> p.getName().equals(printerName)).findFirst();
        } else {
            return Optional.empty();
        }
    }
}
