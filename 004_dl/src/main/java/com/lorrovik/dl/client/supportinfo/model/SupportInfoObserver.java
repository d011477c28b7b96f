/*
 * Callback that a support-info source invokes once its collection has finished.
 */
package com.lorrovik.dl.client.supportinfo.model;

public interface SupportInfoObserver {
  void collectionDone();
}
