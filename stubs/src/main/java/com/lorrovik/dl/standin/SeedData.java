// Stand-in for the library system's server (not part of the code): the seed data it starts from.
package com.lorrovik.dl.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * The seed file: agencies, employees with their passwords and user info, and per agency the data
 * collections the client reads. Read from -Dstandin.seed, else from
 * the classpath resource /standin/seed.json.
 */
public final class SeedData {
    public static final String SEED_PROPERTY = "standin.seed";
    private static final String SEED_RESOURCE = "/standin/seed.json";

    private final JsonNode root;

    public SeedData(JsonNode root) {
        this.root = root;
    }

    public static SeedData load(ObjectMapper mapper) {
        String file = System.getProperty(SEED_PROPERTY);
        try {
            if (file != null && !file.isBlank()) {
                return new SeedData(mapper.readTree(Files.readString(Path.of(file), StandardCharsets.UTF_8)));
            }
            try (InputStream in = SeedData.class.getResourceAsStream(SEED_RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException("Seed resource " + SEED_RESOURCE + " not found");
                }
                return new SeedData(mapper.readTree(in));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the seed data", e);
        }
    }

    public JsonNode agencies() {
        return root.path("agencies");
    }

    public boolean hasAgency(String agencyId) {
        return StreamSupport.stream(agencies().spliterator(), false)
            .anyMatch(a -> a.path("agencyId").asText().equalsIgnoreCase(agencyId));
    }

    /** The employee of the agency with that user name, if the password matches. */
    public Optional<JsonNode> employee(String agencyId, String username, String password) {
        return employees(agencyId)
            .filter(e -> e.path("username").asText().equals(username))
            .filter(e -> MessageDigest.isEqual(e.path("password").asText().getBytes(StandardCharsets.UTF_8),
                password.getBytes(StandardCharsets.UTF_8)))
            .findFirst();
    }

    /** The employee of the agency with that user name. */
    public Optional<JsonNode> employee(String agencyId, String username) {
        return employees(agencyId).filter(e -> e.path("username").asText().equals(username)).findFirst();
    }

    public Stream<JsonNode> employees(String agencyId) {
        return StreamSupport.stream(root.path("employees").spliterator(), false)
            .filter(e -> e.path("agencyId").asText().equalsIgnoreCase(agencyId));
    }

    /** The outside help-center news service's categories, sections and articles. */
    public JsonNode news() {
        return root.path("news");
    }

    /** A data collection of an agency, or a missing node when the seed has none. */
    public JsonNode collection(String agencyId, String name) {
        JsonNode agencyData = root.path("data").path(agencyId);
        return agencyData.isMissingNode() ? MissingNode.getInstance() : agencyData.path(name);
    }
}
