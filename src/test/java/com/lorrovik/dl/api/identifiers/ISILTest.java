/*
 * Checks the ISIL helpers: which strings count as a prefix, a hyphen and an identifier, how a
 * string is split at the first hyphen, and how AgencyId and BranchId upper-case only valid values.
 */
package com.lorrovik.dl.api.identifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ISILTest {

    @Test
    void acceptsPrefixHyphenIdentifierUpToSixteenCharacters() {
        assertTrue(ISIL.isValidISIL("DK-765100"));
        assertTrue(ISIL.isValidISIL("CSE-12"));
        assertTrue(ISIL.isValidISIL("no-2061500"));
        // Slash, colon and another hyphen are accepted in the part after the first hyphen.
        assertTrue(ISIL.isValidISIL("DE-Bo133/a:1-2"));

        assertFalse(ISIL.isValidISIL(null));
        assertFalse(ISIL.isValidISIL(""));
        assertFalse(ISIL.isValidISIL("765100"));
        assertFalse(ISIL.isValidISIL("DK-"));
        // A digit in the prefix makes the whole string invalid.
        assertFalse(ISIL.isValidISIL("D1-765100"));
        assertFalse(ISIL.isValidISIL("ABCDE-1"));
        assertFalse(ISIL.isValidISIL("DK-765 100"));
        // Rejected with twelve characters after the hyphen, though the whole string is only
        // fifteen long.
        assertFalse(ISIL.isValidISIL("DK-123456789012"));
    }

    @Test
    void splitsIntoCountryCodeAndNumber() {
        assertEquals("DK", ISIL.getCountryCode("DK-765100"));
        assertEquals("765100", ISIL.getNumber("DK-765100"));
        // Only the first hyphen splits, so "CSE-12-3" gives "12-3" as the number.
        assertEquals("12-3", ISIL.getNumber("CSE-12-3"));
        assertNull(ISIL.getNumber("765100"));
        assertNull(ISIL.getCountryCode(null));
    }

    @Test
    void identifiersUpperCaseOnlyValidIsils() {
        AgencyId agencyId = new AgencyId("dk-765100");
        assertEquals("DK-765100", agencyId.getFullId());
        assertEquals("DK", agencyId.getCountryCode());
        assertEquals("765100", agencyId.getNumber());
        assertTrue(agencyId.isValid());
        // Equality compares the normalised upper-case id, so both spellings are equal.
        assertEquals(new BranchId("DK-765100"), new BranchId("dk-765100"));

        // An invalid value is kept exactly as given, and its number is null.
        BranchId invalid = new BranchId("nohyphen");
        assertEquals("nohyphen", invalid.getFullId());
        assertNull(invalid.getNumber());
    }
}
