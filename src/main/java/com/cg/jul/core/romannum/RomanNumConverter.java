/*
 * Converts between Arabic integers and Roman numerals. Number-to-Roman spells each decimal digit,
 * thousands first, with a helper given the one, five and ten letters, and the big-number variant
 * prefixes extra M's from 4000 up. Roman-to-number walks the input run by run, keeping the
 * remaining text, total and largest allowed sign in instance fields shared with calc9, so one
 * instance must not parse two strings at once.
 */
package com.cg.jul.core.romannum;

import com.cg.jul.core.romannum.exceptions.InvalidCharInRomanNumberException;
import com.cg.jul.core.romannum.exceptions.InvalidRomanNumberException;
import com.cg.jul.core.romannum.exceptions.NotSupportedArabicNumberException;

import java.math.BigDecimal;

/**
 * Example: 'MMDXCIV' 
 */
public class RomanNumConverter {

    /**
     * Parse state reset by each romanNumToNum call; maxCh '0' means nothing more may follow.
     */
    private String    str;
    private int       num;
    private char      maxCh;


    
    //-----  num -> Roman  ------------------

    private String convDigitToRomLetter(String strNum, int n,
                                        String char1, String char5, String char10) {
        // Appends digit n (0..9): 9 and 4 use subtractive pairs, 5 to 8 put the five letter before
        // the ones, 0 to 3 repeat the one letter; for n=7 the test 5 < n-- holds for 7 and 6,
        // giving VII.
        if (n == 9) {
            strNum += char1 + char10;
        } else if (n >= 5) {
            strNum += char5;
            while (5 < n--) {
                strNum += char1;
            }
        } else if (n == 4) {
            strNum += char1 + char5;
        } else {
            while (0 < n--) {
                strNum += char1;
            }
        }
        return strNum;
    }

    /**
     * Converting a big arabic number to a roman number - The arabic number can be greater than 4000
     * @param num - a big arabic number
     * @return a roman number
     * @throws NotSupportedArabicNumberException
     */
    public String bigNumToRomanNum(BigDecimal num) throws NotSupportedArabicNumberException {
        // intValue drops any fraction; zero gives an empty string and negatives reach
        // numToRomanNum, which rejects them.
        int intNum = num.intValue(); // int 
        
        if (intNum == 0) {
            return "";
        } else if (intNum >= 4000) {
            // Each thousand becomes an M and the remainder recurses: 4321 gives MMMM plus CCCXXI,
            // 5000 gives MMMMM plus an empty string.
            int t = (intNum / 1000); // t - count 1000
            String tStr = ""; // roman number
            int i = 0;
            
            while (i < t) {
                tStr += "M";
                i++;
            }
            return tStr + bigNumToRomanNum(new BigDecimal(intNum % 1000));
        } else {
            return numToRomanNum(num);
        }
    }

    /**
     * Converting an arabic number to a roman number. In the range from 1 to 3999.
     * @param num - an arabic number
     * @return an roman number
     * @throws NotSupportedArabicNumberException
     */
    public String numToRomanNum(BigDecimal num) throws NotSupportedArabicNumberException {
        // The integer part must be 1 to 3999; 0.5 is rejected as 0.
        if ((num == null) || (num.intValue() <= 0) || (num.intValue() >= 4000)) {
            throw new NotSupportedArabicNumberException("Illegal argument! (num<=0 or num>=4000)"); 
        }
        int intNum = num.intValue(); // int 
        String strNum = ""; // roman number
        
        // thousands
        int n = (intNum / 1000); // n - count 1000
        // For 2594: MM, hundreds 5 gives D, tens 9 gives XC, units 4 gives IV, so MMDXCIV.
        while (0 < n--) {
            strNum += "M";
        }
        intNum %= 1000;

        // hundreds
        // n - count 100
        n = (intNum / 100);
        strNum = convDigitToRomLetter(strNum, n, "C", "D", "M");
        intNum %= 100;

        // tens
        // n - count 10
        n = (intNum / 10);
        strNum = convDigitToRomLetter(strNum, n, "X", "L", "C");
        intNum %= 10;
        
        // unit
        // unit n - digit unit
        n = intNum;
        strNum = convDigitToRomLetter(strNum, n, "I", "V", "X");
        
        return strNum;
    }

    //-----  Roman -> num  -------------------
    
    private String getFirstChars(String strRnum) {
        // Returns the run of equal leading letters: MMDX gives MM, empty gives empty, null gives
        // null.
        String ch = null;
        
        if (strRnum != null) {
            ch = "";
            do {
                if (strRnum.length() <= 0) {
                    return ch;
                }
                ch += strRnum.substring(0, 1);
                strRnum = strRnum.substring(1);
            } while (strRnum.startsWith(ch.substring(0, 1)));
        }
        return ch;
    }

    private boolean calc9(char newMaxCh, String chars, int[] nums) {
        if (str.length() > 0) {
            String chr2 = getFirstChars(str);
            char ch2 = chr2.charAt(0);
            int len2 = chr2.length();
            String str2 = str.substring(len2);
            
            if (len2 == 1) {
                for (int i = 0; i < chars.length(); i++) {
                    if (ch2 == chars.charAt(i)) {
                        num += nums[i];
                        maxCh = newMaxCh;
                        str = str2;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converting a roman number to an arabic number.
     * @param rnum - a roman number
     * @return - an arabic number
     * @throws InvalidCharInRomanNumberException
     * @throws InvalidRomanNumberException
     */
    public BigDecimal romanNumToNum(String rnum) throws InvalidCharInRomanNumberException, InvalidRomanNumberException {
        
        if (rnum != null) {
            // ' xiv ' parses as 14; a blank string skips the loop and gives 0.
            str = rnum.trim().toUpperCase(); // write upper case
            num = 0; // int
        
            String chr = null; // the characters read
            char ch = '\0'; // the character read
            int len = -1; // duration of the reading line
            
            // MDCLXVI
            maxCh = 'M'; // Max expectable sign
            
            while (str.length() > 0) {
                // the characters read:
                chr = getFirstChars(str);
                // the character read:
                ch = chr.charAt(0);
                // duration of reading line:
                len = chr.length();
                // reading shift
                str = str.substring(len);
                
                // testing: "invalid character in a roman number"
                if ("MDCLXVI".indexOf(ch) == -1) {
                    throw new InvalidCharInRomanNumberException("Invalid character in rnum! (character='" + ch + "')");
                }
                
                // testing: "invalid roman number"
                //  more then 3 characters in row
                if ((len > 3) || 
                    ((("DLV".indexOf(ch) != -1) && (len > 1)))
                   ) {
                    // Runs longer than three, as IIII, or a repeated D, L or V end here, so the
                    // largest value read is MMMCMXCIX, 3999.
                    throw new InvalidRomanNumberException("Invalid rnum!");
                }

                // Cases fall through from the largest expected sign down to 'I'
                switch (maxCh) {
                // Entry is at maxCh; each case rejects letters above its level, and a match adds
                // its value, lowers maxCh and continues the while loop, skipping the throw after
                // the switch.
                case 'M':
                    if (ch == 'M') {
                        num += (len * 1000);
                        maxCh = 'D';                        
                        continue;
                    }
                case 'D':
                    if (ch == 'M') {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'D') {
                        num += 500;
                        maxCh = 'C';
                        continue;
                    }
                    if (ch == 'C' && len == 1) {
                        // After a C pair maxCh is L, so CMC fails on its second C.
                        if (calc9('L', "MD", new int[] { 900, 400 })) {
                            continue;
                        }
                    }
                case 'C':
                    if ("MD".indexOf(ch) != -1) {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'C') {
                        num += (len * 100);
                        maxCh = 'L';
                        continue;
                    }
                case 'L':
                    if ("MDC".indexOf(ch) != -1) {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'L') {
                        num += 50;
                        maxCh = 'X';
                        continue;
                    }
                    if (ch == 'X' && len == 1) {
                        // Besides XC 90 and XL 40 this accepts XM 990 and XD 490.
                        if (calc9('V', "MDCL", new int[] { 990, 490, 90, 40 })) {
                            continue;
                        }
                    }
                case 'X':
                    if ("MDCL".indexOf(ch) != -1) {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'X') {
                        num += (len * 10);
                        maxCh = 'V';
                        continue;
                    }
                case 'V':
                    if ("MDCLX".indexOf(ch) != -1) {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'V') {
                        num += 5;
                        maxCh = 'I';
                        continue;
                    }
                    if (ch == 'I' && len == 1) {
                        // IM 999 down to IV 4; maxCh '0' then leaves only the final throw for any
                        // further letter, as in IXI.
                        if (calc9('0', "MDCLXV", new int[] { 999, 499, 99, 49, 9, 4 })) {
                            continue;
                        }
                    }
                case 'I':
                    if ("MDCLXV".indexOf(ch) != -1) {
                        throw new InvalidRomanNumberException("Invalid rnum!");
                    }
                    if (ch == 'I') {
                        num += len;
                        maxCh = '0';
                        continue;
                    }
                default:
                }
                // Reached when no case took the letter, since maxCh '0' matches only default.
                throw new InvalidRomanNumberException("Invalid rnum!");
            }
            
            
            return new BigDecimal(num);
        }
        return null;
    }

}
