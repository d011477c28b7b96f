package com.lorrovik.dl.client.supportinfo.model;

/**
 * This interface represents a source of information for the SupportInfoReport.
 */

public interface SupportInfoSource {
    /**
     * Implementations call back collectionDone on the given observer; the returned flag is ignored
     * by SupportInfoReport.
     */
    boolean startCollection(SupportInfoObserver supportInfoReport);
    boolean isCollectionDone();
}
