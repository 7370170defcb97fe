/*
 * Generates 128-bit AES keys and converts text to AES ciphertext bytes and back, with the provider
 * choosing the mode and padding for the bare "AES" name. Encryption takes a SecretKey object, but
 * decryption takes raw key bytes, so a caller keeps key.getEncoded() for later. Both sides must
 * use the same charset for the text to round-trip. main encrypts one password and prints the
 * plaintext, the ciphertext and the key as hex literals.
 */
package com.cg.jul.core;

import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CipherText {



    /**
     * Used both for key generation and as the Cipher transformation, so encrypt and decrypt
     * resolve to the same provider default mode and padding.
     */
    private static final String Algorithm = "AES";


    public static SecretKey createSecretKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance(Algorithm);
        // A 128-bit key encodes to 16 bytes, the raw length decrypt expects for its key array.
        keyGen.init(128);
        return keyGen.generateKey();
    }

    public static byte[] encrypt(String text, SecretKey secretKey, String charsetName) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance(Algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(text.getBytes(charsetName));
    }

    public static byte[] encrypt(String text, SecretKey secretKey) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return encrypt(text, secretKey, "UTF-8");
    }

    public static String decrypt(byte[] encodeText, byte[] secretKey, String charsetName)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {
        // Rebuilds the key from raw bytes; an array that is not a valid AES key length makes init
        // throw InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(secretKey, Algorithm);
        Cipher cipher = Cipher.getInstance(Algorithm);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A wrong key or damaged ciphertext usually fails here with BadPaddingException or
        // IllegalBlockSizeException.
        byte[] bPlainText = cipher.doFinal(encodeText);
        return new String(bPlainText, charsetName);
    }

    public static String decrypt(byte[] encodeText, byte[] secretKey) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return decrypt(encodeText, secretKey, "UTF-8");
    }

    public static void main(String[] args) {
        try {
            String pswd = "user7";
            // The first command-line argument, when given, replaces the built-in password.
            if (args.length > 0) {
                pswd = args[0];
            }
            SecretKey key = createSecretKey();
            byte[] keyBytes = key.getEncoded();

            byte[] pwdBytes = encrypt(pswd, key);

            System.out.println(pswd);
            System.out.print("password: ");
            printBytes(pwdBytes);
            System.out.print("key:      ");
            printBytes(keyBytes);
            System.out.println("==============================================================");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void saveBytes(byte[] bytes, String filename) throws Exception {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream( "d:\\test\\" + filename);
            out.write(bytes);
            out.flush();            
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    // Prints the bytes as an escaped hex string literal, two upper-case digits per byte.
    private static void printBytes(byte[] bytes) {
        System.out.print("E'\\\\x");
        for (int i = 0; i < bytes.length; i++) {
            // toHexString sign-extends negative bytes: byte -102 gives "ffffff9a", and the branch
            // below trims it to "9A", while byte 5 gives "5", which is padded to "05".
            String str = Integer.toHexString(bytes[i]);
            str = str.toUpperCase();
            if (str.length() < 2) {
                str = "0" + str;
            } else if (str.length() > 2) {
                str = str.substring(str.length() - 2);
            }
            System.out.print(str);
        }
        System.out.println("'");
    }
}
