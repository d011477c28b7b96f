/*
 * Builds a Properties set for WSS4J crypto from JVM system properties and exposes the XML
 * Signature identifiers for RSA-SHA256 and HMAC-SHA256. The static block copies each listed key
 * once, at class load, so system properties set later are not seen. Absent keys stay out rather
 * than being stored as empty.
 */
package com.lorrovik.dl.security.api;

import java.util.Properties;

public class WSS4JCryptoProperties {

    private static final Properties PROPERTIES = new Properties();

    public static final String ASYMMETRIC_SIGNATURE_ALGORITHM = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
    public static final String SYMMETRIC_SIGNATURE_ALGORITHM = "http://www.w3.org/2001/04/xmldsig-more#hmac-sha256";

    static {
        copyIfPresent("org.apache.wss4j.crypto.provider");
        copyIfPresent("org.apache.wss4j.crypto.merlin.keystore.type");
        copyIfPresent("org.apache.wss4j.crypto.merlin.file");
        copyIfPresent("org.apache.wss4j.crypto.merlin.keystore.password");
        copyIfPresent("org.apache.wss4j.crypto.merlin.keystore.private.password");
        copyIfPresent("org.apache.wss4j.crypto.merlin.truststore.type");
        copyIfPresent("org.apache.wss4j.crypto.merlin.truststore.file");
        copyIfPresent("org.apache.wss4j.crypto.merlin.truststore.password");
    }

    private WSS4JCryptoProperties() {
    }

    public static Properties getProperties() {
        // Returns the shared instance itself, so a change made by one caller is visible to every
        // other caller.
        return PROPERTIES;
    }

    private static void copyIfPresent(String key) {
        String val = System.getProperty(key);
        if (val != null) {
            PROPERTIES.setProperty(key, val);
        }
    }

}
