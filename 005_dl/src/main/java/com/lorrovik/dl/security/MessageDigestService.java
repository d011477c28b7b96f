package com.lorrovik.dl.security;

import jakarta.enterprise.context.ApplicationScoped;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * One-way hash of secrets that are stored, such as the offline client password: PBKDF2 with
 * HMAC-SHA256 and a random salt, written as "pbkdf2$iterations$salt$hash" (hex). A null value
 * stays null. {@link #matches} also reads the plain SHA-256 hex that earlier stored values hold.
 */
@ApplicationScoped
public class MessageDigestService {

    private static final String PREFIX = "pbkdf2$";
    private static final int ITERATIONS = 600_000;
    private static final SecureRandom RANDOM = new SecureRandom();

    public String hash(String value) {
        if (value == null) {
            return null;
        }
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return PREFIX + ITERATIONS + "$" + Hex.encodeHexString(salt) + "$" + Hex.encodeHexString(pbkdf2(value, salt, ITERATIONS));
    }

    /**
     * Whether value is the secret that storedHash was made from; false for a null value or hash.
     */
    public boolean matches(String value, String storedHash) {
        if (value == null || storedHash == null) {
            return false;
        }
        if (!storedHash.startsWith(PREFIX)) {
            return MessageDigest.isEqual(DigestUtils.sha256Hex(value).getBytes(StandardCharsets.US_ASCII),
                    storedHash.getBytes(StandardCharsets.US_ASCII));
        }
        String[] parts = storedHash.split("\\$");
        try {
            return parts.length == 4 && MessageDigest.isEqual(Hex.decodeHex(parts[3]),
                    pbkdf2(value, Hex.decodeHex(parts[2]), Integer.parseInt(parts[1])));
        } catch (DecoderException | NumberFormatException e) {
            return false;
        }
    }

    private static byte[] pbkdf2(String value, byte[] salt, int iterations) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(value.toCharArray(), salt, iterations, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2WithHmacSHA256 is not available", e);
        }
    }
}
