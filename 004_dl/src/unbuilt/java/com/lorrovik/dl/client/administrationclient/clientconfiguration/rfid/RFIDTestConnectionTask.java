/*
 * Background task that checks whether an RFID scanner can be reached with the given settings. It
 * builds a scanner client for the chosen scanner id from the host name and the parsed port, then
 * returns the result of that client's connection check. The presenter receives this Boolean
 * through its success callback, or a Throwable through its failure callback.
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

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

/**
 * Limits the bean type to this class, so injection points asking for a BusyTask supertype do not
 * resolve to this bean.
 */
@Typed(RFIDTestConnectionTask.class)
public class RFIDTestConnectionTask extends BusyTask<Boolean, RFIDScannerConfig> {

	@Inject
	private RFIDScannerRepository scannerRepository;

	@Override
	protected Boolean onExecuteWith(final RFIDScannerConfig argument) throws Exception {

		RFIDScanner rfidScanner;

		// Each of the six handled ids parses the port with Integer.parseInt, so "4001" becomes
		// 4001 and non-numeric text throws NumberFormatException. NONE and any other id reach the
		// default branch and throw.
		switch (argument.getScannerId()) {

			case BIBLIOTHECA:
				rfidScanner = new BibliothecaScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			case TAGVISION:
				rfidScanner = new TagVisionScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			case LYNGSOE:
				rfidScanner = new LyngsoeScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			case SUPA:
				rfidScanner = new SupaScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			case DEICHMAN:
				rfidScanner = new DeichmanScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			case NEXBIB:
				rfidScanner = new NexbibScanner(argument.getHostName(), Integer.parseInt(argument.getPort()));
				break;
			default:
				throw new RuntimeException();
		}

		// The Boolean read through get() becomes the task's result.
		return rfidScanner.checkConnection().get();
	}

}
