/*
 * Pins the helpers of JulUtilities by example. They cover transliteration, config flags, locales
 * and reversible value encryption. They also cover order-insensitive list equality, numeric
 * equality, HTML and URL escaping, and concatenation that tolerates null.
 */
package com.cg.jul.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class JulUtilitiesTest {

    @Test
    public void cyrillicToLatin() {
        // Capital Cyrillic letters with multi-letter Latin forms come out fully upper case, as SCH
        // and ZH, while spaces and punctuation pass through unchanged.
        assertEquals("SCHuka i ZHuk!", JulUtilities.cyrToLatin("Щука и Жук!"));
    }

    @Test
    public void configParamToBoolean() {
        // Values are trimmed and case is ignored. An unrecognised word or null falls back to the
        // given default.
        assertTrue(JulUtilities.configParamValToBoolean(" Yes ", false));
        assertFalse(JulUtilities.configParamValToBoolean("n", true));
        assertTrue(JulUtilities.configParamValToBoolean("maybe", true));
        assertFalse(JulUtilities.configParamValToBoolean(null, false));
    }

    @Test
    public void stringToLocale() {
        // Underscore-separated parts map to language, country and variant, and an empty string
        // gives null.
        assertEquals(new Locale("ru", "RU"), JulUtilities.strToLocale("ru_RU"));
        assertEquals(new Locale("en", "US", "POSIX"), JulUtilities.strToLocale("en_US_POSIX"));
        assertNull(JulUtilities.strToLocale(""));
    }

    @Test
    public void encryptThenDecryptValue() {
        // Here the cipher text is 32 uppercase hex characters, and decrypting with the same key
        // restores the non-ASCII text.
        String encrypted = JulUtilities.encryptValue("ke", "secret Ж");
        assertEquals(32, encrypted.length());
        assertTrue(encrypted, encrypted.matches("[0-9A-F]+"));
        assertEquals("secret Ж", JulUtilities.decryptValue("ke", encrypted));
    }

    @Test
    public void equality() {
        // Order is ignored but counts matter, so [1] differs from [1, 1].
        assertTrue(JulUtilities.listEquals(Arrays.asList(1, 2, 3), Arrays.asList(3, 1, 2)));
        assertFalse(JulUtilities.listEquals(Arrays.asList(1, 2), Arrays.asList(1, 3)));
        assertFalse(JulUtilities.listEquals(Arrays.asList(1), Arrays.asList(1, 1)));
        // BigDecimals compare by value, so the forms with scale 2 and scale 1 are equal. Null
        // equals only null.
        assertTrue(JulUtilities.objEquals(new BigDecimal("2.50"), new BigDecimal("2.5")));
        assertTrue(JulUtilities.objEquals(null, null));
        assertFalse(JulUtilities.objEquals(null, "a"));
        assertFalse(JulUtilities.objEquals("a", null));
    }

    @Test
    public void htmlAndUrlText() {
        assertEquals("&lt;a href=&quot;x&quot;&gt;&#39;", JulUtilities.getTextToCodeHtml("<a href=\"x\">'"));
        // Input that is only a space yields an empty string.
        assertEquals("", JulUtilities.getTextToCodeHtml(" "));
        // A space becomes +, & becomes %26, and Ж is encoded as its two UTF-8 bytes.
        assertEquals("a+b%26c%D0%96", JulUtilities.getTextToUrlEncoded("a b&cЖ"));
        assertEquals("", JulUtilities.getTextToUrlEncoded(null));
    }

    @Test
    public void concatWithNulls() {
        // A null side counts as empty, so two nulls give an empty string, not "nullnull".
        assertEquals("", JulUtilities.concat(null, null));
        assertEquals("b", JulUtilities.concat(null, "b"));
        assertEquals("a", JulUtilities.concat("a", null));
        assertEquals("ab", JulUtilities.concat("a", "b"));
    }
}
