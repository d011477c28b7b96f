// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.rest.client.json;

import com.lorrovik.dl.rest.client.ClientJacksonConfig;

/**
 * The Jackson settings REST clients register: those of the project's client configuration.
 */
public class JacksonConfig extends ClientJacksonConfig {
}
