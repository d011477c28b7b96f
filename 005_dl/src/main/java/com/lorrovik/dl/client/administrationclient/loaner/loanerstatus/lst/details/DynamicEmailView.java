/*
 * Creates blank email rows for the preferable-item view. Each new EmailAddressEntity is tied to
 * the view's loaner, and when it is to be the preferred entry it is typed HOME, the same type
 * DynamicEmailItem stores for the preferred picker choice.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressType;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import javafx.scene.layout.GridPane;

public class DynamicEmailView extends DynamicPreferableItemView
{
	public DynamicEmailView(final GridPane container, final LoanerEntity loaner)
	{
		super(container, loaner);

	}

	@Override
	protected DynamicPreferableItem createEmptyItem(final boolean isPreferred)
	{
		final EmailAddressEntity email = new EmailAddressEntity();
		email.setLoaner(getLoaner());
		email.setPreferred(isPreferred);
		if (isPreferred)
			email.setEmailAddressType(EmailAddressType.HOME);
		return new DynamicEmailItem(email, this);
	}
}
