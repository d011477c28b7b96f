package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import javax.enterprise.inject.Typed;

@Typed(TransferRecordTask.class)
public class TransferRecordTask extends BusyTask<Void, String> {
}
