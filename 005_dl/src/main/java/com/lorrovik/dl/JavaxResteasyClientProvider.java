/*
 * Builds a RESTEasy client from the standard JAX-RS client builder, with pooled connections and
 * the shared Jackson configuration, so each call to createClient yields a separately built client
 * set up the same way.
 */
package com.lorrovik.dl;

import com.systematic.ll.cicero.rest.client.RestConstants;
import com.systematic.ll.cicero.rest.client.json.JacksonConfig;
import com.systematic.ll.cicero.rest.client.provider.RestEasyClientProvider;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.client.ClientBuilder;

import java.util.concurrent.TimeUnit;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;

@ApplicationScoped
public class JavaxResteasyClientProvider implements RestEasyClientProvider {

    @Override
    public ResteasyClient createClient() {
        // The cast only works when RESTEasy is the JAX-RS implementation in use. The TTL constant
        // is read as milliseconds.
        ResteasyClientBuilder restEasyClientBuilder = ((ResteasyClientBuilder) ClientBuilder.newBuilder())
                .connectionPoolSize(RestConstants.REST_CONNECTION_POOL_SIZE)
                .maxPooledPerRoute(RestConstants.REST_MAX_POOLED_PER_ROUTE)
                .connectionTTL(RestConstants.REST_CONNECTION_POOL_TTL, TimeUnit.MILLISECONDS);

        // Registered as a class, so the client creates the instance itself.
        restEasyClientBuilder.register(JacksonConfig.class);

        return restEasyClientBuilder.build();
    }
}
