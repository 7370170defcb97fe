/*
 * Pins FilenameTools by example: replacing illegal characters with an underscore or a given
 * string, taking the name from a path, detecting reserved device names, and appending to or
 * reading extensions.
 */
package com.cg.jul.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FilenameToolsTest {

    @Test
    public void fixesIllegalCharacters() {
        assertEquals("a_b_c_d_.txt", FilenameTools.fixName("a/b:c\\d?.txt"));
        assertEquals("a$b$c", FilenameTools.fixName("a*b|c", "$"));
        // Both backslash and slash separators are handled, and only the part after the last one is
        // kept and fixed.
        assertEquals("f_1_.txt", FilenameTools.getFixedNameFromPath("C:\\dir\\f<1>.txt"));
        assertEquals("a-b.txt", FilenameTools.getFixedNameFromPath("/home/u/a\"b.txt", "-"));
    }

    @Test
    public void detectsReservedNames() {
        // The check ignores case and extension, but "console" is not reserved, so the whole base
        // name must match.
        assertTrue(FilenameTools.isReserved("com1"));
        assertTrue(FilenameTools.isReserved("NUL.txt"));
        assertFalse(FilenameTools.isReserved("console"));
    }

    @Test
    public void appendsAndReadsExtension() {
        assertEquals("report_1.txt", FilenameTools.appendFilename("report.txt", "_1"));
        // With no dot the suffix goes at the end. getExtension takes only the text after the last
        // dot and returns an empty string when there is no dot.
        assertEquals("report_1", FilenameTools.appendFilename("report", "_1"));
        assertEquals("gz", FilenameTools.getExtension("a.tar.gz"));
        assertEquals("", FilenameTools.getExtension("README"));
    }
}
