package com.lorrovik.dl.materialnumber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BibliomatikBarcodeConversionTest {

    @Test
    void shortNumberTurnsIntoLorrovikNumberAndBack() {
        // license 5, item 150000: initial digits 20 + 5 for the second item range, offset 50000,
        // license digits 05, checksum 11 - (weighted sum mod 11)
        String lorrovikNumber = BibliomatikBarcodeConversion.convertShortNumberToLorrovikNumber(5, 150000);
        assertEquals("LL-2550000051", lorrovikNumber);
        assertEquals("I2OF5:2550000051", BibliomatikBarcodeConversion.toI2of5Barcode(5, 150000));
        assertEquals("150000", BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(lorrovikNumber, 5));

        // a checksum of 10 moves the first digit up by one and is computed again
        for (int item = 1; item < 200; item++) {
            String number = BibliomatikBarcodeConversion.convertShortNumberToLorrovikNumber(412, item);
            assertEquals(13, number.length());
            assertEquals(String.valueOf(item), BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(number, 412));
        }
    }

    @Test
    void onlyValidShortNumbersAreConverted() {
        assertEquals("LL-2000123016", BibliomatikBarcodeConversion.createMaterialNumberWithRespectToLicenseNumber("123", 1));
        // not numeric, too long, or no license: returned as given
        assertEquals("12a", BibliomatikBarcodeConversion.createMaterialNumberWithRespectToLicenseNumber("12a", 1));
        assertEquals("1234567", BibliomatikBarcodeConversion.createMaterialNumberWithRespectToLicenseNumber("1234567", 1));
        assertEquals("123", BibliomatikBarcodeConversion.createMaterialNumberWithRespectToLicenseNumber("123", null));

        // higher license bands allow fewer item ranges
        assertTrue(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(399, 599_999));
        assertFalse(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(400, 599_999));
        assertTrue(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(1999, 199_999));
        assertFalse(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(1999, 200_000));
        assertFalse(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(0, 1));
        assertFalse(BibliomatikBarcodeConversion.isValidLicenseNumberAndItemNumber(1, 0));
    }

    @Test
    void barcodeOfAnotherLicenseIsNotBrokenDown() {
        String barcode = BibliomatikBarcodeConversion.toI2of5Barcode(5, 42);
        // the license digits at the end do not match license 6
        assertEquals("LL-" + barcode, BibliomatikBarcodeConversion.fromI2of5Barcode(barcode, 6).getItemNumber());
        assertEquals("42", BibliomatikBarcodeConversion.fromI2of5Barcode(barcode, 5).getItemNumber());
        // anything not shaped as LL- plus ten digits is left alone
        assertEquals("LL-123", BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion("LL-123", 5));
    }
}
