/*
 * Builds a pooled RESTEasy JAX-RS client with Jackson JSON support, supplied through
 * RestEasyClientProvider by one application-scoped CDI bean.
 */
package com.lorrovik.dl;

import com.systematic.ll.cicero.rest.client.RestConstants;
import com.systematic.ll.cicero.rest.client.json.JacksonConfig;
import com.systematic.ll.cicero.rest.client.provider.RestEasyClientProvider;

import java.util.concurrent.TimeUnit;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.client.ClientBuilder;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;

@ApplicationScoped
public class JavaxResteasyClientProvider implements RestEasyClientProvider {

    @Override
    public ResteasyClient createClient() {

    	// The cast requires ClientBuilder.newBuilder() to return RESTEasy's builder, otherwise it
    	// throws ClassCastException; the connection TTL is given in milliseconds.
    	ResteasyClientBuilder resteasyClientBuilder = ((ResteasyClientBuilder) ClientBuilder.newBuilder())
    		.connectionPoolSize(RestConstants.REST_CONNECTION_POOL_SIZE)
    		.maxPooledPerRoute(RestConstants.REST_MAX_POOLED_PER_ROUTE)
    		.connectionTTL(RestConstants.REST_CONNECTION_POOL_TTL, TimeUnit.MILLISECONDS);
        
    	// Registered before build(), so the built client includes it.
    	resteasyClientBuilder.register(JacksonConfig.class);
        
        // Each call builds a separate client.
        return resteasyClientBuilder.build();
        
    }

}
