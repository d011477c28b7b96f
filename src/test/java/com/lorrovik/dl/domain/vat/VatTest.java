/*
 * Checks the VAT rate type: splitting a VAT-inclusive amount into its VAT share and the rest,
 * comparing rates, and building a rate from a nullable value.
 */
package com.lorrovik.dl.domain.vat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.domain.money.Money;

import org.junit.jupiter.api.Test;

class VatTest {

    @Test
    void splitsAnAmountInclVatIntoVatAndRest() {
        Vat vat = Vat.of(25);
        // At 25 percent, 125.00 holds 125 × 25 / 125 = 25.00 of VAT and 100.00 without.
        assertEquals(Money.of(25.00), vat.calculateVatAmount(Money.of(125.00)));
        assertEquals(Money.of(100.00), vat.calculateAmountExclVAT(Money.of(125.00)));

        // 0.99 * 25 / 125 = 0.198, rounded to 0.20; the rest keeps the sum exact
        assertEquals(Money.of(0.20), vat.calculateVatAmount(Money.of(0.99)));
        assertEquals(Money.of(0.79), vat.calculateAmountExclVAT(Money.of(0.99)));

        // A zero rate gives zero VAT and leaves the whole amount as the rest.
        assertEquals(Money.ZERO, Vat.of(0).calculateVatAmount(Money.of(10)));
        assertEquals(Money.of(10), Vat.of(0).calculateAmountExclVAT(Money.of(10)));
    }

    @Test
    void comparesRatesAndMapsNull() {
        // Equal rates count as less than or equal.
        assertTrue(Vat.of(25).isLessThanOrEqualTo(Vat.of(25)));
        assertTrue(Vat.of(12).isLessThanOrEqualTo(Vat.of(25)));
        assertFalse(Vat.of(26).isLessThanOrEqualTo(Vat.of(25)));
        // ofNullable passes null through as null; for a number it equals the result of of.
        assertNull(Vat.ofNullable(null));
        assertEquals(Vat.of(6), Vat.ofNullable(6));
    }
}
