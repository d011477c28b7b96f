/*
 * Client request filter that replaces the Accept-Language header of each request it filters with
 * the language code of the JVM's default locale.
 */
package com.lorrovik.dl.rest;

import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LanguageRequestProvider implements ClientRequestFilter {

    @Override
    public void filter(ClientRequestContext rc) throws IOException {
        rc.getHeaders().put("Accept-Language", List.of(Locale.getDefault().getLanguage()));
    }

}
