/*
 * Covers RomanNumConverter in both directions. numToRomanNum works only for 1 to 3999, while
 * bigNumToRomanNum allows any number of leading Ms. romanNumToNum trims and accepts lower case,
 * returns null for null, and rejects malformed numerals.
 */
package com.cg.jul.core.romannum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.cg.jul.core.romannum.exceptions.InvalidCharInRomanNumberException;
import com.cg.jul.core.romannum.exceptions.InvalidRomanNumberException;
import com.cg.jul.core.romannum.exceptions.NotSupportedArabicNumberException;

import java.math.BigDecimal;

import org.junit.Test;

public class RomanNumConverterTest {

    private final RomanNumConverter converter = new RomanNumConverter();

    private String roman(int n) throws Exception {
        return converter.numToRomanNum(new BigDecimal(n));
    }

    private String bigRoman(int n) throws Exception {
        return converter.bigNumToRomanNum(new BigDecimal(n));
    }

    @Test
    public void arabicToRoman() throws Exception {
        assertEquals("MCMXCIV", roman(1994));
        assertEquals("CDXLIV", roman(444));
        assertEquals("MMMCMXCIX", roman(3999));
        assertEquals("VIII", roman(8));
        // Zero and 4000 fall outside the standard range and throw.
        assertThrows(NotSupportedArabicNumberException.class, () -> roman(0));
        assertThrows(NotSupportedArabicNumberException.class, () -> roman(4000));
    }

    @Test
    public void bigArabicToRoman() throws Exception {
        assertEquals("MMMM", bigRoman(4000));
        // Thousands become repeated Ms, so 12345 gives twelve Ms and then CCCXLV for 345. Zero
        // gives an empty string.
        assertEquals("MMMMMMMMMMMMCCCXLV", bigRoman(12345));
        assertEquals("MMXXIV", bigRoman(2024));
        assertEquals("", bigRoman(0));
    }

    @Test
    public void romanToArabic() throws Exception {
        assertEquals(new BigDecimal(2594), converter.romanNumToNum("MMDXCIV"));
        // Surrounding spaces and lower case are accepted.
        assertEquals(new BigDecimal(2024), converter.romanNumToNum(" mmxxiv "));
        assertNull(converter.romanNumToNum(null));
        // Every value in the supported range must survive conversion there and back.
        for (int n = 1; n < 4000; n++) {
            assertEquals(new BigDecimal(n), converter.romanNumToNum(roman(n)));
        }
    }

    @Test
    public void invalidRomanNumbersThrow() {
        // Four repeats and V before X are refused as invalid numerals, while a non-Roman letter
        // raises its own exception.
        assertThrows(InvalidRomanNumberException.class, () -> converter.romanNumToNum("IIII"));
        assertThrows(InvalidRomanNumberException.class, () -> converter.romanNumToNum("VX"));
        assertThrows(InvalidCharInRomanNumberException.class, () -> converter.romanNumToNum("MXA"));
    }
}
