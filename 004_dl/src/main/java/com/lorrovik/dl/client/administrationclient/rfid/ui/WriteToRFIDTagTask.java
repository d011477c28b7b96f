/*
 * Runs a tag write as a busy task. onExecuteWith blocks until the current scanner has finished
 * writing the given arguments, and onFailed turns an RFID error into an error dialog.
 */
package com.lorrovik.dl.client.administrationclient.rfid.ui;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jakarta.inject.Inject;
import jakarta.inject.Qualifier;

/**
 * BusyTask implementation to write a material number to an RFID tag with the current scanner
 */
@WriteToRFIDTagTask.WriteToRFIDTagTaskAnnotation
public class WriteToRFIDTagTask extends BusyTask<Void, WriteToRFIDTagArgs> {

    @Inject
    private RFIDScannerRepository scannerRepository;
    @Inject
    private RFIDHelper rfidHelper;

    @Override
    protected Void onExecuteWith(WriteToRFIDTagArgs argument) throws Exception {
        // Optional.get throws NoSuchElementException when no scanner is current; get() on the
        // returned future makes this method wait until the write finishes.
        scannerRepository.getCurrentScanner().get().write(argument.getMaterialNumber(),
                argument.getNumberOfItemsInSet(), argument.getAction()).get();
        return null;
    }

    @Override
    protected void onFailed(Throwable throwable) {
        // The RFID error is looked for as the cause, since a failure of the awaited future arrives
        // wrapped in another exception; other failures show no dialog here.
        Throwable throwableCause = throwable.getCause();
        if (throwableCause instanceof RFIDException e) {
            rfidHelper.showRFIDWriteErrorInDialog(e.getErrorType());
        }
    }

    /**
     * A qualifier that lets injection points pick this task bean out by annotation.
     */
    @Qualifier
    @Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface WriteToRFIDTagTaskAnnotation {}
}
