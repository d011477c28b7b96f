package com.lorrovik.dl.security;

import jakarta.enterprise.context.ApplicationScoped;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * One-way hash of secrets that are stored, such as the offline client password: SHA-256 of the
 * UTF-8 bytes as lower-case hex. A null value stays null.
 */
@ApplicationScoped
public class MessageDigestService {

    public String hash(String value) {
        // Null is passed through rather than hashed. The hash is unsalted, so equal inputs always
        // give the same 64-character digest.
        return value == null ? null : DigestUtils.sha256Hex(value);
    }
}
