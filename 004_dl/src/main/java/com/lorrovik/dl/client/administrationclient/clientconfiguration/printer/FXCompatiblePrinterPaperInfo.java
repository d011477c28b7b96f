package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import java.util.List;

/**
 * The papers a printer reported to JavaFX printing: its default paper ({@code null} when it could
 * not be read) and the names of the papers it supports.
 */
public class FXCompatiblePrinterPaperInfo {

    private final String printerName;
    private final String defaultPaperName;
    private final List<String> supportedPaperNames;

    public FXCompatiblePrinterPaperInfo(String printerName, String defaultPaperName, List<String> supportedPaperNames) {
        this.printerName = printerName;
        this.defaultPaperName = defaultPaperName;
        // The list is kept as given, not copied, so later changes by the caller show through
        // getSupportedPaperNames; null is not replaced.
        this.supportedPaperNames = supportedPaperNames;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getDefaultPaperName() {
        return defaultPaperName;
    }

    public List<String> getSupportedPaperNames() {
        return supportedPaperNames;
    }
}
