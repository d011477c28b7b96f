/*
 * Tests configuration type handlers that write values to JSON text and read them back. Loaner
 * interests are written with only name and displayName and are read back in order. They are then
 * checked with Bean Validation, including a duplicate check that is supplied from outside. Tags
 * are read as value-equal objects. A whitelisted IP setting is read from JSON and converted to and
 * from the multi-line text an editor shows.
 */
package com.lorrovik.dl.configuration.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.configuration.keys.InterestsTypeHandler;
import com.lorrovik.dl.configuration.keys.JsonConfigurationTypeHandler;
import com.lorrovik.dl.configuration.keys.LoanerGroupTagsTypeHandler;

import jakarta.validation.Validation;
import jakarta.validation.Validator;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Configuration values are stored as JSON text and read back through their key's type handler.
 */
class ConfigurationJsonValuesTest {

    @Test
    void interestListsKeepOnlyNameAndDisplayNameAndCheckDuplicates() {
        InterestsTypeHandler handler = new InterestsTypeHandler();
        LoanerInterest art = new LoanerInterest("art", "Kunst");
        // With this supplier answering false, art counts as a duplicate and fails validation
        // below. Interests read from JSON have no supplier set and report not duplicated (see the
        // assertion on read.get(1)).
        art.setDuplicateValidator(() -> false);

        String json = handler.convertToString(List.of(art));
        // substring(1) drops the opening "[", so the text becomes "[{sport},{art}]" and the list
        // is read in that order.
        List<LoanerInterest> read = handler.convertToType("[{\"name\":\"sport\",\"displayName\":\"Sport\"}," + json.substring(1));

        assertEquals("[{\"name\":\"art\",\"displayName\":\"Kunst\"}]", json);
        assertEquals(List.of("sport", "art"), read.stream().map(LoanerInterest::getName).collect(Collectors.toList()));
        assertTrue(read.get(1).isNotDuplicatedInterest());

        // the editor's duplicate check and the blank display name fail bean validation
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        // A single space counts as blank, so displayName fails next to the duplicate check:
        // exactly these two properties fail.
        art.setDisplayName(" ");
        Set<String> failing = validator.validate(art).stream()
                .map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
        assertEquals(Set.of("displayName", "notDuplicatedInterest"), failing);
    }

    @Test
    void tagsReadFromJsonEqualTagsBuiltFromALoanerGroup() {
        List<Tag> tags = new LoanerGroupTagsTypeHandler()
                .convertToType("[{\"name\":\"staff\",\"displayName\":\"Personale\"}]");

        // The comparison uses equals, so a Tag read from JSON must equal one built from the same
        // name and display name.
        assertEquals(List.of(new Tag("staff", "Personale")), tags);
    }

    @Test
    void whitelistedIpsAreReadFromJsonAndEditedAsLines() {
        JsonConfigurationTypeHandler<AgencyWhitelistedIPsConfiguration> handler =
                new JsonConfigurationTypeHandler<>(AgencyWhitelistedIPsConfiguration.class);

        AgencyWhitelistedIPsConfiguration configuration = handler.convertToType(
                "{\"enabled\":true,\"whitelistedIPs\":{\"ips\":[{\"ip\":\"10.0.0.1\"},{\"ip\":\"10.0.0.0/24\"}]}}");

        assertTrue(configuration.isEnabled());
        // The IPs are joined with "\n" in stored order, with no trailing newline.
        assertEquals("10.0.0.1\n10.0.0.0/24", configuration.getWhitelistedIPsAsMultilineString());
        // only the text as a whole is trimmed: a space inside stays with its line
        configuration.setWhitelistedIPsFromMultilineString(" 192.168.1.1 \r\n192.168.1.2\n");
        // Both "\r\n" and "\n" split lines. The trailing newline adds no empty entry, and the
        // leading space disappears with the trim of the whole text.
        assertEquals(List.of(new AgencyWhitelistedIP("192.168.1.1 "), new AgencyWhitelistedIP("192.168.1.2")),
                configuration.getWhitelistedIPs());
        configuration.setWhitelistedIPsFromMultilineString("   ");
        // Blank text gives an empty list, not a list with one blank IP.
        assertTrue(configuration.getWhitelistedIPs().isEmpty());
        // a blank stored value means "not configured"
        assertNull(handler.convertToType(" "));
    }
}
