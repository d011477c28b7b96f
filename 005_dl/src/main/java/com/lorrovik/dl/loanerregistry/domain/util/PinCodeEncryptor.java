/*
 * Encrypts and decrypts short pin codes with AES in ECB mode without padding, using a UTF-8 string
 * key, and exchanges ciphertext as a hex string. encrypt and decrypt each build a fresh Cipher per
 * call and share no state. iPadToLength is a separate helper that right-pads a string to a given
 * length.
 */
package com.lorrovik.dl.loanerregistry.domain.util;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.enterprise.context.ApplicationScoped;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

@ApplicationScoped
@SuppressFBWarnings(value = {"CIPHER_INTEGRITY", "ECB_MODE"}, justification = "Currently this is the way National Registry expects encryption/decryption of pin code. Most code in this class is a translation/conversion from a PHP algorithm that they sent us.")
public class PinCodeEncryptor {

    private static final String ALGORITHM = "AES/ECB/NoPadding";

    // Never truncates: if length is not greater than the current length, the string is returned
    // unchanged. Example: ("12", 4, 0) appends two chars with value 0.
    public String iPadToLength(String str, int length, byte padByteVal){
        int curLength = str.length();
        length = Math.max(length, curLength);
        if(length > curLength){
            char[] padding = new char[length - curLength];
            Arrays.fill(padding, (char) padByteVal);
            str += new String(padding);
        }

        return str;
    }

    public String encrypt(String data, String key) throws PinEncryptionException {
        try {
            // The key's UTF-8 byte length must be an AES key size (16, 24 or 32 bytes), otherwise
            // init throws InvalidKeyException, which is wrapped below.
            Key secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // With NoPadding, the UTF-8 data must be a whole number of 16-byte blocks, otherwise
            // doFinal throws IllegalBlockSizeException, which is wrapped as
            // PinEncryptionException.
            byte[] encryptedData = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Hex.encodeHexString(encryptedData);
        } catch (GeneralSecurityException gse){
            throw new PinEncryptionException(gse, "There was a problem encrypting pin code.", data);
        }
    }

    public String decrypt(String encryptedData, String key) throws PinEncryptionException {
        try {
            byte[] decodedHex = Hex.decodeHex(encryptedData.toCharArray());
            Key secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] cipherBytes = cipher.doFinal(decodedHex);
            // Keeps only the first four characters of the decrypted text and discards the rest of
            // the decrypted block.
            return new String(cipherBytes, StandardCharsets.UTF_8).substring(0, 4);
        } catch (GeneralSecurityException | DecoderException se){
            throw new PinEncryptionException(se, "There was a problem decrypting pin code.", encryptedData);
        }
    }
}
