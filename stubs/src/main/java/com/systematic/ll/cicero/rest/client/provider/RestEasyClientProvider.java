// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.rest.client.provider;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;

/** Supplies the REST clients adapters use; the project's implementation is JavaxResteasyClientProvider. */
public interface RestEasyClientProvider {

    ResteasyClient createClient();
}
