/*
 * Base for the saved-search background tasks, giving subclasses the injected branch manager,
 * current user and saved-search resource used for server calls scoped to the user's agency.
 */
package com.lorrovik.dl.client.searches.task;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.searches.api.SavedSearchResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public abstract class AbstractSavedSearchTask<RESULT, ARGUMENT> extends BusyTask<RESULT, ARGUMENT> {

    @Inject
    protected LoginBranchManager loginBranchManager;

    @Inject
    protected User user;

    @Inject
    protected SavedSearchResource resource;

    /**
     * Subclasses use this to tie a search without a loaner to the login branch.
     */
    protected BranchId getLoginBranch() {
        return loginBranchManager.getLoginBranch();
    }
}
