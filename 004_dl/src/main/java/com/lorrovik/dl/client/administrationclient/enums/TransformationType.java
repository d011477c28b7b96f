/*
 * Pairs each file type the client can save with a display label and a glob pattern, both fixed per
 * constant. SearchResultPrintingPresenter, for example, passes XML_TRANSFORMATION to saveToFile
 * when exporting XML.
 */
package com.lorrovik.dl.client.administrationclient.enums;

/**
 * Transformation file type. 
 * 
 */
public enum TransformationType {
    
    /**
     * Matches any file name, unlike the three typed patterns below.
     */
    ALL_TRANSFORMATION("All files", "*.*"),
    XML_TRANSFORMATION("XML file(*.xml)", "*.xml"), 
    CSV_TRANSFORMATION("CSV file(*.csv)", "*.csv"),
    HTML_TRANSFORMATION("HTML file(*.html)", "*.html");
    
    private final String fileDescription;
    private final String fileExtension;
    
    private TransformationType(final String fileDescription, final String fileExtension) {
        this.fileDescription = fileDescription;
        this.fileExtension = fileExtension;
    }
    public String getFileDescription() {
        return fileDescription;
    }
    public String getFileExtension() {
        return fileExtension;
    }

}
