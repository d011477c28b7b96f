/*
 * Answers whether a named external source has a bibliographic folder marked as online holding.
 */
package com.lorrovik.dl.configuration.types;

public final class FTPImportConfigurationHelper {
    private FTPImportConfigurationHelper() {
    }

    public static boolean hasOnlineHoldingSource(FTPImportConfiguration ftpImportConfiguration,
                                                 String externalSourceName) {
        // A null name never matches, so the method returns early.
        if (externalSourceName == null) {
            return false;
        }
        // For folders (A, false) and (A, true), asking for A gives true. Asking for B, or for A
        // with only (A, false), gives false.
        return ftpImportConfiguration.getBibligraphicRecordFtpFolderConfigurations().stream()
                .filter(folderConfiguration -> externalSourceName.equals(folderConfiguration.getExternalSourceName()))
                .anyMatch(FTPFolderConfiguration::isOnlineHoldingSource);
    }
}
