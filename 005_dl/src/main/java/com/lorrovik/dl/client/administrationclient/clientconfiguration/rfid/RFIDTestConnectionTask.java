/*
 * Checks the connection of a scanner configuration as a BusyTask that produces a Boolean. It
 * builds the scanner class for the chosen id from the host and the parsed port, asks it for a
 * connection check and returns the result. The presenter registers the success and failure
 * callbacks.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaScanner;
import com.lorrovik.dl.client.administrationclient.rfid.deichman.DeichmanScanner;
import com.lorrovik.dl.client.administrationclient.rfid.lyngsoe.LyngsoeScanner;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.NexbibScanner;
import com.lorrovik.dl.client.administrationclient.rfid.supa.SupaScanner;
import com.lorrovik.dl.client.administrationclient.rfid.tagvision.TagVisionScanner;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

/**
 * Exposes the bean under this class type alone, so it is injected by its concrete type.
 */
@Typed(RFIDTestConnectionTask.class)
public class RFIDTestConnectionTask extends BusyTask<Boolean, RFIDScannerConfig> {

    @Inject
    private RFIDScannerRepository scannerRepository;

    @Override
    protected Boolean onExecuteWith(RFIDScannerConfig argument) throws Exception {
        RFIDScanner scanner;
        // A null id fails in the switch; NONE reaches the default and throws. Integer.parseInt
        // throws NumberFormatException for a blank or non-numeric port such as "abc". All of these
        // exceptions leave onExecuteWith.
        switch (argument.getScannerId()) {
            case BIBLIOTHECA -> scanner = new BibliothecaScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            case TAGVISION -> scanner = new TagVisionScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            case LYNGSOE -> scanner = new LyngsoeScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            case SUPA -> scanner = new SupaScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            case DEICHMAN -> scanner = new DeichmanScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            case NEXBIB -> scanner = new NexbibScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
            default -> throw new RuntimeException();
        }

        return scanner.checkConnection().get();
    }
}
