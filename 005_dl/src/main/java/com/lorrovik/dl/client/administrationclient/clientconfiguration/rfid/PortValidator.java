package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

/**
 * Checks a TCP port number entered as text.
 */
public final class PortValidator {

    private static final int MAX_PORT = 65535;

    private PortValidator() {
    }

    /**
     * Valid are whole numbers from 1 to 65535, without sign or blanks.
     */
    public static boolean isValid(String port) {
        // At most five digits, so parseInt cannot overflow (99999 fits an int); a sign fails
        // isDigit.
        if (port == null || port.isEmpty() || port.length() > 5 || !port.chars().allMatch(Character::isDigit)) {
            return false;
        }
        int number = Integer.parseInt(port);
        // Zero, such as "0" or "00000", is refused here.
        return number >= 1 && number <= MAX_PORT;
    }
}
