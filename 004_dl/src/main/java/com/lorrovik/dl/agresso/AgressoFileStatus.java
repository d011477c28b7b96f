package com.lorrovik.dl.agresso;

/**
 * After a file has been created it is ready to be sent to Agresso. Once the file has been sent successfully we change
 * the status characteristic to SENT. Otherwise we change the status to FAILED.
 */
public enum AgressoFileStatus {
  /**
   * CREATED is the starting state; SENT and FAILED record the outcome of sending.
   */
  CREATED, SENT, FAILED
}
