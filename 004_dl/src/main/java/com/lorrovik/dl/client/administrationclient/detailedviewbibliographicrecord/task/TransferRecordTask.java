package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.enterprise.inject.Typed;

@Typed(TransferRecordTask.class)
public class TransferRecordTask extends BusyTask<Void, String> {
}
