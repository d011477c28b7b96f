/*
 * Adapts the agency-scoped tokens to Shiro's AuthenticationToken. Subclasses supply the agency id,
 * username and password, and this class maps them to the principal (the username) and the
 * credentials, and derives a hashed cache key.
 */
package com.lorrovik.dl.userrealm.tokens;

import com.lorrovik.dl.api.identifiers.AgencyId;

import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.crypto.hash.Sha256Hash;
import org.apache.shiro.lang.util.ByteSource;

public abstract class UserToken implements AuthenticationToken {

    public abstract AgencyId getAgencyId();

    public abstract String getUsername();

    public abstract String getPassword();

    @Override
    public Object getPrincipal() {
        return getUsername();
    }

    @Override
    public Object getCredentials() {
        // The credentials are returned as a ByteSource wrapping the password's bytes, not as the
        // String itself.
        return ByteSource.Util.bytes(getPassword());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getUsername() + "@" + getAgencyId() + ")";
    }

    public String getCacheKey() {
        // Joins the agency id's string, username and password with no separator and returns the
        // SHA-256 digest as text. Equal triples therefore give the same key.
        Sha256Hash sha256Hash = new Sha256Hash(getAgencyId().toString() + getUsername() + getPassword());
        return sha256Hash.toString();
    }
}
