/*
 * Separate checked exception outside the InvalidRomanNumberException hierarchy, so handlers
 * catching that type never intercept it.
 */
package com.cg.jul.core.romannum.exceptions;

public class NotSupportedArabicNumberException extends Exception{
	private static final long serialVersionUID = 1L;

    public NotSupportedArabicNumberException() { super(); }
    public NotSupportedArabicNumberException(String text) { super(text); }

}
