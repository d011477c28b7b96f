/*
 * Binds one loaner email address to an editor row: the base class builds and wires the type
 * picker, text field, remove button and status label, and this subclass maps them to the entity's
 * address, type and preferred flag. Each edit keeps the entity in the loaner's email addresses
 * while its address is non-blank and removes it once blank. A text listener recomputes the status
 * text, which warns when a non-blank address is not verified. render attaches that listener and
 * destroy detaches it.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressType;
import com.lorrovik.dl.loanerregistry.domain.VerifiableEmailAddress;
import com.lorrovik.dl.translation.client.Translations;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;

import org.apache.commons.lang3.StringUtils;

public class DynamicEmailItem extends DynamicPreferableItem<EmailAddressEntity>
{
	/**
	 * Kept so destroy can detach the same listener instance that render attached.
	 */
	private ChangeListener<? super String> emailAddressChangeListener;

	public DynamicEmailItem(final EmailAddressEntity emailAddressEntity, final DynamicPreferableItemView view)
	{
		super(emailAddressEntity, EmailAddressEntity.class, view);
		// Computed before render so the base class sees the warning when it first sizes and shows
		// the status label.
		updateStatusText();
	}

	@Override
	public void render()
	{
		super.render();
		// super.render creates the text field on first call, so the listener can only be attached
		// after it.
		emailAddressChangeListener = (observable, oldValue, newValue) -> updateStatusText();
		textField.textProperty().addListener(emailAddressChangeListener);
	}

	@Override
	public void destroy()
	{
		// the listener has to be removed before the base class clears the text field
		if (textField != null)
		{
			textField.textProperty().removeListener(emailAddressChangeListener);
		}
		super.destroy();
	}

	@Override
	protected DynamicPreferableItem.KeyValuePair getDefaultKeyValuePair()
	{
		// HOME is the fallback type the base class switches to when this row stops being the
		// preferred one.
		return getKeyValuePair(EmailAddressType.HOME);
	}

	@Override
	protected boolean isPreferred()
	{
		return entity.isPreferred();
	}

	@Override
	protected void setPreferred(final EmailAddressEntity preferred)
	{
		// Passing null clears the loaner's preferred address and also this entity's own flag, so
		// the two do not disagree.
		entity.getLoaner().setPreferredEmailAddress(preferred);
		if (preferred == null)
			entity.setPreferred(false);
	}

	@Override
	protected Enum<?>[] getTypeValues()
	{
		return EmailAddressType.values();
	}

	@Override
	protected void updateEntity()
	{
		if (StringUtils.isNotBlank(entity.getEmailAddress()))
		{
			// Matches by identity, not equals, so repeated edits add this exact instance only
			// once.
			final EmailAddressEntity existingEmail = entity.getLoaner().getEmailAddresses().stream().filter(e -> e == entity).findFirst().orElse(null);

			if (existingEmail == null)
			{
				entity.getLoaner().getEmailAddresses().add(entity);
			}
		}
		else
		{
			// A blank address means the row holds no entry, so it is dropped from the loaner.
			entity.getLoaner().removeEmailAddress(entity);
		}
	}

	@Override
	protected String getText()
	{
		return entity.getEmailAddress();
	}

	@Override
	protected void setText(final String txt)
	{
		entity.setEmailAddress(txt);
	}

	@Override
	protected Enum<?> getType()
	{
		return entity.getEmailAddressType();
	}

	@Override
	protected void setType(final DynamicPreferableItem.KeyValuePair keyValuePair)
	{
		// The PREFERRED picker entry is not an EmailAddressType constant, so it is stored as HOME;
		// any other key must be a constant name or valueOf throws IllegalArgumentException.
		final EmailAddressType emailAddressType = "PREFERRED".equals(keyValuePair.key) ? EmailAddressType.HOME : EmailAddressType.valueOf(keyValuePair.key); //$NON-NLS-1$
		entity.setEmailAddressType(emailAddressType);
	}

	@Override
	protected DynamicPreferableItem.KeyValuePair getKeyValuePair()
	{
		return getKeyValuePair(entity.getEmailAddressType());
	}

	@Override
	protected void removeEntityFromSet()
	{
		// Same identity match as updateEntity, so only this instance is removed.
		final EmailAddressEntity existingEmail = entity.getLoaner().getEmailAddresses().stream().filter(e -> e == entity).findFirst().orElse(null);

		if (existingEmail != null)
		{
			entity.getLoaner().getEmailAddresses().remove(existingEmail);
		}
	}

	@Override
	protected Consumer<EmailAddressEntity> getTextBinder()
	{
		return emailAddressEntity -> {
			emailAddressEntity.getEmail().getAddress();
			emailAddressEntity.getEmailAddress();
		};
	}

	private void updateStatusText()
	{
		final VerifiableEmailAddress email = entity.getEmail();
		final String statusMessage = !email.isVerified() && StringUtils.isNotBlank(email.getAddress()) ? Translations.translate("desk.loanerview.label.notVerifiedEmail")
				: ""; //$NON-NLS-1$

		status().set(statusMessage);
	}
}
