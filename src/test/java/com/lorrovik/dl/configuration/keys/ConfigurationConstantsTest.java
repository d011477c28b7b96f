/*
 * Deserialises a map keyed by ConfigurationKey from JSON with the client's ObjectMapper. The JSON
 * key strings must come back as the ConfigurationConstants key objects, which is why the map
 * lookups with the constants succeed. Each value is then converted through the key's type handler.
 */
package com.lorrovik.dl.configuration.keys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Reads the composite configuration as the client receives it from the configuration resource.
 */
class ConfigurationConstantsTest {

    @Test
    void readsKeysBackFromTheConfigurationJson() throws Exception {
        String json = "{"
                + "\"allowedRenewPeriod\": {\"configurationKey\": \"allowedRenewPeriod\","
                + "  \"globalConfigurationValue\": {\"value\": \"14\", \"level\": \"GLOBAL\"},"
                + "  \"agencyConfigurationValue\": {\"value\": \"30\", \"level\": \"AGENCY\"},"
                + "  \"agencyId\": \"710100\"},"
                + "\"supportedLanguages\": {\"configurationKey\": \"supportedLanguages\","
                + "  \"globalConfigurationValue\": {\"value\": \"[\\\"da\\\",\\\"en\\\"]\", \"level\": \"GLOBAL\"}}"
                + "}";
        // the mapper of the client's REST calls (ClientJacksonConfig)
        ObjectMapper mapper = new JsonObjectMapperImpl().getObjectMapper();
        // The key is typed as Integer, so its handler converts the stored string "30" to the
        // integer 30.
        ConfigurationKey<Integer> renewPeriod = ConfigurationConstants.allowedRenewPeriod;

        // The empty TypeReference infers Map<ConfigurationKey, ConfigurationInfoDTO> from the
        // variable it is assigned to.
        Map<ConfigurationKey, ConfigurationInfoDTO> configuration = mapper.readValue(json, new TypeReference<>() { });

        ConfigurationInfoDTO renewInfo = configuration.get(renewPeriod);
        // assertSame shows that the key read from JSON carries the constant's own handler
        // instance, not a copy.
        assertSame(renewPeriod.getTypeHandler(), renewInfo.getConfigurationKey().getTypeHandler());
        // the agency value wins over the global one
        assertEquals(30, renewPeriod.getTypeHandler().convertToType(renewInfo.getConfigurationValue()));
        ConfigurationKey<List<String>> languages = ConfigurationConstants.supportedLanguages;
        // Only a global value is given here. The stored value is JSON array text, which the list
        // handler parses into ["da", "en"].
        assertEquals(List.of("da", "en"),
                languages.getTypeHandler().convertToType(configuration.get(languages).getConfigurationValue()));
    }
}
