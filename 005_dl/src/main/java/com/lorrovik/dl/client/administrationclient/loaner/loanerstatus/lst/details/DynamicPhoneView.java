/*
 * Creates blank telephone rows for the preferable-item view. Each new TelephoneNumberEntity is
 * tied to the view's loaner, and when it is to be preferred it is typed CELL_PHONE, matching what
 * DynamicPhoneItem stores for the preferred picker entry.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberType;

import javafx.scene.layout.GridPane;

public class DynamicPhoneView extends DynamicPreferableItemView
{
	public DynamicPhoneView(final GridPane container, final LoanerEntity loaner)
	{
		super(container, loaner);

	}

	@Override
	protected DynamicPreferableItem createEmptyItem(final boolean isPreferred)
	{
		final TelephoneNumberEntity phone = new TelephoneNumberEntity();
		phone.setLoaner(getLoaner());
		phone.setPreferred(isPreferred);
		if (isPreferred)
			phone.setTelephoneNumberType(TelephoneNumberType.CELL_PHONE);
		return new DynamicPhoneItem(phone, this);
	}
}
