/*
 * Saves the printer settings shown in a View into PersistentClientState. initialize must be called
 * with the view before saveConfiguration, because saving reads every value from that view. Each
 * View getter maps to one client-state setter.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;

import javax.inject.Inject;

public class PrinterConfigurationPresenter implements PrinterConfigurationPresenterActions {

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Set only by initialize. It stays null until then, so saveConfiguration needs it set.
     */
    private PrinterConfigurationPresenter.View view;

    @Override
    public void initialize(PrinterConfigurationPresenter.View view) {
        this.view = view;
    }

    @Override
    public void saveConfiguration() {
        // Copies the values as given. Blank printer and paper names arrive as null from the
        // controller's getSelectedValue.
        persistentClientState.setReceiptPrinter(view.getReceiptPrinterName());
        persistentClientState.setReceiptPrinterPaperName(view.getReceiptPrinterPaperName());
        persistentClientState.setCheckinReceiptPrintingEnabled(view.isCheckinReceiptPrintingEnabled());
        persistentClientState.setCheckoutReceiptPrintingEnabled(view.isCheckoutReceiptPrintingEnabled());
        persistentClientState.setCheckoutGroupLoanReceiptPrintingEnabled(view.isCheckoutGroupLoanReceiptPrintingEnabled());
        persistentClientState.setAutoCheckoutReceiptPrintingEnabled(view.isAutoCheckoutReceiptPrintingEnabled());
        persistentClientState.setPickupNotePrintingEnabled(view.isPickupNotePrintingEnabled());
        persistentClientState.setTransitNotePrintingEnabled(view.isTransitNotePrintingEnabled());
        persistentClientState.setPaymentReceiptPrintingEnabled(view.isPaymentReceiptPrintingEnabled());
        persistentClientState.setLabelPrinter(view.getLabelPrinterName());
        persistentClientState.setLabelPrinterLeftMargin(view.getLabelPrinterLeftMargin());
        persistentClientState.setLabelPrinterTopMargin(view.getLabelPrinterTopMargin());
        persistentClientState.setA4Printer(view.getA4PrinterName());
    }

    /**
     * Values the form exposes for saving. Name getters may return null when nothing is selected.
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
