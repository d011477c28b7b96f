/*
 * Binds one loaner telephone number to an editor row the same way as the email variant, mapping
 * the text to the number, the picker to TelephoneNumberType and the preferred choice to the
 * loaner's preferred number. While the number is non-blank the entity is kept in the loaner's
 * telephone numbers, found by identity; clearing it removes the entity. No status text is ever set
 * here, so the status label stays hidden.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberType;

import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

public class DynamicPhoneItem extends DynamicPreferableItem<TelephoneNumberEntity>
{
	public DynamicPhoneItem(final TelephoneNumberEntity telephoneNumberEntity, final DynamicPreferableItemView view)
	{
		super(telephoneNumberEntity, TelephoneNumberEntity.class, view);
	}

	@Override
	protected void updateEntity()
	{
		if (StringUtils.isNotBlank(entity.getNumber()))
		{
			// Identity match, so the same instance is added once however often the text changes.
			final TelephoneNumberEntity existingTelephoneNumber = entity.getLoaner().getTelephoneNumbers().stream().filter(t -> t == entity).findFirst().orElse(null);

			if (existingTelephoneNumber == null)
			{
				entity.getLoaner().getTelephoneNumbers().add(entity);
			}
		}
		else
		{
			// A blank number means the row holds no entry, so it is dropped from the loaner.
			entity.getLoaner().removeTelephoneNumber(entity);
		}
	}

	@Override
	protected KeyValuePair getDefaultKeyValuePair()
	{
		// CELL_PHONE is the fallback type used when this row stops being the preferred one.
		return getKeyValuePair(TelephoneNumberType.CELL_PHONE);
	}

	@Override
	protected boolean isPreferred()
	{
		return entity.isPreferred();
	}

	@Override
	protected void setPreferred(final TelephoneNumberEntity preferred)
	{
		// null clears the loaner's preferred number and then this entity's flag as well.
		entity.getLoaner().setPreferredTelephoneNumber(preferred);
		if (preferred == null)
			entity.setPreferred(false);
	}

	@Override
	protected Enum[] getTypeValues()
	{
		return TelephoneNumberType.values();
	}

	@Override
	protected String getText()
	{
		return entity.getNumber();
	}

	@Override
	protected void setText(final String txt)
	{
		entity.setNumber(txt);
	}

	@Override
	protected Enum getType()
	{
		return entity.getTelephoneNumberType();
	}

	@Override
	protected void setType(final KeyValuePair keyValuePair)
	{
		// The PREFERRED entry has no matching constant, so it is stored as CELL_PHONE; other keys
		// must be TelephoneNumberType names or valueOf throws.
		final TelephoneNumberType telephoneNumberType = "PREFERRED".equals(keyValuePair.key) ? TelephoneNumberType.CELL_PHONE : TelephoneNumberType.valueOf(keyValuePair.key); //$NON-NLS-1$
		entity.setTelephoneNumberType(telephoneNumberType);
	}

	@Override
	protected KeyValuePair getKeyValuePair()
	{
		return getKeyValuePair(entity.getTelephoneNumberType());
	}

	@Override
	protected void removeEntityFromSet()
	{
		// Removes only this exact instance, found by identity.
		final TelephoneNumberEntity existingTelephoneNumber = entity.getLoaner().getTelephoneNumbers().stream().filter(t -> t == entity).findFirst().orElse(null);

		if (existingTelephoneNumber != null)
		{
			entity.getLoaner().getTelephoneNumbers().remove(existingTelephoneNumber);
		}
	}

	@Override
	protected Consumer<TelephoneNumberEntity> getTextBinder()
	{
		return TelephoneNumberEntity::getNumber;
	}
}
