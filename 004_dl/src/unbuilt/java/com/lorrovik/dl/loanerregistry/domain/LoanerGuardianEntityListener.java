/*
 * JPA lifecycle callbacks for guardian entities. On load, the entity records its current email.
 * Before removal, a CDI GuardianChangedEvent is fired.
 */
package com.lorrovik.dl.loanerregistry.domain;

import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.PostLoad;
import javax.persistence.PreRemove;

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
			// No event was injected
			return;
		}
		
		// The guardian must have a loaner here, or reading the agency id throws.
		guardianChangedEvent.fire(new GuardianChangedEvent(loanerGuardianEntity.getLoaner().getAgencyId(), loanerGuardianEntity));
	}
}
