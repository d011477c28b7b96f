/*
 * Checks the Danish and Finnish parsers that read a birth date out of a personal identity number,
 * covering how the century is chosen and which inputs give null instead of a date.
 */
package com.lorrovik.dl.loanerregistry.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class BirthDateParserTest {

    @Test
    void danishCprCenturyFollowsTheFirstSerialDigit() {
        DanishBirthDateParser parser = new DanishBirthDateParser();
        // The same two year digits fall in different centuries depending on the digit after the
        // date part: 85 with 1 gives 1985, 05 with 4 gives 2005, 37 with 4 gives 1937 and 58 with
        // 5 gives 1858.
        assertEquals(LocalDate.of(1985, 1, 1), parser.parseFrom("0101851234"));
        assertEquals(LocalDate.of(2005, 1, 1), parser.parseFrom("0101054123"));
        assertEquals(LocalDate.of(1937, 1, 1), parser.parseFrom("0101374123"));
        assertEquals(LocalDate.of(1858, 1, 1), parser.parseFrom("0101585123"));
        assertEquals(LocalDate.of(2010, 6, 30), parser.parseFrom("3006109876"));
    }

    @Test
    void danishCprWithoutBirthDateGivesNull() {
        DanishBirthDateParser parser = new DanishBirthDateParser();
        assertNull(parser.parseFrom("0101575123"));   // 2057, in the future
        assertNull(parser.parseFrom("6101851234"));   // replacement number
        assertNull(parser.parseFrom("3102851234"));   // no such day
        assertNull(parser.parseFrom("0101851A34"));   // valid format, not numeric
        // Nine digits, one short of the ten the other inputs have.
        assertNull(parser.parseFrom("010185123"));
        // The cast picks the String overload of parseFrom; null gives null rather than an
        // exception.
        assertNull(parser.parseFrom((String) null));
    }

    @Test
    void finnishHetuCenturyMarkerAndCheckCharacter() {
        FinnishBirthDateParser parser = new FinnishBirthDateParser();
        // The seventh character sets the century: a hyphen gives the 1900s, A the 2000s and a plus
        // the 1800s.
        assertEquals(LocalDate.of(1952, 10, 13), parser.parseFrom("131052-308T"));
        assertEquals(LocalDate.of(2005, 1, 1), parser.parseFrom("010105A123P"));
        assertEquals(LocalDate.of(1899, 12, 31), parser.parseFrom("311299+456X"));
        // A leap day is accepted when the century marker makes the year 2000.
        assertEquals(LocalDate.of(2000, 2, 29), parser.parseFrom("290200A1239"));

        assertNull(parser.parseFrom("131052-308U"));  // wrong check character
        assertNull(parser.parseFrom("290200-1239"));  // 1900 was no leap year
        assertNull(parser.parseFrom("131052Z308T"));  // unknown century marker
        assertNull(parser.parseFrom(""));
    }
}
