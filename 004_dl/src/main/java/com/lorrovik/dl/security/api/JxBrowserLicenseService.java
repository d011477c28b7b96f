/*
 * Declares one method that supplies a license string for JxBrowser.
 */
package com.lorrovik.dl.security.api;

public interface JxBrowserLicenseService {

    String getLicense();

}
