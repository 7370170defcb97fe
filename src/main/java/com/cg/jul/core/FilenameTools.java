/*
 * Sanitises file names by replacing forbidden characters, strips directory parts from paths,
 * detects reserved device names, and inserts a suffix or reads the extension.
 */
package com.cg.jul.core;

import java.util.regex.Matcher;

public abstract class FilenameTools {

  public static final String DEFAULT_REPLACEMENT = "_";
  /**
   * \Q...\E makes every character in the set literal, including the backslash; the control
   * characters are real characters in the Java string.
   */
  protected static final String ILLEGAL_CHARACTERS_REGEXP = "[\\Q/\n\r\t\0\f`?*\\<>|\":\\E]";
  /**
   * Each pattern must match the whole name, and only NUL allows extensions, so "nul.txt" is
   * reserved but "con.txt" is not.
   */
  protected static final String[] RESERVED_WORDS = {"(?i)CON", "(?i)PRN", "(?i)AUX", "(?i)CLOCK\\$", "(?i)NUL(\\..*)*",
                                                    "(?i)COM\\d", "(?i)LPT\\d"};
  
  public static String getFixedNameFromPath(String fullPath) {
    return getFixedNameFromPath(fullPath, DEFAULT_REPLACEMENT);
  }
    
  public static String getFixedNameFromPath(String fullPath, String replacement) {
    // Both separator styles are stripped, e.g. "C:\dir/a:b.txt" becomes "a:b.txt", then "a_b.txt".
    fullPath = fullPath.substring(fullPath.lastIndexOf("\\") + 1);
    fullPath = fullPath.substring(fullPath.lastIndexOf("/") + 1);
    return fixName(fullPath, replacement);
  }
    
  public static String fixName(String fileName) {
    return fixName(fileName, DEFAULT_REPLACEMENT);
  }
    
  public static String fixName(String fileName, String replacement) {
    return fileName.replaceAll(ILLEGAL_CHARACTERS_REGEXP, Matcher.quoteReplacement(replacement));
  }

  public static boolean isReserved(String filename) {
    for (String rw: RESERVED_WORDS) {
      if (filename.matches(rw)) return true;
    }
    return false;
  }
    
  public static String appendFilename(String filename, String suffix) {
    int dot = filename.lastIndexOf(".");
    // The suffix goes before the last dot: ("a.tar.gz", "_v2") gives "a.tar_v2.gz"; a name with no
    // dot gets the suffix at its end.
    return filename.substring(0, dot < 0 ? filename.length() : dot)+suffix+
            (dot < 0 ? "" : filename.substring(dot));
  }

  public static String getExtension(String filename) {
    int dot = filename.lastIndexOf(".");
    return (dot < 0 ? "" : filename.substring(dot+1));
  }
}
