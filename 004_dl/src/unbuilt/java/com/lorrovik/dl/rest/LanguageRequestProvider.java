/*
 * Client request filter that sets an Accept-Language header on each request it filters, taken from
 * the JVM default locale.
 */
package com.lorrovik.dl.rest;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

/**
 * {@link ClientRequestFilter} to add request header {@value
 * javax.ws.rs.core.HttpHeaders#ACCEPT_LANGUAGE}.
 *
 */
public class LanguageRequestProvider implements ClientRequestFilter {

  @Override
  public void filter(ClientRequestContext rc) throws IOException {
    // put replaces any Accept-Language values already set with one entry: the default locale's
    // bare language code, e.g. "fr" for Locale.FRANCE.
    rc.getHeaders().put(HttpHeaders.ACCEPT_LANGUAGE, Arrays.asList(Locale.getDefault().getLanguage()));
  }

}
