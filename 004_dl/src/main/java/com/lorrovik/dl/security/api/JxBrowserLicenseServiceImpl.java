/*
 * Application-scoped implementation that always returns the same fixed string constant as the
 * license.
 */
package com.lorrovik.dl.security.api;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class JxBrowserLicenseServiceImpl implements JxBrowserLicenseService {

    @Override
    public String getLicense() {
        return "YOUR_JXBROWSER_LICENSE_KEY";
    }

}
