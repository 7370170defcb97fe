/*
 * Checked exception extending InvalidRomanNumberException, so any handler catching that parent
 * type also catches this one.
 */
package com.cg.jul.core.romannum.exceptions;

public class InvalidCharInRomanNumberException extends InvalidRomanNumberException {
	private static final long serialVersionUID = 1L;

    public InvalidCharInRomanNumberException() { super(); }
    public InvalidCharInRomanNumberException(String message) { super(message); }

}
