package com.lorrovik.dl.client.administrationclient.loanergroup.singleton;

import javax.inject.Singleton;

/**
 * Within the singleton scope only one instance is created by a Manager and all classes use that instance.
 */
@Singleton
public class LoanerGroupDetailsChangedSingleton {

    private boolean hasChanges = false;

    private boolean ignoreChanges  = false;

    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }
    
    public void setIgnoreChanges(boolean ignoreChanges) {
    	this.ignoreChanges = ignoreChanges;
    }
    
    /**
     * Clears both flags together; afterwards detailsHasChanges returns false until hasChanges is
     * set again.
     */
    public void resetBooleansToFalse() {
    	hasChanges = false;
    	ignoreChanges = false;
    }
    
    /**
     * Reports a change only while changes are not being ignored, so the ignore flag masks
     * hasChanges without clearing it.
     */
    public boolean detailsHasChanges() {
    	return hasChanges && !ignoreChanges;
    }
}
