/*
 * Sends each text straight to a named print service through the java.awt printing API, with no
 * dialog. For each text it builds a TextPrintable using margins from the persisted client state
 * and the configuration's page format. Each text is then printed as a separate job, and the first
 * PrinterException is logged and ends the loop.
 */
package com.lorrovik.dl.client.administrationclient.adapter.javaxprinting;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.adapter.PrintAdapter;
import com.lorrovik.dl.client.administrationclient.configuration.PlainTextPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.PrintResult;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import jakarta.inject.Inject;
import javax.print.PrintService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlainTextPrinter implements PrintAdapter<PlainTextPrintJobConfiguration> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    @Inject
    private PersistentClientState persistentClientState;

    @Override
    public PrintResult print(List<String> textToPrint, PlainTextPrintJobConfiguration configuration) {
        // Get the printer to print to
        PrintService printService = getPrintServiceByName(configuration.getDefaultPrinterName(persistentClientState));
        // No fallback exists: if the stored name matches no installed service, nothing is printed.
        if (printService == null) {
            return PrintResult.NO_PRINTER_FOUND;
        }
        for (String text : textToPrint) {
            try {
                printText(printService, text, configuration);
            } catch (PrinterException e) {
                logger.error("Unable to print text", e);
                // Texts before the failing one have already been sent, so PRINTER_ERROR may follow
                // partial output.
                return PrintResult.PRINTER_ERROR;
            }
        }
        return PrintResult.SUCCESS;
    }

    /**
     * Margins are read again for every text and passed in points of 1/72 inch, as TextPrintable
     * expects.
     */
    private void printText(PrintService printService, String text, PlainTextPrintJobConfiguration configuration) throws PrinterException {
        int leftMargin = configuration.getLeftMargin(persistentClientState);
        int topMargin = configuration.getTopMargin(persistentClientState);
        Printable textPrintable = new TextPrintable(text, leftMargin, topMargin);
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        printerJob.setPrintService(printService);
        PageFormat pageFormat = configuration.getPageFormat(printService);
        printerJob.setPrintable(textPrintable, pageFormat);
        printerJob.print();
    }

    /**
     * Returns the first service whose name equals printerName exactly, or null when none match or
     * no services are installed.
     */
    private PrintService getPrintServiceByName(String printerName) {
        PrintService[] printServices = PrinterJob.lookupPrintServices();
        for (PrintService printService : printServices) {
            if (printService.getName().equals(printerName)) {
                return printService;
            }
        }
        return null;
    }

}
