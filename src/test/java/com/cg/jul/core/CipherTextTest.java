/*
 * Checks CipherText three ways. Its main echoes the argument and prints a password and key as hex
 * literals that decrypt back to that argument. Encryption round-trips in both the default charset
 * and a named one. Decrypting with a different key throws.
 */
package com.cg.jul.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CipherTextTest {

    /**
     * Matches E'\\x followed by exactly 32 uppercase hex digits, which is 16 bytes, and captures
     * the digits as group 1.
     */
    private static final Pattern HEX_LITERAL = Pattern.compile("E'\\\\\\\\x([0-9A-F]{32})'");

    @Test
    public void mainPrintsPasswordAndKeyThatDecryptBack() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Output from main is captured by swapping System.out. The finally block restores it even
        // if main throws, so later tests still print normally.
        System.setOut(new PrintStream(buf, true));
        try {
            CipherText.main(new String[] {"secret"});
        } finally {
            System.setOut(stdout);
        }
        // \R splits on any line break, so the checks hold for both LF and CRLF endings.
        String[] lines = buf.toString().split("\\R");
        assertEquals("secret", lines[0]);
        assertTrue(lines[1], lines[1].startsWith("password: "));
        assertTrue(lines[2], lines[2].startsWith("key:      "));
        assertEquals("secret", CipherText.decrypt(hex(lines[1]), hex(lines[2])));
    }

    private static byte[] hex(String line) {
        Matcher m = HEX_LITERAL.matcher(line);
        assertTrue(line, m.find());
        // The 01 prefix keeps leading zero bytes and stops BigInteger adding a sign byte. For
        // digits 00FF… the array is 01 00 FF …, and dropping index 0 leaves exactly the encoded
        // bytes.
        byte[] b = new BigInteger("01" + m.group(1), 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void encryptAndDecryptRoundTrip() throws Exception {
        SecretKey key = CipherText.createSecretKey();
        // Non-ASCII text shows that the charset conversion survives the round trip.
        String text = "Пароль — ключ";
        assertEquals(text, CipherText.decrypt(CipherText.encrypt(text, key), key.getEncoded()));
        assertEquals(text, CipherText.decrypt(CipherText.encrypt(text, key, "UTF-16"), key.getEncoded(), "UTF-16"));
    }

    @Test
    public void decryptWithAnotherKeyThrows() throws Exception {
        byte[] key = new byte[16];
        byte[] other = new byte[16];
        // The two keys differ only in their first byte.
        other[0] = 1;
        byte[] encrypted = CipherText.encrypt("secret", new SecretKeySpec(key, "AES"));
        assertThrows(GeneralSecurityException.class, () -> CipherText.decrypt(encrypted, other));
    }
}
