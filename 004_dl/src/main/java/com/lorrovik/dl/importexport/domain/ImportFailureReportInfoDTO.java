/*
 * Carries where an import failure report was placed, its file name and a status message. Values
 * can only be set through the constructor, since there are no setters. The no-argument constructor
 * leaves all three null.
 */
package com.lorrovik.dl.importexport.domain;

public class ImportFailureReportInfoDTO {

    private String ftpReportLocation;
    private String failureReportFileName;
    private String statusMsg;

    public ImportFailureReportInfoDTO(){}

    public ImportFailureReportInfoDTO(final String ftpReportLocation, final String failureReportFileName,
                                      final String statusMsg) {
        this.ftpReportLocation = ftpReportLocation;
        this.failureReportFileName = failureReportFileName;
        this.statusMsg = statusMsg;
    }

    public String getFtpReportLocation() {
        return ftpReportLocation;
    }

    public String getFailureReportFileName() {
        return failureReportFileName;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

}
