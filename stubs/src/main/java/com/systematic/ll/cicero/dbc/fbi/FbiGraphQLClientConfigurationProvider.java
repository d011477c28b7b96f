// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.dbc.fbi;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;

/** Client and settings for the FBI GraphQL service, per agency. */
public interface FbiGraphQLClientConfigurationProvider {

    ResteasyClient createClient();

    String getUsername(String agencyId);

    String getPassword(String agencyId);

    String getEndpoint(String agencyId);

    String getAuthenticationEndpoint(String agencyId);

    String getDefaultSearchProfile(String agencyId);

    String getCatalogueIntegrationIdentifier(String agencyId);
}
