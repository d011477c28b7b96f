package com.lorrovik.dl.client.loginmanager;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.security.MessageDigestService;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks a password against the offline client password that the last online session copied
 * from the agency configuration. That password is stored hashed (PasswordConfigurationValueControl),
 * so the input is checked against it through the same service.
 */
public class OfflineLoginService {

	@Inject
	PersistentClientState persistentClientState;

	@Inject
	MessageDigestService messageDigestService;

	/**
	 * No stored offline password means offline sign-in is not possible.
	 */
	public boolean isPasswordValid(String password) {
		String offlinePassword = persistentClientState.getOfflineClientPassword();
		return StringUtils.isNotEmpty(offlinePassword) && messageDigestService.matches(password, offlinePassword);
	}
}
