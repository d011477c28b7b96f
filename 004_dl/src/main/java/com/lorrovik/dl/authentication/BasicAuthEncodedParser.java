/*
 * Turns an HTTP Basic authorization value into a username and password. It drops the scheme
 * prefix, Base64-decodes the rest as UTF-8 and splits it at the first colon. The parts come back
 * in a holder whose password field carries the audit-hiding annotation.
 */
package com.lorrovik.dl.authentication;

import com.lorrovik.dl.util.HideInAudit;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BasicAuthEncodedParser {

	private BasicAuthEncodedParser() {}

	public static UserInfo decodeUserInfo(String basicAuthEncoded) {

		// Removes the first six characters, the length of "Basic ", without checking what they
		// are.
		String encodedCredentials = basicAuthEncoded.substring("Basic ".length());

		byte[] encodedCredentialsAsBytes
				= encodedCredentials.getBytes(StandardCharsets.UTF_8);

		byte[] decodedBytes = Base64.getDecoder()
				.decode(encodedCredentialsAsBytes);
		
		String decodedCredentials = new String(decodedBytes, StandardCharsets.UTF_8);

		// The password may itself contain colons, so split only at the first one
		String[] usernameAndPassword = decodedCredentials.split(":", 2);

		// If the decoded text has no colon, the split yields one element and index 1 throws
		// ArrayIndexOutOfBoundsException.
		return new UserInfo(usernameAndPassword[0], usernameAndPassword[1]);
	}

	public static class UserInfo {

		private final String username;

		@HideInAudit
		private final String password;

		UserInfo(String username, String password) {
			this.username = username;
			this.password = password;
		}

		public String getUsername() {
			return username;
		}

		public String getPassword() {
			return password;
		}
	}


}
