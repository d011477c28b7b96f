/*
 * Checks PortValidator.isValid at both ends of the port range 1 to 65535. It also checks text that
 * is not a bare whole number.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PortValidatorTest {

    @Test
    void onlyWholeNumbersInThePortRangeAreValid() {
        assertTrue(PortValidator.isValid("1"));
        assertTrue(PortValidator.isValid("65535"));
        // 0 and 65536 sit just outside each end of the range.
        assertFalse(PortValidator.isValid("0"));
        assertFalse(PortValidator.isValid("65536"));
        assertFalse(PortValidator.isValid("-80"));
        assertFalse(PortValidator.isValid("80a"));
        // A leading space is refused, so input is not trimmed before it is checked.
        assertFalse(PortValidator.isValid(" 80"));
        assertFalse(PortValidator.isValid("999999"));
        // Empty text is refused rather than failing with an exception.
        assertFalse(PortValidator.isValid(""));
    }
}
