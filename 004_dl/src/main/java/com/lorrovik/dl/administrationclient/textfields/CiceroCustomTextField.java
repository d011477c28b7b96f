/*
 * Fetches the user-agent stylesheet from the superclass once, then returns it from a static field
 * shared by every instance.
 */
package com.lorrovik.dl.administrationclient.textfields;

import org.controlsfx.control.textfield.CustomTextField;

public class CiceroCustomTextField extends CustomTextField {

    private static String cachedUserAgentStylesheet;

    @Override
    public String getUserAgentStylesheet() {
        if (cachedUserAgentStylesheet == null) {
            cachedUserAgentStylesheet = super.getUserAgentStylesheet();
        }
        return cachedUserAgentStylesheet;
    }
}
