/*
 * A busy task that takes a name and returns the homebound delivery responsible info for it in the
 * injected user's agency.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class ResolveHomeboundDeliveryResponsibleTask
		extends
		BusyTask<HomeboundDeliveryResponsibleInfoDTO, String> {

	@Inject
	private HomeboundDeliveryResource homeboundDeliveryResource;

	@Inject
	User user;

	@Override
	protected HomeboundDeliveryResponsibleInfoDTO onExecuteWith(String name)

			throws Exception {
		// The agency id always comes from the injected user, so callers pass only the name. The
		// resource either returns an existing responsible for that name or creates one, and the
		// returned DTO is the task's result.
		return homeboundDeliveryResource.getOrCreateHomeboundDeliveryResponsible(
				user
						.getAgencyId(),
				name);
	}

}
