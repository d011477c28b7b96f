package com.lorrovik.dl.client.searches.task;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.searches.api.SavedSearchResource;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

/**
 * Basis-Klasse fuer Tasks, welche auf {@link SavedSearchResource}-Instanzen zugreifen.
 *
 * @param <RESULT>   die Objekt-Klasse, welche als Resultat dieses Tasks erzeugt wird.
 * @param <ARGUMENT> die Objekt-Klasse, welche als Argument an diesen Task uebergeben wird.
 */
public abstract class AbstractSavedSearchTask<RESULT, ARGUMENT> extends BusyTask<RESULT, ARGUMENT> {
    /**
     * Filled by injection, so it is null until the injector has set it; calling getLoginBranch
     * before then fails.
     */
    @Inject
    protected LoginBranchManager loginBranchManager;

    @Inject
    protected User user;

    @Inject
    protected SavedSearchResource resource;

    /**
     * Ermittelt den aktuellen Login-Standort des eingeloggten Benutzers.
     */
    protected BranchId getLoginBranch() {
        // Asks the manager on each call, so a change of login branch after injection is seen.
        return loginBranchManager.getLoginBranch();
    }
}
