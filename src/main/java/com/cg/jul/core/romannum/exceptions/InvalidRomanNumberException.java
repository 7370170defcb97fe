/*
 * Checked base exception; callers must catch or declare it, and its subclasses share this
 * handling.
 */
package com.cg.jul.core.romannum.exceptions;

public class InvalidRomanNumberException extends Exception{
    private static final long serialVersionUID = 1L;

    public InvalidRomanNumberException() { super(); }
    public InvalidRomanNumberException(String message) { super(message); }
}
