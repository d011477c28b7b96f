package com.lorrovik.dl.administrationclient.textfields;

import com.lorrovik.dl.client.javafx.utils.AllowBusyInput;

/**
 * {@link TextField} which gets the contents always highlighted when the
 * {@link TextField} gets the focus (requestFocus).
 */
public class SelectAllOnFocusTextField extends CiceroCustomTextField implements AllowBusyInput {

	@Override
	public void requestFocus() {
		super.requestFocus();
		// Focus first, then a deferred select-all, so the whole content is highlighted on focus.
		FocusUtil.selectAllDelayed(this);
	}
}
