/*
 * Static helpers for Cyrillic-to-Latin transliteration, lenient yes/no parsing, reversible key-XOR
 * scrambling written as hex, order-insensitive list comparison, null-tolerant equality, locale
 * parsing, HTML and URL escaping, and null-safe concatenation. The transliteration map is built
 * once at class load from two parallel arrays; the other methods keep no state.
 */
package com.cg.jul.core;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JulUtilities {

    private static Logger logger = LoggerFactory.getLogger(JulUtilities.class);

    public enum FormatedDate {
        DDMMYYY_HHMISI,
        DDMMYYY;
    };

    /**
     * Lower-case letters paired by index with eng; both arrays hold 33 entries, and the static
     * block relies on that.
     */
    private static final String[] rus = {
        "а", "б", "в", "г", "д", "е", "ё", "ж", "з", "и", "й", "к", "л", "м", "н", "о", "п", "р", "с", "т", "у", "ф", "х", "ц", "ч", "ш", "щ", "ъ", "ы", "ь", "э", "ю", "я"
      };


    /**
     * The empty strings drop the hard and soft signs from the output.
     */
    private static final String[] eng = {
        "a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "j", "k", "l", "m", "n", "o", "p", "r", "s", "t", "u", "f", "h", "ts", "ch", "sh", "sch", "", "y", "", "e", "iu", "ia"
      };

    private static final Map<String, String> rusToEng = new HashMap<String, String>();

    static {
        for (int i = 0; i < rus.length; i++) {
            rusToEng.put(rus[i], eng[i]);
        }
    }


    public static String cyrToLatin(String cyrStr) {
        String latinStr = "";

        for (int i = 0; i < cyrStr.length(); i++) {
            String ch = String.valueOf(cyrStr.charAt(i));
            if (rusToEng.containsKey(ch)) {
                latinStr += rusToEng.get(ch);
            } else if (rusToEng.containsKey(ch.toLowerCase())) {
                latinStr += rusToEng.get(ch.toLowerCase()).toUpperCase();
            } else {
                latinStr += ch;
            }
        }
        return latinStr;
    }

    public static boolean configParamValToBoolean(String strBoolean, boolean defaultValue) {
        boolean res = defaultValue;

        if (strBoolean != null) {
            strBoolean = strBoolean.trim().toLowerCase();
            // The value is trimmed and lower-cased first, so " Yes " gives true; an unrecognised
            // value such as "maybe" keeps defaultValue.
            if ((strBoolean.equals("yes")) || (strBoolean.equals("y")) || (strBoolean.equals("true")) || (strBoolean.equals("1"))) {
                res = true;
            } else if ((strBoolean.equals("no")) || (strBoolean.equals("n")) || (strBoolean.equals("false")) || (strBoolean.equals("0"))) {
                res = false;
            }
        }
        return res;
    }

    private static String charToHexString(char charValue, int length) {
        String strValue = Integer.toHexString(charValue).toUpperCase();

        // Pads on the left to the given width; a char never exceeds FFFF, so width 4 fits every
        // value, e.g. 'A' gives "0041".
        while ((length - strValue.length()) > 0) {
            strValue = "0" + strValue;
        }

        return strValue;
    }

    // XORs each character with the key, cycling through the key, and writes it as four hex digits.
    public static String encryptValue(String key, String value) {
        char[] keyChars = key.toCharArray();
        char[] valueChars = value.toCharArray();
        String cryptStr = "";
        int j = 0;

        for (char valueChar : valueChars) {
            if (j >= keyChars.length) {
                j = 0;
            }
            // Example: key "k" (0x6B) and value "A" (0x41) give 0x2A, written as "002A". An empty
            // key makes keyChars[0] throw ArrayIndexOutOfBoundsException.
            cryptStr += charToHexString((char)(valueChar ^ keyChars[j++]), 4);
        }

        return cryptStr;
    }

    public static String decryptValue(String key, String encStr) {
        char[] keyChars = key.toCharArray();
        char[] encChars = encStr.toCharArray();
        char[] plainStr = new char[encChars.length/4];

        // Each four hex digits are XORed with the same key cycle, and XOR undoes itself, so "002A"
        // with key "k" gives back "A". A length that is not a multiple of four makes substring
        // throw.
        for (int i = 0, j = 0; i < encChars.length; i += 4) {
            if (j >= keyChars.length) {
                j = 0;
            }
            char encChar = (char)Integer.parseInt(encStr.substring(i, i + 4), 16);
            plainStr[i/4] = (char)(encChar ^ keyChars[j++]);
        }

        return new String(plainStr);
    }

    public static <T> boolean listEquals(List<? extends T> list1, List<? extends T> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }

        // Only membership is checked, in both directions, not how often an element occurs, so [a,
        // a, b] and [a, b, b] count as equal.
        for (T entry: list1) {
            if (!list2.contains(entry)) {
                return false;
            }
        }
        for (T entry: list2) {
            if (!list1.contains(entry)) {
                return false;
            }
        }

        return true;
    }

    public static boolean objEquals(Object obj1, Object obj2) {
        // BigDecimals are compared by value, ignoring scale, so 1.0 and 1.00 match, although
        // equals would reject them.
        if ((obj1 != null) && (obj2 != null) && (obj1 instanceof BigDecimal) && (obj2 instanceof BigDecimal)) {
            return ((BigDecimal)obj1).compareTo((BigDecimal)obj2) == 0;
        }
        return ((obj1 == null) && (obj2 == null)) || ((obj1 != null) && obj1.equals(obj2));
    }

    public static Locale strToLocale(String strLocale) {
        if ((strLocale == null) || (strLocale.equals(""))) {
            return null;
        }

        String language = "", country = "", variant = "";
        String[] strArr = strLocale.split("_");
        if (strArr.length > 0) {
            language = strArr[0];
        }
        if (strArr.length > 1) {
            country = strArr[1];
        }
        if (strArr.length > 2) {
            variant = strArr[2];
        }
        // "en_US" gives language en and country US; parts after the third are ignored.
        return new Locale(language, country, variant);
    }

    public static String getTextToCodeHtml(String text) {
        // Blank or all-whitespace input returns an empty string, not the original text.
        if ((text == null) || (text.trim().equals(""))) {
            return "";
        } else {
            text = text.replace("\"", "&quot;");
            text = text.replace("'", "&#39;");
            text = text.replace(">", "&gt;");
            text = text.replace("<", "&lt;");
            return text;
        }
    }

    public static String getTextToUrlEncoded(String text) {
        if ((text == null) || (text.trim().equals(""))) {
            return "";
        } else {
            try {
                // Spaces become "+"; UTF-8 is always available, so the catch branch only logs and
                // returns empty.
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                logger.error(ex.toString(), ex);
                return "";
            }
        }
    }

    public static String concat(String str1, String str2) {
        if (str1 == null) {
            // A null side counts as empty, so two nulls give "".
            return (str2 == null) ? "" : str2;
        } else {
            return (str2 == null) ? str1 : str1 + str2;
        }
    }
    


}
