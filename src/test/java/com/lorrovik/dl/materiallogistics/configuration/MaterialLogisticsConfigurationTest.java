/*
 * Checks that the stored JSON of the material logistics configuration key turns into the variant
 * class named by its system field, with that variant's own fields filled in.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.lorrovik.dl.configuration.keys.ConfigurationTypeHandler;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

import org.junit.jupiter.api.Test;

/**
 * Reads the stored configuration value through the key's own type handler, as the client does.
 */
class MaterialLogisticsConfigurationTest {

    /**
     * Taken from the key itself, so the test converts with exactly the handler the stored value is
     * read with.
     */
    private final ConfigurationTypeHandler<MaterialLogisticsConfiguration> handler =
            MaterialLogisticsConfigurationKeys.materialLogisticsConfiguration.getTypeHandler();

    @Test
    void theSystemPropertyChoosesTheVariant() {
        // system BLS selects BLSConfiguration, and the endpoint text becomes an object whose raw
        // URL is the string as given.
        MaterialLogisticsConfiguration bls = handler.convertToType("{\"system\":\"BLS\",\"endpoint\":\"https://bls.example/api\","
                + "\"organisationCvr\":\"12345678\",\"senderItSystemInstance\":\"lms\"}");
        assertInstanceOf(BLSConfiguration.class, bls);
        assertEquals("12345678", ((BLSConfiguration) bls).getOrganisationCvr());
        assertEquals("https://bls.example/api", ((BLSConfiguration) bls).getEndpoint().getRawUrl());

        MaterialLogisticsConfiguration ims = handler.convertToType("{\"system\":\"IMS\",\"username\":\"lib\"}");
        assertEquals(MaterialLogisticsSystem.IMS, ims.getSystem());
        // The IMS value reads into IMSConfiguration, which holds the username.
        assertEquals("lib", ((IMSConfiguration) ims).getUsername());

        // NONE given explicitly reads back as NONE, just like the empty object below.
        assertEquals(MaterialLogisticsSystem.NONE, handler.convertToType("{\"system\":\"NONE\"}").getSystem());
        // a value without a system reads as no system
        assertEquals(MaterialLogisticsSystem.NONE, handler.convertToType("{}").getSystem());
    }
}
