/*
 * Asks the server for the homebound delivery responsible record with the given name in the user's
 * agency, creating it if needed, and returns its info object.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class ResolveHomeboundDeliveryResponsibleTask extends BusyTask<HomeboundDeliveryResponsibleInfoDTO, String>
{
	@Inject
	private HomeboundDeliveryResource homeboundDeliveryResource;

	@Inject
	User user;

	@Override
	protected HomeboundDeliveryResponsibleInfoDTO onExecuteWith(String name) throws Exception
	{
		// Exceptions from the resource are not caught here; they leave onExecuteWith, which is
		// declared to throw Exception.
		return homeboundDeliveryResource.getOrCreateHomeboundDeliveryResponsible(user.getAgencyId(), name);
	}
}
