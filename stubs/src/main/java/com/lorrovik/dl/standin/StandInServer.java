// Stand-in for the library system's server (not part of the code): starts it on localhost with the
// REST endpoints and the identity service's sign-in pages under /rest.
package com.lorrovik.dl.standin;

import com.lorrovik.dl.standin.rest.StandInRestModule;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.SeBootstrap;
import jakarta.ws.rs.core.Application;

import java.time.Clock;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Start: {@code mvn -B -q compile exec:java@standin [-Dexec.args=PORT]}
 * (default 8080, the client's default address). The seed file comes from -Dstandin.seed, else the
 * classpath resource /standin/seed.json. The HTTP server is RESTEasy's embedded one, found at run
 * time through jakarta.ws.rs.SeBootstrap (org.jboss.resteasy:resteasy-undertow).
 */
public final class StandInServer {
    public static final String HOST = "localhost";
    public static final int DEFAULT_PORT = 8080;
    public static final String REST_ROOT = "/rest";

    private final SeBootstrap.Instance instance;
    private final int port;

    public StandInServer(int port, SeedData seed, SignInService signIn) {
        this.port = port;
        SeBootstrap.Configuration configuration = SeBootstrap.Configuration.builder()
            .host(HOST)
            .port(port)
            .rootPath(REST_ROOT)
            .build();
        Set<Object> resources = new HashSet<>(List.of(new KeycloakReturnPage(), new SignInPage(seed, signIn)));
        resources.addAll(new StandInRestModule().create(seed, signIn, signInUrl()));
        Application application = new Application() {
            @Override
            public Set<Object> getSingletons() {
                return resources;
            }
        };
        instance = SeBootstrap.start(application, configuration).toCompletableFuture().join();
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + port;
    }

    /** The address the sign-in pages answer under, as getKeycloakUrl gives it (with the trailing slash). */
    public String signInUrl() {
        return baseUrl() + REST_ROOT + SignInPage.BASE_PATH + "/";
    }

    public void stop() {
        instance.stop().toCompletableFuture().join();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        SeedData seed = SeedData.load(new ObjectMapper());
        StandInServer server = new StandInServer(port, seed, new SignInService(Clock.systemUTC()));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server at " + server.baseUrl() + REST_ROOT + ", sign-in at " + server.signInUrl());
    }
}
