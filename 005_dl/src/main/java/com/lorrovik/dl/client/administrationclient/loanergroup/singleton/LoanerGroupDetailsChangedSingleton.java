package com.lorrovik.dl.client.administrationclient.loanergroup.singleton;

import jakarta.inject.Singleton;

/**
 * One shared instance holds the unsaved-changes state for loaner group details, so every injector
 * sees the same flags.
 */
@Singleton
public class LoanerGroupDetailsChangedSingleton {

    private boolean hasChanges = false;
    /**
     * When set, this masks hasChanges so detailsHasChanges reports false without losing the
     * recorded change.
     */
    private boolean ignoreChanges = false;

    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    public void setIgnoreChanges(boolean ignoreChanges) {
        this.ignoreChanges = ignoreChanges;
    }

    /**
     * Clears both flags together, so a leftover ignore flag cannot hide the next real change.
     */
    public void resetBooleansToFalse() {
        hasChanges = false;
        ignoreChanges = false;
    }

    /**
     * If details has changed
     * @return true if there are changes and they are not ignored
     */
    public boolean detailsHasChanges() {
        return hasChanges && !ignoreChanges;
    }


}
