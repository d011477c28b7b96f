/*
 * Prints the give-to-depot document for the user's agency and login branch, in a requested number
 * of copies. init wires the injected task once: its execute step fetches the document and repeats
 * it, and its success step sends the pages to portrait HTML printing. printDocument only starts
 * the task with the copy count, so init must have run first.
 */
package com.lorrovik.dl.client.administrationclient.edepot.print;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.edepot.EDepotResource;
import com.lorrovik.dl.user.User;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;

public class EDepotPrintHelper {

    @Inject
    private BusyTask<List<String>, Integer> eDepotTask;

    @Inject
    private User user;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private PrintingUtils printingUtils;

    @Inject
    private EDepotResource eDepotResource;

    @PostConstruct
    public void init() {
        eDepotTask.onExecuteWith(numberOfCopies -> {
            String singleDocument = eDepotResource.generateGiveToDepotDocument(user.getAgencyId(), loginBranchManager.getLoginBranch());
            // The document is requested once and nCopies repeats the same string, e.g. 3 copies
            // yields three identical pages. Zero gives an empty list; a negative count throws
            // IllegalArgumentException.
            return Collections.nCopies(numberOfCopies, singleDocument);
        });

        eDepotTask.onSucceeded(eDepotDocuments -> printingUtils.printHTMLPagesInPortraitOrientation(eDepotDocuments));
    }

    public void printDocument(int numberOfCopies) {
        eDepotTask.runWith(numberOfCopies);
    }
}
