/*
 * Task whose argument is a record id string and whose result is a Boolean saying whether that
 * record has content.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.enterprise.inject.Typed;

@Typed(BilbliographicRecordHasContentTask.class)
public class BilbliographicRecordHasContentTask extends BusyTask<Boolean, String> {
}
