/*
 * Copies the printer settings shown in a view into the injected persistent client state. The view
 * reaches the presenter through initialize, and saveConfiguration reads it, so initialize has to
 * run first or the save fails with a NullPointerException on the missing view. Saving reads every
 * getter of the View and passes each value, unchecked, to the matching setter. The values cover
 * the receipt printer and its paper, seven print toggles, the label printer with its two margins,
 * and the A4 printer.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;

import jakarta.inject.Inject;

public class PrinterConfigurationPresenter implements PrinterConfigurationPresenterActions {
    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Null until initialize runs; saveConfiguration reads every value from it.
     */
    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
    }


    @Override
    public void saveConfiguration() {
        // Nothing here validates or converts the values, so a blank name or a null margin is
        // stored exactly as the view returns it.
        persistentClientState.setReceiptPrinter(view.getReceiptPrinterName());
        persistentClientState.setReceiptPrinterPaperName(view.getReceiptPrinterPaperName());
        persistentClientState.setCheckinReceiptPrintingEnabled(view.isCheckinReceiptPrintingEnabled());
        persistentClientState.setCheckoutReceiptPrintingEnabled(view.isCheckoutReceiptPrintingEnabled());
        persistentClientState.setCheckoutGroupLoanReceiptPrintingEnabled(view.isCheckoutGroupLoanReceiptPrintingEnabled());
        persistentClientState.setAutoCheckoutReceiptPrintingEnabled(view.isAutoCheckoutReceiptPrintingEnabled());
        persistentClientState.setPickupNotePrintingEnabled(view.isPickupNotePrintingEnabled());
        persistentClientState.setTransitNotePrintingEnabled(view.isTransitNotePrintingEnabled());
        persistentClientState.setPaymentReceiptPrintingEnabled(view.isPaymentReceiptPrintingEnabled());

        // Label printer settings; the margins are Integer, so a null from the view reaches the
        // setter as null.
        persistentClientState.setLabelPrinter(view.getLabelPrinterName());
        persistentClientState.setLabelPrinterLeftMargin(view.getLabelPrinterLeftMargin());
        persistentClientState.setLabelPrinterTopMargin(view.getLabelPrinterTopMargin());

        persistentClientState.setA4Printer(view.getA4PrinterName());
    }


    /**
     * Read-only source of the values to save; the presenter never writes back to it.
     */
    public interface View {
        String getReceiptPrinterName();

        String getReceiptPrinterPaperName();

        String getLabelPrinterName();

        Integer getLabelPrinterLeftMargin();

        Integer getLabelPrinterTopMargin();

        String getA4PrinterName();

        boolean isCheckinReceiptPrintingEnabled();

        boolean isCheckoutReceiptPrintingEnabled();

        boolean isCheckoutGroupLoanReceiptPrintingEnabled();

        boolean isAutoCheckoutReceiptPrintingEnabled();

        boolean isPickupNotePrintingEnabled();

        boolean isTransitNotePrintingEnabled();

        boolean isPaymentReceiptPrintingEnabled();
    }
}
