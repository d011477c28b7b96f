/*
 * JPA entity listener for guardians. After a load it refreshes the entity's original-email
 * snapshot so later email changes start from database values. Before a removal it fires a CDI
 * GuardianChangedEvent carrying the loaner's agency id.
 */
package com.lorrovik.dl.loanerregistry.domain;

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PreRemove;

public class LoanerGuardianEntityListener {

	@Inject
	private Event<GuardianChangedEvent> guardianChangedEvent;
	
	@PostLoad
	public void onPostLoad(LoanerGuardianEntity loanerGuardianEntity) {
		loanerGuardianEntity.rememberOriginalEmail();
	}

    @PreRemove
    public void onPreRemove(LoanerGuardianEntity loanerGuardianEntity) {

		if (guardianChangedEvent == null) {
			// No event source was injected, so there is nothing to fire.
			return;
		}
    	
    	// The loaner is required by the mapping, so the agency id can be read here.
    	guardianChangedEvent.fire(new GuardianChangedEvent(loanerGuardianEntity.getLoaner().getAgencyId(), loanerGuardianEntity));
    }
}
