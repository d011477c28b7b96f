package com.lorrovik.dl.client.administrationclient.clientconfiguration.printer;

import java.util.List;

/**
 * The paper information of the printers that answered in time, with the number of printers
 * installed.
 */
public class FxCompatiblePaperInfoData {

    private final List<FXCompatiblePrinterPaperInfo> paperInfo;
    private final int totalPrinters;

    public FxCompatiblePaperInfoData(List<FXCompatiblePrinterPaperInfo> paperInfo, int totalPrinters) {
        this.paperInfo = paperInfo;
        this.totalPrinters = totalPrinters;
    }

    public List<FXCompatiblePrinterPaperInfo> getPaperInfo() {
        return paperInfo;
    }

    /**
     * Whether every installed printer answered.
     */
    public boolean retrievedAllInfo() {
        // Uses >= rather than ==, so more answers than installed printers still count as all. With
        // zero printers installed this is always true.
        return paperInfo.size() >= totalPrinters;
    }
}
