/*
 * Names three kinds of receive table: automatic, manual and periodical.
 */
package com.lorrovik.dl.materialacquisition.domain;

public enum ReceiveTableType {
	AUTO_RECEIVE, MANUAL_RECEIVE, PERIODICAL_RECEIVE;
}
