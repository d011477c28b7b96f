/*
 * Prints each text as a JavaFX Label, one print job per text, entirely on the calling thread. The
 * stored printer name must match an installed printer, and the print dialog is always shown. The
 * dialog's choices are then copied into a fresh job for each text. Printing stops at the first job
 * that cannot be created or ended, so earlier texts have already printed when PRINTER_ERROR is
 * returned.
 */
package com.lorrovik.dl.client.administrationclient.adapter.fxprinting;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.adapter.PrintAdapter;
import com.lorrovik.dl.client.administrationclient.configuration.TextPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.PrintResult;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableSet;
import javafx.print.PageLayout;
import javafx.print.Printer;
import javafx.print.PrinterJob;
import javafx.scene.Scene;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

public class StandardTextPrinter implements PrintAdapter<TextPrintJobConfiguration> {
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private Scene scene;

    @Override
    public PrintResult print(List<String> textToPrint, TextPrintJobConfiguration configuration) {
        // Get the printer to print to
        Optional<Printer> defaultPrinterForJob = getPrinterByName(configuration.getDefaultPrinterName(persistentClientState));
        // No fallback printer is tried here; an unmatched or missing stored name ends the call
        // before any dialog.
        if (!defaultPrinterForJob.isPresent()) {
            return PrintResult.NO_PRINTER_FOUND;
        }
        Printer printerToUse = defaultPrinterForJob.get();

        // Get the settings of the print job
        PrinterJob settingsJob = getSettingsPrinterJob(printerToUse, configuration);
        if (settingsJob == null) {
            return PrintResult.PRINTER_ERROR;
        }

        // Get whatever settings are needed from the user for the job
        if (!settingsJob.showPrintDialog(FxUtils.getDialogOwner(scene.getWindow()))) {
            return PrintResult.CANCELLED;
        }

        for (String text : textToPrint) {
            PrinterJob job = buildTwinPrinterJob(settingsJob);
            if (job == null) {
                return PrintResult.PRINTER_ERROR;
            }
            // Each text becomes one Label printed as a single page, sized at 0.8 em relative to
            // the label's base font size.
            Label textArea = new Label(text);
            textArea.setStyle("-fx-font-size: 0.8em;");
            job.printPage(textArea);

            // A false result means the job did not complete, which aborts the remaining texts.
            if (!job.endJob()) {
                return PrintResult.PRINTER_ERROR;
            }
        }
        return PrintResult.SUCCESS;
    }

    /**
     * Builds the template job holding the configured layout and job name, which the dialog later
     * edits. Here the layout depends only on the printer, not on the persisted state.
     */
    private PrinterJob getSettingsPrinterJob(Printer printerToUse, TextPrintJobConfiguration configuration) {
        PrinterJob settingsJob = PrinterJob.createPrinterJob(printerToUse);
        if (settingsJob == null) {
            return null;
        }
        PageLayout layoutToUse = configuration.getPageLayoutForPrinter(printerToUse);
        settingsJob.getJobSettings().setPageLayout(layoutToUse);
        settingsJob.getJobSettings().setJobName(configuration.getJobName());
        return settingsJob;
    }

    /**
     * Copies the template's settings onto a new job for the same printer so each text prints as
     * its own job; null if no job can be created.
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
     * Exact, case-sensitive name match; a null set, a null name or no match yields an empty
     * Optional.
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
